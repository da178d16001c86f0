// Stand-in for appcompat's ActionBarActivity: the platform action bar and action mode behind the support names.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class g extends FragmentActivity {

    public a_2 getSupportActionBar() {
        return new a_2(getActionBar());
    }

    public a_2 f() {
        return getSupportActionBar();
    }

    // startSupportActionMode
    public android.support.v7.c.a_2 a(android.support.v7.c.b_2 callback) {
        android.support.v7.c.a_2 mode = new android.support.v7.c.a_2(callback);
        startActionMode(mode);
        return mode;
    }
}
