/*
 * List adapter that shows each Reminder as a row with its text, time of day, an enabled checkbox
 * and seven day labels. Repeat days are fully opaque and the rest are half transparent. createView
 * inflates a row once and stores its child views in a ReminderViewHolder tag, and bindView fills
 * that holder for each position, including when the row is reused. Row clicks go through the base
 * adapter's selection, while checkbox clicks go to the ReminderToggleListener.
 */
package com.ralbelix.extras.core.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.core.adapter.ItemActionCallbacks;
import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.extras.utils.ViewUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class ReminderAdapter extends ListItemAdapter {
    protected static final String TAG = ReminderAdapter.class.getName();
    /**
     * Package-visible so ReminderCheckListener can report toggles to it.
     */
    final ReminderToggleListener toggleListener;

    public ReminderAdapter(Context context, int resource, ItemActionCallbacks listener, ReminderToggleListener toggleListener) {
        super(context, resource, listener);
        this.toggleListener=toggleListener;
    }

    private void highlightDays(ReminderViewHolder holder, List<DayOfWeek> days) {
        // All days are dimmed first because a reused row may still show the previous reminder's
        // days at full alpha.
        dimDays(holder, days);
        // Example: a mask of 34 (Monday and Friday) leaves those two labels at 1.0 and the other
        // five at 0.5.
        for(DayOfWeek day : days) {
            switch (day) {
                case SUNDAY:
                    ViewUtils.setViewAlpha(holder.sunday, 1.0f);
                    break;
                case MONDAY:
                    ViewUtils.setViewAlpha(holder.monday, 1.0f);
                    break;
                case TUESDAY:
                    ViewUtils.setViewAlpha(holder.tuesday, 1.0f);
                    break;
                case WEDNESDAY:
                    ViewUtils.setViewAlpha(holder.wednesday, 1.0f);
                    break;
                case THURSDAY:
                    ViewUtils.setViewAlpha(holder.thursday, 1.0f);
                    break;
                case FRIDAY:
                    ViewUtils.setViewAlpha(holder.friday, 1.0f);
                    break;
                case SATURDAY:
                    ViewUtils.setViewAlpha(holder.saturday, 1.0f);
                    break;
            }
        }
    }

    private void dimDays(final ReminderViewHolder holder, final List<DayOfWeek> days) {
        ViewUtils.setViewAlpha(holder.monday, 0.5f);
        ViewUtils.setViewAlpha(holder.saturday, 0.5f);
        ViewUtils.setViewAlpha(holder.sunday, 0.5f);
        ViewUtils.setViewAlpha(holder.thursday, 0.5f);
        ViewUtils.setViewAlpha(holder.friday, 0.5f);
        ViewUtils.setViewAlpha(holder.tuesday, 0.5f);
        ViewUtils.setViewAlpha(holder.wednesday, 0.5f);
    }

    @Override
    protected void bindView(View rowView, int position) {
        // The holder tag is set by createView, which runs before bindView in getView.
        ReminderViewHolder holder = (ReminderViewHolder) rowView.getTag();

        // ROW LAYOUT
        Reminder item = (Reminder) getItem(position);

        holder.description.setText(item.getText());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.getTime());

        // The format follows the device's 12- or 24-hour setting; only the time of day is shown,
        // not the date.
        DateFormat formatter  = android.text.format.DateFormat.getTimeFormat(getContext());

        holder.clock.setText(formatter.format(calendar.getTime()));

        holder.checkBox.setChecked(item.isEnabled());

        highlightDays(holder, item.getDays());
        // A new listener on each bind ties the checkbox to the reminder now shown in a possibly
        // reused row.
        holder.checkBox.setOnClickListener(new ReminderCheckListener(this, item, holder));
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a reused convertView already carries its holder and day
        // labels.
        if(convertView == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            convertView = li.inflate(getLayoutResId(), parent, false);

            ReminderViewHolder holder = new ReminderViewHolder(this);

            holder.description = (TextView) convertView.findViewById(ViewIds.reminder_listitem_description);
            holder.friday = (TextView) convertView.findViewById(ViewIds.reminder_listitem_Fr);
            holder.checkBox = (CheckBox) convertView.findViewById(ViewIds.reminder_listitem_checkbox);
            holder.monday = (TextView) convertView.findViewById(ViewIds.reminder_listitem_Mo);
            holder.saturday = (TextView) convertView.findViewById(ViewIds.reminder_listitem_Sa);
            holder.sunday = (TextView) convertView.findViewById(ViewIds.reminder_listitem_Su);
            holder.thursday = (TextView) convertView.findViewById(ViewIds.reminder_listitem_Th);
            holder.clock = (TextView) convertView.findViewById(ViewIds.reminder_listitem_clock);
            holder.tuesday = (TextView) convertView.findViewById(ViewIds.reminder_listitem_Tu);
            holder.wednesday = (TextView) convertView.findViewById(ViewIds.reminder_listitem_We);
            holder.contentLayout = convertView.findViewById(ViewIds.reminder_listitem_contentLayout);

            // Day labels do not change per item, so they are set once when the row is built.
            holder.monday.setText(DayOfWeek.MONDAY.getShortName(getContext()));
            holder.tuesday.setText(DayOfWeek.TUESDAY.getShortName(getContext()));
            holder.wednesday.setText(DayOfWeek.WEDNESDAY.getShortName(getContext()));
            holder.thursday.setText(DayOfWeek.THURSDAY.getShortName(getContext()));
            holder.friday.setText(DayOfWeek.FRIDAY.getShortName(getContext()));
            holder.saturday.setText(DayOfWeek.SATURDAY.getShortName(getContext()));
            holder.sunday.setText(DayOfWeek.SUNDAY.getShortName(getContext()));

            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected View getClickTarget(View rowView) {
        // Clicks on the content area drive selection, which keeps them apart from checkbox clicks.
        return ( (ReminderViewHolder) rowView.getTag()).contentLayout;
    }
}
