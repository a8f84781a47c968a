/*
 * Callback receiving the color that ColorPickerView confirms on release over its disc.
 */
package com.ixtenia.icejokes.utils;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
