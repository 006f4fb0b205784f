/*
 * Shows a bubble popup with two entries, one opening the notice centre and one opening the scan
 * screen, placed against the right screen edge level with an anchor view. The constructor inflates
 * the content and calls show right away. show gets a screen position from computePosition, moves
 * it 30 pixels up and left, attaches one shared click listener to both entries and builds the
 * BubblePopupWindow. Each tap hides the popup first and then starts the chosen screen. The context
 * must be an Activity for the scan entry, because it is cast before that screen starts.
 */
package com.sollavex.myclinic.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.velroza.kkmy.merchants.ui.widget.BubblePopupWindow;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 消息弹出窗口
 */

public class MessagePopup {
    private Context context;
    private View contentView;
    private BubblePopupWindow popupWindow;

    public MessagePopup(Context context, View alignView) {
        this.context = context;

        if(contentView==null){
            contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_msg_popup_window, null);
        }
        
        show(alignView);
    }
    
    private void show(View alignView) {
        // Returns screen x and y: x puts the popup's right edge at the screen edge, and y is just
        // below the anchor or just above it.
        int[] location = computePosition(alignView, contentView);  //计算位置
        location[1] = location[1]-30;//修改下显示位置
        location[0] = location[0]-30;//显示的更靠左右，不然右方会有间隔
        if (contentView!=null) {
            bindClickListeners(contentView);
            
            // The built window is kept in popupWindow so the click listener can hide it.
            popupWindow = new 
                    BubblePopupWindow.BubblePopupBuilder(context).setContentView(contentView)
                                                                 .setOutsideTouchable(true)
                                                                 .build()
                                                                 .showAt(alignView, Gravity.TOP|Gravity.START, location[0], location[1]);
        }
    }
    
    private void bindClickListeners(View contentView) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Hides before navigating, so the popup does not stay open behind the new screen.
                if(popupWindow!=null){
                    popupWindow.hide();
                }
                switch (v.getId()){
                    case R.id.text_pop_msg://消息
                        //跳转到消息列表
                        NoticeCenterActivity.start(context);
                        break;
                    case R.id.text_pop_sweep://扫一扫
                        //跳转到扫一扫
                        OrderQcodeActivity.startFromTag((Activity)context, 1);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        contentView.findViewById(R.id.text_pop_msg).setOnClickListener(clickListener);
        contentView.findViewById(R.id.text_pop_sweep).setOnClickListener(clickListener);
    }

    /**
     * The returned array holds x at index 0 and y at index 1, in screen coordinates.
     */
    private static int[] computePosition(View anchorView, View contentView) {
        int[] location = new int[2];
        int[] locationXY = new int[2];
        anchorView.getLocationOnScreen(locationXY);

        int anchorHeight = anchorView.getHeight();
        //获取屏幕高度
        final int screenHeight = DensityUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = DensityUtils.getScreenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED gives the content's natural size before it is attached to any
        // window.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();

        // Example: screen height 1920, anchor top 1700 and anchor height 100 leave 120 pixels
        // below, so a 300-pixel popup goes above at y 1400.
        boolean downSpaceInsufficient = screenHeight - locationXY[1] - anchorHeight < popupHeight;

        if(downSpaceInsufficient) {
            // Both branches use the same x: a screen 1080 wide and a popup 400 wide give 680.
            location[0] = screenWidth - popupWidth;
            location[1] = locationXY[1] - popupHeight;
        } else {
            location[0] = screenWidth - popupWidth;
            location[1] = locationXY[1] + anchorHeight;
        }
        return location;
    }

}
