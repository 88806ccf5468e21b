/*
 * Checks the app's start path: the Application the manifest installs, the SDK context, which
 * activity StartActivity opens for each LY_CHANNEL and SIM operator, and what a fresh MainActivity
 * sends to Lua. The start test builds the activity itself instead of calling startGame, so the log
 * keeps its startup lines.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.u8.sdk.U8SDK;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends GameCase {

	@Test
	public void launcherOpensTheGameOnTheDefaultChannel() throws InterruptedException {
		// The SDK's context must still be the Application here, because no MainActivity has been
		// built yet.
		assertTrue(RuntimeEnvironment.getApplication() instanceof UnicomApplication);
		assertEquals(RuntimeEnvironment.getApplication(), U8SDK.getInstance().getContext());
		// No LY_CHANNEL was set, so getCurrChannel gets Bundle.getInt's default of 0.
		assertEquals(GameConfig.gameActivity, splash());
	}

	@Test
	public void gameStartInitsTheSdkAndConfiguresTheDefaultGame() {
		// Built without startGame, so the log keeps the init line and no time passes before the
		// handles are registered.
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		NativeInterFace.getSwitchInfo(1);
		NativeInterFace.getGameVersion(2);
		NativeInterFace.getGameClear(3);
		// idle(0) runs only what is already due: the test expects the init log line and the
		// keep-screen-on flag, but no Lua answer yet.
		idle(0);
		assertTrue(logs(GameConfig.TAG).contains("SDK初始化成功"));
		assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertTrue(lua().isEmpty());
		// After two virtual seconds, each handle gets one call and then its release, in the order
		// 1, 2, 3: empty switch info, version 0 and clearness 1.
		idle(2);
		assertEquals(Arrays.asList("call 1 {}", "release 1", "call 2 {\"version\":0}", "release 2",
				"call 3 {\"clearness\":1}", "release 3"), lua());
	}

	@Test
	public void splashFollowsChannelAndSim() throws InterruptedException {
		// Each splash() builds a new StartActivity, so each channel set here is read afresh: 144,
		// 146 and 147 select their own activities, and 1 selects the game.
		setChannel(144);
		assertEquals(GameConfig.egameActivity, splash());
		setChannel(146);
		assertEquals(GameConfig.miguActivity, splash());
		setChannel(147);
		assertEquals(GameConfig.unicomActivity, splash());
		setChannel(1);
		assertEquals(GameConfig.gameActivity, splash());
		// With operator "46000", getSimType gives 1: channel 1 then opens the migu activity, while
		// channel 148 with the same SIM still opens the game.
		setSimOperator("46000");
		assertEquals(GameConfig.miguActivity, splash());
		setChannel(148);
		assertEquals(GameConfig.gameActivity, splash());
	}
}
