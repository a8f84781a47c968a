/*
 * Exercises the guess tab's paged list of 25 jokes. By default 15 rows per page make two pages.
 * The forward and back buttons and the seek bar move between pages, with toasts at either end. A
 * row folds its answer, toggles a favourite and opens a five-entry dialog. A page size and page
 * index stored in settings are restored at start. Most tests use the tab started by MainActivity's
 * TabHost, and one builds a GuessActivity by hand to control its lifecycle.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessTest {

	@Test
	public void pagesThroughTheJokes() throws Exception {
		GuessActivity guess = App.tab(App.launch(), "guess");
		ListView list = guess.findViewById(R.id.riddleList);
		// With the default page size the first page has 15 rows, so the second holds the remaining
		// 25 - 15 = 10.
		assertEquals(15, list.getCount());
		assertEquals("1", App.text(App.row(list, 0), R.id.number));
		// The label reads current page over page count.
		assertEquals("第1/2页", App.text(guess, R.id.pageInfo));

		App.click(guess, R.id.forwardButton);
		assertEquals(10, list.getCount());
		assertEquals("16", App.text(App.row(list, 0), R.id.number));
		assertEquals("第2/2页", App.text(guess, R.id.pageInfo));
		// Forward on the last page only toasts and leaves the page and label unchanged.
		App.click(guess, R.id.forwardButton);
		assertEquals(guess.getString(R.string.lastPageWarnning), ShadowToast.getTextOfLatestToast());
		assertEquals("第2/2页", App.text(guess, R.id.pageInfo));

		App.click(guess, R.id.backwardButton);
		App.click(guess, R.id.backwardButton);
		assertEquals(guess.getString(R.string.firstPageWarnning), ShadowToast.getTextOfLatestToast());
		assertEquals("第1/2页", App.text(guess, R.id.pageInfo));

		// A drag on the seek bar jumps to the page picked
		App.drag(guess.findViewById(R.id.seekBar), 2);
		// Progress 2 lands on page 2 and progress 0 on page 1, each reloading the rows, whose
		// first numbers are 16 and 1.
		assertEquals("第2/2页", App.text(guess, R.id.pageInfo));
		assertEquals("16", App.text(App.row(list, 0), R.id.number));
		App.drag(guess.findViewById(R.id.seekBar), 0);
		assertEquals("第1/2页", App.text(guess, R.id.pageInfo));
		assertEquals("1", App.text(App.row(list, 0), R.id.number));
	}

	@Test
	public void aDragBeforeTheFirstLoadLeavesThePage() throws Exception {
		App.launch();
		// The activity is created but not started, so the drag arrives before the first page load.
		// After start and resume the page is still 1, meaning the early drag did not take effect.
		ActivityController<GuessActivity> controller = Robolectric.buildActivity(GuessActivity.class).create();
		App.drag(controller.get().findViewById(R.id.seekBar), 2);
		controller.start().resume();
		App.idle();
		assertEquals("第1/2页", App.text(controller.get(), R.id.pageInfo));
	}

	@Test
	public void rowFoldsAndFavouritesAndOpensItsMenu() throws Exception {
		GuessActivity guess = App.tab(App.launch(), "guess");
		ListView list = guess.findViewById(R.id.riddleList);
		// getView is called with no recycled view, and the row's clicks act on adapter item 2,
		// joke id 3 as the detail intent's extra confirms.
		View row = App.row(list, 2);
		Joke joke = (Joke) list.getAdapter().getItem(2);
		View answer = row.findViewById(R.id.riddleAnswer);
		assertEquals(View.GONE, answer.getVisibility());
		// The check view toggles the answer between GONE and VISIBLE on each click.
		row.findViewById(R.id.check).performClick();
		assertEquals(View.VISIBLE, answer.getVisibility());
		row.findViewById(R.id.check).performClick();
		assertEquals(View.GONE, answer.getVisibility());

		row.findViewById(R.id.favoriteCheck).performClick();
		assertEquals(joke.getTitle(), ((Joke) JokeRepository.getFavoriteJokes().get(0)).getTitle());
		row.findViewById(R.id.favoriteCheck).performClick();
		assertEquals(0, JokeRepository.getFavoriteJokes().size());

		// The row's menu: 0 SMS, 1 detail, 2 fold, 3 favourite, 4 cancel
		row.performClick();
		// Each performClick on the row opens a fresh dialog, so each step below fetches the latest
		// one.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, menu.getListView().getCount());
		shadowOf(menu).clickOnItem(0);
		Intent sms = shadowOf(guess).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(guess.getString(R.string.smsContent, joke.getContent()), sms.getStringExtra("sms_body"));

		row.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent detail = shadowOf(guess).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the joke id as an int extra named id.
		assertEquals(3, detail.getIntExtra("id", 0));

		row.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// The fold entry shows the answer here because the check clicks above left it hidden.
		assertEquals(View.VISIBLE, answer.getVisibility());

		row.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		// The favourite entry toggles like the checkbox: one favourite after the first pick, none
		// after the second.
		assertEquals(1, JokeRepository.getFavoriteJokes().size());
		row.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals(0, JokeRepository.getFavoriteJokes().size());

		row.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		// Cancel starts no activity.
		assertEquals(null, shadowOf(guess).getNextStartedActivity());
	}

	@Test
	public void exactPageTotalAndSavedPageComeBack() throws Exception {
		// A page size of "5" gives 25 / 5 = 5 pages with no partial last page. Saved index 3 opens
		// page 3, whose first row is (3 - 1) * 5 + 1 = 11.
		App.settings().putString("countPerPage", "5").putInt("oldPageIndex", 3).commit();
		GuessActivity guess = App.tab(App.launch(), "guess");
		assertEquals("第3/5页", App.text(guess, R.id.pageInfo));
		assertEquals("11", App.text(App.row(guess.findViewById(R.id.riddleList), 0), R.id.number));
	}
}
