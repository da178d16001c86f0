package com.ralbelix.workoutlog.fragments;

import android.support.v4.app.Fragment;

public class RetainableFragment extends Fragment {
    public RetainableFragment() {
        // Every subclass passes true to setRetainInstance() in its constructor, before any other method of the
        // fragment runs.
        setRetainInstance(true);
    }
}
