/*
 * Menu command: execute performs it, undo reverts it where the implementation can.
 */
package com.ralbelix.workoutlog.dialogs;

public interface MenuAction {
    public void execute();
    public void undo();
}
