/*
 * Shared click handler for the detail screen's buttons that switches on the clicked view's id and
 * calls DetailActivity's previous-page, next-page or shareJoke method.
 */
package com.ixtenia.icejokes;

import android.view.View;

final class DetailNavigationListener implements View.OnClickListener {
    private DetailActivity activity;
    
    DetailNavigationListener(DetailActivity activity) {
        this.activity=activity;
    }
    
    public final void onClick(View v) {
        // Views with any other id fall through and are ignored.
        switch (v.getId()) {
        case R.id.detailBackwardButton:
            DetailActivity.showPreviousPage(activity);
            break;
        case R.id.detailForwardButton:
            DetailActivity.showNextPage(activity);
            break;
        case R.id.sendSMSButton:
            DetailActivity.shareJoke(activity,activity.currentItem);
            break;
        }
    }
}
