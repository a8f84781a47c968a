/*
 * Item click listener built around a GuessActivity; its onItemClick has an empty body, so tapping
 * a row changes no state.
 */
package com.ixtenia.icejokes;

import android.view.View;
import android.widget.AdapterView;

final class GuessItemClickListener implements AdapterView.OnItemClickListener {
    private GuessActivity activity;
    
    GuessItemClickListener(GuessActivity activity) {
        this.activity=activity;
    }
    
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        
    }
}
