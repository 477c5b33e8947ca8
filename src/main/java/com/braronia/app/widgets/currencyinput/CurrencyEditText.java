package com.braronia.app.widgets.currencyinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.currency.CurrencyTextWatcher;

/**
 * A currency amount field: the inner input is reformatted by CurrencyTextWatcher on every change
 * (currency prefix, amount typed as cents when decimals is on).
 */
public class CurrencyEditText extends FrameLayout {
    public final EditText input;
    public String currency = "$";
    public String separator = ",";
    public boolean decimals = true;
    public boolean delimiter;
    public boolean spacing;
    public String formattedText = "";

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new AppCompatEditText(context);
        input.setInputType(attrs == null ? InputType.TYPE_CLASS_NUMBER
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", InputType.TYPE_CLASS_NUMBER));
        addView(input, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        input.addTextChangedListener(new CurrencyTextWatcher(this));
    }

    public void setText(CharSequence text) {
        input.setText(text);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        input.setOnFocusChangeListener(listener);
    }

    /** The digits of the input as one number (cents when decimals is on); throws NumberFormatException when there are none. */
    public int getCleanIntValue() {
        return Integer.parseInt(input.getText().toString().replaceAll("[^0-9]", ""));
    }
}
