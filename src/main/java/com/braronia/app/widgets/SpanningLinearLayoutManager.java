/*
 * Lays out RecyclerView items in one row or column that never scrolls, giving each item an equal
 * share of the padded width or height. Every layout-params object the manager creates passes
 * through sizeLayoutParams, so item size follows the item count at the moment the params are
 * generated.
 */
package com.braronia.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningLinearLayoutManager extends LinearLayoutManager{
  public SpanningLinearLayoutManager(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes){
    super(context,attrs,defStyleAttr,defStyleRes);
  }

  public SpanningLinearLayoutManager(Context context){
    // Orientation 0 is horizontal, with items not reversed.
    super(context,0,false);
  }

  // splits the available space evenly between all items
  public final void sizeLayoutParams(RecyclerView.LayoutParams params){
    // 1000 px wide with 20 px padding per side and 3 items gives round(960 / 3) = 320 px each; an
    // orientation other than 0 or 1 leaves the params unchanged.
    if(getOrientation()==0)
      params.width=(int)Math.round(((((double)(getWidth()-getPaddingRight()-getPaddingLeft())))/getItemCount()));
    else
    if(getOrientation()==1)
      params.height=(int)Math.round(((((double)(getHeight()-getPaddingBottom()-getPaddingTop())))/getItemCount()));
  }

  @Override
  public final boolean canScrollHorizontally(){
    return false;
  }

  @Override
  public final boolean canScrollVertically(){
    return false;
  }

  @Override
  public final boolean checkLayoutParams(RecyclerView.LayoutParams params){
    return super.checkLayoutParams(params);
  }

  @Override
  public final RecyclerView.LayoutParams generateDefaultLayoutParams(){
    RecyclerView.LayoutParams params=super.generateDefaultLayoutParams();
    sizeLayoutParams(params);
    return params;
  }

  @Override
  public final RecyclerView.LayoutParams generateLayoutParams(Context context,AttributeSet attrs){
    RecyclerView.LayoutParams params=super.generateLayoutParams(context,attrs);
    sizeLayoutParams(params);
    return params;
  }

  @Override
  public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source){
    RecyclerView.LayoutParams params=super.generateLayoutParams(source);
    sizeLayoutParams(params);
    return params;
  }
}
