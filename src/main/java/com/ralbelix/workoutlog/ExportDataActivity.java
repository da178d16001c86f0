/*
 * Shows the file export form. onCreate binds the filename, format, data type, destination and
 * format container views to a FileExportDialog and then sets up its listeners. The confirm menu's
 * save item calls export with this activity. Locale and theme are applied before the layout is
 * set, and on pause the soft keyboard is hidden for whichever view has focus.
 */
package com.ralbelix.workoutlog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ActionBarHelper;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.ui.FileExportDialog;

public class ExportDataActivity extends AnalyticsActivity {
    private FileExportDialog exportView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MainActivity.setLocale(this);
        ThemeManager.getInstance().applyTheme(this);

        setContentView(R.layout.file_export);

        ActionBarHelper.setupCloseButton(getSupportActionBar(), this);

        exportView = new FileExportDialog();

        exportView.bindFilenameView(findViewById(R.id.file_export_filename));
        exportView.bindFormatGroup(findViewById(R.id.file_export_radio));
        exportView.bindDataGroup(findViewById(R.id.file_export_radio_dataType));
        exportView.bindDestinationGroup(findViewById(R.id.file_export_radio_exportType));
        exportView.bindFormatContainer(findViewById(R.id.file_export_layout_file_type));

        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayShowTitleEnabled(false);

        // setupListeners runs last, after all five views are bound to the dialog.
        exportView.setupListeners(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mode_confirm, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is consumed here and returns true; every other item goes to super and returns its
        // result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_mode_save:
                exportView.export(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
        // there is a focused view.
        View focused = getCurrentFocus();
        if (focused != null)
            ViewUtils.hideKeyboard(this, focused,false);
    }
}
