/*
 * Keeps the detail screen's page in step with its seek bar: a user drag loads the chosen page, and
 * every progress change rewrites the current/total label.
 */
package com.ixtenia.icejokes;

import android.widget.SeekBar;

final class DetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private DetailActivity activity;
    
    DetailSeekBarListener(DetailActivity activity) {
        this.activity=activity;
    }
    
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            System.out.println("user clicked!");
            
            // Progress is clamped up to 1 so pages stay 1-based; progress 0 loads page 1, progress
            // 5 loads page 5.
            DetailActivity.currentPage=Math.max(1, seekBar.getProgress());
            
            activity.loadPage(DetailActivity.currentPage);
        } else {
            System.out.println("system clicked!");
        }
        
        activity.pageInfo.setText("第"+DetailActivity.currentPage+"/"+DetailActivity.pageCount+"个");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        
    }
}
