/*
 * Close button handler that runs the client's listener if one was given and otherwise finishes the
 * activity; it never does both.
 */
package com.ralbelix.extras.core.theme;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;
    private final Activity activity;

    CloseClickListener(View.OnClickListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(listener!= null)
            listener.onClick(v);
        else
            activity.finish();
    }
}
