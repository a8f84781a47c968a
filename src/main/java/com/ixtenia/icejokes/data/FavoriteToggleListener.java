/*
 * Click handler for a row's favorite icon that flips the joke's flag between 0 and 1, updates the
 * icon, saves the flag through a new JokeDatabase and shows a long toast.
 */
package com.ixtenia.icejokes.data;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ixtenia.icejokes.R;

final class FavoriteToggleListener implements View.OnClickListener {
    private JokeAdapter adapter;
    private final Joke joke;
    private final ViewHolder holder;
    private final Activity activity;
    
    FavoriteToggleListener(JokeAdapter adapter, Joke joke, ViewHolder holder, Activity activity) {
        this.adapter=adapter;
        this.joke=joke;
        this.holder=holder;
        this.activity=activity;
    }
    
    public final void onClick(View v) {
        // Only 0 counts as not a favorite; any other stored value is cleared to 0.
        if (joke.getFavorite() == 0) {
            joke.setFavorite(1);
            adapter.setFavoriteIcon(holder.favoriteIcon, true);
            JokeDatabase sqliteHelper = new JokeDatabase(activity);
            // The flag is passed as the string 1 or 0, matching the value just set on the joke.
            sqliteHelper.updateFavorite(joke, "1");
            Toast.makeText(activity,activity.getString(R.string.addFavoriteSuccess),Toast.LENGTH_LONG).show();
        } else {
            joke.setFavorite(0);
            adapter.setFavoriteIcon(holder.favoriteIcon, false);
            JokeDatabase sqliteHelper = new JokeDatabase(activity);
            sqliteHelper.updateFavorite(joke, "0");
            Toast.makeText(activity,activity.getString(R.string.removeFavoriteSuccess),Toast.LENGTH_LONG).show();
        }
    }
}
