/*
 * Static lookup tables that NativeInterFace reads by purchase id: most maps use the same string
 * keys "1" to "15" and give that item's per-channel code, price, description or name. buyItem
 * reads one entry from each map for the same id, and buyHandle reads the name. Adding or
 * renumbering an item means editing every string-keyed map, since a missing key makes HashMap.get
 * return null. BackPayCodes instead maps integer keys onto the ids 1 to 15. The maps are public,
 * static and mutable, built by instance initializers in anonymous HashMap subclasses.
 */
package org.cocos2dx.lua;

import java.util.HashMap;

/**
 * <PayCodeOperator> <功能描述>计费对应的渠道计费点配置 计费点编号，MM计费点，电信计费点，联通计费点 </p>
 */

public class PayCodeOperator {

	public static String app_name = "萌宠好又多";

	/**
	 * egame 电信计费点
	 **/
	public static HashMap<String, String> EgameHashMap = new HashMap<String, String>() {
		{

			// Codes are not simply key plus three: keys 1 to 9 give TOOL4 to TOOL12, but key 10
			// gives TOOL19, so look codes up rather than computing them.
			put("1", "TOOL4");
			put("2", "TOOL5");
			put("3", "TOOL6");
			put("4", "TOOL7");
			put("5", "TOOL8");
			put("6", "TOOL9");
			put("7", "TOOL10");
			put("8", "TOOL11");
			put("9", "TOOL12");
			put("10", "TOOL19");
			put("11", "TOOL14");
			put("12", "TOOL15");
			put("13", "TOOL16");
			put("14", "TOOL17");
			put("15", "TOOL18");

		}
	};

	/**
	 * 联通计费点
	 **/
	public static HashMap<String, String> WOHashMap = new HashMap<String, String>() {
		{
			// Kept as strings so the leading zeros of codes such as "004" survive; key 10 maps to
			// "019" here as well.
			put("1", "004");
			put("2", "005");
			put("3", "006");
			put("4", "007");
			put("5", "008");
			put("6", "009");
			put("7", "010");
			put("8", "011");
			put("9", "012");
			put("10", "019");
			put("11", "014");
			put("12", "015");
			put("13", "016");
			put("14", "017");
			put("15", "018");
		}
	};

	/**
	 * 小米计费点
	 **/
	public static HashMap<String, String> MiPayCodes = new HashMap<String, String>() {
		{
			// Entry for entry the same values as WOHashMap.
			put("1", "004");
			put("2", "005");
			put("3", "006");
			put("4", "007");
			put("5", "008");
			put("6", "009");
			put("7", "010");
			put("8", "011");
			put("9", "012");
			put("10", "019");
			put("11", "014");
			put("12", "015");
			put("13", "016");
			put("14", "017");
			put("15", "018");
		}
	};

	/**
	 * 可盘计费点
	 **/
	public static HashMap<String, String> KPPayCodes = new HashMap<String, String>() {
		{
			// Entry for entry the same values as WOHashMap.
			put("1", "004");
			put("2", "005");
			put("3", "006");
			put("4", "007");
			put("5", "008");
			put("6", "009");
			put("7", "010");
			put("8", "011");
			put("9", "012");
			put("10", "019");
			put("11", "014");
			put("12", "015");
			put("13", "016");
			put("14", "017");
			put("15", "018");
		}
	};

	/**
	 * 京东计费点
	 **/

	public static HashMap<String, String> JDHashMap = new HashMap<String, String>() {
		{
			// Entry for entry the same values as WOHashMap.
			put("1", "004");
			put("2", "005");
			put("3", "006");
			put("4", "007");
			put("5", "008");
			put("6", "009");
			put("7", "010");
			put("8", "011");
			put("9", "012");
			put("10", "019");
			put("11", "014");
			put("12", "015");
			put("13", "016");
			put("14", "017");
			put("15", "018");
		}
	};

	/**
	 * 移动计费点
	 **/

	public static HashMap<String, String> MMHashMap = new HashMap<String, String>() {
		{

			// All codes share the same twelve-digit prefix, and the last two digits are the key
			// zero-padded, e.g. key "5" ends in "05".
			put("1", "30001021633701");
			put("2", "30001021633702");
			put("3", "30001021633703");
			put("4", "30001021633704");
			put("5", "30001021633705");
			put("6", "30001021633706");
			put("7", "30001021633707");
			put("8", "30001021633708");
			put("9", "30001021633709");
			put("10", "30001021633710");
			put("11", "30001021633711");
			put("12", "30001021633712");
			put("13", "30001021633713");
			put("14", "30001021633714");
			put("15", "30001021633715");

		}
	};

	/**
	 * 对应的计费点 计费金额设置 单位(分)
	 **/
	public static HashMap<String, String> priceHashMap = new HashMap<String, String>() {
		{
			// Amounts are strings in cents, e.g. key "7" is "10", which is 0.1 and matches its
			// description's 信息费0.1元; key "3" is "2900", or 29.
			put("1", "200");
			put("2", "1200");
			put("3", "2900");
			put("4", "600");
			put("5", "2900");
			put("6", "2000");
			put("7", "10");
			put("8", "1000");
			put("9", "1400");
			put("10", "2500");
			put("11", "2500");
			put("12", "2500");
			put("13", "400");
			put("14", "2000");
			put("15", "2500");
		}
	};

	/**
	 * 金立计费金额
	 **/
	public static HashMap<String, String> jinlipriceHashMap = new HashMap<String, String>() {
		{
			// Amounts here are decimal strings in whole currency units, e.g. "0.1", not cents as
			// in priceHashMap.
			put("1", "2");
			put("2", "10");
			put("3", "19");
			put("4", "10");
			put("5", "28");
			put("6", "2");
			put("7", "28");
			put("8", "28");
			put("9", "0.1");
			put("10", "10");
			put("11", "15");
			put("12", "28");
			put("13", "24");
			put("14", "28");
			put("15", "2");
		}
	};

	/**
	 * 计费点描述
	 **/
	public static HashMap<String, String> BodyPayCodes = new HashMap<String, String>() {
		{
			// Passed to MyGame.buyItem as the description of the item.
			put("1", "少量钻石20");
			put("2", "大量钻石128");
			put("3", "限时抢购,信息费29元,买290钻石送90钻石");
			put("4", "限时抢购，信息费6元 买25体力，送25体力，买一送一哦！");
			put("5", "限时抢购，信息费29元 买12000金币送8000金币");
			put("6", "金币双倍，信息费20元 双倍金币，一次购买终身有效，关卡内获得200%金币");
			put("7", "新手大回馈，信息费0.1元 护盾*1、金币*8888、磁铁*1");
			put("8", "新手祝福红包，信息费10元 新手祝福红包，获得磁铁*3，护盾*3，药水*3");
			put("9", "丰富道具奖励，信息费14元 助力通关礼包，磁铁*5、护盾*5、药水*5");
			put("10", "高级萌宠礼包，信息费25元 获得新角色-小悟空，可以召唤筋斗云，就是这么高级");
			put("11", "贵族特权大礼包，信息费25元 体力上限提升至10，关卡内获得材料增加100%，并赠送可爱熊猫！");
			put("12", "三星豪礼，信息费25元 三星豪礼，磁铁*8，护盾*8，药水*8");
			put("13", "立即满血复活，信息费4元");
			put("14", "20元一键满级");
			put("15", "购买获得全部道具：10000金币.200钻石，25元购买");
		}
	};

	/**
	 * 计费点名称
	 **/
	public static HashMap<String, String> SubjectPayCodes = new HashMap<String, String>() {
		{
			// Used as the item name both by buyItem and by buyHandle's report.
			put("1", "20钻");
			put("2", "128钻");
			put("3", "豪华钻石礼包");
			put("4", "体力优惠礼包");
			put("5", "土豪金币礼包");
			put("6", "双倍金币礼包");
			put("7", "新手回馈礼包");
			put("8", "新手祝福礼包");
			put("9", "助力通关礼包");
			put("10", "高级萌宠礼包");
			put("11", "VIP贵族礼包");
			put("12", "三星豪礼");
			put("13", "满血复活");
			put("14", "一键满级");
			put("15", "购买全部奖励");
		}
	};

	/**
	 * Keys are not contiguous but the values 1 to 15 each appear once; get on a missing key
	 * returns null, which throws NullPointerException if unboxed to int.
	 */
	public static HashMap<Integer, Integer> BackPayCodes = new HashMap<Integer, Integer>() {
		{
			put(1, 1);
			put(2, 2);
			put(15, 3);
			put(18, 4);
			put(1001, 5);
			put(1002, 6);
			put(1003, 7);
			put(1004, 8);
			put(1006, 9);
			put(1007, 10);
			put(1008, 11);
			put(1009, 12);
			put(1010, 13);
			put(1011, 14);
			put(1103, 15);
		}
	};

}
