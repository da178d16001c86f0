/*
 * Callback for being told which fragment a tab has just shown.
 */
package com.ralbelix.workoutlog.helpers;

import android.support.v4.app.Fragment;

public interface FragmentSelectListener {
   public void onFragmentSelected(Fragment fragment);
}
