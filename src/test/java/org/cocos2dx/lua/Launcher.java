/*
 * Runs the app's start path in Robolectric from a plain main method, so it can be watched without
 * a test report. main runs this class's single test in-process and prints every log line and
 * failure trace to stdout. The test asks the launcher which activity it chose, starts MainActivity
 * with that Intent, registers three Lua handles and idles two seconds so the configuration answers
 * appear in the output.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as Android would: the Application from the manifest, the launcher
 * StartActivity, the activity it starts, and the game's first 2 seconds. Log lines go to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		// Both properties are set before runClasses, because the Robolectric run started inside it
		// reads them then.
		System.setProperty("robolectric.logging", "stdout");
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// runClasses honours @RunWith, so the test still runs in the Robolectric sandbox.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// A shell or a build step can check the exit status: 0 if every test passed, else 1.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws InterruptedException {
		Intent next = GameCase.launch();
		Log.i("Launcher", "StartActivity started " + next.getComponent().getClassName());
		// The class built is always MainActivity, whatever activity the launcher chose; only the
		// Intent it receives is the launcher's.
		Robolectric.buildActivity(MainActivity.class, next).setup();
		// The Lua scripts register their handles for the game's configuration.
		NativeInterFace.getSwitchInfo(1);
		NativeInterFace.getGameVersion(2);
		NativeInterFace.getGameClear(3);
		// Two seconds matches the delay LaunchTest expects before the configuration answers reach
		// Lua.
		GameCase.idle(2);
	}
}
