/*
 * Checks that the six preferences of the settings screen are stored in the shared preferences and
 * applied by the other screens. It also checks that the two colour preferences store what is
 * picked on a colour wheel. pick() clicks a preference row to open its dialog, finds the wheel
 * view, touches it at a given point, then presses and releases at its centre. The ring test shows
 * this closes the dialog and stores the colour.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/** Opens the colour preference at that position and touches its wheel, then its centre. */
	static Dialog pick(SettingActivity settings, int position, float x, float y) {
		ListView list = settings.getListView();
		// Clicking the row of a DialogPreference opens its dialog, which getDialog then returns.
		list.performItemClick(list.getChildAt(position), position, position);
		Dialog dialog = ((DialogPreference) settings.getPreferenceScreen().getPreference(position)).getDialog();
		// The wheel is the first child of the dialog's widget_frame.
		View wheel = ((ViewGroup) dialog.findViewById(android.R.id.widget_frame)).getChildAt(0);
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// After the press at (x, y) picks a colour, a down and up at (100, 100) confirm it.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		App.idle();
		return dialog;
	}

	@Test
	public void settingsReachTheScreens() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		assertEquals(6, screen.getPreferenceCount());
		((EditTextPreference) screen.findPreference("countPerPage")).setText("10");
		((EditTextPreference) screen.findPreference("textSizeForQuestion")).setText("24");
		((CheckBoxPreference) screen.findPreference("isChecked")).setChecked(true);
		// Position 2 is the question colour; touching (185, 100) stores the colour the detail
		// title later shows as Color.RED.
		pick(settings, 2, 185, 100);

		GuessActivity guess = App.tab(App.launch(), "guess");
		ListView list = guess.findViewById(R.id.riddleList);
		// A page size of 10 gives 10 rows and ceil(25 / 10) = 3 pages.
		assertEquals(10, list.getCount());
		assertEquals("第1/3页", App.text(guess, R.id.pageInfo));
		// isChecked set to true makes rows start with the answer shown rather than folded.
		assertEquals(View.VISIBLE, App.row(list, 0).findViewById(R.id.riddleAnswer).getVisibility());
		TextView title = DetailTest.open(guess, 0).findViewById(R.id.detail_title);
		// The question text size of 24 and the picked colour reach the detail title.
		assertEquals(24f, title.getTextSize(), 0.01f);
		assertEquals(Color.RED, title.getCurrentTextColor());
	}

	@Test
	public void theColourPickedOnTheRingOrTheBarIsStored() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// A third of a turn on the ring, past red and magenta, is blue
		Dialog dialog = pick(settings, 2, 57.5f, 173.6f);
		// The confirming touch closed the dialog.
		assertFalse(dialog.isShowing());
		assertEquals(Color.BLUE, stored("textColorForQuestion"));
		// The preference row's summary is drawn in the stored colour.
		TextView summary = settings.getListView().getChildAt(2).findViewById(R.id.summary);
		assertEquals(Color.BLUE, summary.getCurrentTextColor());
		// A quarter along the bar lies halfway between black and the start colour 0xffcccccc
		pick(settings, 3, 50, 220);
		// Half of 0xcc, which is 204, is 102 on each channel.
		assertEquals(Color.rgb(102, 102, 102), stored("textColorForAnswer"));
	}

	private static int stored(String key) {
		// A key never written reads as 0.
		return App.preferences().getInt(key, 0);
	}
}
