package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行layout
 */
public class AdjustLayout extends ViewGroup {
    public AdjustLayout(Context context) {
        super(context);
    }

    public AdjustLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdjustLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //摆放子view
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //子view的个数
        int childCount = this.getChildCount();
        // Rows are counted from 1, so the first row already sits one gap of 20 below the top edge.
        int line = 1;//指定是第几行

        //获得自己的宽度
        int selfWidth = r - l;
        int currentWidth = 0;
        int rowTop = 20;
        int rowHeight = 0;

        // Each child is placed after the previous one, with a 20px gap after it. A child that
        // would cross the right edge starts a new row.
        for (int i =0; i < childCount; i ++ ) {
            //取出当前索引对应的view
            View childView = this.getChildAt(i);

            //获得子view的宽度和高度
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            //累计到当前的宽度
            currentWidth+=childWidth + 20;

            //另当前累计到现在的宽度 和父view可用的宽度作比较
            if((currentWidth-20) > selfWidth) {//如果比较长，就换行现实
                // The trailing 20 is left out of the check, so the last child in a row may touch
                // the right edge.
                line++;
                rowTop += rowHeight + 20;
                rowHeight = 0;
                // The new row starts with this child and its gap already counted.
                currentWidth = childWidth + 20 ;
            }
            rowHeight = Math.max(rowHeight, childHeight);

            //摆放子view
            int childBottom = rowTop + childHeight;
            // With height 40 on row 1, the
            // child spans y 20..60. Each row starts below the tallest child of the rows above it.
            int childTop = rowTop;

            // Example: the first child has width 100, so currentWidth is 120 and it is placed at x
            // 0..100.
            childView.layout(currentWidth - childWidth - 20, childTop, currentWidth-20, childBottom);
        }
    }
    //测量该方法用于测量自己和子view大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //取出容器可用的宽度=(父容器的宽度)
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The width reported in setMeasuredDimension is the spec size minus 40, and rows must fit
        // into it.
        widthSize = widthSize - 40;//减去view的总的边距

        //记录每一行的当前累计到的宽度(高度)
        int currentLineWidth = 0;
        int currentLineHeight = 0;
        int rowHeight = 0;
        int rowsHeight = 0;

        //判断当前是第几 几行
        int lines=1;

        //获得子View的个数
        int childCount = this.getChildCount();

        //测量自己的子view
        View childView ;//用于记录循环获取到的子view
        for (int i = 0; i < childCount; i++) {
            childView = this.getChildAt(i);
            //测量子view
            do {
                int measureWidth = widthSize - 20;//减去item之间的边距
                // A height spec of 0 is UNSPECIFIED, so children pick their own height. Widths are
                // capped at the usable width minus one gap.
                childView.measure(MeasureSpec.makeMeasureSpec(
                        measureWidth,//父容器可用的宽度
                        MeasureSpec.AT_MOST
                ), 0);
            } while (false);

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            //累积到当前的宽度
            currentLineWidth+=childWidth+20;//各个item的边距20
            //在累积宽度和可用宽度作比较
            if((currentLineWidth - 20) > widthSize) {//说明要换行
                lines++;
                rowsHeight += rowHeight + 20;
                rowHeight = 0;
                // Here a new row starts with this child and its 20 gap, as in onLayout.
                currentLineWidth = childWidth + 20;//将累计的宽度 更新为等于当前宽度(相当于是一个新行)
            }
            rowHeight = Math.max(rowHeight, childHeight);
            // Total height sums each row's tallest child plus a 20 gap. With no children it
            // stays 0.
            currentLineHeight = rowsHeight + rowHeight + 20;//按行数计算总高度
        }
        //该view中有多少行时可用确定了，每一行的高度，总宽度
        setMeasuredDimension(widthSize,currentLineHeight);
    }
}
