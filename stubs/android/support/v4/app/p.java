// Stand-in for the support library's FragmentManager under its obfuscated name.
package android.support.v4.app;

public class p extends FragmentManager {
    p(android.app.FragmentManager manager) {
        super(manager);
    }
}
