/*
 * Dialog button handler that passes its stored activity to BaseActivity.shareApp, whichever button
 * index it receives.
 */
package com.ixtenia.icejokes;

import android.content.DialogInterface;

final class BaseActivityDialogListener implements DialogInterface.OnClickListener {
    private BaseActivity activity;
    
    BaseActivityDialogListener(BaseActivity activity) {
        this.activity=activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity.shareApp(activity);
    }
}
