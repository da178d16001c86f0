/*
 * Input that ValueInputFactory picks whenever the settings have fraction digits. It is inflated
 * from value_scroller_with_fractional: the left scroller gives the integer part and the right
 * scroller the fraction part. Unlike the other scroller inputs, its right source is a real
 * control, so both scroll listeners are in use.
 */
package com.ralbelix.extras.ui.picker.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.extras.R;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.control.RangedScrollerPicker;
import com.ralbelix.extras.ui.picker.control.SingleScrollerPicker;
import com.ralbelix.extras.ui.scroller.NumberScroller;

public class FractionScrollerInput extends AbstractValueInput
{
  @Override
  public PickerController createRightSource()
  {
    // The right picker gets the same settings as the left one.
    return new RangedScrollerPicker((NumberScroller) getView().findViewById(ViewIds.scroller_right), getRange());
  }

  @Override
  public PickerController createLeftSource()
  {
    return new SingleScrollerPicker((NumberScroller) getView().findViewById(ViewIds.scroller_left), getRange());
  }

  @Override
  public EditText createInputField()
  {
    return (EditText) getView().findViewById(ViewIds.input_field);
  }

  @Override
  public View createView(Context context)
  {
    return LayoutInflater.from(context).inflate(R.layout.value_scroller_with_fractional, null);
  }
}
