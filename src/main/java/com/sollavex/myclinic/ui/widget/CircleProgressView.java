/*
 * Draws a circular countdown badge: a translucent filled disc, a blue arc that grows clockwise
 * from the top as progress nears maxProgress, a centred fixed label and up to two optional hint
 * lines. setStartCountDown runs a 3-second CountDownTimer whose 100 ms ticks add 100 to progress
 * and whose finish snaps progress to the maximum and notifies the finish listener. Each progress
 * change invalidates the view, so onDraw recomputes every shape from the current size and fields.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sollavex.kkmy.log.DensityUtils;

/**
 * 圆环进度条
 */
public class CircleProgressView extends View {
    private final Context context;
    private final RectF arcBounds;
    private final Paint paint;
    private final Paint backgroundPaint;
    /**
     * The default 3000 matches the timer's 3000 ms run at +100 per 100 ms tick, so progress
     * roughly tracks elapsed milliseconds.
     */
    private int maxProgress = 3000;
    private int progress = 0;
    //弧线宽度
    private int strokeWidth = 8;
    private final int strokeCap = 2;
    private String hintTop;
    private String hintBottom;

    /**
     * Only one timer is kept; setStartCountDown(false) cancels it and drops the reference.
     */
    private ProgressCountDownTimer countDownTimer;

    public interface OnFinishListener {
        void onFinished();
    }

    private OnFinishListener finishListener;

    /**
     * 圆环开启定时器
     */
    class ProgressCountDownTimer extends CountDownTimer {
        public ProgressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Forces a full ring, since the ticks may stop short of the total.
            setProgress(maxProgress);
            if (finishListener != null) finishListener.onFinished();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The increment is fixed at 100 whatever maxProgress is set to.
            setProgress(progress + 100);
        }
    }

    public CircleProgressView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 弧线的矩形区域
        arcBounds = new RectF();
        paint = new Paint();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#80000000"));
        // Replaces the default of 8 with 3 dp converted to pixels.
        strokeWidth = DensityUtils.dpToPx(context, 3.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 取宽高中较小的一边作为绘制区域
        int t_width = getWidth();
        int t_height = getHeight();
        int width = t_width;

        // For a non-square view everything is drawn in the top-left square of side min(width,
        // height), because both centre coordinates below are taken from that side.
        if (t_width != t_height) {
            int min = Math.min(t_width, t_height);
            t_width = min;
            t_height = min;
            width = min;
        }
        //抗锯齿
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 设置弧线外切矩形
        arcBounds.left = strokeWidth / 2;// 左上角x坐标
        arcBounds.top = strokeWidth / 2; // 左上角y坐标
        arcBounds.right = width - strokeWidth / 2; // 右下角x坐标
        arcBounds.bottom = t_height - strokeWidth / 2; // 右下角y坐标

        // px and py centre the disc, whose radius px fills the square, and the text; the arc
        // starts at -90 degrees (the top) and sweeps progress/max of a turn, e.g. 1500 of 3000
        // draws 180 degrees clockwise.
        int px = width / 2;
        int py = t_height / 2;
        // 背景颜色
        canvas.drawCircle(px, py, px, backgroundPaint);

        // 进度条的颜色
        paint.setColor(Color.rgb(70, 160, 245));

        // 用arcBounds作为弧线外切矩形，去截取360°*(proc/max)的弧线
        canvas.drawArc(arcBounds, -90, (float) progress / maxProgress * 360f, false,
                paint);

        paint.setColor(Color.rgb(0xff, 0xff, 0xff));
        // The stroke width is reset for text, since the arc above used strokeWidth.
        paint.setStrokeWidth(2);
        String skipText = "跳过";
        // The label is a third of the side high and its baseline sits half a font size below the
        // centre, which roughly centres it vertically.
        int fontSize = t_height / 3;
        //普通的字体
        paint.setTextSize(fontSize);
        //字体的宽度
        int strWidth = (int) paint.measureText(skipText, 0, skipText.length());
        //字体为实心样式
        paint.setStyle(Paint.Style.FILL);

        //弧线中字体的绘制
        canvas.drawText(skipText, px - strWidth / 2, py + fontSize / 2, paint);

        // 上面一排字体的绘制
        if (!TextUtils.isEmpty(hintTop)) {
            paint.setStrokeWidth(2);
            String topText = hintTop;
            // Hint lines use an eighth of the side; the top one is centred at a quarter of the
            // height and the bottom one at three quarters.
            fontSize = t_height / 8;
            paint.setTextSize(fontSize);
            paint.setColor(Color.rgb(0x99, 0x99, 0x99));
            strWidth = (int) paint.measureText(topText, 0, topText.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(topText, px - strWidth / 2, py / 2 + fontSize / 2,
                    paint);
        }
        //绘制第二排字体
        if (!TextUtils.isEmpty(hintBottom)) {
            paint.setStrokeWidth(2);
            String bottomText = hintBottom;
            // The bottom hint sets no colour, so it is grey when a top hint was drawn and white
            // otherwise.
            fontSize = t_height / 8;
            paint.setTextSize(fontSize);
            strWidth = (int) paint.measureText(bottomText, 0, bottomText.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(bottomText, px - strWidth / 2, t_height * 3 / 4 + fontSize / 2,
                    paint);
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int progress) {
        maxProgress = progress;
    }

    /**
     * 设置进度并重绘，需在UI线程调用
     */
    public void setProgress(int progress) {
        // 当前进度值
        this.progress = progress;
        // The countdown timer's callbacks reach this method; from other threads use
        // setProgressNotInUiThread, whose postInvalidate queues the redraw.
        invalidate();
    }

    /**
     * 供外部调用的，进行绘图，不需要在UI线程里面
     */
    public void setProgressNotInUiThread(
            int progress) {
        // 设置进度
        this.progress = progress;
        // 重绘
        this.postInvalidate();
    }

    /**
     * 得到的文字显示
     */
    public String getHintTop() {
        return hintTop;
    }

    /**
     * 给文字显示提供set接口
     */
    public void setHintTop(String hintTop) {
        // Hints are read only in onDraw and the setters do not invalidate, so a new hint shows at
        // the next redraw.
        this.hintTop = hintTop;
    }

    public String getHintBottom() {
        return hintBottom;
    }

    public void setHintBottom(String hintBottom) {
        this.hintBottom = hintBottom;
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Starting resets progress to 0 without a redraw, so the ring clears at the first tick 100 ms
     * later; stopping cancels the timer before onFinish, so the finish listener is not called and
     * progress keeps its value.
     */
    public void setStartCountDown(boolean start) {
        if (start) {
            this.progress = 0;
            countDownTimer = new ProgressCountDownTimer(3000, 100);
            countDownTimer.start();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }
}
