/*
 * Input built from two seek bars in the value_sliders layout: an OffsetSeekBarPicker with id
 * decimal is the left source, and a PowerSeekBarPicker with id fraction is the right source. When
 * the settings have no fraction digits, attach calls hideExtras, which hides the views with ids
 * seekbar_layout and decimal_title.
 */
package com.ralbelix.extras.ui.picker.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.ralbelix.extras.R;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.control.OffsetSeekBarPicker;
import com.ralbelix.extras.ui.picker.control.PowerSeekBarPicker;

public class SliderInput extends AbstractValueInput
{
  @Override
  public PickerController createRightSource()
  {
    return new PowerSeekBarPicker((SeekBar) getView().findViewById(ViewIds.fraction), getRange());
  }

  @Override
  public PickerController createLeftSource()
  {
    return new OffsetSeekBarPicker((SeekBar) getView().findViewById(ViewIds.decimal), getRange());
  }

  @Override
  public EditText createInputField()
  {
    return (EditText) getView().findViewById(ViewIds.input_field);
  }

  @Override
  public View createView(Context context)
  {
    // Gets the inflater as a system service, which is the same inflater that
    // LayoutInflater.from(context), used by the other inputs, returns.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    return inflater.inflate(R.layout.value_sliders, null);
  }

  @Override
  public void hideExtras()
  {
    getView().findViewById(ViewIds.seekbar_layout).setVisibility(View.GONE);
    getView().findViewById(ViewIds.decimal_title).setVisibility(View.GONE);
  }
}
