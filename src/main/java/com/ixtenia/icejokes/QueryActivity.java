/*
 * Search screen built from the query layout: an edit field, a search icon, and a list with an
 * empty view. Tapping the icon calls a QueryClickListener that holds this activity. searchEdit,
 * queryList and emptyView are package-visible, so such listeners can reach them.
 */
package com.ixtenia.icejokes;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtenia.icejokes.data.JokeRepository;
import com.ixtenia.icejokes.utils.AdBanner;

public class QueryActivity extends BaseActivity {
	EditText searchEdit;
	private ImageView searchButton;
	ListView queryList;
	TextView emptyView;
	private JokeRepository repository;

	public QueryActivity() {
		repository = new JokeRepository(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query);
		queryList = (ListView) this.findViewById(R.id.qureyList);
		emptyView = (TextView) this.findViewById(R.id.empty);
		// The field is typed as EditText, but the view is cast to AutoCompleteTextView, so the
		// layout must provide that type.
		searchEdit = (AutoCompleteTextView) this.findViewById(R.id.edit);
		searchButton = (ImageView) findViewById(R.id.serch);
		searchButton.setOnClickListener(new QueryClickListener(this));
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.queryADLayout);
		AdBanner.addAdBanner(this, adLayout);
	}
}
