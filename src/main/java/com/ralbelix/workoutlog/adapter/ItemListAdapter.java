/*
 * Renders workouts as compact rows with date, time, coloured name and value, plus description and
 * tag icons. Each icon appears only when the workout's record type enables that feature. getView
 * inflates a row only without a recycled view, caching six views in an ItemViewHolder tag, then
 * looks up the ExerciseSet for the workout's type id through DataManager. Items must be Workout
 * instances.
 */
package com.ralbelix.workoutlog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;

public class ItemListAdapter extends ArrayAdapter {
    Context context;
    /**
     * This layout must contain every view id looked up in inflateItemView.
     */
    int layoutResId;

    public ItemListAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        this.context = context;
        layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // A recycled row already carries its ItemViewHolder, so only a null convertView is
        // inflated.
        if (convertView == null) {
            convertView = inflateItemView(convertView, layoutResId, viewGroup);
        }
        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();

        // The two format helpers fetch the same item by position again, so getItem runs three
        // times for each row.
        String date = formatDate(position);
        String time = formatTime(position);

        Workout workout = (Workout) getItem(position);
        // There is no null check, so every workout's type id must map to a record type.
        ExerciseSet recordType = DataManager.getInstance().getRecordType(workout.getTypeId());

        // The description icon is active when the workout has a comment and normal otherwise, and
        // INVISIBLE rather than GONE keeps its space when the feature is off.
        if (recordType.isDescriptionOn()) {
            holder.descriptionIcon.setVisibility(View.VISIBLE);
            if (workout.hasComment()) {
                holder.descriptionIcon.setImageResource(R.drawable.ic_description_active);
            } else {
                holder.descriptionIcon.setImageResource(R.drawable.ic_description_normal);
            }
        } else {
            holder.descriptionIcon.setVisibility(View.INVISIBLE);
        }

        // The tag icon follows the same rule: active with tags, normal without them, and invisible
        // but space-keeping when tags are off for the type.
        if (recordType.isTagsOn()) {
            holder.tagsIcon.setVisibility(View.VISIBLE);
            if (workout.hasTags()) {
                holder.tagsIcon.setImageResource(R.drawable.ic_tags_active);
            } else {
                holder.tagsIcon.setImageResource(R.drawable.ic_tags_normal);
            }
        } else {
            holder.tagsIcon.setVisibility(View.INVISIBLE);
        }

        holder.dateView.setText(date);
        holder.timeView.setText(time);
        // Fraction digits come from the record type: with 2 digits, 12.345 shows as 12.35 or 12.34
        // depending on the double's exact value, and with 0 digits 75.0 shows as 75.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(recordType.getFractionDigits());
        holder.valueView.setText(nf.format(workout.getValue()));
        holder.valueView.setTextColor(recordType.getColor());
        holder.nameView.setText(recordType.getName());
        holder.nameView.setTextColor(recordType.getColor());

        return convertView;
    }

    /**
     * The convertView parameter is replaced by the new view, whose holder is set as the tag before
     * it returns.
     */
    private View inflateItemView(View convertView, int layoutResourceId, ViewGroup viewGroup) {
        convertView = LayoutInflater.from(context).inflate(layoutResourceId, viewGroup, false);

        ItemViewHolder holder = new ItemViewHolder(this);
        holder.valueView = (TextView) convertView.findViewById(R.id.list_item_value);
        holder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
        holder.dateView = (TextView) convertView.findViewById(R.id.list_item_date);
        holder.timeView = (TextView) convertView.findViewById(R.id.list_item_time);
        holder.descriptionIcon = (ImageView) convertView.findViewById(R.id.imageDescriptionIcon);
        holder.tagsIcon = (ImageView) convertView.findViewById(R.id.imageTagsIcon);

        convertView.setTag(holder);
        return convertView;
    }

    /**
     * The timestamp is treated as epoch milliseconds and shown in the MEDIUM date style of the
     * default locale and time zone.
     */
    private String formatDate(int position) {
        Calendar cal = Calendar.getInstance();
        long timestamp = ((Workout) getItem(position)).getTimestamp();
        cal.setTimeInMillis(timestamp);
        DateFormat formatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return formatter.format(cal.getTime());
    }

    /**
     * The time of day uses the SHORT time style of the default locale and time zone.
     */
    private String formatTime(int position) {
        Calendar cal = Calendar.getInstance();
        long timestamp = ((Workout) getItem(position)).getTimestamp();
        cal.setTimeInMillis(timestamp);
        DateFormat formatter = DateFormat.getTimeInstance(DateFormat.SHORT);
        return formatter.format(cal.getTime());
    }
}
