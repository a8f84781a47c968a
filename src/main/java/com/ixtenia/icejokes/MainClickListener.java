/*
 * Click handler that shows the daily recommendation by passing its MainActivity to
 * showDailyRecommendation as both arguments.
 */
package com.ixtenia.icejokes;

import android.view.View;

final class MainClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    MainClickListener(MainActivity activity) {
        this.activity=activity;
    }

    public final void onClick(View v) {
        MainActivity.showDailyRecommendation(activity, activity);
    }
}
