/*
 * Dialog button handler that only cancels the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.ixtenia.icejokes.utils;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private AutoUpdater owner;

    CancelClickListener(AutoUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
