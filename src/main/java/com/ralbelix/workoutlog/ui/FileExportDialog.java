/*
 * Drives a file export dialog. The bind methods must run before setupListeners, which hides the
 * format options and attaches the three radio-group listeners, and before export. export turns the
 * filename and the checked radio buttons into a format code and a destination, then runs an email
 * or file-save action inside a ProgressTask. formatContainer is shared with DataGroupListener,
 * which shows it only while the data option is selected.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelix.extras.utils.ToastHelper;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataExporter;
import com.ralbelix.workoutlog.dialogs.EmailDataAction;
import com.ralbelix.workoutlog.dialogs.FileExportAction;
import com.ralbelix.workoutlog.helpers.ProgressTask;

public class FileExportDialog {

    /**
     * Package-visible because DataGroupListener toggles it; it is GONE once setupListeners has
     * run.
     */
    ViewGroup formatContainer;

    private TextView filenameView;
    private RadioGroup formatGroup;
    private RadioGroup dataGroup;
    private RadioGroup destinationGroup;

    public void bindFilenameView(View editText) {
        this.filenameView = (TextView) editText;
    }

    public void bindFormatGroup(View radioGroup) {
        this.formatGroup = (RadioGroup) radioGroup;
    }

    public void bindDataGroup(View radioGroup) {
        this.dataGroup = (RadioGroup) radioGroup;
    }

    public void bindDestinationGroup(View radioGroup) {
        this.destinationGroup = (RadioGroup) radioGroup;
    }

    public void bindFormatContainer(View container) {
        this.formatContainer = (ViewGroup) container;
    }

    public void export(final Activity activity) {
        hideKeyboard(activity);
        String filename = filenameView.getText().toString();

        // An empty name stops the export with a long toast; a name made only of spaces passes this
        // test.
        if (TextUtils.isEmpty(filename)) {
            ToastHelper.makeToast(activity, R.string.warning_no_filename_entered, Toast.LENGTH_LONG).show();
            return;
        }

        // Format 0 means XML and 1 means CSV, and either is chosen only when the data radio button
        // is checked; any other data choice, or no format checked, keeps 2. For example, data plus
        // CSV gives 1.
        int format = 2;
        switch (dataGroup.getCheckedRadioButtonId()) {
            case R.id.file_export_radio_data:
                switch (formatGroup.getCheckedRadioButtonId()) {
                    case R.id.file_export_radio_xml:
                        format = 0;
                        break;
                    case R.id.file_export_radio_csv:
                        format = 1;
                        break;
                }
                break;
        }

        // The extension DataExporter gives for the chosen code is appended to whatever was typed.
        filename = filename + DataExporter.getFileExtension(format);

        // With no destination checked, nothing runs and no message is shown.
        switch (destinationGroup.getCheckedRadioButtonId()) {
            case R.id.file_export_radio_send:
                EmailDataAction emailAction = new EmailDataAction(activity, filename, format);
                new ProgressTask(activity, emailAction).execute();
                break;
            case R.id.file_export_radio_save:
                FileExportAction exportAction = new FileExportAction(activity, filename, format);
                new ProgressTask(activity, exportAction).execute();
                break;
        }
    }

    void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Nothing is hidden when no view has focus, since the window token is taken from the
        // focused view.
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setupListeners(Activity context) {
        // The format options start hidden (GONE) and play the slide-out animation, before any data
        // choice is made.
        animateVisibility(context, formatContainer, View.GONE);

        dataGroup.setOnCheckedChangeListener(new DataGroupListener(this, context));
        destinationGroup.setOnCheckedChangeListener(new DestinationGroupListener(this, context));
        formatGroup.setOnCheckedChangeListener(new FormatGroupListener(this, context));
    }

    final void animateVisibility(Context context, View view, int visibility) {
        view.setVisibility(visibility);
        // Visibility is set before the animation starts; VISIBLE slides in from the left, while
        // INVISIBLE or GONE slides out to the right.
        if (visibility == View.VISIBLE) {
            view.startAnimation(AnimationUtils.makeInAnimation(context, true));
        } else {
            view.startAnimation(AnimationUtils.makeOutAnimation(context, true));
        }
    }
}
