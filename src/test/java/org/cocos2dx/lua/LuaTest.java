/*
 * Tests the calls Lua makes through NativeInterFace: each one should reach the SDK and answer the
 * right Lua handle, seen as bridge log lines after startGame has cleared the log. The
 * configuration answers are checked against the virtual clock, and the exchange-code and pay
 * answers against U8SDK's own replies. Pure helpers of GameConfig are checked without a running
 * game.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.u8.sdk.U8SDK;

import java.util.Arrays;

import org.junit.Test;

public class LuaTest extends GameCase {

	@Test
	public void sdkConfigurationReachesLuaAfterTwoSeconds() {
		startGame();
		NativeInterFace.getSwitchInfo(1);
		NativeInterFace.getGameVersion(2);
		NativeInterFace.getGameClear(3);
		// Code 109 carries the game's configuration; the test expects paylist to reach Lua as
		// poplist, version 2 to pass unchanged, and clear 0 to become clearness 0.
		U8SDK.getInstance().onResult(109, "{\"version\":2,\"clear\":0,\"paylist\":{\"51\":200}}");
		// The two-second wait counts from these calls, not from startGame: after one second Lua
		// has nothing, and after the second it has all six lines.
		idle(1);
		assertTrue(lua().isEmpty());
		idle(1);
		assertEquals(Arrays.asList("call 1 {\"poplist\":{\"51\":200}}", "release 1", "call 2 {\"version\":2}",
				"release 2", "call 3 {\"clearness\":0}", "release 3"), lua());
	}

	@Test
	public void versionZeroClearsThePaylist() {
		startGame();
		NativeInterFace.getSwitchInfo(1);
		GameConfig.configGame("{\"version\":0,\"clear\":1,\"paylist\":{\"51\":200}}");
		idle(2);
		// The cleared paylist is no JSON object, so Lua gets no poplist.
		assertEquals("call 1 {}", lua().get(0));
	}

	@Test
	public void buyItemAnswersLua() {
		startGame();
		// Billing answers unpaid after resetSdk, so item "3" gets succ "2" at once, with no idle
		// needed.
		NativeInterFace.buyItem("3", 7);
		assertEquals(Arrays.asList("call 7 {\"succ\":\"2\",\"id\":\"3\"}", "release 7"), lua());
		U8SDK.setPaidForTest(true);
		NativeInterFace.buyItem("5", 8);
		assertEquals("call 8 {\"succ\":\"1\",\"id\":\"5\"}", lua().get(2));
	}

	@Test
	public void exchangeCodeAnswersLua() {
		startGame();
		NativeInterFace.toExchangeCode("ABC", 5);
		idle(0);
		// The exchange code is handed to MyGame unchanged, and the reply there is code 107 with
		// succ "2" and goods as the string "{}".
		assertEquals("toExchangeCode ABC", logs("u8sdk->MyGame").get(0));
		assertEquals("call 5 {\"succ\":\"2\",\"goods\":\"{}\"}", lua().get(0));
	}

	@Test
	public void exchangeCodeWithoutNetworkAnswersTheDefaultError() {
		startGame();
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MyGame.isNetworkAvailable is false; the test expects MyGame
		// never to be called and Lua to get GameConfig.defaultErrorCode.
		shadowOf(cm).setActiveNetworkInfo(null);
		NativeInterFace.toExchangeCode("ABC", 5);
		idle(0);
		assertTrue(logs("u8sdk->MyGame").isEmpty());
		assertEquals("call 5 " + GameConfig.defaultErrorCode, lua().get(0));
	}

	@Test
	public void exchangeAnswersAreConvertedAndRead() {
		// The numeric succ becomes a string, and the goods string "[{51,200},{52,800}]" becomes an
		// object of id to count strings; without goods, as in the next case, goods is {}.
		assertEquals("{\"succ\":\"1\",\"goods\":{\"51\":\"200\",\"52\":\"800\"}}",
				GameConfig.transExchangeCode("{\"succ\":1,\"goods\":\"[{51,200},{52,800}]\"}"));
		assertEquals("{\"succ\":\"2\",\"goods\":{}}", GameConfig.transExchangeCode("{\"succ\":2}"));
		assertEquals(1, GameConfig.getExchangeResult("{\"succ\":\"1\"}"));
		// Text that is not JSON reads as result 2, the same as a refusal.
		assertEquals(2, GameConfig.getExchangeResult("not json"));
	}

	@Test
	public void gameInfoClipboardAndCall() {
		startGame();
		NativeInterFace.getGameInfo(4);
		assertEquals("call 4 {\"is_more_game\":false,\"is_about_game\":false,\"is_exchange_code\":false}",
				lua().get(0));
		ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setPrimaryClip(ClipData.newPlainText("code", "GIFT2026"));
		NativeInterFace.getClipboard(6);
		// Index 2, because getGameInfo's call and release come first.
		assertEquals("call 6 GIFT2026", lua().get(2));
		NativeInterFace.makeCall("10086");
		Intent dial = shadowOf(game).getNextStartedActivity();
		// makeCall opens the dialer with a tel: URI and does not place the call itself.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
	}

	@Test
	public void reportsAndPagesReachTheSdk() {
		startGame();
		NativeInterFace.buyHandle(2900, 3);
		NativeInterFace.fightLog(1, 2, "boss", 3, 4);
		NativeInterFace.toBug("crash", "stack");
		NativeInterFace.moreGame();
		// buyHandle gets only price and id; the item name in the log comes from the game's own
		// item table.
		assertEquals(Arrays.asList("buyHandler 2900 3 豪华钻石礼包", "fightLog 1 2 boss 3 4", "toBug crash stack",
				"moreGame"), logs("u8sdk->MyGame"));
		NativeInterFace.guideLog(2);
		NativeInterFace.aboutus();
		// guideLog's int step reaches U8IAPManager as a string, and aboutus is logged as
		// "aboutUs".
		assertEquals(Arrays.asList("guideLog 2", "aboutUs"), logs("u8sdk->U8IAPManager"));
	}
}
