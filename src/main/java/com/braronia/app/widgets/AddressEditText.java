package com.braronia.app.widgets;

import com.braintreepayments.cardform.view.ErrorEditText;

import android.content.Context;
import android.util.AttributeSet;

public class AddressEditText extends ErrorEditText{
  @Override
                      public final boolean isValid(){
        // Counts as valid when the field is optional, even while the text is still empty.
        return isOptional()||getText().toString().length()>0;
    }

  public AddressEditText(Context context,AttributeSet attrs){
    super(context,attrs);
    setInputType(android.text.InputType.TYPE_CLASS_TEXT|android.text.InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
  }
}
