/*
 * Chooses a concrete input when attach runs, using ValueInputFactory, and forwards the other calls
 * to it, so callers can hold one type whatever the settings. The delegate is only created inside
 * attach, so attach must come before any other call.
 */
package com.ralbelix.extras.ui.picker.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.PickerSettings;
import com.ralbelix.extras.ui.picker.ValueChangeListener;

public class DelegatingValueInput extends AbstractValueInput
{
  private AbstractValueInput delegate;

  @Override
  public void attach(Context context, ViewGroup panel, PickerSettings settings)
  {
    // A new delegate is built on every attach, so attaching again replaces the one held here.
    delegate = ValueInputFactory.create(settings);
    delegate.attach(context, panel, settings);
  }

  @Override
  public PickerController createRightSource()
  {
    return delegate.createRightSource();
  }

  @Override
  public PickerController createLeftSource()
  {
    return delegate.createLeftSource();
  }

  @Override
  public EditText createInputField()
  {
    return delegate.createInputField();
  }

  @Override
  public View createView(Context context)
  {
    return delegate.createView(context);
  }

  @Override
  public double getValue()
  {
    return delegate.getValue();
  }

  @Override
  public void setValue(double value)
  {
    delegate.setValue(value);
  }

  @Override
  public void setListener(ValueChangeListener listener)
  {
    delegate.setListener(listener);
  }

  @Override
  public void reset()
  {
    delegate.reset();
  }
}
