/*
 * Dialog button handler that starts an UpdateTask for its AutoUpdater with one empty string as the
 * task's argument, whichever button was pressed.
 */
package com.ixtenia.icejokes.utils;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    private AutoUpdater owner;

    UpdateClickListener(AutoUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new UpdateTask(this.owner).execute(new String[] { "" });
    }
}
