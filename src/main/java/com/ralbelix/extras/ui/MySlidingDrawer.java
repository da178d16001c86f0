/*
 * Sizes a SlidingDrawer to its handle plus its content instead of all the space it is offered. In
 * portrait the handle and content stack vertically, otherwise side by side, with handleGap between
 * them. The other dimension is the larger of the two children.
 */
package com.ralbelix.extras.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class MySlidingDrawer extends SlidingDrawer
{
    private int handleGap = 0;
    private boolean isPortrait;

    public MySlidingDrawer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The orientation is read once, so a rotation needs a new view to switch layout axis.
        isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public MySlidingDrawer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthContent = widthSpecSize/2;
        int heightContent = heightSpecSize/2;

        // Both sizes must be bounded because the content gets what remains. A parent passing
        // UNSPECIFIED, as a ScrollView does for height, makes this throw.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED)
            throw new RuntimeException("MySlidingDrawer has unspecified dimensions! Please create them.");

        View handle = getHandle();
        View content = getContent();
        // The handle is measured first because its size limits how much room the content is
        // offered.
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        final int width;
        final int height;

        if (isPortrait)
        {
            // Example: height spec 800 AT_MOST, handle 60 tall, gap 0. The content is offered 740
            // AT_MOST; if it measures 500, the drawer becomes 560 tall.
            heightContent = heightSpecSize - handle.getMeasuredHeight() - handleGap;
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightContent, heightSpecMode));
            height = handle.getMeasuredHeight() + handleGap + content.getMeasuredHeight();
            width = content.getMeasuredWidth() > handle.getMeasuredWidth() ? content.getMeasuredWidth() : handle.getMeasuredWidth();
        }
        else
        {
            widthContent = widthSpecSize - handle.getMeasuredWidth() - handleGap;
            content.measure(MeasureSpec.makeMeasureSpec(widthContent, widthSpecMode), heightMeasureSpec);
            width = handle.getMeasuredWidth() + handleGap + content.getMeasuredWidth();
            height = content.getMeasuredHeight() > handle.getMeasuredHeight() ? content.getMeasuredHeight() : handle.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }
}
