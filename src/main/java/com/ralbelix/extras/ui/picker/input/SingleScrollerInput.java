/*
 * Input that ValueInputFactory picks for whole-number ranges with a minimum of 0 or more and a
 * maximum under 10. One number scroller from value_scroller_single is the left source. The right
 * source is an empty picker, so scrolling changes only the integer part.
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
import com.ralbelix.extras.ui.picker.control.SingleScrollerPicker;
import com.ralbelix.extras.ui.scroller.NumberScroller;

public class SingleScrollerInput extends AbstractValueInput
{
  @Override
  public PickerController createRightSource()
  {
    return new EmptyPicker();
  }

  @Override
  public PickerController createLeftSource()
  {
    // getView() is ready here because attach inflates the view before it creates the sources.
    return new SingleScrollerPicker((NumberScroller) getView().findViewById(ViewIds.scroller), getRange());
  }

  @Override
  public EditText createInputField()
  {
    return (EditText) getView().findViewById(ViewIds.input_field);
  }

  @Override
  public View createView(Context context)
  {
    return LayoutInflater.from(context).inflate(R.layout.value_scroller_single, null);
  }
}
