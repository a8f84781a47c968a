/*
 * Dialog button listener that only dismisses the dialog; BaseActivity uses it for the cancel
 * choice of the exit prompt.
 */
package com.ixtenia.icejokes;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	DismissClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
