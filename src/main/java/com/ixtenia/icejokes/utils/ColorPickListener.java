/*
 * Takes a color chosen in the picker: it stores the color as pending, runs the preference's
 * positive close path, which then saves picker.getColor(), and dismisses the dialog.
 */
package com.ixtenia.icejokes.utils;

final class ColorPickListener implements OnColorChangedListener {
    private ColorPickerPreference preference;

    ColorPickListener(ColorPickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onColorChanged(int color) {
        preference.pendingColor = color;
        preference.onDialogClosed(true);
        preference.getDialog().dismiss();
    }
}
