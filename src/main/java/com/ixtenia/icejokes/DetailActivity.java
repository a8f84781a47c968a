/*
 * Shows one joke at a time, with previous and next buttons, a seek bar, a favorite toggle and SMS
 * sharing. The page number is a joke id kept in static fields shared with the listener classes.
 * onCreate reads the joke total from the repository and the starting id from the intent. showPage
 * then syncs the seek bar, and loadPage fetches and renders the joke. Text sizes and colors come
 * from the preferences file.
 */
package com.ixtenia.icejokes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeRepository;
import com.ixtenia.icejokes.utils.AdBanner;

public class DetailActivity extends BaseActivity{
	private Button backButton;
	private Button favoriteButton;
	private ImageButton sendSmsButton;
	private SeekBar pageSeekBar;
	private ImageButton forwardButton, backwardButton;
	private TextView titleView, contentView;

	/**
	 * Favorite flag of the loaded joke, taken in loadPage; nonzero means favorite.
	 */
	private int favoriteState;
	/**
	 * Static, so the static helpers and listener classes read the same total and current id; the
	 * values also carry over between instances of this activity.
	 */
	static int pageCount = 0;
	static int currentPage;
	Joke currentItem;
	TextView pageInfo;

	/**
	 * Any nonzero favorite value shows the filled icon; zero shows the empty one.
	 */
	final void updateFavoriteIcon(Joke item){
		if(item.getFavorite()!=0){
			favoriteButton.setBackgroundResource(R.drawable.favorite);
		}else{
			favoriteButton.setBackgroundResource(R.drawable.not_favorite);
		}
	}
	
	final void showPage(int page){
		// The seek bar's maximum tracks the total joke count, so its progress maps directly to a
		// joke id; the listener takes 0 as 1.
		pageSeekBar.setMax(pageCount);
		pageSeekBar.setProgress(currentPage);
		loadPage(page);
	}

	/**
	 * 通过短信发送笑话内容
	 */
	static void shareJoke(DetailActivity activity, Joke item){
		// Puts the joke content into the smsContent format string and opens the SMS composer with
		// that text and no recipient.
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", activity.getString(R.string.smsContent, item.getContent()));
		activity.startActivity(intent);
	}
	
	/**
	 * The parameter hides the static currentPage, and the lookup uses its string form, so page 7
	 * loads the joke whose id is "7".
	 */
	final void loadPage(int currentPage){
		String id = String.valueOf(currentPage);
		currentItem = JokeRepository.findJokeById(id);
		favoriteState = currentItem.getFavorite();
		titleView.setText(currentItem.getTitle());
		contentView.setText(currentItem.getContent());
		updateFavoriteIcon(currentItem);
	}

	// 上一条
	static void showPreviousPage(DetailActivity activity){
		// Ids start at 1, so on page 1 the test 0 <= 0 shows the first-page warning instead of
		// moving.
		if(currentPage - 1 <= 0){
			Toast.makeText(activity, activity.getString(R.string.firstPageWarnning), Toast.LENGTH_SHORT).show();
		}else{
			currentPage--;
			activity.showPage(currentPage);
		}
	}

	// 下一条
	static void showNextPage(DetailActivity activity){
		// With pageCount 120 and currentPage 120, 121 > 120 shows the last-page warning; otherwise
		// the id advances by one.
		if(currentPage + 1 > pageCount){
			Toast.makeText(activity, activity.getString(R.string.lastPageWarnning), Toast.LENGTH_SHORT).show();
		}else{
			currentPage++;
			activity.showPage(currentPage);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);
		// 获取关闭按钮
		backButton = (Button) findViewById(R.id.detail_back_button);
		backButton.setOnClickListener(new DetailCloseListener(this));
		// 获取收藏按钮
		favoriteButton = (Button) findViewById(R.id.detail_favorite_button);
		favoriteButton.setOnClickListener(new DetailFavoriteListener(this));
		// 获取短信发送按钮
		sendSmsButton = (ImageButton) findViewById(R.id.sendSMSButton);
		// 获取标题控件、内容显示控件
		titleView = (TextView) findViewById(R.id.detail_title);
		contentView = (TextView) findViewById(R.id.detail_content);
		pageInfo = (TextView) findViewById(R.id.detailPageInfo);
		// 获取进度条控件
		pageSeekBar = (SeekBar) findViewById(R.id.detailSeekBar);
		pageSeekBar.setOnSeekBarChangeListener(new DetailSeekBarListener(this));
		// 获取翻页button控件
		backwardButton = (ImageButton) findViewById(R.id.detailBackwardButton);
		forwardButton = (ImageButton) findViewById(R.id.detailForwardButton);
		// 为它们设置监听器
		DetailNavigationListener pageButtonListener = new DetailNavigationListener(this);
		backwardButton.setOnClickListener(pageButtonListener);
		forwardButton.setOnClickListener(pageButtonListener);
		//为短信发送按钮设置监听
		sendSmsButton.setOnClickListener(pageButtonListener);
		
		LinearLayout adLayout = (LinearLayout)findViewById(R.id.detailADLayout);
		AdBanner.addAdBanner(this, adLayout);
		// 获取数据总页数
		pageCount = JokeRepository.countJokes();
		// 初始化当前页码
		Bundle bundle = this.getIntent().getExtras();
		// currentPage takes the intent's "id" extra, which is 0 if the key is absent. pageCount,
		// read just above, must already be set because showPage uses it as the seek bar maximum
		// and as the next-page bound.
		int id = bundle.getInt("id");
		currentPage = id;
		// 显示当前页码
		showPage(currentPage);
		// Sizes are stored as strings and parsed, defaulting to 18 for the title and 14 for the
		// content; colors are stored as ints with their own defaults.
		SharedPreferences preferences = this.getSharedPreferences(this.getPackageName()+"_preferences", Context.MODE_PRIVATE);
		//设置文本内容大小
		int questionTextSize = Integer.valueOf(preferences.getString("textSizeForQuestion", "18"));
		int questionTextColor = preferences.getInt("textColorForQuestion", -2627375);
		int answerTextSize = Integer.valueOf(preferences.getString("textSizeForAnswer", "14"));
		int answerTextColor = preferences.getInt("textColorForAnswer", -4849818);
		titleView.setTextSize(questionTextSize);
		titleView.setTextColor(questionTextColor);
		contentView.setTextSize(answerTextSize);
		contentView.setTextColor(answerTextColor);
	}

}
