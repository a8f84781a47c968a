/*
 * Searches the query tab's jokes by a keyword typed in the edit box. A word found in three jokes
 * gives three rows numbered from 1, each containing it, along with a count toast and a hidden
 * empty notice. Blank input only warns and keeps the previous rows. A word with no match empties
 * the list and shows the not-found notice in the empty view.
 */
package com.ixtenia.icejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

	@Test
	public void searchesTitlesByKeyword() throws Exception {
		QueryActivity query = App.tab(App.launch(), "query");
		EditText edit = query.findViewById(R.id.edit);
		ListView list = query.findViewById(R.id.qureyList);

		edit.setText("猫");
		App.click(query, R.id.serch);
		assertEquals(3, list.getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(String.valueOf(i + 1), App.text(App.row(list, i), R.id.number));
			assertTrue(App.text(App.row(list, i), R.id.riddleContent).contains("猫"));
		}
		assertEquals(query.getString(R.string.queryInfo, 3), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, query.findViewById(R.id.empty).getVisibility());

		// Two spaces count as blank, so the input is trimmed before the check, and the three
		// earlier rows stay listed.
		edit.setText("  ");
		App.click(query, R.id.serch);
		assertEquals(query.getString(R.string.queryWarnning), ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getCount());

		edit.setText("恐龙");
		App.click(query, R.id.serch);
		// No match leaves zero rows, and the empty view becomes visible with the cannotFind text.
		assertEquals(0, list.getCount());
		assertEquals(query.getString(R.string.cannotFind), App.text(query, R.id.empty));
		assertEquals(View.VISIBLE, query.findViewById(R.id.empty).getVisibility());
	}
}
