/*
 * Shows the about screen. It reads the raw readme resource through ContentUtils into styled text
 * and makes its links tappable. It sizes that text from the stored question text size preference
 * and adds an ad banner to the layout.
 */
package com.ixtenia.icejokes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtenia.icejokes.utils.AdBanner;
import com.ixtenia.icejokes.utils.ContentUtils;

public class AboutActivity extends BaseActivity {

	private TextView aboutContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 调用父类的onCreate
		super.onCreate(savedInstanceState);
		// 设置内容视图
		setContentView(R.layout.about);
		// 设置title
		setTitle(getString(R.string.aboutTitle));
		// 获取内容显示控件
		aboutContent = (TextView) findViewById(R.id.about_content);
		// 加载内容
		SpannableString ss = ContentUtils
				.buildAboutText(this,
						this.getResources().openRawResource(R.raw.readme));
		aboutContent.setText(ss);
		// Without LinkMovementMethod the link spans would still be drawn but would not respond to
		// taps.
		aboutContent.setMovementMethod(LinkMovementMethod.getInstance());
		// 设置文本大小
		SharedPreferences preferences = this.getSharedPreferences(
				this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// The size is stored as a string, so it is parsed here; a missing key gives 18, and a
		// non-numeric string makes Integer.valueOf throw NumberFormatException.
		int textSize = Integer.valueOf(preferences.getString(
				"textSizeForQuestion", "18"));
		aboutContent.setTextSize(textSize);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.aboutADLayout);
		AdBanner.addAdBanner(this, adLayout);
	}
}
