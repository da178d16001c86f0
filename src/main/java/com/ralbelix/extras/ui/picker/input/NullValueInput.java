/*
 * Picker input that shows nothing and ignores its calls: attach adds no view, the setters discard
 * their arguments, reset does nothing, and getValue always reports 0.
 */
package com.ralbelix.extras.ui.picker.input;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.picker.PickerView;
import com.ralbelix.extras.ui.picker.PickerSettings;
import com.ralbelix.extras.ui.picker.ValueChangeListener;

public class NullValueInput
  implements PickerView
{
  @Override
  public void attach(Context context, ViewGroup panel, PickerSettings settings)
  {
  }

  @Override
  public double getValue()
  {
    return 0;
  }

  @Override
  public void setValue(double value)
  {
  }

  @Override
  public void setListener(ValueChangeListener listener)
  {
  }

  @Override
  public void reset()
  {
  }
}
