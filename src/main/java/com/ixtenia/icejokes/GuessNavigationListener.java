/*
 * Click handler for the guess screen's backward and forward buttons; it switches on the view id
 * and calls GuessActivity's previous- or next-page method, ignoring other ids.
 */
package com.ixtenia.icejokes;

import android.view.View;

final class GuessNavigationListener implements View.OnClickListener {
    private GuessActivity activity;
    
    GuessNavigationListener(GuessActivity activity) {
        this.activity=activity;
    }
    
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.backwardButton:
            GuessActivity.showPreviousPage(activity);
            break;
        case R.id.forwardButton:
            GuessActivity.showNextPage(activity);
            break;
        }
    }
}
