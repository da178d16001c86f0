package com.ralbelix.extras.ui.tags;

import android.content.DialogInterface;

/**
 * Runs the chosen edit or delete action. Callbacks are non-null here, since the long-click
 * listener is attached only when they exist.
 */
class TagActionListener implements DialogInterface.OnClickListener {
    final TagLongClickListener longClickListener;
    private final int position;

    TagActionListener(TagLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Other indices do nothing.
        switch (which) {
            //EDIT clicked
            case 0: {
                longClickListener.adapter.getListener().onItemEdited((CheckableTag) longClickListener.adapter.getItem(position));
                longClickListener.adapter.notifyDataSetChanged();
                break;
            }

            //DELETE clicked
            case 1: {

                // onItemDeleted removes the tag from the repository and from this list
                longClickListener.adapter.getListener().onItemDeleted((CheckableTag) longClickListener.adapter.getItem(position));
                longClickListener.adapter.notifyDataSetChanged();
                break;
            }
            default: {
            }
        }

    }
}
