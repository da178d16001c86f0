/*
 * On a click on the add button, places a RecordTypeCreator in the record creator container,
 * sliding in from the left and out to the right.
 */
package com.ralbelix.workoutlog.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ralbelix.workoutlog.R;

class RecordTypeChooserAddClickListener implements View.OnClickListener {

    final RecordTypeChooser owner;

    RecordTypeChooserAddClickListener(RecordTypeChooser owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.translate_from_left, R.anim.translate_to_right,
                R.anim.translate_from_left, R.anim.translate_to_right);
        Fragment creator = new RecordTypeCreator();
        // Each click adds a new RecordTypeCreator, whose onAttach(Activity) rejects any activity that
        // does not implement OnRecordTypeCreatedListener.
        transaction.add(R.id.record_creator_fragment_container, creator);
        // commit() only schedules the transaction, so the new fragment is attached on a later
        // main-thread pass, not before onClick returns.
        transaction.commit();
    }
}
