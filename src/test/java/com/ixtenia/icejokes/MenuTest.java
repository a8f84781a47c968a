/*
 * Checks the key-driven parts of the app. The menu key opens a four-entry options menu, and each
 * entry starts an activity or shows a dialog. Back on the guess tab asks first, and on confirm
 * stores the page and list position and finishes. Back on the detail screen finishes with no
 * dialog. back() sends a key down and a key up, then idles the main looper so dialogs and clicks
 * are handled.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void optionsMenuOpensEachEntry() throws Exception {
		ShakeActivity shake = (ShakeActivity) App.launch().getCurrentActivity();
		// The menu key press comes first so the options menu exists to be counted and clicked.
		shake.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(4, shadowOf(shake).getOptionsMenu().size());

		shadowOf(shake).clickMenuItem(R.id.setting);
		assertEquals(SettingActivity.class.getName(),
				shadowOf(shake).getNextStartedActivity().getComponent().getClassName());
		// The recommend entry starts an SMS intent whose body is the recommendFriendMessage
		// string.
		shadowOf(shake).clickMenuItem(R.id.recommend);
		assertRecommended(shake);

		shadowOf(shake).clickMenuItem(R.id.about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(shake.getString(R.string.aboutDialogTitle), shadowOf(about).getTitle().toString());
		assertTrue(shadowOf(about).getMessage().toString().startsWith(shake.getString(R.string.app_name)));
		// Closing the about dialog with its negative button starts the same recommend SMS as the
		// menu entry.
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertRecommended(shake);

		shadowOf(shake).clickMenuItem(R.id.checkVesion);
		assertEquals(shake.getString(R.string.updateDialogTitle),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	private static void assertRecommended(ShakeActivity shake) {
		Intent sms = shadowOf(shake).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(shake.getString(R.string.recommendFriendMessage), sms.getStringExtra("sms_body"));
	}

	@Test
	public void backAsksThenSavesTheGuessPageAndLeaves() throws Exception {
		MainActivity main = App.launch();
		GuessActivity guess = App.tab(main, "guess");
		App.click(guess, R.id.forwardButton);
		// riddleList is a static field of GuessActivity. Position 3 selected on page 2 is what the
		// confirm later stores as oldPagePosition.
		GuessActivity.riddleList.setSelection(3);
		// Runs main-looper tasks due within the next second before back is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		back(guess);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(guess.getString(R.string.FriendlyReminderTitle), shadowOf(dialog).getTitle().toString());
		// The negative button dismisses the reminder and leaves the guess activity running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertFalse(guess.isFinishing());

		back(guess);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		assertTrue(guess.isFinishing());
		SharedPreferences settings = App.preferences();
		// One forward click from page 1 makes the stored page index 2.
		assertEquals(2, settings.getInt("oldPageIndex", 0));
		assertEquals(3, settings.getInt("oldPagePosition", -1));
	}

	@Test
	public void backClosesTheDetailScreen() throws Exception {
		DetailActivity detail = DetailTest.open(App.tab(App.launch(), "guess"), 0);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		back(detail);
		assertTrue(detail.isFinishing());
		// The latest dialog is unchanged, so back on the detail screen opened no new dialog.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void back(android.app.Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		App.idle();
	}
}
