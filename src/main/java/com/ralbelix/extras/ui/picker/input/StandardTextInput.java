/*
 * Plain text input with no scrollers: attach inflates value_standard, adds it to the panel and
 * adds a StandardTextWatcher that notifies the listener on each edit. The picker settings are not
 * used, so no range or fraction rule applies to what is typed or set.
 */
package com.ralbelix.extras.ui.picker.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralbelix.extras.R;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.PickerSettings;

public class StandardTextInput extends NotifyingValueInput
{
  private static final String logTag = StandardTextInput.class.getName();
  private EditText inputField;

  @Override
  public void attach(Context context, ViewGroup panel, PickerSettings settings)
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.value_standard, null);
    panel.addView(view);

    inputField = ((EditText) view.findViewById(ViewIds.input_field));
    inputField.addTextChangedListener(new StandardTextWatcher(this));
  }

  @Override
  public double getValue()
  {
    double textValue;

    try
    {
      textValue = Double.valueOf(inputField.getText().toString());
    }
    catch (NumberFormatException e)
    {
      // Unparseable text, e.g. an empty field or a lone minus sign, counts as 0 and is left as
      // typed.
      textValue = 0;
    }

    return textValue;
  }

  @Override
  public void setValue(double value)
  {
    // The text is Java's default double form, e.g. 5 becomes "5.0".
    inputField.setText(value + "");
    notifyListener();
  }

  @Override
  public void reset()
  {
  }
}
