/*
 * Toggles the favorite flag of the joke shown on the detail screen between 0 and 1, then refreshes
 * its icon, writes the flag through JokeRepository and shows a long toast.
 */
package com.ixtenia.icejokes;

import android.view.View;
import android.widget.Toast;

import com.ixtenia.icejokes.data.JokeRepository;

final class DetailFavoriteListener implements View.OnClickListener {
    private DetailActivity activity;
    
    DetailFavoriteListener(DetailActivity activity) {
        this.activity=activity;
    }
    
    public final void onClick(View v) {
        // Only 0 counts as not a favorite; any other stored value takes the else branch and is
        // reset to 0.
        if (activity.currentItem.getFavorite()==0) {
            activity.currentItem.setFavorite(1);
            activity.updateFavoriteIcon(activity.currentItem);
            // Must follow setFavorite, since updateFavorite stores whatever flag the joke holds at
            // that moment.
            JokeRepository.updateFavorite(activity.currentItem);
            Toast.makeText(activity,activity.getString(R.string.addFavoriteSuccess),Toast.LENGTH_LONG).show();
        } else {
            activity.currentItem.setFavorite(0);
            activity.updateFavoriteIcon(activity.currentItem);
            JokeRepository.updateFavorite(activity.currentItem);
            Toast.makeText(activity,activity.getString(R.string.removeFavoriteSuccess),Toast.LENGTH_LONG).show();
        }
    }
}
