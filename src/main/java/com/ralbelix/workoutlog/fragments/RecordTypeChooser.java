/*
 * Shows a screen with a new-workout button. As an OnRecordTypeCreatedListener registered with the
 * host activity, it removes the creator fragment from record_creator_fragment_container once a
 * record type has been created.
 */
package com.ralbelix.workoutlog.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.workoutlog.R;

public class RecordTypeChooser extends Fragment implements OnRecordTypeCreatedListener {

    private RecordTypeCreatedListenerRegistry notifier;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement RecordTypeCreatedListenerRegistry. The registration is
            // removed again in onDestroy().
            notifier = (RecordTypeCreatedListenerRegistry) activity;
            notifier.addListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException("Class must implement OnRecordTypeCreatedNotifier interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.record_type_chooser, container, false);
        // The click listener is given this fragment.
        root.findViewById(R.id.new_workout).setOnClickListener(new RecordTypeChooserAddClickListener(this));
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notifier.removeListener(this);
    }

    @Override
    public void onRecordTypeCreated() {
        dismissCreator();
    }

    /**
     * If the container holds no fragment, nothing is committed.
     */
    private void dismissCreator() {
        FragmentManager fm = requireFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentById(R.id.record_creator_fragment_container);
        if (f != null) {
            // The creator is removed only when f.isResumed() is true and f.isRemoving() is false. Otherwise no
            // transaction is committed.
            if (f.isResumed() && !f.isRemoving()) {
                ft.remove(f);
                // commitAllowingStateLoss lets the removal go ahead even after the host has saved
                // its state. In that case the removal can be missing when that state is restored.
                ft.commitAllowingStateLoss();
            }
        }
    }

}
