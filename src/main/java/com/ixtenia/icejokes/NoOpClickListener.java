/*
 * Empty dialog button listener, used for the Close button of BaseActivity's about dialog.
 */
package com.ixtenia.icejokes;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	NoOpClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 对话框按钮点击后会自动关闭，无需处理
	}
}
