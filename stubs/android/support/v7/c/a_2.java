// Stand-in for appcompat's ActionMode: wraps the platform ActionMode and feeds its callback to b_2.
package android.support.v7.c;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class a_2 implements ActionMode.Callback {
    private final b_2 callback;
    private ActionMode mode;

    public a_2(b_2 callback) {
        this.callback = callback;
    }

    // getMenuInflater
    public MenuInflater a() {
        return mode.getMenuInflater();
    }

    // finish
    public void c() {
        if (mode != null) mode.finish();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        mode = actionMode;
        return callback.a(this, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return callback.b(this, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        return callback.a(this, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        callback.a(this);
    }
}
