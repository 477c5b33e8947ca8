/*
 * Draws a fixed number of digit cells for a one-time code, each an underline with its character
 * centered above it, laid out left to right inside the padding. The constructor reads the cell
 * count from styled attributes, converts the dimension fields from dp to pixels and clones the
 * view's paint three times for onDraw to use on every cell. Clicks go to an OtpClickHandler built
 * around this view, while listeners set from outside are only stored.
 */
package com.braronia.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;

import androidx.appcompat.widget.AppCompatEditText;

import app.input.OtpClickHandler;

import com.braronia.elpaisa.R;

import logging.Logger;


import unnamed.ComponentHelper;

public class OtpEditText extends AppCompatEditText{
  public Paint underlinePaint;

  public Paint filledLinePaint;

  public float spacing = 14;

  public float digitCount = 4;

  public Paint textPaint;

  public float textOffset = 8;

  public float strokeWidth = 1.2f;

  public OnClickListener clickListener;
  public OtpEditText(Context context,AttributeSet attributeSet){
    super(context,attributeSet);
    // The first attribute of the OtpEditText styleable sets the cell count, defaulting to 6, which
    // replaces the field's initial 4.
    TypedArray attributes=context.getTheme().obtainStyledAttributes(attributeSet,R.styleable.OtpEditText,0,0);
    int digits;
    try{
      digits=attributes.getInteger(0,6);
    }
    finally{
      attributes.recycle();
    }
    // spacing, textOffset and strokeWidth start in dp; multiplying by density gives pixels, so
    // spacing 14 becomes 42 at density 3.
    float density=context.getResources().getDisplayMetrics().density;
    strokeWidth*=density;
     Paint underline=new Paint(getPaint());
                       underlinePaint=underline;
     underline.setStrokeWidth(strokeWidth);
                       underlinePaint.setColor(getResources().getColor(R.color.ford_gray_40,null));
     Paint filledLine=new Paint(getPaint());
                       filledLinePaint=filledLine;
     filledLine.setStrokeWidth(strokeWidth);
                       filledLinePaint.setColor(getResources().getColor(R.color.dark_txt_color,null));
     Paint text=new Paint(getPaint());
                       textPaint=text;
     text.setColor(getResources().getColor(R.color.dark_txt_color,null));
     setBackgroundResource(0);
    spacing*=density;
    textOffset*=density;
    digitCount=(((float)digits));
    // Registered on the superclass because this class's setOnClickListener override only stores
    // the listener.
    super.setOnClickListener(new OtpClickHandler(this));
  }

  @Override
  public final void onDraw(Canvas canvas){
    float cellWidth;
    // With 300 px available, 6 cells and 14 px spacing, each cell is (300 - 5 × 14) / 6 ≈ 38.3 px;
    // negative spacing gives 300 / 11 ≈ 27.3 px.
    int availableWidth=getWidth()-getPaddingRight()-getPaddingLeft();
    // a negative spacing makes the gaps as wide as the cells
    if(spacing<(((float)0)))
      cellWidth=((float)availableWidth)/(digitCount*(((float)2))-(((float)1)));
    else
      cellWidth=(((float)availableWidth)-(digitCount-(((float)1)))*spacing)/digitCount;
    int left=getPaddingLeft();
    int bottom=getHeight()-getPaddingBottom();
                   Logger.log(ComponentHelper.concatWithInt("bottom ",bottom));
    CharSequence text=getText();
    int length=text.length();
    float[]widths=new float[length];
    getPaint().getTextWidths(getText(),0,length,widths);
    // Iterates over cells, not characters: cells past the text get a bare underline, and
    // characters past digitCount are never drawn.
    for(int index=0;((float)index)<digitCount;index++){
      if(getText().length()>index){
        if(!TextUtils.isEmpty(text.subSequence(index,index+1)))
          canvas.drawLine(((float)left),((float)bottom),((float)left)+cellWidth,((float)bottom),filledLinePaint);
        else
          canvas.drawLine(((float)left),((float)bottom),((float)left)+cellWidth,((float)bottom),underlinePaint);
        // The glyph starts at the cell center minus half its measured width, with its baseline
        // textOffset above the underline.
        canvas.drawText(text,index,index+1,cellWidth/(((float)2))+((float)left)-widths[index]/(((float)2)),((float)bottom)-textOffset,textPaint);
      }
      else
        canvas.drawLine(((float)left),((float)bottom),((float)left)+cellWidth,((float)bottom),underlinePaint);
      float step=spacing;
      if(step<(((float)0)))
        step=cellWidth*(((float)2));
      else
        step=step+cellWidth;
      // left is an int, so each advance is truncated: a 52.3 px step moves left to 52, then 104,
      // and the error builds across cells.
      left=(int)(step+((float)left));
    }
  }

  @Override
  public void setCustomSelectionActionModeCallback(ActionMode.Callback callback){
    throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
  }

  @Override
  public void setOnClickListener(OnClickListener onClickListener){
    // Clicks keep going to the handler installed by the constructor.
    clickListener=onClickListener;
  }
}
