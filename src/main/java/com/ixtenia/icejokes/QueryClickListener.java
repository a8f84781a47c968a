/*
 * Starts a joke search from the query screen's text box when clicked.
 */
package com.ixtenia.icejokes;

import android.view.View;
import android.widget.Toast;

final class QueryClickListener implements View.OnClickListener {
    private QueryActivity activity;
    
    QueryClickListener(QueryActivity activity) {
        this.activity=activity;
    }

    public final void onClick(View v) {
        String searchStr = activity.searchEdit.getText().toString();
        // Whitespace-only input counts as empty and only shows a short warning; nonblank text goes
        // untrimmed to a new QueryTask.
        if (searchStr.trim().length() > 0) {
            new QueryTask(activity).execute(new String[]{searchStr});
        } else {
            Toast.makeText(activity, activity.getString(R.string.queryWarnning), Toast.LENGTH_SHORT).show();
        }
    }
}
