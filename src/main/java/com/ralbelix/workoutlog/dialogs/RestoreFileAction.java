/*
 * Imports the given file through DataManager's importFile; undo does nothing, so an import cannot
 * be reverted here.
 */
package com.ralbelix.workoutlog.dialogs;

import java.io.File;

import com.ralbelix.workoutlog.data.DataManager;

public class RestoreFileAction implements MenuAction {

    private File file;

    public RestoreFileAction(File file) {
        this.file = file;
    }

    @Override
    public void execute() {
        DataManager.getInstance().importFile(file);
    }

    @Override
    public void undo() {

    }


}
