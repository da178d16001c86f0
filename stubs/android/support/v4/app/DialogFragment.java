// Stand-in for the support library's DialogFragment: shows the fragment's view in a Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(0, this, tag);
        transaction.commit();
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always a plain Dialog; the support class builds it through an overridable
        // onCreateDialog, which this stub lacks.
        dialog = new Dialog(getActivity());
        // A dialog the user cancels takes its fragment with it.
        dialog.setOnDismissListener(di -> {
            if (isAdded()) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog.setContentView(getView());
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog.dismiss();
    }
}
