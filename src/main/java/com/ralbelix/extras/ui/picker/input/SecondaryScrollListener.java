package com.ralbelix.extras.ui.picker.input;

import android.text.TextUtils;

import com.ralbelix.extras.ui.picker.DecimalValue;
import com.ralbelix.extras.ui.picker.IntValueListener;

/**
 * Reacts to the left (integer) source. It keeps the current fraction and replaces only the integer
 * part.
 */
class SecondaryScrollListener
  implements IntValueListener
{
  final AbstractValueInput owner;

  SecondaryScrollListener(AbstractValueInput owner)
  {
    this.owner = owner;
  }

  @Override
  public void onIntValueChanged(int value)
  {
    // An empty field is left alone, so scrolling does nothing until some text exists.
    if (!TextUtils.isEmpty(owner.inputField.getText().toString()))
    {
      DecimalValue d = new DecimalValue(owner.getValue(), owner.range);

      if (d.getIntegerValue() != value)
      {
        DecimalValue d2 = new DecimalValue(value, d.getFractionValue(), owner.range);

        owner.applyRightValue(d2);
        owner.applyLeftValue(d2);

        owner.inputField.clearFocus();
        // The watcher is removed so this setText does not push the value back into the sources.
        owner.inputField.removeTextChangedListener(owner.textWatcher);

        String s = d2.toString();
        owner.inputField.setText(s);

        owner.inputField.addTextChangedListener(owner.textWatcher);
      }
    }
  }
}
