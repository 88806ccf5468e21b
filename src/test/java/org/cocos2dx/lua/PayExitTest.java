/*
 * Tests how MainActivity routes an order, builds its extension JSON, reports pay results, and
 * leaves the game. The route depends on the SIM state and on the sdk id set by code 105. Exits are
 * judged by killed(), meaning the activity finished and the process kill was recorded. Listener
 * codes are sent through U8SDK.onResult, which hands them straight to the game's listener.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.u8.sdk.U8SDK;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PayExitTest extends GameCase {

	/**
	 * The answer to item "3" on handle 9 when billing answers unpaid, which resetSdk makes the
	 * start state of every test.
	 */
	private static final String PAY_FAILED = "call 9 {\"succ\":\"2\",\"id\":\"3\"}";

	@Test
	public void orderAnswersTheLuaHandleItWasGiven() {
		startGame();
		game.hs_order("3", 9);
		// The SIM is left as Robolectric reports it, so this order takes the "运营商支付" route; the
		// next test changes only the SIM state.
		assertTrue(logs(MainActivity.TAG).contains("运营商支付"));
		assertEquals(Arrays.asList(PAY_FAILED, "release 9"), lua());
	}

	@Test
	public void orderWithoutSimPaysThroughTheSdk() {
		startGame();
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// MyGame.hasSimCard is true only for SIM_STATE_READY, so an absent SIM makes it false.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		game.hs_order("3", 9);
		idle(0);
		assertTrue(logs(MainActivity.TAG).contains("pay_SDK"));
		assertEquals(PAY_FAILED, lua().get(0));
	}

	@Test
	public void orderPaysByTheSdkId() {
		startGame();
		// The test expects sdk id "101" to give the "支付宝支付" route and "102" the "微信支付" route, each
		// still answering handle 9 unpaid.
		U8SDK.getInstance().onResult(105, "101");
		idle(0);
		game.hs_order("3", 9);
		U8SDK.getInstance().onResult(105, "102");
		idle(0);
		game.hs_order("3", 9);
		assertTrue(logs(MainActivity.TAG).containsAll(Arrays.asList("支付宝支付", "微信支付")));
		assertEquals(Arrays.asList(PAY_FAILED, "release 9", PAY_FAILED, "release 9"), lua());
	}

	@Test
	public void extensionCarriesTheCodeOfTheSimsOperator() throws JSONException {
		startGame();
		// Each row is operator and expected sms_code; an operator outside the known lists, such as
		// "", gives an empty sms_code, and dx_code stays "TOOL6" in every row.
		String[][] cases = { { "46000", "30001021633703" }, { "46001", "006" }, { "46003", "TOOL6" }, { "", "" } };
		for (String[] c : cases) {
			setSimOperator(c[0]);
			JSONObject extension = new JSONObject(game.getExtension("3"));
			assertEquals(c[1], extension.getString("sms_code"));
			assertEquals("TOOL6", extension.getString("dx_code"));
		}
	}

	@Test
	public void payresultToastsAndAnswersLua() {
		startGame();
		// Status 1 toasts success with the item's description and answers succ "1"; status 2
		// toasts failure and answers succ "2", on the same handle 8.
		game.payresult("3", 1, 8);
		assertEquals("购买道具：[豪华钻石礼包] 成功！获得 限时抢购,信息费29元,买290钻石送90钻石", ShadowToast.getTextOfLatestToast());
		game.payresult("3", 2, 8);
		assertEquals("购买道具：[豪华钻石礼包] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("call 8 {\"succ\":\"1\",\"id\":\"3\"}", "release 8",
				"call 8 {\"succ\":\"2\",\"id\":\"3\"}", "release 8"), lua());
	}

	@Test
	public void exitFromLuaKillsTheGame() {
		startGame();
		NativeInterFace.onExit(0);
		idle(0);
		assertTrue(killed(game));
	}

	@Test
	public void exitWithPaySupportLeavesThroughTheSdk() {
		startGame();
		// U8IAPManager.isSupport("pay") is true, and with no channel or SIM set, showMiguExit is
		// false, so the exit goes through exit_default and code 106.
		game.exit_game(0);
		idle(0);
		assertTrue(killed(game));
	}

	@Test
	public void exitDialogCancelKeepsTheGame() {
		startGame();
		game.exit_game_single();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The cancel button only dismisses the dialog, so the activity is neither finishing nor
		// killed.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(killed(game));
	}

	@Test
	public void exitDialogOkKillsTheGame() {
		startGame();
		game.exit_default();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(killed(game));
	}

	@Test
	public void listenerCodes() {
		startGame();
		// Codes 4 and 5 toast fixed texts; any other code, here 42, toasts the message it carries.
		String[][] cases = { { "4", "登录成功" }, { "5", "登录失败" }, { "42", "hello" } };
		for (String[] c : cases) {
			U8SDK.getInstance().onResult(Integer.parseInt(c[0]), "hello");
			idle(0);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		// Code 110 neither kills the game nor blocks the configuration: version 0 still reaches
		// Lua two seconds later.
		U8SDK.getInstance().onResult(110, "");
		NativeInterFace.getGameVersion(2);
		idle(2);
		assertTrue(lua().contains("call 2 {\"version\":0}"));
		assertFalse(killed(game));
		// Code 106 is the exit answer that both exit_migu and exit_default send, and it kills the
		// game.
		U8SDK.getInstance().onResult(106, "");
		idle(0);
		assertTrue(killed(game));
	}

	@Test
	public void logoutKillsTheGame() {
		startGame();
		GameConfig.u8Listener.onLogout();
		idle(0);
		assertTrue(killed(game));
	}

	@Test
	public void logoutOnAMiguChannelShowsMiguExit() {
		// Channel 1 with operator "46000" makes showMiguExit true, so logout goes through
		// exit_migu, and the listener logs its message before the game is killed.
		setChannel(1);
		startGame();
		setSimOperator("46000");
		GameConfig.u8Listener.onLogout();
		idle(0);
		assertTrue(logs(GameConfig.TAG).contains("U8回调码:106   msg = migu exit"));
		assertTrue(killed(game));
	}
}
