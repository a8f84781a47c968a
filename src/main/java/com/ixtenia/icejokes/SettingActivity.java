/*
 * Settings screen built from the preference XML; PreferenceActivity stores the values in the
 * package's default preferences file, which the other screens read.
 */
package com.ixtenia.icejokes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
	}

}
