package com.ixtenia.icejokes.utils;

public abstract interface OnColorChangedListener {
    public abstract void onColorChanged(int color);
}
