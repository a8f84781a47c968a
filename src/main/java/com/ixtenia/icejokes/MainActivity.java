/*
 * Hosts four screens as tabs under a custom title bar with a scrolling daily-recommendation
 * banner. onCreate picks one random joke and shows it in the banner. It registers a click listener
 * on the banner, and showDailyRecommendation shows that same joke in a dialog. The loading views
 * and the banner are public static fields, reachable without an instance.
 */
package com.ixtenia.icejokes;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixtenia.icejokes.data.Joke;
import com.ixtenia.icejokes.data.JokeRepository;
import com.ixtenia.icejokes.utils.AutoScrollTextView;

public class MainActivity extends TabActivity {

	private TabHost tabHost;
	public static AutoScrollTextView recommendView;

	public static LinearLayout loadingLayout;

	public static TextView loadingText;
	Joke dailyItem;

	// 显示每日推荐对话框
	static void showDailyRecommendation(MainActivity activity, Context context) {
		// Builds the dialog from the dailyItem chosen in onCreate; the close button goes to
		// MainDialogCancelListener and the other button to MainMoreAboutListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(activity.getString(R.string.dailyRecommended) + ":"
				+ activity.dailyItem.getTitle());
		builder.setMessage(activity.dailyItem.getContent());
		builder.setPositiveButton(R.string.close,
				new MainDialogCancelListener(activity));
		builder.setNegativeButton(R.string.moreFreeApp,
				new MainMoreAboutListener(activity));
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 调用父类的onCreate
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// 获取TabHost
		tabHost = getTabHost();
		// Inflates the main layout into the TabHost content frame and attaches it, so the
		// findViewById calls below can find its views.
		LayoutInflater.from(this).inflate(R.layout.main,
				tabHost.getTabContentView(), true);

		// The custom title layout can only be applied here because FEATURE_CUSTOM_TITLE was
		// requested before any content was added.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.main_title_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.loadingDataLayout);
		loadingText = (TextView) findViewById(R.id.loadingText);
		recommendView = (AutoScrollTextView) findViewById(R.id.recommendFriend);

		dailyItem = JokeRepository.randomJoke();

		recommendView.setText(getString(R.string.dailyRecommended)
				+ dailyItem.getContent());
		// prepareText receives the window manager and runs before startScrolling.
		recommendView.prepareText(this.getWindowManager());
		recommendView.startScrolling();
		// 为每日推荐区域注册点击监听器
		recommendView.setOnClickListener(new MainClickListener(this));

		// 将多个标签页添加到TabHost中
		tabHost
				.addTab(tabHost
						.newTabSpec("guess")
						.setIndicator(getString(R.string.guessTabTitle),
								getResources().getDrawable(R.drawable.haha))
						.setContent(new Intent(this, GuessActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("query")
				.setIndicator(getString(R.string.queryTabTitle),
						getResources().getDrawable(R.drawable.query))
				.setContent(new Intent(this, QueryActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("shake")
				.setIndicator("摇一摇",
						getResources().getDrawable(R.drawable.shake))
				.setContent(new Intent(this, ShakeActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("favorite")
				.setIndicator(getString(R.string.favoriteTabTitle),
						getResources().getDrawable(R.drawable.myfavorite))
				.setContent(new Intent(this, MyFavoriteActivity.class)));
		// Index 2 is the third tab added, the shake tab, so the app opens there.
		tabHost.setCurrentTab(2);//摇一摇
	}
}
