package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.ralbelix.extras.utils.ViewUtils;

class RecordCreatorStyleListener implements CompoundButton.OnCheckedChangeListener {
    final RecordCreatorForm owner;
    private final Context context;

    RecordCreatorStyleListener(RecordCreatorForm owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The style group follows the range box. When checked, the range and sensitivity groups are
        // restored for the current radio choice. When unchecked, the range group is hidden, since
        // isChecked is false in that branch.
        ViewUtils.setVisibilityAnimated(context, owner.styleGroup, isChecked?View.VISIBLE:View.GONE);
		if (isChecked) {
			owner.updateStyleVisibility(context, owner.styleGroup.getCheckedRadioButtonId());
		}else{
            ViewUtils.setVisibilityAnimated(context, owner.rangeGroup, isChecked?View.VISIBLE:View.GONE);
        }
		// Save is re-evaluated because rangeCheck decides whether values are required.
		owner.updateState(context);
	}

}
