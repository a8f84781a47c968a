/*
 * Runs the update download in the background with the loading UI shown: onPreExecute swaps the
 * recommendation view for a loading layout, doInBackground runs an UpdateRunnable on the updater's
 * URL and waits for it, and onPostExecute restores the views and calls installUpdate on apkFile.
 */
package com.ixtenia.icejokes.utils;

import android.os.AsyncTask;
import android.view.View;

import com.ixtenia.icejokes.MainActivity;
import com.ixtenia.icejokes.R;

final class UpdateTask extends AsyncTask
{
    private AutoUpdater updater = null;
    
    UpdateTask(AutoUpdater updater)
    {
        this.updater = updater;
    }

    protected final Object doInBackground(Object params[]){
        try{
            Thread thread = new Thread(new UpdateRunnable(updater, updater.downloadUrl));
            thread.start();
            // The apk file is read in onPostExecute, so the download must have ended first.
            thread.join();
        } catch(Exception exception){
            // Any failure is only printed; onPostExecute still runs installUpdate, which shows its
            // up-to-date toast when the file holds no newer archive of this package.
            exception.printStackTrace();
        }
        return "";
    }

    public final void onPostExecute(Object result){
        MainActivity.recommendView.setVisibility(View.VISIBLE);
        MainActivity.loadingLayout.setVisibility(View.GONE);
        MainActivity.loadingText.setText(this.updater.activity.getString(R.string.loadingDataInfo));
        AutoUpdater.installUpdate(this.updater, this.updater.apkFile);
    }

    protected final void onPreExecute()
    {
        MainActivity.recommendView.setVisibility(View.GONE);
        MainActivity.loadingLayout.setVisibility(View.VISIBLE);
        MainActivity.loadingText.setText(this.updater.activity.getString(R.string.updating));
    }
}
