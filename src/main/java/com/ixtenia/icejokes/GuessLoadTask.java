/*
 * Loads one page of jokes for the guess screen off the UI thread and binds it. onPreExecute
 * reloads the page size and shows the loading layout; doInBackground counts jokes, derives the
 * page total and builds the adapter on the activity; onPostExecute attaches it and syncs the list
 * position, seek bar and label. State passes through activity fields and static fields of
 * GuessActivity and MainActivity.
 */
package com.ixtenia.icejokes;

import android.os.AsyncTask;
import android.view.View;

import com.ixtenia.icejokes.data.JokeAdapter;
import com.ixtenia.icejokes.data.JokeRepository;

import java.util.ArrayList;

final class GuessLoadTask extends AsyncTask {
    private GuessActivity activity;
    
    GuessLoadTask(GuessActivity activity){
        this.activity=activity;
    }
    
    protected final Object doInBackground(Object... params) {
        activity.jokeTotal = JokeRepository.countJokes();
        // Page total is the ceiling of total/countPerPage, which must be nonzero: 25 jokes at 10
        // per page leaves remainder 5, so 3 pages; 20 jokes gives exactly 2.
        if (activity.jokeTotal % activity.countPerPage > 0) {
            activity.pageTotal = (activity.jokeTotal / activity.countPerPage) + 1;
        } else {
            activity.pageTotal = activity.jokeTotal / activity.countPerPage;
        }
        
        ArrayList result = JokeRepository.queryJokesPage(activity.countPerPage, GuessActivity.currentPage);
        
        activity.adapter = new JokeAdapter(activity, result);
        // Offset used to number rows: page 3 at 10 per page starts at 20.
        activity.adapter.numberOffset = (GuessActivity.currentPage - 1) * activity.countPerPage;
        
        String status = "";
        
        return status;
    }

    public final void onPostExecute(Object result) {
        MainActivity.recommendView.setVisibility(View.VISIBLE);
        MainActivity.loadingLayout.setVisibility(View.GONE);
        
        GuessActivity.riddleList.setAdapter(activity.adapter);
        GuessActivity.riddleList.setSelection(GuessActivity.savedPosition);
        GuessActivity.riddleList.setTextFilterEnabled(true);
        
        // The seek bar runs from 0 to pageTotal; a pick of 0 shows page 1, the first.
        activity.pageSeekBar.setMax(activity.pageTotal);
        activity.pageSeekBar.setProgress(GuessActivity.currentPage);
        
        activity.pageInfo.setText("第" + GuessActivity.currentPage + "/" + activity.pageTotal + "页");
    }

    protected final void onPreExecute() {
        // Runs on the UI thread before doInBackground, so countPerPage is current when it is
        // divided by.
        GuessActivity.reloadCountPerPage(activity);
        
        MainActivity.recommendView.setVisibility(View.GONE);
        MainActivity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
