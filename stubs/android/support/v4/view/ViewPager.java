// Stand-in for the support library's ViewPager: shows the adapter's current page full size; a horizontal fling turns the page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    /**
     * Only the current page exists in this stub, unlike the support ViewPager, which also keeps
     * the pages on either side alive by default.
     */
    private Object page;
    private boolean populating;
    private int stripHeight;
    private final GestureDetector swipe;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > 2 * Math.abs(vy)) setCurrentItem(current + (vx < 0 ? 1 : -1), true);
                return false;
            }
        });
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.observer = null;
            drop();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.observer = this;
            show();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener pageListener) {
        listener = pageListener;
    }

    /**
     * This stub ignores smoothScroll and fires only onPageSelected, unlike the support ViewPager,
     * which animates the move and also reports onPageScrolled and onPageScrollStateChanged.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        current = item;
        drop();
        show();
        if (listener != null) listener.onPageSelected(item);
    }

    public int getCurrentItem() {
        return current;
    }

    void dataSetChanged() {
        int last = Math.max(0, adapter.getCount() - 1);
        if (page != null && (adapter.getItemPosition(page) == PagerAdapter.POSITION_NONE || current > last)) drop();
        current = Math.min(current, last);
        show();
    }

    private void drop() {
        if (page != null) {
            adapter.destroyItem(page);
            adapter.finishUpdate();
            page = null;
        }
    }

    // The page is made once the pager is in a window, after the caller's burst of changes.
    private void show() {
        if (populating) return;
        populating = true;
        post(() -> {
            populating = false;
            if (adapter != null && page == null && adapter.getCount() > 0 && isAttachedToWindow()) {
                page = adapter.instantiateItem(this, current);
                adapter.finishUpdate();
            }
            for (int i = 0; adapter != null && current < adapter.getCount() && i < getChildCount(); i++) {
                if (getChildAt(i) instanceof PagerTitleStrip) ((PagerTitleStrip) getChildAt(i)).setText(adapter.getPageTitle(current));
            }
        });
    }

    // Pages live in the activity's fragment manager, so they leave with the pager.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) drop();
    }

    // Watches touches its children have not claimed (a dragged slider or scroller claims them).
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        swipe.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        stripHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PagerTitleStrip) {
                getChildAt(i).measure(w, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
                stripHeight = getChildAt(i).getMeasuredHeight();
            }
        }
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - stripHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof PagerTitleStrip)) getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PagerTitleStrip) {
                child.layout(0, 0, r - l, stripHeight);
                continue;
            }
            boolean shown = page != null && adapter.isViewFromObject(child, page);
            child.layout(0, stripHeight, shown ? r - l : 0, shown ? bottom - t : stripHeight);
        }
    }
}
