// Stand-in for the support library's FragmentTransaction: wraps the platform FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // The ids are tween animations, which the platform cannot load, so they are dropped.
    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
    }

    public void add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
    }

    public void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    public void commit() {
        transaction.commit();
    }

    public void commitAllowingStateLoss() {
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
