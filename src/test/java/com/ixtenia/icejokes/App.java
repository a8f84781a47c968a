package com.ixtenia.icejokes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts the app as the launcher does: WelcomeActivity, whose thread then opens MainActivity. */
final class App {

	/**
	 * Polls up to 1000 times at 10 ms intervals, about ten seconds, for the intent that
	 * WelcomeActivity's thread starts. If none arrives, MainActivity is built from a null intent.
	 */
	static MainActivity launch() throws InterruptedException {
		// The app's AsyncTasks run in place; their results arrive with the next idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 1000 && next == null; i++) {
			Thread.sleep(10);
			next = shadowOf(welcome).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Delivers the AsyncTask results that were posted while MainActivity was being set up.
		idle();
		return main;
	}

	/** Selects a tab of the main screen and returns the activity that it shows. */
	@SuppressWarnings("unchecked")
	static <T> T tab(MainActivity main, String tag) {
		main.getTabHost().setCurrentTabByTag(tag);
		idle();
		return (T) main.getCurrentActivity();
	}

	/** The file that the settings screen writes and the other screens read. */
	static SharedPreferences preferences() {
		// This file name is the package name plus "_preferences", the file PreferenceManager's
		// default preferences use; mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixtenia.icejokes_preferences", 0);
	}

	/**
	 * Callers must commit this editor, or nothing is written.
	 */
	static SharedPreferences.Editor settings() {
		return preferences().edit();
	}

	static View row(ListView list, int position) {
		// A null convertView asks the adapter for a new view, not a recycled one, so each call
		// builds the row afresh.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Moves a seek bar as a user's drag does. */
	static void drag(SeekBar seekBar, int progress) {
		// The flags are progress, fromUser and animate. fromUser true makes the listener see a
		// user change, which the public setProgress reports as not from the user.
		ReflectionHelpers.callInstanceMethod(seekBar, "setProgressInternal",
				ClassParameter.from(int.class, progress), ClassParameter.from(boolean.class, true),
				ClassParameter.from(boolean.class, false));
	}

	static void idle() {
		// Runs only the tasks that are due now on the paused main looper; delayed tasks stay
		// queued.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
