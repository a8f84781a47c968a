/*
 * Builds a 320x50 Domob banner view for the given activity, hands it a space-separated string of
 * category keywords, appends it to the supplied LinearLayout and returns the view to the caller.
 */
package com.ixtenia.icejokes.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.domob.android.ads.DomobAdView;

public final class AdBanner {

	private static boolean initialized = false;
	
	public static View addAdBanner(Activity activity, LinearLayout linearLayoutBanner)
	{
		//1 设置一个广告视图
		DomobAdView adsbanner = new DomobAdView(activity, "YOUR_DOMOB_PUBLISHER_ID", "320x50");
		//2 设置应用类别关键词
		String appCategory = "新闻 资讯 电子 阅读 社交 通讯 生活 信息 财经 金融 娱乐 音乐 教育 学习 旅游 购物 搜索 导航 办公 商务 实用 工具 安全 其他 软件 游戏";
		adsbanner.a(appCategory);
		//3 将其添加到 UI 中
		linearLayoutBanner.addView(adsbanner);
		linearLayoutBanner.invalidate();
		return adsbanner;
	}
}
