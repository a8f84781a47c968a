/*
 * Lists favorite jokes by reusing the query layout with its search controls hidden.
 * MyFavoriteLoadTask runs with an empty string argument in onCreate and again in every onResume.
 * Each return to the foreground therefore reloads the list.
 */
package com.ixtenia.icejokes;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtenia.icejokes.data.JokeRepository;
import com.ixtenia.icejokes.utils.AdBanner;

public class MyFavoriteActivity extends BaseActivity {

	ListView favoriteList;
	TextView emptyView;

	private LinearLayout topLayout;
	private EditText searchEdit;

	private JokeRepository repository;

	public MyFavoriteActivity() {
		repository = new JokeRepository(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query);
		favoriteList = (ListView) this.findViewById(R.id.qureyList);
		emptyView = (TextView) this.findViewById(R.id.empty);
		topLayout = (LinearLayout) this.findViewById(R.id.top);
		// Hiding the top bar and the edit field leaves only the list and its empty view.
		topLayout.setVisibility(View.GONE);
		searchEdit = (AutoCompleteTextView) this.findViewById(R.id.edit);
		searchEdit.setVisibility(View.GONE);
		MyFavoriteLoadTask task = new MyFavoriteLoadTask(this);
		// onResume also runs right after onCreate, so on first start this load task executes
		// twice.
		task.execute(new String[] { "" });
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.queryADLayout);
		AdBanner.addAdBanner(this, adLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyFavoriteLoadTask task = new MyFavoriteLoadTask(this);
		task.execute(new String[] { "" });
	}
}
