/*
 * Seek bar that is drawn and driven vertically. onDraw turns the canvas a quarter turn so that the
 * parent's horizontal drawing runs from top to bottom, and onSizeChanged passes the height and
 * width to the parent swapped. onTouchEvent turns each touch's y position into progress, so
 * progress grows downward: the top padding maps to 0 and the bottom padding to the max. onMeasure
 * takes both sizes straight from the measure specs.
 */
package com.ixtenia.icejokes.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSeekBar;

/**
 * Vertical version of SeekBar
 */
public class VerticalSeekBar extends AbsSeekBar {
    /**
     * Set by onMeasure; onDraw uses measuredWidth to shift the rotated drawing back into view.
     */
    private int measuredHeight;
    private int measuredWidth;
    private Drawable thumb;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateProgressFromTouch(MotionEvent event) {
        int availableHeight = getHeight() - getPaddingBottom() - getPaddingTop();

        int touchYPosition = (int)event.getY();
        float progressRatio = 0;

        // Touches below or above the padded track clamp to 1 or 0, so progress stays within 0 to
        // max.
        if (touchYPosition > getHeight() - getPaddingBottom()) {
            progressRatio = 1;
        } else if (touchYPosition < getPaddingTop()) {
            progressRatio = 0;
        } else {
            // The top padding is subtracted from y, so for example height 110 with padding 5 gives
            // y 55 as 50 over 100, which is 0.5.
            progressRatio = (float)(touchYPosition - getPaddingTop()) / availableHeight;
        }

        // Calculate progress and set it
        int calculatedProgress = (int)(progressRatio * getMax());
        setProgress(calculatedProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Allow the canvas to do the progress work
        canvas.rotate(90);
        // After a 90-degree clockwise turn the parent's y axis points left, so shifting by
        // -measuredWidth in the turned space moves the drawing back across the view's width.
        canvas.translate(0, -measuredWidth);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // The mode of each spec is ignored, so a wrap_content spec still gets the full size
        // offered.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The width and height are passed swapped so the parent lays out its track along the
        // view's height.
        super.onSizeChanged(h, w, oldw, oldh);
    }

    // Consume touch events to set progress
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                updateProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Set progress, and block the parent from stealing the touch focus
                updateProgressFromTouch(event);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Falls through to ACTION_CANCEL, so lifting the finger also clears the pressed
                // state.
                updateProgressFromTouch(event);
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }

        // Returns true for every event while enabled, so the bar keeps receiving the whole
        // gesture.
        return true;
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }
}
