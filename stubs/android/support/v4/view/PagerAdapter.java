// Stand-in for the support library's PagerAdapter.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager observer;

    // getCount
    public abstract int b();

    // getItemPosition: -1 unchanged, -2 gone
    public int a(Object item) {
        return -1;
    }

    // getPageTitle
    public CharSequence b(int position) {
        return null;
    }

    // notifyDataSetChanged
    public void c() {
        if (observer != null) observer.dataSetChanged();
    }

    protected abstract Object instantiateItem(ViewGroup container, int position);

    protected abstract void destroyItem(Object item);

    protected abstract boolean isViewFromObject(View view, Object item);

    protected void finishUpdate() {
    }
}
