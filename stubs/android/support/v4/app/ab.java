// Stand-in for the support library's FragmentTransaction under its obfuscated name.
package android.support.v4.app;

public class ab extends FragmentTransaction {
    ab(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
