/*
 * Preference that lets the user pick a color in a dialog and stores it as an int under the
 * preference's key. onCreateView builds the row from a custom layout and tints its summary with
 * the saved color. onPrepareDialogBuilder puts a new ColorPickerView, starting from that color,
 * into the dialog. A positive onDialogClosed saves the picker's color and notifies the change
 * listeners, and ColorPickListener calls it directly when the picker reports a choice.
 */
package com.ixtenia.icejokes.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtenia.icejokes.R;

public class ColorPickerPreference extends DialogPreference {
    private ColorPickerView picker = null;
    private int selectedColor;
    private TextView summaryView;
    /**
     * Package-visible so ColorPickListener can set it; a positive close overwrites it with the
     * picker's color.
     */
    int pendingColor;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View preferenceView = inflater.inflate(R.layout.preference, null);

        TextView titleView = (TextView) preferenceView.findViewById(R.id.title);
        titleView.setText(getTitle());

        summaryView = (TextView) preferenceView.findViewById(R.id.summary);
        summaryView.setText(getSummary());

        SharedPreferences settings = getPreferenceManager().getSharedPreferences();
        // Falls back to 0xffcccccc when the key has no value; this value also sets the picker's
        // starting color.
        selectedColor = settings.getInt(getKey(), 0xffcccccc);
        summaryView.setTextColor(selectedColor);

        return preferenceView;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Needs picker from onPrepareDialogBuilder and summaryView from onCreateView, so both
            // must have run before a positive close.
            pendingColor = picker.getColor();
            selectedColor = pendingColor;
            summaryView.setTextColor(pendingColor);

            SharedPreferences.Editor editor = getEditor();
            editor.putInt(getKey(), pendingColor);
            // commit writes to storage synchronously, before the change listener is called.
            editor.commit();

            callChangeListener(pendingColor);
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        OnColorChangedListener listener = new ColorPickListener(this);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setPadding(20, 20, 20, 20);
        layout.setOrientation(LinearLayout.VERTICAL);

        // A new picker is built each time the dialog is prepared, starting from the last saved
        // color.
        picker = new ColorPickerView(getContext(), listener, selectedColor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        picker.setLayoutParams(layoutParams);

        layout.addView(picker);
        layout.setId(android.R.id.widget_frame);

        builder.setView(layout);
    }
}
