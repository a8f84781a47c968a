package com.ixtenia.icejokes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command runs it to launch the app and print what the main
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = App.launch();
		// Prints the activity class and the tag of the current tab.
		System.out.println("== " + main.getClass().getSimpleName() + ", tab "
				+ main.getTabHost().getCurrentTabTag() + " ==");
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Hidden views are skipped with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Non-empty TextViews, buttons included, print their text; groups are walked child by
		// child.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
