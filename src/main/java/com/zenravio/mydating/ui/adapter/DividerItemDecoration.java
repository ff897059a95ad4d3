/*
 * Paints horizontal separators between RecyclerView rows. The one-argument constructor prepares a
 * light fill paint, while the id constructor loads a drawable and leaves the paint unset. onDraw
 * uses whichever of the two is present for each rectangle. Each rectangle spans the list inside
 * its horizontal padding and starts at the row's bottom edge plus its bottom margin.
 */
package com.zenravio.mydating.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.utils.UIUtils;

/**
 * Draws a 1dp line below every child of the RecyclerView except the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    Paint paint ;

    /**
     * The theme's divider drawable is read here, but because the paint is also set, onDraw always
     * fills with the paint for objects built this way.
     */
    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();


         paint	= new Paint();
        paint.setColor(Color.parseColor("#efefff"));  //分割线下的横线条
        paint.setStyle(Paint.Style.FILL);  //画笔的样式
    }

    public DividerItemDecoration(Context context, int id) {
        divider =ContextCompat.getDrawable(context,id);
    }



    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Only children currently attached are counted, so the last visible row gets no line even
        // when more rows follow in the adapter.
        final int childCount = parent.getChildCount();

        if (childCount>1){
            for (int i = 0; i < childCount-1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();

                final int top = child.getBottom() + params.bottomMargin;
                // Example: with a bottom of 200px, no margin and 1dp worth 3px, the strip covers
                // 200 to 203.
                final int bottom = top + UIUtils.dip2px(child.getContext(), 1.0F);

                if (paint != null) {
                    c.drawRect(left, top , right, bottom, paint);
                } else {
                    // Made with a drawable id: that drawable is the line.
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
