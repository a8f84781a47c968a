/*
 * Handles the confirm button of the exit prompt. It writes GuessActivity's static page and first
 * visible row under the keys GuessActivity.onCreate reads, then finishes the activity that showed
 * the prompt.
 */
package com.ixtenia.icejokes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class SaveStateExitListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	SaveStateExitListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName()+"_preferences", Context.MODE_PRIVATE);
		int oldIndex = GuessActivity.currentPage;
		int oldPosition = GuessActivity.getListPosition();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("oldPageIndex", oldIndex);
		editor.putInt("oldPagePosition", oldPosition);
		// commit writes synchronously, so the values are stored before finish runs.
		editor.commit();
		activity.finish();
	}

}
