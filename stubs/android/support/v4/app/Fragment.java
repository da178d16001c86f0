// Stand-in for the support library's Fragment: a platform Fragment that the support fragment manager and transaction handle.
package android.support.v4.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {

    public static Fragment instantiate(Context context, String name) {
        return (Fragment) android.app.Fragment.instantiate(context, name);
    }

    // The platform's getFragmentManager() is final and returns the platform manager.
    public FragmentManager requireFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
