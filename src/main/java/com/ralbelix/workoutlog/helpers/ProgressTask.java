/*
 * Runs a MenuAction off the UI thread behind a progress dialog. Before the work starts, the screen
 * is locked to its current orientation, and the dialog is shown with a cancel listener tied back
 * to this task. When the work finishes, the dialog is dismissed and rotation is released. On
 * cancellation the same cleanup runs, and then the action's undo is called.
 */
package com.ralbelix.workoutlog.helpers;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;

import com.ralbelix.extras.utils.DialogHelper;
import com.ralbelix.workoutlog.dialogs.MenuAction;

public class ProgressTask extends AsyncTask<Void, Void, Boolean> {
    private Activity activity;
    private MenuAction worker;

    public ProgressTask(Activity activity, MenuAction worker) {
        this.activity = activity;
        this.worker = worker;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Locking the orientation keeps a rotation from recreating the activity while the dialog
        // and this activity reference are in use.
        activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DialogHelper.showProgress(activity, false, new ProgressCancelListener(this));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        worker.execute();
        // The result is unused, since onPostExecute only hides the progress dialog.
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        hideProgress();
    }

    private void hideProgress() {
        DialogHelper.dismissDialog(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        hideProgress();
        worker.undo();
    }
}
