/*
 * Checks that the favourites tab reflects favourites set on other tabs. At first its list is
 * empty, the notice is visible and the toast reports 0. After the shake tab's favourite toggle the
 * same activity, shown again, lists one row numbered 1 with the shake question and hides the
 * notice. A second test toggles rows of the guess list and checks which favourites are stored.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	@Test
	public void listsTheFavouritesMadeOnAnotherTab() throws Exception {
		MainActivity main = App.launch();
		MyFavoriteActivity favorites = App.tab(main, "favorite");
		assertEquals(favorites.getString(R.string.noFavorite), App.text(favorites, R.id.empty));
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty).getVisibility());
		assertEquals(favorites.getString(R.string.favoriteInfo, 0), ShadowToast.getTextOfLatestToast());

		ShakeActivity shake = App.tab(main, "shake");
		// The shake tab's favourite button marks the joke it is showing, whose question is
		// compared with the favourites row below.
		App.click(shake, R.id.shakeFavoriteCheck);
		App.tab(main, "favorite");
		// The favorites reference from before is reused, so reselecting the tab must refresh that
		// same activity's list.
		ListView list = favorites.findViewById(R.id.qureyList);
		assertEquals(1, list.getCount());
		assertEquals("1", App.text(App.row(list, 0), R.id.number));
		assertEquals(App.text(shake, R.id.shake_question_content), App.text(App.row(list, 0), R.id.riddleContent));
		assertEquals(View.GONE, favorites.findViewById(R.id.empty).getVisibility());
		assertEquals(favorites.getString(R.string.favoriteInfo, 1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void holdsExactlyTheRowsToggledOn() throws Exception {
		GuessActivity guess = App.tab(App.launch(), "guess");
		ListView list = guess.findViewById(R.id.riddleList);
		// Position 5 is toggled twice and ends off, leaving rows 0 and 14, that is ids 1 and 15,
		// in that order.
		for (int position : new int[] { 0, 5, 14, 5 }) {
			App.row(list, position).findViewById(R.id.favoriteCheck).performClick();
		}
		assertEquals(2, JokeRepository.getFavoriteJokes().size());
		assertEquals(1, ((Joke) JokeRepository.getFavoriteJokes().get(0)).getJokeId());
		assertEquals(15, ((Joke) JokeRepository.getFavoriteJokes().get(1)).getJokeId());
	}
}
