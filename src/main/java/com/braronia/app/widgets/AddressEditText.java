package com.braronia.app.widgets;

import edittext.BaseEditText;

import android.content.Context;
import android.util.AttributeSet;

public class AddressEditText extends BaseEditText{
  @Override
                      public final boolean hasInput(){
        // Counts as having input when the flag is set, even while the text is still empty.
        return filled||getText().toString().length()>0;
    }

  public AddressEditText(Context context,AttributeSet attrs){
    super(context,attrs);
    setInputType(112);
  }
}
