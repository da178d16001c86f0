// Stand-in for the support library's FragmentTransaction: wraps the platform FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // setCustomAnimations: the ids are tween animations, which the platform cannot load, so they are dropped.
    public void a(int enter, int exit, int popEnter, int popExit) {
    }

    // add
    public void a(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
    }

    // remove
    public void a(Fragment fragment) {
        transaction.remove(fragment);
    }

    // commit
    public void b() {
        transaction.commit();
    }

    // commitAllowingStateLoss
    public void c() {
        transaction.commitAllowingStateLoss();
    }

    public void add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
    }

    public void attach(Fragment fragment) {
        transaction.attach(fragment);
    }

    public void detach(Fragment fragment) {
        transaction.detach(fragment);
    }
}
