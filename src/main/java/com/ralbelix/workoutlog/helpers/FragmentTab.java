/*
 * Drives one action-bar tab's fragment. The fragment is created and added to the tab content
 * container the first time the tab is selected. It is detached when another tab is selected and
 * reattached on later selections. The tag links it to the fragment manager across activity
 * recreation, and the optional listener hears of each selection.
 */
package com.ralbelix.workoutlog.helpers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.ralbelix.workoutlog.R;

public class FragmentTab implements ActionBar.TabListener {
    private Fragment fragment;
    private final FragmentActivity activity;
    private final String tag;
    private final Class fragmentClass;
    private FragmentSelectListener listener;

    public FragmentTab(FragmentActivity activity, String tag, Class fragmentClass, FragmentSelectListener listener) {
        this.activity = activity;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.listener = listener;
        // Picks up a fragment the manager already holds under this tag, for example after
        // recreation, so that selection reattaches it instead of adding a duplicate.
        fragment = this.activity.getSupportFragmentManager().findFragmentByTag(this.tag);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Only the first selection creates the fragment by class name; every later one reattaches
        // it.
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, fragmentClass.getName());
            ft.add(R.id.tabContent, fragment, tag);
        } else {
            ft.attach(fragment);
        }
        if (listener != null) {
            listener.onFragmentSelected(fragment);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Detaching keeps the fragment in the manager while dropping its view.
        if (fragment != null) {
            ft.detach(fragment);
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
}
