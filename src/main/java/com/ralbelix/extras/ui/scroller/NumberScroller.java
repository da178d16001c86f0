/*
 * Custom view that draws the current number in the active colour, with its lower neighbour above
 * and its higher neighbour below in grey. Vertical drags become whole-step changes clamped to the
 * min and max bounds. Only drag changes reach the listener; setValue changes the number silently.
 * The measured size comes from the text size and the wider of the min and max labels, so changing
 * either bound requests a new layout.
 */
package com.ralbelix.extras.ui.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a number between min and max with its neighbours; a vertical drag changes it one step per
 * step height, dragging up counts up. Higher sensitivity gives shorter steps.
 */
public class NumberScroller extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int activeColor = Color.BLACK;
    private int minNumber;
    private int maxNumber = 9;
    private int currentNumber;
    private int sensitivity;
    /**
     * Holds the y of the last whole step taken, not of the last event, so movement shorter than a
     * step carries over to later moves.
     */
    private float lastY;
    private OnNumberChangedListener listener;

    public NumberScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * density);
    }

    public void setActiveNumberColor(int color) {
        activeColor = color;
        invalidate();
    }

    /**
     * Affects only the step height used while dragging, so no redraw is needed.
     */
    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setMinScrollerNumber(int min) {
        minNumber = min;
        requestLayout();
    }

    public void setMaxScrollerNumber(int max) {
        maxNumber = max;
        requestLayout();
    }

    public void setNumberChangedListener(OnNumberChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the listener.
     */
    public void setValue(int value) {
        currentNumber = value;
        invalidate();
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    /**
     * At sensitivity 25 a step is 30 / (1 + 1) = 15dp, so a 45dp drag moves the number by three.
     */
    private float getStepHeight() {
        // 30dp per step at sensitivity 0, 6dp at 100
        return 30 * density / (1 + sensitivity / 25f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // An upward movement gives positive steps; the int cast truncates partial steps
                // toward zero.
                int steps = (int) ((lastY - event.getY()) / getStepHeight());
                if (steps != 0) {
                    // Only whole steps are consumed: with 15px steps, a 40px upward move advances
                    // 2 and keeps 10px for the next event.
                    lastY -= steps * getStepHeight();
                    // Clamped to the bounds; for example, current 8, max 9 and 3 steps up gives 9.
                    int number = Math.max(minNumber, Math.min(maxNumber, currentNumber + steps));
                    // At a bound, further drags change nothing and fire no callback.
                    if (number != currentNumber) {
                        setValue(number);
                        if (listener != null) listener.onNumberChanged(number);
                    }
                }
                return true;
        }
        // Up, cancel and other actions get the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the wider of the min and max labels plus one text size of margin.
        float textWidth = Math.max(paint.measureText(String.valueOf(minNumber)), paint.measureText(String.valueOf(maxNumber)));
        int width = (int) (textWidth + paint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        // 3.6 text sizes hold three lines spaced 1.2 text sizes apart.
        int height = (int) (3.6f * paint.getTextSize()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        // ascent is negative, so this offset moves the baseline until the glyphs are centred
        // vertically.
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        float lineHeight = 1.2f * paint.getTextSize();
        paint.setColor(Color.GRAY);
        // Neighbours are drawn only while they stay within the bounds.
        if (currentNumber > minNumber) canvas.drawText(String.valueOf(currentNumber - 1), x, y - lineHeight, paint);
        if (currentNumber < maxNumber) canvas.drawText(String.valueOf(currentNumber + 1), x, y + lineHeight, paint);
        paint.setColor(activeColor);
        canvas.drawText(String.valueOf(currentNumber), x, y, paint);
    }
}
