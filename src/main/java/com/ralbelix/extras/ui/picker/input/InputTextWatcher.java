/*
 * Reacts to edits in the text field. After each non-empty change it reads the value and normalizes
 * it through DecimalValue against the settings. It rewrites the text if normalizing changed the
 * number, keeps the cursor in bounds, pushes the value to both sources and notifies the listener.
 */
package com.ralbelix.extras.ui.picker.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralbelix.extras.ui.picker.DecimalValue;

class InputTextWatcher
  implements TextWatcher
{
  final AbstractValueInput owner;

  InputTextWatcher(AbstractValueInput owner)
  {
    this.owner = owner;
  }

  @Override
  public void onTextChanged(CharSequence edt, int start, int before, int count)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence edt, int start, int count, int after)
  {
  }

  @Override
  public void afterTextChanged(Editable edt)
  {
    // An empty field is left alone, so the user can clear it before typing; the sources and the
    // listener keep the last value.
    if (!TextUtils.isEmpty(edt.toString()))
    {
      Double value = owner.getValue();

      DecimalValue normalized = new DecimalValue(value.doubleValue(), owner.getRange());
      // The cursor position is saved before any rewrite, since setText resets the selection.
      int currentSelection = owner.inputField.getSelectionStart();

      if (value.doubleValue() != normalized.getValue())
      {
        // The watcher removes itself around setText; otherwise the rewrite would call
        // afterTextChanged again.
        owner.inputField.removeTextChangedListener(this);
        owner.inputField.setText(normalized.toString());
        owner.inputField.addTextChangedListener(this);
      }
      // If the rewritten text is shorter than the saved position, the cursor is clamped to the
      // end, e.g. position 6 in a text of length 4 becomes 4.
      if (currentSelection <= owner.inputField.length())
      {
        owner.inputField.setSelection(currentSelection);
      }
      else
      {
        owner.inputField.setSelection(owner.inputField.length());
      }

      // The source listeners are off while the sources are set, so the scroll listeners do not
      // write the text back.
      owner.leftSource.setListener(null);
      owner.rightSource.setListener(null);

      owner.applyValue(normalized.getValue());

      owner.leftSource.setListener(owner.leftListener);
      owner.rightSource.setListener(owner.rightListener);
      owner.notifyListener();
    }
  }
}
