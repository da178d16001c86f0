/*
 * Shows users as radio buttons, checked for the one equal to DataManager's current profile.
 * createView inflates the constructor's layout once per row and caches the more icon and radio
 * button in a SelectableViewHolder. bindView sets the name and checked state and attaches a new
 * SelectableRadioClickListener built from this bind. The more icon is returned as the click
 * target.
 */
package com.ralbelix.workoutlog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ralbelix.extras.core.adapter.ItemActionCallbacks;
import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.extras.core.user.User;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;

public class SelectableListAdapter extends ListItemAdapter {
    /**
     * Receives the user picked through a radio button.
     */
    ItemChooseListener chooseListener;

    public SelectableListAdapter(Context context, int layout, ItemActionCallbacks actionCallbacks, ItemChooseListener chooseListener) {
        super(context, layout, actionCallbacks);
        this.chooseListener = chooseListener;
    }

    @Override
    protected void bindView(View convertView, int position) {
        SelectableViewHolder holder = (SelectableViewHolder) convertView.getTag();
        User user = (User) getItem(position);

        // getCurrentProfile() must not return null here, and selection follows that user's equals().
        boolean isSelected = DataManager.getInstance().getCurrentProfile().equals(user);
        holder.radioButton.setText(user.getName());
        holder.radioButton.setChecked(isSelected);

        // Each bind replaces the old listener, so a recycled row acts only for the user it now
        // shows.
        holder.radioButton.setOnClickListener(new SelectableRadioClickListener(this, isSelected, user));
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, because a recycled row keeps its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), parent, false);
            SelectableViewHolder holder = new SelectableViewHolder(this);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.manage_users_list_item_more);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.manage_users_list_item_RadioButton);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected View getClickTarget(View convertView) {
        // Clicks are routed to the more icon, not the radio button, which has its own listener.
        SelectableViewHolder holder = (SelectableViewHolder) convertView.getTag();
        return holder.moreIcon;
    }
}
