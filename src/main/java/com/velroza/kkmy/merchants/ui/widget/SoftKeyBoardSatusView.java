/*
 * Detects the soft keyboard opening or closing by watching this layout's own height change, and
 * reports it to a listener. Every size change after the first layout is passed to onLayoutChanged.
 * If the view shrinks by more than 100 px, that is reported as the keyboard shown; if it grows by
 * more than 100 px, as the keyboard hidden. Both report the absolute height difference as the
 * keyboard height.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 处理输入法的状态变化
 */
public class SoftKeyBoardSatusView extends LinearLayout {

    // 判断输入法弹出或收起的高度变化阈值
    private final int keyboardThreshold = 100;

    public SoftKeyBoardSatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 排除oldw或oldh为0的情况
        if (oldw == 0 || oldh == 0) {
            return;
        }

        if(listener != null) {
            listener.onLayoutChanged(w, h, oldw, oldh);
            // 第一次布局的时候oldw还0
            if (oldw != 0 && h -oldh < -keyboardThreshold) {
                listener.onKeyboardShown(Math.abs(h - oldh));
            }

            if (oldw != 0 && h - oldh > keyboardThreshold) {
                listener.onKeyboardHidden(Math.abs(h - oldh));
            }
        }

    }

    /**
     * While this is null, size changes are ignored.
     */
    SoftKeyBoardListener listener;

    public void setSoftKeyBoardListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }

    public interface SoftKeyBoardListener {
        /**
         * @param w    改变后的宽度
         * @param h    改变后的高度
         * @param oldw 原来的宽度
         * @param oldh 原来的高度
         */
        void onLayoutChanged(int w, int h, int oldw, int oldh);

        /**
         * 输入法弹出
         */
        void onKeyboardShown(int keyBoardHeight);

        /**
         * 输入法收起
         */
        void onKeyboardHidden(int keyBoardHeight);
    }

}
