/*
 * Writes all records from DataManager into a file under the external storage directory in the
 * chosen format, and undo deletes that file. execute needs at least 1 MiB free, builds the path
 * with buildFilePath, creates the parent directories and the file, then streams the records
 * through the format. Low space and errors are reported by toasts posted to the UI thread, and
 * after an error any partly written file is removed.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.os.Environment;

import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.data.DataExporter;
import com.ralbelix.workoutlog.data.DataFormat;
import com.ralbelix.workoutlog.data.DataManager;

import java.io.File;
import java.io.FileOutputStream;

public class FileExportAction implements MenuAction {

    Activity activity;
    /**
     * Set only once a path is built, so undo and the error handler delete nothing if execute
     * stopped earlier or never ran.
     */
    private File file;
    private String fileName;
    private Integer dataType;

    public FileExportAction(Activity activity, String fileName, Integer dataType) {
        this.activity = activity;
        this.fileName = fileName;
        this.dataType = dataType;
    }

    @Override
    public void execute() {
        try {
            if (ViewUtils.getFreeSpace(Environment.getExternalStorageDirectory()) < (1024 * 1024)) {
                activity.runOnUiThread(new BackupSpaceWarning(this));
            } else {
                DataFormat format = DataExporter.createFormat(dataType, activity);
                String path = buildFilePath(fileName);
                file = new File(path);
                file.getParentFile().mkdirs();
                file.createNewFile();
                file.mkdirs();
                // try-with-resources closes the stream even when writing throws, before the catch
                // deletes the file.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    format.write(fos, DataManager.getInstance().getAllRecords());
                    fos.flush();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            if (file != null) file.delete();
            activity.runOnUiThread(new BackupFailToast(this));
        }
    }

    /**
     * Example: file name data.csv for a profile named Main gives the storage root path followed by
     * /WorkoutLog/Main/data.csv.
     */
    public static String buildFilePath(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().getPath());
        stringBuilder.append(File.separator);
        stringBuilder.append("WorkoutLog");
        stringBuilder.append(File.separator);
        stringBuilder.append(DataManager.getInstance().getCurrentProfile().getName());
        stringBuilder.append(File.separator);
        stringBuilder.append(fileName);
        return stringBuilder.toString();
    }

    @Override
    public void undo() {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
