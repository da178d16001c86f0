/*
 * Drives reminders end to end with Robolectric. openList() opens MainActivity's reminders menu and
 * builds the list activity from the intent that menu starts. The single test creates a Monday and
 * Thursday reminder and checks its day mask, its list row and two weekly alarms. It then turns the
 * reminder off and back on, edits it, drops one day and deletes it. It also fires a saved alarm
 * intent at the receiver to check the notification, and finally saves a reminder with no days.
 * Helpers work on the list controller, which openList() replaces, and reopen() pauses and resumes
 * it so the list reloads.
 */
package com.ralbelix.workoutlog.reminder;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.core.reminder.Reminder;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.workoutlog.MainActivity;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: reminders from MainActivity's menu through the list, picker, alarms and notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private ActivityController<WLReminderActivity> list;

    @Before
    public void openList() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_reminders);
        // getNextStartedActivity takes the intent the menu click started, so the list opens as the
        // app would open it.
        list = Robolectric.buildActivity(WLReminderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void createToggleEditDeleteAndNotify() {
        // 1 and 4 are positions in the day dialog; the stored mask is (1<<1)|(1<<4) = 18.
        create("Run", 1, 4);
        Reminder r = (Reminder) DataManager.getInstance().getReminders().get(0);
        assertEquals(1, DataManager.getInstance().getReminders().size());
        assertEquals((1 << 1) | (1 << 4), r.getDayMask());
        View row = firstRow();
        assertEquals("Run", ((TextView) row.findViewById(ViewIds.reminder_listitem_description)).getText().toString());
        // Only the 7:30 part of the clock text is checked, so any surrounding format is left open.
        assertTrue(((TextView) row.findViewById(ViewIds.reminder_listitem_clock)).getText().toString().contains("7:30"));
        CheckBox box = (CheckBox) row.findViewById(ViewIds.reminder_listitem_checkbox);
        assertTrue(box.isChecked());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        // One alarm per chosen day.
        assertEquals(2, alarms.size());
        Calendar at = Calendar.getInstance();
        int weekdays = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            // Repeats weekly: 7 × 24 × 3600000 = 604800000 ms.
            assertEquals(7 * 24 * 3600000L, alarm.interval);
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY), 1); // a week added across a DST change
            assertEquals(30, at.get(Calendar.MINUTE));
            // Built from Calendar weekdays, where MONDAY is 2 and THURSDAY is 5, so the expected
            // value is 4 | 32 = 36, unlike the stored mask of 18.
            weekdays |= 1 << at.get(Calendar.DAY_OF_WEEK);
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        }
        assertEquals((1 << Calendar.MONDAY) | (1 << Calendar.THURSDAY), weekdays);
        // The first alarm's intent is kept so that it can be delivered to the receiver after the
        // reminder is deleted.
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();

        // Unticking disables the reminder and cancels both of its alarms.
        box.performClick();
        assertFalse(r.isEnabled());
        assertEquals(0, alarms().size());
        reopen();
        assertFalse(((CheckBox) firstRow().findViewById(ViewIds.reminder_listitem_checkbox)).isChecked());
        assertEquals(0, alarms().size());

        // Opens the row's action mode and picks edit; the started intent carries the reminder id
        // as REMINDER_ID.
        rowAction(ViewIds.menu_mode_action_list_edit);
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(r.getId(), edit.getLongExtra("REMINDER_ID", -1));
        // The theme is set before the picker is built, so it inflates with the light theme.
        ThemeManager.setThemeMode(list.get(), ThemeManager.THEME_WHITE);
        WLReminderPickerActivity picker = Robolectric.buildActivity(WLReminderPickerActivity.class, edit).setup().get();
        EditText text = (EditText) picker.findViewById(ViewIds.reminder_picker_descrText);
        assertEquals("Run", text.getText().toString());
        assertTrue(Color.red(text.getCurrentTextColor()) < 0x80); // dark text: inflated with the light theme
        text.setText("Swim");
        shadowOf(picker).clickMenuItem(ViewIds.menu_mode_save);
        reopen();
        assertEquals("Swim", ((TextView) firstRow().findViewById(ViewIds.reminder_listitem_description)).getText().toString());
        // Saving the edit changed only the text; the days stay 18.
        assertEquals((1 << 1) | (1 << 4), r.getDayMask());
        // A fresh MainActivity and list, so the values below come from stored data.
        openList();
        Reminder loaded = (Reminder) DataManager.getInstance().getReminders().get(0);
        assertEquals("Swim", loaded.getText());
        assertFalse(loaded.isEnabled());
        // Ticking again re-enables the reminder and schedules both days.
        firstRow().findViewById(ViewIds.reminder_listitem_checkbox).performClick();
        assertEquals(2, alarms().size());

        // Thursday taken off: its alarm goes when the list reschedules, and delete leaves none.
        rowAction(ViewIds.menu_mode_action_list_edit);
        picker = next(list.get(), WLReminderPickerActivity.class);
        picker.findViewById(ViewIds.reminder_picker_repeat).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // Laid out, so that the list's rows show the stored days ticked before one is clicked.
        days.getListView().measure(0, 0);
        days.getListView().layout(0, 0, 480, 800);
        // Position 4 is Thursday, already ticked, so the click unticks it and leaves Monday.
        shadowOf(days).clickOnItem(4);
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(picker).clickMenuItem(ViewIds.menu_mode_save);
        reopen();
        // Only Monday's alarm remains after the list reloads.
        assertEquals(1, alarms().size());

        rowAction(ViewIds.menu_mode_action_list_delete);
        assertEquals(0, DataManager.getInstance().getReminders().size());
        assertEquals(0, alarms().size());
        assertEquals(0, list.get().<ListView>findViewById(ViewIds.action_list).getAdapter().getCount());
        openList();
        assertEquals(0, DataManager.getInstance().getReminders().size());

        Context context = list.get().getApplicationContext();
        // The notification is expected to read "Run", the text when that alarm was set, although
        // the reminder was later renamed and then deleted.
        new WLAlarmReceiver().onReceive(context, fired);
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Workout Log", shadowOf(n).getContentTitle());
        assertEquals("Run", shadowOf(n).getContentText());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // no day chosen: saved with an empty mask, listed, and nothing to schedule
        create("Rest");
        assertEquals(0, ((Reminder) DataManager.getInstance().getReminders().get(0)).getDayMask());
        assertEquals("Rest", ((TextView) firstRow().findViewById(ViewIds.reminder_listitem_description)).getText().toString());
        assertEquals(0, alarms().size());
    }

    /**
     * Sets 7:30 and the description, ticks the given dialog positions and saves; the label check
     * is fixed to "Mon Thu ", which matches only positions 1 and 4.
     */
    private void create(String description, int... days) {
        shadowOf(list.get()).clickMenuItem(ViewIds.menu_action_list_create);
        WLReminderPickerActivity picker = next(list.get(), WLReminderPickerActivity.class);
        TimePicker time = (TimePicker) picker.findViewById(ViewIds.reminder_picker_timePicker);
        time.setHour(7);
        time.setMinute(30);
        ((EditText) picker.findViewById(ViewIds.reminder_picker_descrText)).setText(description);
        if (days.length > 0) {
            picker.findViewById(ViewIds.reminder_picker_repeat).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Select days", shadowOf(dialog).getTitle().toString());
            for (int day : days) {
                shadowOf(dialog).clickOnItem(day);
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs posted work so the picker's days label is updated before it is read.
            idle();
            assertEquals("Mon Thu ", ((TextView) picker.findViewById(ViewIds.reminder_picker_daysLabel)).getText().toString());
        }
        shadowOf(picker).clickMenuItem(ViewIds.menu_mode_save);
        assertTrue(picker.isFinishing());
        // Reopened so the list shows the saved reminder.
        reopen();
    }

    private void reopen() {
        // Pausing then resuming makes the list reload; idle() runs the resulting posted work.
        list.pause().resume();
        idle();
    }

    private View firstRow() {
        return row(list.get(), ViewIds.action_list, 0);
    }

    private void rowAction(int id) {
        // Clicking the row's content starts the action mode that modeAction then uses.
        firstRow().findViewById(ViewIds.reminder_listitem_contentLayout).performClick();
        modeAction(list.get(), id);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) list.get().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }
}
