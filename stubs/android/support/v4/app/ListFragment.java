// Stand-in for the support library's ListFragment: a ListView (android.R.id.list) with an empty text.
package android.support.v4.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The view must exist before an adapter is set in this stub, unlike the support ListFragment,
 * which keeps an adapter set earlier.
 */
public class ListFragment extends Fragment {
    private ListView list;
    private TextView empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        list = new ListView(getActivity());
        list.setId(android.R.id.list);
        empty = new TextView(getActivity());
        empty.setId(android.R.id.empty);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty);
        root.addView(list);
        list.setEmptyView(empty);
        return root;
    }

    public void setListAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
    }

    public void setEmptyText(CharSequence text) {
        empty.setText(text);
    }

    public void setListShown(boolean shown) {
        getView().setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
