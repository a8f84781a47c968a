/*
 * Checks what a start of the app does. The joke database file is copied into the app's database
 * folder, four tabs appear with shake selected, and its joke's answer matches the repository. A
 * stored database of the same version is kept, and one of another version is replaced. The daily
 * recommendation banner opens a dialog whose negative button opens a link in whatever browser
 * resolves it. Random jokes always come with a title. Each test goes through App.launch, which
 * waits for the welcome screen to start MainActivity.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeRepository;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void copiesTheDatabaseAndOpensTheShakeTab() throws Exception {
		MainActivity main = App.launch();
		// The database file exists under the app's database path after launch.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("ice_jokes.db").exists());
		assertEquals(4, main.getTabWidget().getTabCount());
		assertEquals("shake", main.getTabHost().getCurrentTabTag());
		ShakeActivity shake = (ShakeActivity) main.getCurrentActivity();
		String question = App.text(shake, R.id.shake_question_content);
		Joke joke = (Joke) JokeRepository.searchJokes(question).get(0);
		assertEquals(joke.getContent(), App.text(shake, R.id.shake_answer_content));
	}

	@Test
	public void aStoredDatabaseIsKeptButOneOfAnotherVersionIsReplaced() throws Exception {
		App.launch();
		Joke joke = JokeRepository.findJokeById("7");
		// Joke 7 is marked favourite and written back, so a relaunch that keeps the file still
		// finds one favourite.
		joke.setFavorite(1);
		JokeRepository.updateFavorite(joke);
		App.launch();
		assertEquals(1, JokeRepository.getFavoriteJokes().size());

		File file = RuntimeEnvironment.getApplication().getDatabasePath("ice_jokes.db");
		SQLiteDatabase stored = SQLiteDatabase.openOrCreateDatabase(file, null);
		// Version 2 differs from the 1 that a fresh copy has, so the next launch replaces the
		// file, losing the favourite and restoring version 1.
		stored.setVersion(2);
		stored.close();
		App.launch();
		assertEquals(0, JokeRepository.getFavoriteJokes().size());
		assertEquals(1, SQLiteDatabase.openOrCreateDatabase(file, null).getVersion());
	}

	@Test
	public void dailyRecommendationShowsItsJokeAndLinksToMoreApps() throws Exception {
		MainActivity main = App.launch();
		String marquee = App.text(main, R.id.recommendFriend);
		String prefix = main.getString(R.string.dailyRecommended);
		assertTrue(marquee.startsWith(prefix));
		// The banner text is the dailyRecommended prefix followed by the joke content.
		String content = marquee.substring(prefix.length());

		main.findViewById(R.id.recommendFriend).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(content, shadowOf(dialog).getMessage().toString());
		// The dialog title is the prefix, one separator character, then the joke title, which is
		// searched to confirm the content.
		String title = shadowOf(dialog).getTitle().toString().substring(prefix.length() + 1);
		assertEquals(content, ((Joke) JokeRepository.searchJokes(title).get(0)).getContent());
		// This phone lacks com.android.browser; another browser opens the link
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes Robolectric refuse to start an intent that nothing resolves,
		// so this ResolveInfo gives the link's VIEW intent a handler.
		ResolveInfo otherBrowser = new ResolveInfo();
		otherBrowser.activityInfo = new ActivityInfo();
		otherBrowser.activityInfo.packageName = "org.example.browser";
		otherBrowser.activityInfo.name = "org.example.browser.Browser";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(main.getString(R.string.moreAboutUS))), otherBrowser);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle();
		// The browser intent is started from the activity of the current tab.
		Intent browser = shadowOf(main.getCurrentActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(main.getString(R.string.moreAboutUS)), browser.getData());
		// The same joke all day
		assertEquals(marquee, App.text(App.launch(), R.id.recommendFriend));
	}

	@Test
	public void randomJokesAreNeverBlank() throws Exception {
		App.launch();
		// Two hundred picks, spaced by a 1 ms sleep, must each return a joke with a non-null
		// title.
		for (int i = 0; i < 200; i++) {
			assertNotNull(JokeRepository.randomJokeByTime().getTitle());
			Thread.sleep(1);
		}
	}
}
