/*
 * Shows the joke list one page at a time. GuessLoadTask reloads it when the page changes, when the
 * activity resumes, or when a result arrives with a jump target. The current page and scroll
 * position live in static fields, so SaveStateExitListener can store them on exit, and onCreate
 * restores them from the preferences file. The page size comes from the countPerPage preference.
 */
package com.ixtenia.icejokes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.icejokes.data.JokeAdapter;
import com.ixtenia.icejokes.data.JokeRepository;
import com.ixtenia.icejokes.utils.AdBanner;

/**
 * 猜谜语界面将显示所有笑话的字表。
 * 
 */
public class GuessActivity extends BaseActivity {

	JokeAdapter adapter;
	private ImageButton forwardButton, backwardButton;
	public SeekBar pageSeekBar;
	TextView pageInfo;
	private JokeRepository repository;

	int countPerPage = 15;

	int pageTotal = 0;
	int jokeTotal = 0;

	private View.OnClickListener pageButtonListener;

	/**
	 * Static and 1-based; the exit listener and the navigation code use it, and it outlives any
	 * one instance.
	 */
	public static int currentPage = 1;
	public static int savedPosition = 0;
	/**
	 * Static, so getListPosition can report the scroll position without an instance; it is null
	 * until onCreate runs.
	 */
	static ListView riddleList;
	
	/**
	 * Returns 0 when the list has not been created yet.
	 */
	public static int getListPosition(){
		if(riddleList!=null)
			return riddleList.getFirstVisiblePosition();
		else
			return 0;
	}

	// 重新读取每页显示条数
	static void reloadCountPerPage(GuessActivity activity) {
		activity.countPerPage = Integer.valueOf(activity.getSharedPreferences(
				activity.getPackageName() + "_preferences",
				Context.MODE_PRIVATE).getString("countPerPage", "15"));
	}

	// 上一页
	static void showPreviousPage(GuessActivity activity) {
		// On page 1 the test 0 <= 0 holds, so a warning toast shows and nothing reloads.
		if (currentPage - 1 <= 0) {
			Toast.makeText(activity,
					activity.getString(R.string.firstPageWarnning),
					Toast.LENGTH_LONG).show();
		} else {
			currentPage--;
			new GuessLoadTask(activity).execute();
		}
	}

	// 下一页
	static void showNextPage(GuessActivity activity) {
		// Compares against pageTotal, which starts at 0 in this class; while it stays 0, every
		// forward press shows the warning.
		if (currentPage + 1 > activity.pageTotal) {
			Toast.makeText(activity,
					activity.getString(R.string.lastPageWarnning),
					Toast.LENGTH_LONG).show();
		} else {
			currentPage++;
			new GuessLoadTask(activity).execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled: the "jumpToPage" extra, default 1, becomes the current page
		// and the list reloads.
		switch (resultCode) {
		case Activity.RESULT_OK:
			int id = data.getExtras().getInt("jumpToPage", 1);
			currentPage = id;
			new GuessLoadTask(this).execute();
			break;
		default:
			break;
		}
	}

	/**
	 * The repository is built in the constructor, before onCreate, with this activity passed in.
	 */
	public GuessActivity() {
		repository = new JokeRepository(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = this.getSharedPreferences(this
				.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		countPerPage = Integer.valueOf(preferences.getString("countPerPage",
				"15"));
		
		// Restores the page and row saved on exit, defaulting to page 1 at the top.
		currentPage = preferences.getInt("oldPageIndex", 1);
		savedPosition = preferences.getInt("oldPagePosition", 0);

		setContentView(R.layout.guess);

		riddleList = (ListView) this.findViewById(R.id.riddleList);
		riddleList.setOnItemClickListener(new GuessItemClickListener(this));
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.guessADLayout);
		AdBanner.addAdBanner(this, adLayout);
		
		backwardButton = (ImageButton) this.findViewById(R.id.backwardButton);
		forwardButton = (ImageButton) this.findViewById(R.id.forwardButton);
		pageInfo = (TextView) this.findViewById(R.id.pageInfo);
		pageButtonListener = new GuessNavigationListener (this);
		backwardButton.setOnClickListener(pageButtonListener);
		forwardButton.setOnClickListener(pageButtonListener);
		riddleList.setNextFocusDownId(R.id.bottom);
		pageSeekBar = (SeekBar) findViewById(R.id.seekBar);
		pageSeekBar.setOnSeekBarChangeListener(new GuessSeekBarListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Records the first visible row, so the position is available after the activity pauses.
		if(riddleList!=null){
			savedPosition = riddleList.getFirstVisiblePosition();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume covers both the first display after onCreate and every later return
		// to this screen.
		new GuessLoadTask(this).execute();
	}

}
