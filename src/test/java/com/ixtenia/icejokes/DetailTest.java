/*
 * Drives the detail screen opened from the guess tab. It shows one joke with its place among the
 * 25 and moves with the forward and back buttons and the seek bar, giving a toast at either end.
 * It also toggles a favourite with an icon and a toast, sends an SMS and closes. open() clicks a
 * guess-list row, picks entry 1 of the dialog that appears, and builds DetailActivity from the
 * intent the guess activity started, so the guess tab must already be showing.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/** Opens the detail screen from the menu of the guess tab's row at that position. */
	static DetailActivity open(GuessActivity guess, int position) {
		ListView list = guess.findViewById(R.id.riddleList);
		App.row(list, position).performClick();
		// Entry 1 of the row's dialog is the one that starts DetailActivity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent intent = shadowOf(guess).getNextStartedActivity();
		return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsOneJokeAndMovesThroughThem() throws Exception {
		// Position 4 on the first page is the fifth row, joke id 5, so the label reads 5 of 25.
		DetailActivity detail = open(App.tab(App.launch(), "guess"), 4);
		Joke fifth = JokeRepository.findJokeById("5");
		assertEquals(fifth.getTitle(), App.text(detail, R.id.detail_title));
		assertEquals(fifth.getContent(), App.text(detail, R.id.detail_content));
		assertEquals("第5/25个", App.text(detail, R.id.detailPageInfo));

		App.click(detail, R.id.detailForwardButton);
		assertEquals(JokeRepository.findJokeById("6").getTitle(), App.text(detail, R.id.detail_title));
		App.click(detail, R.id.detailBackwardButton);
		assertEquals("第5/25个", App.text(detail, R.id.detailPageInfo));

		// On this screen the seek bar moves by joke: progress 25 shows joke 25 and progress 0
		// shows joke 1.
		App.drag(detail.findViewById(R.id.detailSeekBar), 25);
		assertEquals(JokeRepository.findJokeById("25").getTitle(), App.text(detail, R.id.detail_title));
		// At the last joke, forward keeps the joke and only toasts; back at the first joke behaves
		// the same way.
		App.click(detail, R.id.detailForwardButton);
		assertEquals(detail.getString(R.string.lastPageWarnning), ShadowToast.getTextOfLatestToast());
		App.drag(detail.findViewById(R.id.detailSeekBar), 0);
		assertEquals(JokeRepository.findJokeById("1").getTitle(), App.text(detail, R.id.detail_title));
		App.click(detail, R.id.detailBackwardButton);
		assertEquals(detail.getString(R.string.firstPageWarnning), ShadowToast.getTextOfLatestToast());
		assertEquals("第1/25个", App.text(detail, R.id.detailPageInfo));
	}

	@Test
	public void favouritesSendsAndCloses() throws Exception {
		DetailActivity detail = open(App.tab(App.launch(), "guess"), 2);
		App.click(detail, R.id.detail_favorite_button);
		assertEquals(R.drawable.favorite, icon(detail));
		// Position 2 on the first page is joke id 3, and it is the only favourite, so it sits at
		// index 0.
		assertEquals(3, ((Joke) JokeRepository.getFavoriteJokes().get(0)).getJokeId());
		assertEquals(detail.getString(R.string.addFavoriteSuccess), ShadowToast.getTextOfLatestToast());
		App.click(detail, R.id.detail_favorite_button);
		assertEquals(R.drawable.not_favorite, icon(detail));
		assertEquals(0, JokeRepository.getFavoriteJokes().size());
		assertEquals(detail.getString(R.string.removeFavoriteSuccess), ShadowToast.getTextOfLatestToast());

		// The SMS body is the smsContent string filled with joke 3's content, the joke opened
		// above.
		App.click(detail, R.id.sendSMSButton);
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(detail.getString(R.string.smsContent, JokeRepository.findJokeById("3").getContent()),
				sms.getStringExtra("sms_body"));

		App.click(detail, R.id.detail_back_button);
		assertTrue(detail.isFinishing());
	}

	/**
	 * Tells the favourite icons apart by the drawable resource the button's background was created
	 * from.
	 */
	private static int icon(DetailActivity detail) {
		return shadowOf(detail.findViewById(R.id.detail_favorite_button).getBackground()).getCreatedFromResId();
	}
}
