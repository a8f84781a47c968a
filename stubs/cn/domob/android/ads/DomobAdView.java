/*
 * Stand-in for the Domob ad SDK's banner view, which no package registry serves. It fetches and
 * shows no ads: it is a plain grey strip of the requested size so that the app's ad slots lay out.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class DomobAdView extends View {
	private String keywords = "";

	public DomobAdView(Context context, String publisherId, String size) {
		super(context);
		setBackgroundColor(Color.GRAY);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Integer.parseInt(size.substring(size.indexOf('x') + 1))));
	}

	/** Sets the keywords that the ad request would be targeted with. */
	public void a(String keywords) {
		this.keywords = keywords;
	}
}
