/*
 * Runs a joke search in the background and shows the hits in the query screen's list.
 * doInBackground builds an adapter over JokeRepository.searchJokes into a field, and onPostExecute
 * binds it after swapping the shared loading layout back to the recommendation view.
 */
package com.ixtenia.icejokes;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixtenia.icejokes.data.JokeAdapter;
import com.ixtenia.icejokes.data.JokeRepository;

import java.util.ArrayList;

final class QueryTask extends AsyncTask{
    private QueryActivity activity;
    private JokeAdapter adapter;
    
    QueryTask(QueryActivity activity){
        this.activity=activity;
    }
    
    protected final Object doInBackground(Object... params) {
        // Only the first execute argument is used; QueryClickListener passes the raw edit text.
        String searchStr = params[0].toString();
        
        ArrayList result = JokeRepository.searchJokes(searchStr);
        
        adapter = new JokeAdapter(activity, result);
        
        return null;
    }

    public final void onPostExecute(Object result) {
        MainActivity.recommendView.setVisibility(View.VISIBLE);
        MainActivity.loadingLayout.setVisibility(View.GONE);
        
        activity.queryList.setAdapter(adapter);
        activity.queryList.setTextFilterEnabled(true);
        
        // An empty result shows the cannotFind text in the empty view; any hits hide it, and the
        // toast reports the count either way.
        if (adapter.getCount()==0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(activity.getString(R.string.cannotFind));
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        
        activity.queryList.setAdapter(adapter);
        
        Toast.makeText(activity,activity.getString(R.string.queryInfo,adapter.getCount()),Toast.LENGTH_LONG).show();
    }
    
    protected final void onPreExecute() {
        MainActivity.recommendView.setVisibility(View.GONE);
        MainActivity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
