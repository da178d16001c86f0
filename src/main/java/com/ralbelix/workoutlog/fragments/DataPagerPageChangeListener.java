package com.ralbelix.workoutlog.fragments;

import android.support.v4.view.co;

class DataPagerPageChangeListener implements co {

    final DataPagerFragment owner;

    DataPagerPageChangeListener(final DataPagerFragment owner) {
        this.owner = owner;
    }

    /**
     * Every b() call is reported as onRecordTypeCreated, whatever the position; the other two
     * callbacks do nothing.
     */
    @Override
    public void b(int position) {
        owner.listener.onRecordTypeCreated();
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {}

    @Override
    public void a(int arg0) {}
}
