/*
 * Base activity that hides the soft keyboard for the focused view, if any, before each pause.
 */
package com.ralbelix.extras.app;

import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.ralbelix.extras.utils.ViewUtils;

public abstract class TaskHost extends ActionBarActivity {

    @Override
    protected void onPause() {
        View focus = getCurrentFocus();
        if (focus != null)
            ViewUtils.hideKeyboard(this, focus, false);
        super.onPause();
    }
}
