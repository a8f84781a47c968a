/*
 * Loads the favorite jokes in the background and shows them in the favorites list. onPreExecute
 * shows MainActivity's shared loading layout, doInBackground builds an adapter over
 * getFavoriteJokes into a field, and onPostExecute restores the views, binds that adapter, sets
 * the empty message and toasts the count.
 */
package com.ixtenia.icejokes;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixtenia.icejokes.data.JokeAdapter;
import com.ixtenia.icejokes.data.JokeRepository;

import java.util.ArrayList;

final class MyFavoriteLoadTask extends AsyncTask {
    private MyFavoriteActivity activity;
    private JokeAdapter adapter;
    
    MyFavoriteLoadTask(MyFavoriteActivity activity) {
        this.activity=activity;
    }
    
    protected final Object doInBackground(Object... params) {
        // execute must receive at least one argument, since params[0] is read and converted to a
        // string.
        String searchStr = params[0].toString();
        
        ArrayList result = JokeRepository.getFavoriteJokes();
        
        adapter = new JokeAdapter(activity, result);
        
        return null;
    }

    public final void onPostExecute(Object result) {
        MainActivity.recommendView.setVisibility(View.VISIBLE);
        MainActivity.loadingLayout.setVisibility(View.GONE);
        
        activity.favoriteList.setAdapter(adapter);
        activity.favoriteList.setTextFilterEnabled(true);
        
        // With no favorites the empty view shows the noFavorite text; otherwise it is hidden.
        if (adapter.getCount()==0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(activity.getString(R.string.noFavorite));
        } else {
            activity.favoriteList.setAdapter(adapter);
            activity.emptyView.setVisibility(View.GONE);
        }
        
        Toast.makeText(activity,activity.getString(R.string.favoriteInfo,adapter.getCount()),Toast.LENGTH_LONG).show();
    }
    protected final void onPreExecute() {
        MainActivity.recommendView.setVisibility(View.GONE);
        MainActivity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
