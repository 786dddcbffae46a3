/*
 * Draws a translucent white band that sweeps across the view again and again within a rounded
 * rectangle. init reads the corner radius and builds the paint, matrix and animator. onSizeChanged
 * builds the gradient for the current size and posts startAnim once the width is positive. Each
 * animation frame shifts the gradient through the shared matrix and invalidates, and onDraw fills
 * the rounded rect with that paint.
 */
package com.example.littleGame.tester;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.yywl.bbclrz.R;

public class FlashLightingView extends View {
    Paint flashPaint = null;
    /**
     * Corner radius in pixels from the roundedCornerSize attribute; 0 draws square corners.
     */
    float roundedCornerSize = 0;//圆角大小
    LinearGradient gradient = null;
    Matrix gradientMatrix = null;
    RectF rect = null;
    ValueAnimator valueAnimator = null;
    long animDuration = 1500L;//每次闪光的时间

    public FlashLightingView(Context context) {
        super(context);
        init(null, 0);
    }

    public FlashLightingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FlashLightingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }


    private void init(AttributeSet attrs, int defStyle) {
        // With no attributes, as from the one-argument constructor, the default radius of 0 is
        // kept.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.FlashLightingView, defStyle, 0);
        // 圆角大小属性
        roundedCornerSize = a.getDimension(R.styleable.FlashLightingView_roundedCornerSize, roundedCornerSize);

        //释放资源
        a.recycle();
        flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientMatrix = new Matrix();
        rect = new RectF();

        // The animation runs from 0 to 1 every 1500 ms and repeats until the view is detached.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(animDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                int width = FlashLightingView.this.getWidth();
                int height = FlashLightingView.this.getHeight();
                // Worked case for a 100x100 view: value 0 shifts the gradient to (-100, 0), 0.5 to
                // (50, 50) and 1 to (200, 100). The band therefore enters past the left edge and
                // leaves past the right while moving down.
                gradientMatrix.setTranslate(-width + width * 3 * currentValue, height * currentValue);
                // gradient is built only in onSizeChanged, and the animator is started only from
                // there, so gradient exists by the time frames arrive.
                gradient.setLocalMatrix(gradientMatrix);
                // postInvalidate schedules the redraw and, unlike invalidate, also works off the
                // UI thread.
                FlashLightingView.this.postInvalidate();
            }
        });

    }

    public void startAnim() {
        if (valueAnimator != null) {
            valueAnimator.start();
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Alpha rises to its peak at the middle stop and falls back to zero at both ends, and
        // CLAMP keeps everything beyond the gradient line fully transparent.
        int[] linearGradientColors = new int[]{0x00ffffff, 0x33ffffff, 0x65ffffff, 0x33ffffff, 0x00ffffff};
        float linearGradientPositions[] = new float[]{0f, 0.25f, 0.5f, 0.75f, 1};
        // The gradient runs from the top-left corner to half the width at the bottom, so the band
        // is slanted.
        gradient = new LinearGradient(0f, 0f, w / 2f, h, linearGradientColors, linearGradientPositions, Shader.TileMode.CLAMP);
        flashPaint.setShader(gradient);
        // LIGHTEN keeps the brighter of the band and the pixels beneath, so the band only
        // brightens what it passes over.
        flashPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

        // Places the band beyond the left edge before the first animation frame moves it.
        gradientMatrix.setTranslate(-w, h);
        gradient.setLocalMatrix(gradientMatrix);


        rect.set(0f, 0f, w, h);

        // A zero width leaves nothing to draw. Starting is posted so it runs on a later turn of
        // the UI thread rather than during the size change.
        if (w > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    FlashLightingView.this.startAnim();
                }
            });
        }


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endlessly repeating animator so it no longer updates or invalidates a detached
        // view.
        valueAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Exceptions while drawing are swallowed, so a failed frame is simply left blank.
        try {
            if (rect != null && flashPaint != null) {
                canvas.drawRoundRect(rect, roundedCornerSize, roundedCornerSize, flashPaint);
            }
        } catch (Exception e) {

        }

    }
}
