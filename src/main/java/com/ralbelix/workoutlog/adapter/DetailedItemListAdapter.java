/*
 * Renders workouts as detailed rows showing several fields: date, time, record-type name and value
 * in the type's colour, an optional comment and an optional tag list. getView inflates a row only
 * when no recycled view is given and caches its TextViews in a DetailedItemViewHolder tag. It then
 * fills every field from the Workout at that position and from the ExerciseSet that DataManager
 * returns for the workout's type id. Items must be Workout instances.
 */
package com.ralbelix.workoutlog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;

public class DetailedItemListAdapter extends ArrayAdapter {
    Context context;
    /**
     * This layout is inflated for each new row and must contain every list_item_* id looked up in
     * inflateDetailedView.
     */
    int layoutResId;

    public DetailedItemListAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        this.context = context;
        layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row keeps its holder, so only a null convertView is inflated.
        if (convertView == null) {
            convertView = inflateDetailedView(convertView, layoutResId, viewGroup);
        }
        DetailedItemViewHolder holder = (DetailedItemViewHolder) convertView.getTag();

        Workout workout = (Workout) getItem(position);

        String date = formatDate(workout);
        String time = formatTime(workout);

        holder.dateView.setText(date);
        holder.timeView.setText(time);

        // The result is used without a null check, so every workout's type id must resolve to a
        // record type.
        ExerciseSet recordType = DataManager.getInstance().getRecordType(workout.getTypeId());
        holder.nameView.setText(recordType.getName());
        // A new formatter is built per row in the default locale: with 1 fraction digit, 1234.56
        // shows as 1,234.6 in English, and with 0 digits 80.0 shows as 80.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(recordType.getFractionDigits());
        holder.valueView.setText(nf.format(workout.getValue()));
        holder.valueView.setTextColor(recordType.getColor());
        holder.nameView.setTextColor(recordType.getColor());

        String comment = workout.getComment();
        // Visibility is set on both branches because a recycled row still carries the previous
        // item's state.
        if (workout.hasComment()) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(comment);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        if (workout.hasTags()) {
            // Only tags that are non-null and have a non-empty name are appended, each followed by
            // a comma and a space.
            StringBuilder tagsString = new StringBuilder();
            for (BaseTag tag : workout.getTags()) {
                if (tag != null && !TextUtils.isEmpty((tag.getName()))) {
                    tagsString.append(tag.getName() + ", ");
                }
            }

            holder.tagsView.setText(tagsString.toString());
            holder.tagsView.setVisibility(View.VISIBLE);
        } else {
            holder.tagsView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The convertView argument is overwritten, and the freshly inflated view with its holder set
     * as the tag is returned.
     */
    private View inflateDetailedView(View convertView, int layoutResourceId, ViewGroup viewGroup) {
        convertView = LayoutInflater.from(context).inflate(layoutResourceId, viewGroup, false);

        DetailedItemViewHolder holder = new DetailedItemViewHolder(this);
        holder.dateView = (TextView) convertView.findViewById(R.id.list_item_date);
        holder.timeView = (TextView) convertView.findViewById(R.id.list_item_time);
        holder.descriptionView = (TextView) convertView.findViewById(R.id.list_item_description);
        holder.tagsView = (TextView) convertView.findViewById(R.id.list_item_tags);
        holder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
        holder.valueView = (TextView) convertView.findViewById(R.id.list_item_value);
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * The timestamp is read as epoch milliseconds and formatted in the MEDIUM date style of the
     * default locale and time zone.
     */
    private String formatDate(Workout workout) {
        Calendar cal = Calendar.getInstance();
        long timestamp = workout.getTimestamp();
        cal.setTimeInMillis(timestamp);
        DateFormat formatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return formatter.format(cal.getTime());
    }

    /**
     * The time of day uses the SHORT time style of the default locale and time zone.
     */
    private String formatTime(Workout workout) {
        Calendar cal = Calendar.getInstance();
        long timestamp = workout.getTimestamp();
        cal.setTimeInMillis(timestamp);
        DateFormat formatter = DateFormat.getTimeInstance(DateFormat.SHORT);
        return formatter.format(cal.getTime());
    }
}
