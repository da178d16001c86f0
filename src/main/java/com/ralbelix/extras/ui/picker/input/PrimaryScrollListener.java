/*
 * Handles changes from the right (fraction) source. It keeps the current integer part and swaps in
 * the new fraction. It then writes the result to both sources and, with the text watcher detached,
 * to the text field.
 */
package com.ralbelix.extras.ui.picker.input;

import android.text.TextUtils;

import com.ralbelix.extras.ui.picker.DecimalValue;
import com.ralbelix.extras.ui.picker.IntValueListener;

class PrimaryScrollListener
  implements IntValueListener
{
  final AbstractValueInput owner;

  PrimaryScrollListener(AbstractValueInput owner)
  {
    this.owner = owner;
  }

  @Override
  public void onIntValueChanged(int value)
  {
    // With an empty field there is no current value to combine with, so the change is ignored.
    if (!TextUtils.isEmpty(owner.inputField.getText().toString()))
    {
      DecimalValue current = new DecimalValue(owner.getValue(), owner.range);
      // An unchanged fraction needs no update, which stops the controls from feeding each other
      // again and again.
      if (current.getFractionValue() != value)
      {
        DecimalValue updated = new DecimalValue(current.getIntegerValue(), value, owner.range);

        owner.applyRightValue(updated);
        owner.applyLeftValue(updated);

        // Focus is taken off the field before its text is replaced.
        owner.inputField.clearFocus();
        owner.inputField.removeTextChangedListener(owner.textWatcher);

        owner.inputField.setText(updated.toString());

        owner.inputField.addTextChangedListener(owner.textWatcher);
      }
    }
  }
}
