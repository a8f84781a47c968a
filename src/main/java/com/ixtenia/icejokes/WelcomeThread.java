/*
 * Startup thread that sets up JokeRepository's shared state and prepares the database file, then
 * moves from the welcome screen to MainActivity.
 */
package com.ixtenia.icejokes;

import android.content.Intent;

import com.ixtenia.icejokes.data.JokeRepository;

final class WelcomeThread extends Thread {
    private WelcomeActivity activity;
    
    WelcomeThread(WelcomeActivity activity){
        super();
        this.activity=activity;
    }
    
    public final void run() {
        try {
            new JokeRepository(activity);
            JokeRepository.initDatabase();
        } finally {
            activity.finish();
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }
}
