/*
 * Caches a record-type row's label view so the adapter does not look it up on every bind.
 */
package com.ralbelix.workoutlog;

import android.widget.TextView;

class RecordTypeViewHolder {
    final RecordTypeAdapter owner;
    TextView label;

    RecordTypeViewHolder(RecordTypeAdapter owner) {
        this.owner = owner;
    }
}
