/*
 * Arranges children left to right in rows that wrap when the next child would overflow, with 10 px
 * gaps between children and between rows. onMeasure measures the children and totals the row
 * heights; onLayout repeats the same wrapping walk on the measured sizes, so both loops must keep
 * the same gap and wrap rules.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局控件
 */
public class AdjustLayout extends ViewGroup {

    public AdjustLayout(Context context) {
        super(context);
    }

    public AdjustLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdjustLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        int rowWidth = right - left;
        int actualW = 0;
        int noLine = 1;
        int rowTop = 10;
        int rowH = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Each child takes its width plus a 10 px trailing gap, and the wrap test drops that
            // gap so a row's last child may end flush with the edge. Example at 300 px: widths
            // 100, 100, 100 give totals 110, 220, 330, and 320 > 300 sends the third child to a
            // new row.
            int actualWidth = width + 10;
            actualW += actualWidth;
            if ((actualW - 10) > rowWidth) {
                // 换行：当前子控件放到新一行的开头
                noLine++;
                actualW = actualWidth;
                rowTop += rowH + 10;
                rowH = 0;
            }
            // Each row starts 10 px below the tallest child of the previous row.
            rowH = Math.max(rowH, height);
            int childBottom = rowTop + height;
            // Left is the running total minus this child's width and gap, so a row's first child
            // starts at x 0; children in a row share the row's top.
            child.layout(actualW - width - 10, childBottom - height ,
                    actualW - 10, childBottom);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec)-20;
        int childCount = this.getChildCount();
        int actualW = 0;
        int actualH = 0;
        int noLine = 1;
        int rowTop = 10;
        int rowH = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            child.measure(
                    MeasureSpec.makeMeasureSpec(widthSize-10,
                            MeasureSpec.AT_MOST), 0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            actualW += width + 10;
            if ((actualW - 10) > widthSize) {
                noLine++;
                actualW = width + 10;
                rowTop += rowH + 10;
                rowH = 0;
            }
            // Total height is the sum of each row's tallest child plus 10 px above every row,
            // which includes a 10 px gap above the first row.
            rowH = Math.max(rowH, height);
            actualH = rowTop + rowH;
        }
        // With no children the height is 0; the reported width is always the spec size less 20,
        // whatever the spec mode.
        setMeasuredDimension(widthSize,actualH);
    }
}
