/*
 * Parcelable creator that rebuilds AutoScrollTextView.SavedState from a parcel and makes typed
 * arrays of it; SavedState.CREATOR holds an instance.
 */
package com.ixtenia.icejokes.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AutoScrollTextView.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AutoScrollTextView.SavedState[size];
    }
}
