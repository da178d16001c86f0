/*
 * Re-runs the form's save check after each edit of any watched input. The before and during
 * callbacks stay empty because only the final text is checked.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

class RecordCreatorTextWatcher implements TextWatcher {
    final RecordCreatorForm owner;
    private final Context context;

    RecordCreatorTextWatcher(RecordCreatorForm owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.updateState(context);
    }
}
