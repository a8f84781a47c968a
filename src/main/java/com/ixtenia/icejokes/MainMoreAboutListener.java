/*
 * Opens the about link, read from a string resource, in a browser when its dialog button is
 * pressed.
 */
package com.ixtenia.icejokes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MainMoreAboutListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    
    MainMoreAboutListener(MainActivity activity) {
        this.activity=activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.moreAboutUS)));
        // Pinned to one browser class; without that app installed any browser opens the link.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        // resolveActivityInfo returns null when no installed activity matches the explicit class;
        // clearing the component turns it back into an implicit VIEW intent.
        if (intent.resolveActivityInfo(activity.getPackageManager(), 0) == null)
            intent.setComponent(null);
        activity.startActivity(intent);
    }
}
