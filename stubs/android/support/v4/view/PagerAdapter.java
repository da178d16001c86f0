// Stand-in for the support library's PagerAdapter.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    ViewPager observer;

    public abstract int getCount();

    public int getItemPosition(Object item) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        if (observer != null) observer.dataSetChanged();
    }

    protected abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * This stub passes no container or position, unlike the support PagerAdapter's destroyItem.
     */
    protected abstract void destroyItem(Object item);

    protected abstract boolean isViewFromObject(View view, Object item);

    protected void finishUpdate() {
    }
}
