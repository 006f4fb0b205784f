/*
 * Shows a description that, once longer than five lines, switches between a five-line view and its
 * full length when the text or the action label under it is tapped. setDescription and each click
 * clear laidOut and request a layout. The next onLayout reads the real line count and, for long
 * text, posts ExpandToggle, which changes maxLines, the label and toggleState together. Text of
 * five lines or fewer hides the label and stays in state 0.
 */
package com.sollavex.myclinic.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private TextView descView, actionView;
    private String collapseText, expandText;
    /**
     * 0 means the text fits in five lines and has no toggle, 1 means it is limited to five lines
     * under the expand label, and 2 means it is shown in full under the collapse label;
     * ExpandToggle acts only on 1 and 2.
     */
    private int toggleState;
    /**
     * Lets onLayout check the line count once per requested layout, so the relayout caused by
     * ExpandToggle's own changes does not toggle a second time.
     */
    private boolean laidOut;
    int textColor, actionColor;
    int textSize, actionTextSize;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapseText = context.getString(R.string.collapse);
        expandText = context.getString(R.string.detail);
        textColor = getResources().getColor(R.color.white);
        actionColor = getResources().getColor(R.color.theme_blue);
        textSize = getResources().getDimensionPixelSize(R.dimen.pickerview_topbar_btn_textsize);
        actionTextSize = getResources().getDimensionPixelSize(R.dimen.pickerview_topbar_btn_textsize);
        if (attrs != null) {
            // Style indices 0 to 3 hold action color, text color, action text size and text size;
            // each falls back to the resource default read above.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.collapsibletv, 0, 0);
            textColor = a.getColor(1, textColor);
            actionColor = a.getColor(0, actionColor);
            textSize = a.getDimensionPixelOffset(3, textSize);
            actionTextSize = a.getDimensionPixelOffset(2, actionTextSize);
            a.recycle();
        }
        View view = inflate(context, R.layout.collapsible_textview, this);
        view.setPadding(0, -1, 0, 0);
        descView = view.findViewById(R.id.desc_tv);
        actionView = view.findViewById(R.id.desc_op_tv);
        // Sizes are kept in pixels and converted because setTextSize(float) expects scaled pixels.
        descView.setTextSize(DensityUtils.pxToSp(context, textSize));
        descView.setTextColor(textColor);
        actionView.setTextSize(DensityUtils.pxToSp(context, actionTextSize));
        actionView.setTextColor(actionColor);
        descView.setOnClickListener(this);
        actionView.setOnClickListener(this);
    }

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public final void setDescription(CharSequence text,TextView.BufferType type) {
        descView.setText(text,type);

        // Always start collapsed.
        toggleState = 2;
        // With state 2 set above, clearing laidOut makes the next layout recheck the new text, and
        // for long text the posted toggle then applies the five-line limit.
        laidOut = false;
        requestLayout();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        laidOut = false;
        requestLayout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private class ExpandToggle implements Runnable {
        @Override
        public void run() {
            if (toggleState == 2) {
                descView.setMaxLines(5);
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(expandText);
                toggleState = 1;
            } else if (toggleState == 1) {
                descView.setMaxLines(Integer.MAX_VALUE);
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(collapseText);
                toggleState = 2;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            if (descView.getLineCount() <= 5) {
                toggleState = 0;
                actionView.setVisibility(View.GONE);
                descView.setMaxLines(5);
            } else {
                // Posted rather than run here because changing max lines and visibility requests
                // another layout, which has to come after this pass ends.
                post(new ExpandToggle());
            }
        }
    }


}
