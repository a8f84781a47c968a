/*
 * Lets the user jump to a page of the guess list by dragging its seek bar: the chosen page is
 * queried on the calling thread and pushed into the existing adapter, and every progress change
 * rewrites the page label.
 */
package com.ixtenia.icejokes;

import android.widget.SeekBar;

import com.ixtenia.icejokes.data.JokeRepository;

import java.util.ArrayList;

final class GuessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private GuessActivity activity;
    
    GuessSeekBarListener(GuessActivity activity) {
        this.activity=activity;
    }
    
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before the first load there is no adapter, so a drag then changes nothing.
        if (fromUser && activity.adapter != null) {
            System.out.println("user clicked!");
            
            // Clamped to at least 1 so progress 0 shows page 1; the offset then numbers rows, so
            // page 4 at 10 per page starts at 30.
            GuessActivity.currentPage=Math.max(1, seekBar.getProgress());
            activity.adapter.numberOffset = (GuessActivity.currentPage - 1) * activity.countPerPage;
            ArrayList result = JokeRepository.queryJokesPage(activity.countPerPage, GuessActivity.currentPage);
            
            // Reuses the adapter built by GuessLoadTask, so the list keeps the same adapter.
            activity.adapter.setItems(result);
            activity.adapter.notifyDataSetChanged();
        } else {
            System.out.println("system clicked!");
        }
        
        activity.pageInfo.setText("第" + GuessActivity.currentPage + "/" + activity.pageTotal + "页");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    
    }
}
