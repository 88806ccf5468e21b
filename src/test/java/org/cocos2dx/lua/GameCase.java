/*
 * Base for the Robolectric tests of the game. It builds MainActivity through its lifecycle, moves
 * the main looper forward by virtual seconds, and reads back ShadowLog lines; the bridge's log tag
 * records every value sent to a Lua handle. A test usually calls startGame, makes a call, idles,
 * then asserts on lua() or logs(). setChannel and setSimOperator change what the package manager
 * and the telephony service report. resetSdk runs after every test and puts the SDK's static
 * fields back.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: the game started as Android starts it, and what Lua and the log got. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {

	/**
	 * Set by startGame and null before it; subclasses read it only after calling startGame.
	 */
	protected MainActivity game;

	/** The SDK's state outlives a test in the sandbox, so each test leaves it as it found it. */
	@After
	public void resetSdk() {
		U8SDK.setPaidForTest(false);
		// Restores the values these two static fields start with, false and "0", so a paid or
		// sdk-id setting from one test cannot leak into the next.
		MyGame.setSdkId("0");
	}

	/** Starts the game, lets its default configuration reach Lua, then clears the log. */
	protected MainActivity startGame() {
		// setup() drives create, start, resume and visible in order, so the activity is fully
		// started when it is returned.
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Two virtual seconds, because LaunchTest expects the default configuration to reach Lua
		// only after that much idle time.
		idle(2);
		// Without this, the start's own lines would stay in the log, and index-based checks such
		// as lua().get(0) would point at them instead of at the test's calls.
		ShadowLog.clear();
		return game;
	}

	/** Starts the launcher and returns the Intent of the activity it chose. */
	static Intent launch() throws InterruptedException {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Polls at most 500 rounds of 10 ms wall time, about 5 s, running main-looper tasks that
		// are already due after each sleep, and stops as soon as the launcher is finishing.
		for (int i = 0; i < 500 && !start.isFinishing(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		// getNextStartedActivity removes the Intent from the shadow's queue and gives null if
		// nothing was started, so callers that read its component then throw.
		return shadowOf(start).getNextStartedActivity();
	}

	protected static String splash() throws InterruptedException {
		// The class name is compared with the GameConfig activity names in LaunchTest.
		return launch().getComponent().getClassName();
	}

	protected static void idle(int seconds) {
		// idle(0) runs only tasks that are already due and leaves the virtual clock where it is; a
		// larger value also runs tasks posted with delays up to that many seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	protected static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		// Keeps the messages in the order they were logged; a tag with no lines gives an empty
		// list.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** What Lua received, as "call handle value" and "release handle" lines. */
	protected static List<String> lua() {
		// Only the bridge's two methods log under this tag, so no other source can add lines here.
		return logs(Cocos2dxLuaJavaBridge.TAG);
	}

	protected static void setChannel(int channel) {
		Context app = RuntimeEnvironment.getApplication();
		// Writes LY_CHANNEL into the metadata of the package info that Robolectric's package
		// manager holds, which U8SDK.getCurrChannel reads on every call, so it affects later reads
		// only.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putInt("LY_CHANNEL", channel);
	}

	protected static void setSimOperator(String operator) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// MyGame.getSimType reads this operator on each call: "46000" maps to 1, "46001" to 2,
		// "46003" to 3, and any other value, even "", maps to 0.
		shadowOf(tm).setSimOperator(operator);
	}

	protected static boolean killed(Activity activity) {
		// Both checks are needed: MyGame.kill_game finishes the SDK's context activity and then
		// calls killProcess, which Robolectric only records and does not carry out.
		return activity.isFinishing() && org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid());
	}
}
