/*
 * Stand-in for the cocos2d-x engine's activity. The renderer and its GL thread are not rebuilt:
 * work meant for the GL thread runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	/**
	 * Runs the task on the UI thread in this stub, unlike cocos2d-x, which queues it to its GL
	 * rendering thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
