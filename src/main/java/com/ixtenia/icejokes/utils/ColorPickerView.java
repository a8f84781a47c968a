/*
 * Draws a fixed 200x250 color picker: a hue ring and center disc around (100,100), and beneath
 * them a bar shading from black through the current color to white. Touching outside the disc
 * picks a hue by angle or a shade along the bar into centerPaint. A press that starts and ends on
 * the disc reports that color to the listener. onTouchEvent sets the flags, and onDraw reads them
 * to draw the highlight ring and to decide whether to rebuild the bar.
 */
package com.ixtenia.icejokes.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

final class ColorPickerView extends View {
    /**
     * Black, middle, white; the middle is refreshed from centerPaint in onDraw, and bar touches
     * interpolate against it.
     */
    private int[] gradientColors;
	private Paint borderPaint;
    private Paint centerPaint;
    private final int[] hueColors;
    private OnColorChangedListener listener;
    private boolean centerPressed; // 是否点击了中间的选色放大镜
	private boolean gradientDirty; // 颜色渐变条的颜色是否需要变化
	private boolean centerActive; // 中间的点是否需要变大
	private Paint barPaint; // 颜色渐变条的画笔
    
    // 在两个颜色分量之间按比例插值
    static private int interpolateColor(int from, int to, float fraction) {
        // Rounds to nearest: 0 to 255 at fraction 0.5 gives round(127.5) = 128.
        return from + Math.round(fraction * (to - from));
    }

	public final int getColor()
	{
		return centerPaint.getColor();
	}

    protected final void onDraw(Canvas canvas) {
        // The 55-pixel stroke centers on radius 100 - 27.5 = 72.5, so the ring spans 45 to 100
        // from the center.
        float radius = 100 - borderPaint.getStrokeWidth() * 0.5F;
        canvas.translate(100, 100);
        int color = centerPaint.getColor();
		// Skipped only right after a bar touch, so the bar does not re-center on the shade being
		// dragged; the reset at the end lets the next draw catch up.
		if (gradientDirty)
		{
			gradientColors[1] = color;
			barPaint.setShader(new LinearGradient(-100, 0, 100, 0,
					gradientColors, null, Shader.TileMode.CLAMP));
		}
        canvas.drawOval(new RectF(-radius, -radius, radius, radius), borderPaint);
        canvas.drawCircle(0, 0, 30, centerPaint);
		canvas.drawRect(new RectF(-100, 130, 100, 110), barPaint);
        // While a disc press is held, a ring at radius 35 is drawn opaque with the finger inside
        // and half transparent outside; style and color are then restored, with setColor also
        // resetting alpha.
        if (centerPressed)
        {
            centerPaint.setStyle(Paint.Style.STROKE);
            if (centerActive)
            	centerPaint.setAlpha(255);
            else
            	centerPaint.setAlpha(128);
            canvas.drawCircle(0, 0, 30 + centerPaint.getStrokeWidth(), centerPaint);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(color);
        }
        gradientDirty = true;
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(200, 250);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to the center; the disc counts as hit within 30 pixels.
        float x = event.getX() - 100;
        float y = event.getY() - 100;
		boolean centerSelected = (Math.sqrt(x * x + y * y) <= 30D);
        switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				centerPressed = centerSelected;
				if (centerSelected)
				{
					centerActive = true;
					invalidate();
					break;
				}
				// 按在中间以外时直接按移动处理选色
			case MotionEvent.ACTION_MOVE:
				// A press begun on the disc only toggles its highlight as the finger leaves or
				// re-enters; the color does not change.
				if (centerPressed)
				{
					if (centerActive != centerSelected)
					{
						centerActive = centerSelected;
						invalidate();
					}
				} else if (x <= 100 & x >= -100 & y <= 130 & y >= 110) { // 选择颜色渐变条
					int startColor, endColor;
					float wide;
					// Each half of the bar spans 100 pixels: x = -50 gives halfway between black
					// and the middle color, x = 50 halfway between it and white.
					if (x < 0){ // left side
						startColor = gradientColors[0];
						endColor = gradientColors[1];
						wide = x + 100F;
					} else { // right side
						startColor = gradientColors[1];
						endColor = gradientColors[2];
						wide = x;
					}
					wide /= 100.0F;
					int alpha = interpolateColor(Color.alpha(startColor), Color.alpha(endColor), wide);
					int red = interpolateColor(Color.red(startColor), Color.red(endColor), wide);
					int green = interpolateColor(Color.green(startColor), Color.green(endColor), wide);
					int blue = interpolateColor(Color.blue(startColor), Color.blue(endColor), wide);
					centerPaint.setColor(Color.argb(alpha, red, green, blue));
					gradientDirty = false;
	                invalidate();
				} else { // 选择彩色圆圈
	                // Radians in -π..π, divided by 2π and wrapped, give 0..1; times six segments,
	                // 0.25 becomes 1.5, halfway between MAGENTA and BLUE. Every point off the disc
	                // and bar, corners too, picks a hue this way.
	                float angle = (float)Math.atan2(y, x);
	                float unit = angle / 6.283185F;
	                if (unit < 0.0F)
	                    unit++;
	                int color;
	                if (unit <= 0.0F)
	                {
	                    color = hueColors[0];
	                } else
	                {
	                    int count = hueColors.length;
	                    if (unit >= 1.0F)
	                    {
	                        color = hueColors[count - 1];
	                    } else
	                    {
	                        unit *= count - 1;
	                        int index = (int)unit;
	                        unit -= index;
	                        int startColor = hueColors[index];
	                        int endColor = hueColors[index + 1];
	                        int alpha = interpolateColor(Color.alpha(startColor), Color.alpha(endColor), unit);
	                        int red = interpolateColor(Color.red(startColor), Color.red(endColor), unit);
	                        int green = interpolateColor(Color.green(startColor), Color.green(endColor), unit);
	                        int blue = interpolateColor(Color.blue(startColor), Color.blue(endColor), unit);
	                        color = Color.argb(alpha, red, green, blue);
	                    }
	                }
	                centerPaint.setColor(color);
	                invalidate();
				}
                break;
			case MotionEvent.ACTION_UP:
				// The color is reported only when the press began and ended on the disc; releasing
				// elsewhere just clears the highlight.
				if (centerPressed)
				{
					if (centerSelected)
						listener.onColorChanged(centerPaint.getColor());
		            centerPressed = false;
		            invalidate();
				}
				break;
			default:
				break;
        }
        
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    ColorPickerView(Context context, OnColorChangedListener onColorChangedListener, int color) {
    	super(context);
        listener = onColorChangedListener;
        hueColors = new int[] {
        	        Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
        	        Color.YELLOW, Color.RED
        };
        SweepGradient sweepShader = new SweepGradient(0, 0, hueColors, null);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setShader(sweepShader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(55F);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(color);
        centerPaint.setStrokeWidth(5F);
        gradientColors = new int[] {
        	        Color.BLACK, color, Color.WHITE
        };
		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setStrokeWidth(10F);
		gradientDirty = true;
    }
}
