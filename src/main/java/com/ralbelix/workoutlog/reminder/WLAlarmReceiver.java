/*
 * Fills in the base alarm receiver's hooks, naming MainActivity as the target activity and the
 * launcher icon as the icon resource.
 */
package com.ralbelix.workoutlog.reminder;

import com.ralbelix.extras.core.reminder.AlarmReceiver;
import com.ralbelix.workoutlog.MainActivity;
import com.ralbelix.workoutlog.R;

public class WLAlarmReceiver extends AlarmReceiver {
    @Override
    public Class getTargetActivity() {
        return MainActivity.class;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_launcher;
    }
}
