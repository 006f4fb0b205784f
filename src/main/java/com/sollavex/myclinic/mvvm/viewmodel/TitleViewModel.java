/*
 * Holds the bindable state of a title bar and handles its clicks. Owners set the observable fields
 * directly and may register a TitleEvent. onClick routes the back and right-image buttons to that
 * callback by view id, and the back button also finishes the activity.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description 标题栏viewModel
 */
public class TitleViewModel extends ViewModel   {

    private TitleEvent mTitleEvent;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> titleRight = new ObservableField<>();
    /**
     * Defaults: right text hidden, divider line visible, right message hidden, right image margin
     * 0. The right image visibility and resource start null until set.
     */
    public final ObservableField<Integer> titleRight_Visibility = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> rightImgVisible = new ObservableField<>();
    public final ObservableField<Integer> rightImgResource = new ObservableField<>();
    public final ObservableField<Integer> rightImgMarginRight = new ObservableField<>(0);
    public final ObservableField<Integer> image_line_Visible = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> rightMsgVisible = new ObservableField<>(View.GONE);


    public TitleViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }


    public void setTitleEvent(TitleEvent titleEvent) {
        this.mTitleEvent = titleEvent;
    }

    @SensorsDataInstrumented
    public void onClick(View view) {

        // For the back button the callback runs first and the activity then finishes whether or
        // not a callback exists. The right image only notifies the callback. Any other id is only
        // tracked.
        switch (view.getId()) {
            case R.id.back_btn:
                if (mTitleEvent != null) {
                    mTitleEvent.onBackPress();
                }
                mContext.finish();
                break;
            case R.id.iv_right:
                if (mTitleEvent != null) {
                    mTitleEvent.onRightClick(view);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The methods have empty default bodies, so a subclass overrides only the events it needs.
     */
    public static abstract class TitleEvent{

        public void onBackPress() {

        }

        public void onRightClick(View view) {

        }
    }
}
