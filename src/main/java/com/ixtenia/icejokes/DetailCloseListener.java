/*
 * Click handler that closes the detail screen it was built with by calling finish on that
 * activity.
 */
package com.ixtenia.icejokes;

import android.view.View;

final class DetailCloseListener implements View.OnClickListener {
    private DetailActivity activity;
    
    DetailCloseListener(DetailActivity activity) {
        this.activity=activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
