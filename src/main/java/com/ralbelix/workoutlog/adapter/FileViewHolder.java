/*
 * Caches the file-name TextView of a row for FileListAdapter.
 */
package com.ralbelix.workoutlog.adapter;

import android.widget.TextView;

class FileViewHolder {
    final FileListAdapter owner;

    public TextView fileNameView;

    FileViewHolder(FileListAdapter owner) {
        this.owner = owner;
    }

}
