// Stand-in for the appcompat ActionBar under its obfuscated name.
package android.support.v7.a;

import android.view.View;

public class a_2 extends android.support.v7.app.ActionBar {

    a_2(android.app.ActionBar bar) {
        super(bar);
    }

    // setCustomView
    public void a(View view) {
        bar.setCustomView(view);
    }

    // getCustomView
    public View b() {
        return bar.getCustomView();
    }

    // setDisplayShowHomeEnabled
    public void a(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    // setDisplayShowTitleEnabled
    public void c(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    // setDisplayShowCustomEnabled
    public void d(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }
}
