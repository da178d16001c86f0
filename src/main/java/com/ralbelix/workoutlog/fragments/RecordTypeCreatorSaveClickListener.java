/*
 * Handles the creator's save button. It hides the keyboard from the focused view, finishes the
 * action mode, removes the creator fragment and then has the form fill in a record through the
 * shared DataManager.
 */
package com.ralbelix.workoutlog.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.data.DataManager;

class RecordTypeCreatorSaveClickListener implements View.OnClickListener {

    final RecordTypeCreator owner;

    RecordTypeCreatorSaveClickListener(RecordTypeCreator owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        /* close keyboard */
        View view = owner.getView().findFocus();
        // findFocus() returns null when no view in the fragment has focus, and then the keyboard
        // step is skipped.
        if (view != null) {
            ViewUtils.hideKeyboard(owner.getActivity(), view, false);
        }
        /* close action mode */
        owner.actionMode.finish();
        /* close creator frame */
        FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.remove(owner);
        transaction.commit();

        // commit() has only scheduled the removal, so the fragment is still attached and
        // getActivity() still returns the activity here.
        owner.form.fillRecord(owner.getActivity(), DataManager.getInstance());
    }
}
