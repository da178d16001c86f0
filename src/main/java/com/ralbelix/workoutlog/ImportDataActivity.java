/*
 * Lets the user browse a WorkoutLog folder on external storage and pick a file to restore.
 * showDirectory rebuilds the list for one directory, showing subfolders and .csv or .xml files in
 * sorted order. Tapping a folder opens it, and tapping a file opens a confirmation dialog whose OK
 * button hands that file to ImportConfirmClickListener. A pending importTask is cancelled when the
 * activity pauses.
 */
package com.ralbelix.workoutlog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ActionBarHelper;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.workoutlog.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportDataActivity extends AnalyticsActivity
        implements AdapterView.OnItemClickListener {

    private ListView listView;
    private FileListAdapter fileAdapter;
    private TextView titleView;
    AsyncTask importTask;

    private String className = ImportDataActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applyTheme(this);
        MainActivity.setLocale(this);
        setContentView(R.layout.file_import);

        ActionBarHelper.setupCloseButton(getSupportActionBar(), this);

        listView = (ListView) findViewById(R.id.file_import_list);
        titleView = (TextView) findViewById(R.id.file_import_title);

        // The root is a WorkoutLog folder on primary external storage; showDirectory creates it if
        // it is absent.
        File rootDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "WorkoutLog");
        showDirectory(rootDir);
        listView.setOnItemClickListener(this);
    }

    private void showDirectory(File directory) {
        titleView.setText(directory.getPath());
        // mkdirs also creates missing parents, and its return value is not checked; if the folder
        // still cannot be listed, listFiles returns null.
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        File[] list = directory.listFiles();

        if (list != null) {
            fileAdapter = new FileListAdapter(this, R.layout.list_item_file);

            // Outside any folder named WorkoutLog, a placeholder entry "..." is listed first. It
            // does not exist on disk, and onItemClick turns a tap on it into a move up one level.
            if (!directory.getName().equals("WorkoutLog"))
                fileAdapter.add(new File(directory.getPath() + "/..."));

            List<File> sorted = new ArrayList<File>();
            for (File file : list) {
                sorted.add(file);
            }
            // File ordering compares path names lexicographically, so folders and files are mixed
            // together in name order.
            java.util.Collections.sort(sorted);

            for (File file : sorted) {
                // The suffix checks are case-sensitive, so a file ending in .CSV is left out.
                if (file.isDirectory() || file.getName().endsWith(".csv") || file.getName().endsWith(".xml")) {
                    fileAdapter.add(file);
                }
            }
            listView.setAdapter(fileAdapter);
        } else {
            // The title is already updated, but the previous adapter stays on screen, and only a
            // toast reports the problem.
            showNoFilesMessage();
        }
    }

    private void showNoFilesMessage() {
        Toast.makeText(this, getString(R.string.alert_no_available_files),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        File file = (File) fileAdapter.getItem(position);
        if (file.isDirectory()) {
            showDirectory(file);
        } else {
            if (!file.exists()) {
                // Example: the placeholder root/runs/... has parent root/runs, whose parent is
                // root, so the list goes up one level.
                showDirectory(file.getParentFile().getParentFile());
                getActionBar().setTitle("");
            } else {
                this.createRestoreDialog(file).show();
            }
        }
    }

    private Dialog createRestoreDialog(final File file) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.warning));
        builder.setMessage(getString(R.string.alert_message_restoreBackup));
        // OK passes the chosen file to ImportConfirmClickListener; Cancel has no listener and only
        // dismisses the dialog.
        builder.setPositiveButton(getString(R.string.OK), new ImportConfirmClickListener(this, file));
        builder.setNegativeButton(R.string.Cancel, null);

        return builder.create();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(true) may interrupt a running task, so an import in progress is stopped when this
        // screen leaves the foreground.
        if (importTask != null)
            importTask.cancel(true);
    }
}
