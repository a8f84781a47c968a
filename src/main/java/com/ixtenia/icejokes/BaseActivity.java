/*
 * Shared base for most of the app's screens. It inflates the main options menu and sends its items
 * to settings, SMS sharing of the app, an about dialog or an update check. It also intercepts the
 * Back key to ask before exiting. Subclasses inherit all of this, but DetailActivity is left out
 * of the exit prompt, so Back there follows the default behavior.
 */
package com.ixtenia.icejokes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtenia.icejokes.utils.AutoUpdater;
import com.ixtenia.icejokes.utils.ContentUtils;

public class BaseActivity extends Activity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// 通过MenuInflater将menu.xml中的所有菜单项添加到menu中
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event (repeat count 0) opens the prompt, so holding the key does not
		// stack several dialogs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0
				&& !(this instanceof DetailActivity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setMessage(getString(R.string.FriendlyReminderMessage));
			builder.setTitle(getString(R.string.FriendlyReminderTitle));
			// Confirming saves the guess screen's page and list position and then finishes this
			// activity.
			builder.setPositiveButton(getString(R.string.ok),
					new SaveStateExitListener(this));
			builder.setNegativeButton(getString(R.string.cancel),
					new DismissClickListener(this));
			builder.create().show();
			// Returning true consumes the key, so the default Back handling does not also run.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			openOptionsMenu();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 通过短信发送该应用程序
	 */
	private void shareApp() {
		// 实例化Uri
		Uri uri = Uri.parse("smsto:");
		// 根据Uri创建Intent
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", getString(R.string.recommendFriendMessage));
		// 激活发送信息页面
		startActivity(intent);
	}

	/**
	 * Static bridge that lets listener classes in this package start the private SMS share.
	 */
	static void shareApp(BaseActivity activity) {
		activity.shareApp();
	}

	@Override
	public boolean onMenuItemSelected(int id, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.setting:
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			return true;
		case R.id.recommend:
			shareApp();
			return true;
		case R.id.about:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(R.string.aboutDialogTitle);
			builder.setMessage(ContentUtils
					.buildAboutText(this, this.getResources().openRawResource(
							R.raw.readme)));
			builder.setPositiveButton(R.string.close, new NoOpClickListener(
					this));
			builder.setNegativeButton(R.string.recommend,
					new BaseActivityDialogListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			// The dialog's message view is looked up only after show(), and its links are made
			// tappable from there.
			TextView messageText = (TextView) dialog
					.findViewById(android.R.id.message);
			messageText.setMovementMethod(LinkMovementMethod.getInstance());
			return true;
		case R.id.checkVesion:
			// The update dialog appears only when the network check passes; otherwise a long toast
			// asks the user to check the network.
			AutoUpdater autoUpdater = new AutoUpdater(this);
			// 检查网络是否可用
			if (!AutoUpdater.isNetworkAvailable(autoUpdater.activity)) {
				Toast.makeText(autoUpdater.activity, "请检查网络是否可用！",
						Toast.LENGTH_LONG).show();
			} else {
				autoUpdater.showUpdateDialog();
			}
			return true;
		}
		return super.onMenuItemSelected(id, item);
	}

}
