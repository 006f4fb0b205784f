/*
 * Rotates notice titles through two stacked TextViews with a vertical slide: the outgoing view
 * slides up out of the frame while the incoming one slides up into place. setTipList binds the
 * first notice and, if there are several, starts a flip. When each enter animation ends it calls
 * scheduleFlip, which binds the next notice and flips again, so the cycle keeps itself going.
 * getNextTip advances tipIndex, and flipTip uses its parity to decide which view comes in.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.FlagShipNoticeBean;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;

import java.util.List;

public class TipTextView extends FrameLayout {

    /**
     * The two views swap roles on each flip; which one comes in depends on whether tipIndex is
     * even or odd, not on the field names.
     */
    private TextView currentView;
    private TextView nextView;

    private Drawable deliveryIcon;
    private Drawable msgIcon;
    private Drawable smsIcon;

    private Context context;

    private Animation enterAnimation;
    private Animation exitAnimation;

    private List<FlagShipNoticeBean> tips;
    /**
     * Counts the tips used so far; taking it modulo the list size gives the next position, so the
     * rotation wraps around.
     */
    private int tipIndex = 0;

    /**
     * Starts at 0, so the first scheduleFlip always passes the one-second check.
     */
    private long lastSwitchTime;

    public TipTextView(Context context) {
        this(context, null);
    }

    public TipTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initAnimations();
    }

    private void initViews() {
        deliveryIcon = loadIcon(R.drawable.ic_notice_delivery);
        msgIcon = loadIcon(R.drawable.ic_notice_msg);
        smsIcon = loadIcon(R.drawable.ic_notice_sm);
        currentView = createTipView();
        nextView = createTipView();

        // nextView is added first, so currentView starts on top.
        addView(nextView);
        addView(currentView);
    }

    public void setTipList(List<FlagShipNoticeBean> list) {
        this.tips = list;

        // The list must not be null, since size() is called here. A single tip is shown without
        // any animation.
        if (list.size() == 1) {
            bindTip(currentView);
        } else {
            // Resets so a new list starts at its first item; after bindTip, tipIndex is 1, so
            // flipTip takes the odd branch and brings in nextView with the second tip.
            tipIndex = 0;
            bindTip(currentView);
            flipTip();
        }
    }

    private void initAnimations() {
        // Both slide by the view's own height: the exit goes from 0 to -1 (up and out), and the
        // enter goes from +1 (below) to 0.
        exitAnimation = createSlideAnimation(0.0f, -1.0f);
        enterAnimation = createSlideAnimation(1.0f, 0.0f);
        // Only the enter animation drives the loop, so each finished slide-in queues the next
        // flip.
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleFlip();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void flipTip() {
        // With three tips, the first flip (index 1) brings in nextView with tip 1; the next (index
        // 2) brings in currentView with tip 2; then nextView comes in with tip 0.
        if (tipIndex % 2 == 0) {
            bindTip(currentView);
            nextView.startAnimation(exitAnimation);
            currentView.startAnimation(enterAnimation);
            bringChildToFront(nextView);
        } else {
            bindTip(nextView);
            currentView.startAnimation(exitAnimation);
            nextView.startAnimation(enterAnimation);
            bringChildToFront(currentView);
        }
    }

    /**
     * Starts rotating the tips when there are several.
     */
    public void startScroll() {
        // Starts only with two or more tips; a call within a second of the last flip is ignored by
        // scheduleFlip.
        if (!isEmpty(tips) && tips.size() > 1) {
            scheduleFlip();
        }
    }

    private void scheduleFlip() {
        // 两次切换之间至少间隔1秒
        long duration = System.currentTimeMillis() - lastSwitchTime;
        // For example, a call 400 ms after the last flip returns without flipping.
        if (duration < 1000) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();

        flipTip();
    }

    private void bindTip(TextView targetView) {
        FlagShipNoticeBean tip = getNextTip();
        if (tip == null) {
            return;
        }
        // Types 0, 1 and 2 pick the message, SMS and delivery icons; any other type, or an empty
        // title, keeps whatever the view showed before.
        switch (tip.getType()) {
            case 0:
                targetView.setCompoundDrawables(msgIcon, null, null, null);
                break;
            case 1:
                targetView.setCompoundDrawables(smsIcon, null, null, null);
                break;
            case 2:
                targetView.setCompoundDrawables(deliveryIcon, null, null, null);
                break;
        }
        if (!TextUtils.isEmpty(tip.getSnTitle())) {
            targetView.setText(tip.getSnTitle());
        }
        targetView.setGravity(Gravity.CENTER_VERTICAL);
    }

    private FlagShipNoticeBean getNextTip() {
        if (isEmpty(tips)) {
            return null;
        }
        // For example, with 3 tips and tipIndex 4, position 1 is returned and tipIndex becomes 5.
        int pos = tipIndex % tips.size();
        tipIndex++;

        return tips.get(pos);
    }

    private TextView createTipView() {
        TextView view = new TextView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        view.setPadding(0, DensityUtils.dp2px(context, 8.0f), 0, DensityUtils.dp2px(context, 8.0f));
        view.setLayoutParams(params);
        view.setCompoundDrawablePadding(10);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(Color.parseColor("#B40D38"));
        // Size is set in dp rather than sp, so it does not follow the system font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        return view;
    }

    private Animation createSlideAnimation(float fromYValue, float toYValue) {
        Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
            TranslateAnimation.RELATIVE_TO_SELF, toYValue);
        // Each slide waits 3 s and then runs for 1 s, so each full flip takes about 4 s.
        animation.setDuration(1000);
        animation.setStartOffset(3000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private Drawable loadIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's existing bounds, so they have to be set
        // here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        return drawable;
    }

    /**
     * Treats both null and empty as empty.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
