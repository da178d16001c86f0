/*
 * Passes each completed edit of the standard text field to its owner's listener; the before and
 * during callbacks do nothing.
 */
package com.ralbelix.extras.ui.picker.input;

import android.text.Editable;
import android.text.TextWatcher;

class StandardTextWatcher
  implements TextWatcher
{
  final StandardTextInput owner;

  StandardTextWatcher(StandardTextInput controller)
  {
    this.owner = controller;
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
    // Runs even when the field is empty, in which case StandardTextInput.getValue reports 0.
    owner.notifyListener();
  }
}
