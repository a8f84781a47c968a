/*
 * Draws its text as a single line that slides sideways, replacing TextView's own drawing, since
 * onDraw never calls super. prepareText must run first: it captures the paint, the text and the
 * widths and sets the offsets that onDraw uses, and until then paint is null. A click toggles
 * scrolling. While scrolling, each onDraw moves the text half a pixel left and invalidates to
 * request the next frame. scrollOffset and the scrolling flag survive instance-state saves through
 * SavedState.
 */
package com.ixtenia.icejokes.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class AutoScrollTextView extends TextView implements View.OnClickListener {
    
    private static String className = AutoScrollTextView.class.getSimpleName();
    private Paint paint = null;
    private float textWidth = 0.0F;
    private float viewWidth = 0.0F;
    private float scrollOffset = 0.0F;
    private boolean scrolling = false;
    private String text = "";
    private float baselineY = 0.0F;
    private float wrapOffset = 0.0F;
    private float resetOffset = 0.0F;

    public AutoScrollTextView(Context context, AttributeSet attr) {
        super(context, attr);
        setOnClickListener(this);
    }

    public AutoScrollTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setOnClickListener(this);
    }

    public final void startScrolling() {
        scrolling = true;
        invalidate();
    }

    public final void prepareText(WindowManager wm) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textWidth = paint.measureText(text);
        viewWidth = getWidth();
        // getWidth returns 0 before layout, so the display width is used instead.
        if ((viewWidth == 0.0F) && (wm != null)) {
            viewWidth = wm.getDefaultDisplay().getWidth();
        }
        // The text is drawn at x = wrapOffset - scrollOffset. With viewWidth 480 and textWidth 200
        // it starts at 680 - 440 = 240, the middle of the view; once scrollOffset passes
        // resetOffset 880, x is below -200 and the text is fully off the left edge.
        scrollOffset = (textWidth + viewWidth / 2.0F);
        wrapOffset = (viewWidth + textWidth);
        resetOffset = (viewWidth + textWidth * 2.0F);
        baselineY = (getTextSize() + getPaddingTop());
    }

    @Override
    public void onClick(View view) {
        if (scrolling) {
            scrolling = false;
            invalidate();
        } else {
            startScrolling();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawText(text, wrapOffset - scrollOffset, baselineY, paint);
        if (scrolling) {
            // The text moves 0.5 px per frame, so its speed follows the frame rate.
            float newOffset = (float) (scrollOffset + 0.5D);
            scrollOffset = newOffset;
            if (newOffset > resetOffset) {
                // Resetting to textWidth puts x at viewWidth, so the text comes back in from the
                // right edge.
                scrollOffset = textWidth;
            }
            invalidate();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
        } else {
            AutoScrollTextView.SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.scrollOffset = savedState.scrollOffset;
            this.scrolling = savedState.scrolling;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.scrollOffset = scrollOffset;
        savedState.scrolling = scrolling;
        return savedState;
    }

    public static class SavedState extends View.BaseSavedState {
        public boolean scrolling = false;
        public float scrollOffset = 0.0F;

        /**
         * Parcel uses this to rebuild SavedState through the Parcel constructor.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        SavedState(Parcel parcel) {
            super(parcel);
            // The flag is read as a one-element boolean array and before the float, matching the
            // order writeToParcel writes them.
            boolean[] flags = new boolean[1];
            parcel.readBooleanArray(flags);
            scrolling = flags[0];
            scrollOffset = parcel.readFloat();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeBooleanArray(new boolean[] { this.scrolling });
            parcel.writeFloat(scrollOffset);
        }
    }
}
