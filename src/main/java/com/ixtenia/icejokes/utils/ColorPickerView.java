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
    static private int interpolateColor(int i, int j, float f) {
        return i + Math.round(f * (float)(j - i));
    }

	public final int getColor()
	{
		return centerPaint.getColor();
	}

    protected final void onDraw(Canvas canvas) {
        float f = (float)100 - borderPaint.getStrokeWidth() * 0.5F;
        canvas.translate(100, 100);
        int color = centerPaint.getColor();
		if (gradientDirty)
		{
			gradientColors[1] = color;
			barPaint.setShader(new LinearGradient(-100, 0, 100, 0,
					gradientColors, null, Shader.TileMode.CLAMP));
		}
        canvas.drawOval(new RectF(-f, -f, f, f), borderPaint);
        canvas.drawCircle(0, 0, 30, centerPaint);
		canvas.drawRect(new RectF(-100, 130, 100, 110), barPaint);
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

    protected final void onMeasure(int i, int j) {
        setMeasuredDimension(200, 250);
    }

    public final boolean onTouchEvent(MotionEvent motionevent) {
        float f = motionevent.getX() - 100;
        float f1 = motionevent.getY() - 100;
		boolean centerSelected = (Math.sqrt(f * f + f1 * f1) <= 30D);
        switch (motionevent.getAction()) {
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
				if (centerPressed)
				{
					if (centerActive != centerSelected)
					{
						centerActive = centerSelected;
						invalidate();
					}
				} else if (f <= 100 & f >= -100 & f1 <= 130 & f1 >= 110) { // 选择颜色渐变条
					int i4, j4;
					float wide;
					if (f < 0){ // left side
						i4 = gradientColors[0];
						j4 = gradientColors[1];
						wide = f + 100F;
					} else { // right side
						i4 = gradientColors[1];
						j4 = gradientColors[2];
						wide = f;
					}
					wide /= 100.0F;
					int i5 = interpolateColor(Color.alpha(i4), Color.alpha(j4), wide);
					int j5 = interpolateColor(Color.red(i4), Color.red(j4), wide);
					int k5 = interpolateColor(Color.green(i4), Color.green(j4), wide);
					int l5 = interpolateColor(Color.blue(i4), Color.blue(j4), wide);
					centerPaint.setColor(Color.argb(i5, j5, k5, l5));
					gradientDirty = false;
	                invalidate();
				} else { // 选择彩色圆圈
	                float f2 = (float)Math.atan2(f1, f);
	                float f3 = f2 / 6.283185F;
	                if (f3 < 0.0F)
	                    f3++;
	                Paint paint1 = centerPaint;
	                int ai[] = hueColors;
	                int i2;
	                if (f3 <= 0.0F)
	                {
	                    i2 = ai[0];
	                } else
	                {
	                    int j2 = ai.length;
	                    if (f3 >= 1.0F)
	                    {
	                        i2 = ai[j2 - 1];
	                    } else
	                    {
	                        f3 *= j2 - 1;
	                        int k2 = (int)f3;
	                        f3 -= k2;
	                        int l2 = ai[k2];
	                        int i3 = ai[k2 + 1];
	                        int j3 = interpolateColor(Color.alpha(l2), Color.alpha(i3), f3);
	                        int k3 = interpolateColor(Color.red(l2), Color.red(i3), f3);
	                        int l3 = interpolateColor(Color.green(l2), Color.green(i3), f3);
	                        int i4 = interpolateColor(Color.blue(l2), Color.blue(i3), f3);
	                        i2 = Color.argb(j3, k3, l3, i4);
	                    }
	                }
	                paint1.setColor(i2);
	                invalidate();
				}
                break;
			case MotionEvent.ACTION_UP:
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
        
        return true;
    }

    ColorPickerView(Context context, OnColorChangedListener onColorChangedListener, int i) {
    	super(context);
        listener = onColorChangedListener;
        hueColors = (new int[] {
        	        Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
        	        Color.YELLOW, Color.RED
        });
        SweepGradient sweepShader = new SweepGradient(0, 0, hueColors, null);
        borderPaint = new Paint(1);
        borderPaint.setShader(sweepShader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(55F);
        centerPaint = new Paint(1);
        centerPaint.setColor(i);
        centerPaint.setStrokeWidth(5F);
        gradientColors = new int[] {
        	        Color.BLACK, i, Color.WHITE
        };
		barPaint = new Paint(1);
		barPaint.setStrokeWidth(10F);
		gradientDirty = true;
    }
}
