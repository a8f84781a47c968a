/*
 * Runs AutoUpdater.downloadApk for a given URL on whatever thread runs it, and logs any exception
 * under the AutoUpdate tag instead of letting it escape.
 */
package com.ixtenia.icejokes.utils;

import android.util.Log;

final class UpdateRunnable implements Runnable {
    private final String downloadUrl;
    private AutoUpdater owner;

    UpdateRunnable(AutoUpdater owner, String downloadUrl) {
        this.owner = owner;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void run() {
        try {
            AutoUpdater.downloadApk(owner, downloadUrl);
        } catch (Exception e) {
            Log.e("AutoUpdate", e.getMessage(), e);
        }
    }
}
