/*
 * Fills one history row from a workout and the exercise set looked up by the workout's type id.
 * The set's flags decide which of the note, tags and amount sections show, and its name and color
 * style the title. Each view is passed in once through the setters. bind can then be called again
 * for each row, because every call sets the visibility of every section.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.text.DateFormat;
import java.util.Calendar;

public class LogItemViewHolder
{
    private static final String TAG_NAME = LogItemViewHolder.class.getName();

    private TextView descriptionView;
    private TextView tagsView;
    private TextView timeView;
    private TextView dateView;
    private TextView titleView;
    private ViewGroup noteContainer;
    private ViewGroup tagsContainer;
    private ViewGroup amountContainer;
    private TextView amountView;

    public void setDescriptionView(View v) {
        this.descriptionView = (TextView) v;
    }

    public void setTagsView(View v) {
        this.tagsView = (TextView) v;
    }

    public void setTimeView(View v) {
        this.timeView = (TextView) v;
    }

    public void setDateView(View v) {
        this.dateView = (TextView) v;
    }

    public void setTitleView(View v) {
        this.titleView = (TextView) v;
    }

    public void setNoteContainer(View v) {
        this.noteContainer = (ViewGroup) v;
    }

    public void setTagsContainer(View v) {
        this.tagsContainer = (ViewGroup) v;
    }

    public void setAmountView(View v) {
        this.amountView = (TextView) v;
    }

    public void setAmountContainer(View v) {
        this.amountContainer = (ViewGroup) v;
    }

    /**
     * Assumes getRecordType returns a set for the workout, since its result is used without a
     * null check.
     */
    public void bind(Context context, Workout workout)
    {
        DataManager dataManager = DataManager.getInstance();
        ExerciseSet exerciseSet = dataManager.getRecordType(workout.getTypeId());

        // The note row appears only when the set's isDescriptionOn() is true and the comment is
        // non-empty.
        if(exerciseSet.isDescriptionOn() && !TextUtils.isEmpty(workout.getComment())) {
            noteContainer.setVisibility(View.VISIBLE);
            descriptionView.setText(workout.getComment());
        }
        else {
            noteContainer.setVisibility(View.GONE);
        }

        // The tags section shows only when the set has tags on and the workout has at least one
        // tag. Names are joined with "; ", so tags A and B give "A; B; " with a trailing
        // separator.
        if(exerciseSet.isTagsOn()) {
            tagsContainer.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            if(workout.getTags() != null) {
                for (BaseTag tag : workout.getTags()) {
                    stringBuilder.append(tag.getName() + "; ");
                }
            }
            String string = stringBuilder.toString();
            if(!TextUtils.isEmpty(string))
                tagsView.setText(string);
            else
                tagsContainer.setVisibility(View.GONE);
        }
        else
            tagsContainer.setVisibility(View.GONE);

        // The amount is hidden when the value type equals ValueInputStyle.NONE. Double.toString prints
        // "80.0" for 80 and "12.5" for 12.5.
        if(!(exerciseSet.getType().equals(ValueInputStyle.NONE))) {
            amountContainer.setVisibility(View.VISIBLE);
            amountView.setText(Double.valueOf(workout.getValue()).toString());
        }
        else
        {
            amountContainer.setVisibility(View.GONE);
        }

        // The date uses the default locale's MEDIUM pattern and the time its SHORT pattern; both
        // are formatted from the same Calendar, so they describe the same moment.
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Calendar workoutCalendar = Calendar.getInstance();
        workoutCalendar.setTimeInMillis(workout.getTimestamp());
        String format = dateInstance.format(workoutCalendar.getTime());
        dateView.setText(format);

        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        timeView.setText(timeFormat.format(workoutCalendar.getTime()) + ", ");

        // The title color is the set's color int, the same value ProgressGraphPresenter uses for
        // that set's graph lines.
        titleView.setText(exerciseSet.getName());
        titleView.setTextColor(exerciseSet.getColor());
    }
}
