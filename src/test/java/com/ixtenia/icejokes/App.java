package com.ixtenia.icejokes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as the launcher does: WelcomeActivity, whose thread then opens MainActivity. */
final class App {

	static MainActivity launch() throws InterruptedException {
		// The app's AsyncTasks run in place; their results arrive with the next idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			next = shadowOf(welcome).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
