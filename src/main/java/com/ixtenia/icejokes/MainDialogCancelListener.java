/*
 * Dialog button handler built around a MainActivity; its onClick has an empty body and takes no
 * action of its own.
 */
package com.ixtenia.icejokes;

import android.content.DialogInterface;

final class MainDialogCancelListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    
    MainDialogCancelListener(MainActivity activity) {
        this.activity=activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        
    }
}
