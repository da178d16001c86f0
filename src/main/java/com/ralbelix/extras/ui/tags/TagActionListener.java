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

                //callback for cleaning before actually deleting element
                //to access it one last time before deleting
                CheckableTag item = (CheckableTag) longClickListener.adapter.getItem(position);
                longClickListener.adapter.getListener().onItemDeleted(item);

                // The callback may already have removed the item; removing it by reference, not
                // by position, leaves the next row in place.
                longClickListener.adapter.remove(item);
                longClickListener.adapter.notifyDataSetChanged();
                break;
            }
            default: {
            }
        }

    }
}
