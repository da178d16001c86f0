/*
 * Input that ValueInputFactory picks for whole-number ranges with a minimum of 0 or more and a
 * maximum of 100 or more. Three number scrollers from value_scroller_tripple feed one
 * MultiScrollerPicker that acts as the left source. The right source is an empty picker.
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
import com.ralbelix.extras.ui.picker.control.MultiScrollerPicker;
import com.ralbelix.extras.ui.scroller.NumberScroller;

public class TripleScrollerInput extends AbstractValueInput
{
  @Override
  public PickerController createRightSource()
  {
    return new EmptyPicker();
  }

  @Override
  public PickerController createLeftSource()
  {
    // The scrollers are passed as left, middle and right; getView() is ready because attach
    // inflates the view before it creates the sources.
    return new MultiScrollerPicker((NumberScroller) getView().findViewById(ViewIds.scroller_left),
        (NumberScroller) getView().findViewById(ViewIds.scroller_middle),
        (NumberScroller) getView().findViewById(ViewIds.scroller_right),
        getRange());
  }

  @Override
  public EditText createInputField()
  {
    return (EditText) getView().findViewById(ViewIds.input_field);
  }

  @Override
  public View createView(Context context)
  {
    return LayoutInflater.from(context).inflate(R.layout.value_scroller_tripple, null);
  }
}
