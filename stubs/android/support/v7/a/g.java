// Stand-in for appcompat's ActionBarActivity: the platform action bar behind the support names.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class g extends FragmentActivity {

    public a_2 getSupportActionBar() {
        return new a_2(getActionBar());
    }

    public a_2 f() {
        return getSupportActionBar();
    }
}
