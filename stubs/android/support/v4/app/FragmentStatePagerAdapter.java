// Stand-in for the support library's FragmentStatePagerAdapter: pages are fragments added to the pager and removed when left.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private FragmentTransaction pending;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    protected Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    protected void destroyItem(Object item) {
        // Only removes the page; the support adapter also saves its fragment's state and restores
        // it when the page returns.
        transaction().remove((Fragment) item);
    }

    @Override
    protected boolean isViewFromObject(View view, Object item) {
        return ((Fragment) item).getView() == view;
    }

    @Override
    protected void finishUpdate() {
        if (pending != null) {
            pending.commitAllowingStateLoss();
            pending = null;
        }
    }

    private FragmentTransaction transaction() {
        if (pending == null) pending = manager.beginTransaction();
        return pending;
    }
}
