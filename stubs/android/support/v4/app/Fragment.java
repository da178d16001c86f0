// Stand-in for the support library's Fragment: a platform Fragment that hands each callback to the obfuscated hook.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public static Fragment instantiate(Context context, String name) {
        return (Fragment) android.app.Fragment.instantiate(context, name);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        e();
    }

    @Override
    public void onResume() {
        super.onResume();
        t();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        g();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        v();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    // Hooks the callbacks above hand on to, in the same order; the app overrides them.
    public void a(Activity activity) {}

    public void a(Bundle savedInstanceState) {}

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void d(Bundle savedInstanceState) {}

    public void e() {}

    public void t() {}

    public void e(Bundle outState) {}

    public void g() {}

    public void v() {}

    public void a(Menu menu, MenuInflater inflater) {}

    public boolean a(MenuItem item) {
        return false;
    }

    // The platform's getFragmentManager() is final and returns the platform manager.
    public FragmentManager requireFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
