// Stand-in for the support library's FragmentManager: wraps the platform FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return cast(manager.findFragmentById(id));
    }

    public Fragment findFragmentByTag(String tag) {
        return cast(manager.findFragmentByTag(tag));
    }

    /**
     * Platform-only fragments read as null here; the support manager holds no others.
     */
    private static Fragment cast(android.app.Fragment fragment) {
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
