package com.ralbelix.workoutlog;

import android.os.Bundle;

import com.ralbelix.extras.core.adapter.BaseListActivity;

/**
 * List screen that applies the app's chosen language before its layout is inflated.
 */
public abstract class LocalizedListActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainActivity.setLocale(this);
        super.onCreate(savedInstanceState);
    }
}
