/*
 * A dialog that lets the user pick the history list style. The choice is stored in the default
 * SharedPreferences as an int under "key_adapter_type", 0 for SIMPLE and 1 for EXTENDED. The
 * static getAdapterType and setAdapterType read and write that key, and HistoryFragment builds its
 * adapter from getAdapterType. The radio group starts at the stored style and reports changes
 * through HistorySettingsCheckedListener.
 */
package com.ralbelix.workoutlog.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ralbelix.workoutlog.R;

public class HistorySettingsFragment extends DialogFragment {

    // ============     Constants     ===============
    private static final String tag = null;

    public static HistorySettingsFragment newInstance() {
        return new HistorySettingsFragment();
    }

    HistoryStyleListener mediator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without HistoryStyleListener is only logged, and mediator stays null; the
            // other fragments throw in this case.
            mediator = (HistoryStyleListener) activity;
        } catch (ClassCastException e) {
            Log.e(tag, "Activity must implement FragmentSettingsMediator");
        }
    }

    // ============   Overriden Methods and UI   ===============

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater);
    }
















    // ============   Static Utils   ===============
    public static HistoryStyle getAdapterType(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing key reads as 0, which is SIMPLE. Any other stored value, for example 5,
        // matches no case and keeps the initial SIMPLE.
        int adapterType = prefs.getInt("key_adapter_type", 0);

        HistoryStyle result = HistoryStyle.SIMPLE;
        switch (adapterType) {
            case 0:
                result = HistoryStyle.SIMPLE;
                break;
            case 1:
                result = HistoryStyle.EXTENDED;
                break;
        }
        return result;
    }

    public static void setAdapterType(Context context, HistoryStyle which) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        switch (which) {
            case SIMPLE:
                editor.putInt("key_adapter_type", 0);
                break;
            case EXTENDED:
                editor.putInt("key_adapter_type", 1);
                break;
        }
        // commit writes the preference synchronously before returning.
        editor.commit();
    }

    private View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.history_settings, null, false);
        RadioGroup group = (RadioGroup) contentView.findViewById(R.id.history_settings_radiogroup);

        // The stored style picks the radio button checked when the dialog opens.
        switch (getAdapterType(getActivity())) {
            case SIMPLE:
                group.check(R.id.history_settings_simple);
                break;
            case EXTENDED:
                group.check(R.id.history_settings_extended);
                break;
        }
        group.setOnCheckedChangeListener(new HistorySettingsCheckedListener(this));
        // getDialog() is non-null here when the fragment is shown as a dialog, as HistoryFragment
        // does with show().
        getDialog().setTitle(R.string.title_list_style);

        return contentView;
    }

}
