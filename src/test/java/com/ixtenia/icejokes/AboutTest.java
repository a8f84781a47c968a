/*
 * Builds the about screen with a question text size stored in settings, then checks the styled
 * text it shows. The text has no # marks and starts with the app name on its own line. The app
 * name and the free notice share one foreground colour and the support notice has another. The
 * email and the web address carry links. Links are clickable, the stored size is applied, and the
 * ad slot holds one view.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void showsTheReadmeWithItsSpansAndAnAd() {
		// The setting is stored as a string, and the size assert at the end expects this value,
		// 20, on the about text.
		App.settings().putString("textSizeForQuestion", "20").commit();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView content = about.findViewById(R.id.about_content);
		Spanned text = (Spanned) content.getText();
		// No # characters survive, so the heading marks of the source text were turned into
		// styling rather than shown.
		assertFalse(text.toString().contains("#"));
		assertTrue(text.toString().startsWith(about.getString(R.string.app_name) + "\n"));
		assertEquals(-65536, color(text, about.getString(R.string.app_name)));
		assertEquals(-65536, color(text, about.getString(R.string.free)));
		assertEquals(-16711936, color(text, about.getString(R.string.supportUS)));
		assertEquals("mailto:" + about.getString(R.string.email), link(text, about.getString(R.string.email)));
		assertEquals(about.getString(R.string.moreAboutUS), link(text, about.getString(R.string.moreAboutUS)));
		assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals(20f, content.getTextSize(), 0.01f);
		assertEquals(1, ((ViewGroup) about.findViewById(R.id.aboutADLayout)).getChildCount());
	}

	/**
	 * Finds the first occurrence of the word and returns the colour of the first
	 * ForegroundColorSpan covering it. If no such span exists, the [0] index throws, which also
	 * fails the test.
	 */
	private static int color(Spanned text, String word) {
		int start = text.toString().indexOf(word);
		return text.getSpans(start, start + word.length(), ForegroundColorSpan.class)[0].getForegroundColor();
	}

	/**
	 * Same lookup as color but for URLSpan, returning the link target.
	 */
	private static String link(Spanned text, String word) {
		int start = text.toString().indexOf(word);
		return text.getSpans(start, start + word.length(), URLSpan.class)[0].getURL();
	}
}
