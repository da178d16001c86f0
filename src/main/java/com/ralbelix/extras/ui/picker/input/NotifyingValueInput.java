/*
 * Holds one value-change listener for picker inputs and reports getValue() to it when asked;
 * subclasses decide when to call notifyListener.
 */
package com.ralbelix.extras.ui.picker.input;

import android.util.Log;

import com.ralbelix.extras.ui.picker.PickerView;
import com.ralbelix.extras.ui.picker.ValueChangeListener;

public abstract class NotifyingValueInput
  implements PickerView
{
  private String tag = NotifyingValueInput.class.getName();
  private ValueChangeListener listener;

  @Override
  public void setListener(ValueChangeListener listener)
  {
    this.listener = listener;
  }

  /**
   * Does nothing without a listener; an IllegalStateException from getValue or the listener is
   * logged at debug level and swallowed, so the caller goes on.
   */
  protected void notifyListener()
  {
    if (listener != null)
    {
      try
      {
        listener.onValueChanged(getValue());
      }
      catch (IllegalStateException e)
      {
        Log.d(tag, "Invalid value - not notifying!");
      }
    }
  }
}
