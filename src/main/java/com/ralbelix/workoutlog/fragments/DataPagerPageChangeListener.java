package com.ralbelix.workoutlog.fragments;

import android.support.v4.view.ViewPager;

class DataPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final DataPagerFragment owner;

    DataPagerPageChangeListener(final DataPagerFragment owner) {
        this.owner = owner;
    }

    /**
     * Every onPageSelected call is reported as onRecordTypeCreated, whatever the position; the other two
     * callbacks do nothing.
     */
    @Override
    public void onPageSelected(int position) {
        owner.listener.onRecordTypeCreated();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageScrollStateChanged(int arg0) {}
}
