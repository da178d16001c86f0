/*
 * Input that ValueInputFactory picks for ranges with no fraction digits, a minimum of 0 or more
 * and a maximum from 10 to 99. Two number scrollers from the value_scroller_double layout drive
 * one picker for the integer part. The right source is an empty picker, since there is no fraction
 * to show.
 */
package com.ralbelix.extras.ui.picker.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.extras.R;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.control.EmptyPicker;
import com.ralbelix.extras.ui.picker.control.TwoScrollerPicker;
import com.ralbelix.extras.ui.scroller.NumberScroller;

public class DoubleScrollerInput extends AbstractValueInput
{
  @Override
  public PickerController createRightSource()
  {
    return new EmptyPicker();
  }

  @Override
  public PickerController createLeftSource()
  {
    // Both scrollers feed a single TwoScrollerPicker that acts as the left source; getView() is
    // ready here because attach inflates the view before it creates the sources.
    return new TwoScrollerPicker((NumberScroller) getView().findViewById(ViewIds.scroller_left), (NumberScroller) getView().findViewById(ViewIds.scroller_right), getRange());
  }

  @Override
  public EditText createInputField()
  {
    return (EditText) getView().findViewById(ViewIds.input_field);
  }

  @Override
  public View createView(Context context)
  {
    return LayoutInflater.from(context).inflate(R.layout.value_scroller_double, null);
  }
}
