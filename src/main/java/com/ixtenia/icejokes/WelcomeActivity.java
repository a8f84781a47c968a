/*
 * Splash screen: it shows a visible progress bar and an ad banner, then starts a WelcomeThread
 * holding this activity and leaves further work to that thread.
 */
package com.ixtenia.icejokes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixtenia.icejokes.utils.AdBanner;

public class WelcomeActivity extends Activity {

	private ProgressBar loadProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 调用父类的onCreate
		super.onCreate(savedInstanceState);
		// 设置内容视图
		setContentView(R.layout.welcome);
		// 获取加载进度条控件
		loadProgress = (ProgressBar) findViewById(R.id.loadProgressBar);
		// 设置进度条可见
		loadProgress.setVisibility(View.VISIBLE);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.welcomeADLayout);
		AdBanner.addAdBanner(this, adLayout);

		// The thread is created only after the layout and banner are set up, so those views exist
		// before it starts.
		WelcomeThread welcomeThread = new WelcomeThread(this);
		// 启动线程
		welcomeThread.start();
	}
}
