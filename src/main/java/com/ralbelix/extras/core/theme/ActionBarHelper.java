/*
 * Replaces an action bar's home icon and title with an inflated custom close-button layout. The
 * close button calls the given listener, or finishes the activity when none is given, as the
 * two-argument overload does.
 */
package com.ralbelix.extras.core.theme;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.ViewIds;

public class ActionBarHelper {

    public static void setupCloseButton(final ActionBar actionBar,final Activity activity) {
        setupCloseButton(actionBar, activity, null);
    }

    public static void setupCloseButton(final ActionBar actionBar, final Activity activity, final View.OnClickListener clientListener) {
        // Inflated with a null parent because the action bar becomes its parent through
        // setCustomView.
        final View v = activity.getLayoutInflater().inflate(LayoutIds.actionbar_close, null);
        actionBar.setCustomView(v);
        View closeButton = actionBar.getCustomView().findViewById(ViewIds.action_bar_cose_button);
        closeButton.setOnClickListener(new CloseClickListener(clientListener,activity));

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
