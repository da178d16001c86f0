/*
 * Exports the current data in the chosen format and opens an e-mail with the file attached. It
 * first needs at least 1 MiB free in the cache directory, then writes either to the cache,
 * addressed through CachedFileProvider, or to the profile's export directory on mounted external
 * storage, building the attachment URI to match. Low space and failures are reported by toasts
 * posted to the UI thread, and undo removes cached files with this name.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.ralbelix.extras.utils.EmailIntentBuilder;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataExporter;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.db.CachedFileProvider;

import java.io.File;

public class EmailDataAction implements MenuAction {

    Activity activity;
    private String fileName;
    private int dataType;
    public EmailDataAction(Activity activity, String fileName, int dataType) {
        this.activity = activity;
        this.fileName = fileName;
        this.dataType = dataType;
    }
    @Override
    public void execute() {
        try {
            // 1024 * 1024 = 1,048,576 bytes; the cache directory is checked even when the file
            // goes to external storage.
            if (ViewUtils.getFreeSpace(activity.getCacheDir()) < (1024 * 1024)) {
                activity.runOnUiThread(new EmailSpaceWarning(this));
            } else {
                DataExporter exporter = new DataExporter(activity);
                Uri emailExtra;
                // Without mounted external storage the attachment is addressed through the
                // provider's authority instead of a file path.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    emailExtra = Uri.parse("content://" + CachedFileProvider.AUTHORITY + File.separator + fileName);
                    exporter.exportDataToCache(fileName, DataExporter.createFormat(dataType, activity));
                } else {
                    emailExtra = Uri.parse("file://" + DataExporter.getExportDirectory(DataManager.getInstance().getCurrentProfile()) + fileName);
                    exporter.exportData(fileName, DataExporter.createFormat(dataType, activity));
                }
                EmailIntentBuilder builder = new EmailIntentBuilder(activity, emailExtra);
                builder.setText(activity.getString(R.string.e_mail_send_data_body, activity));
                builder.setMimeType(DataExporter.getMimeType(dataType));
                builder.setSubject(activity.getString(R.string.e_mail_topic));
                builder.send();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Toasts go through runOnUiThread so they show whichever thread execute runs on.
            activity.runOnUiThread(new EmailFailToast(this));
        }
    }

    @Override
    public void undo() {
        DataExporter.deleteCachedFiles(activity, fileName);
    }
}
