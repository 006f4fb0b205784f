/*
 * Binds one guide page: it copies the image, its resource id and the button visibility from the
 * page model, and forwards button clicks to a listener the pager sets.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.GuidePagerModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewPagerBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GuideItemViewModel extends ViewModel {

    public final ObservableField<Drawable> res = new ObservableField<>();
    public final ObservableField<Integer> resId = new ObservableField<>();
    private GuidePagerModel mPagerModel;
    public final ObservableField<Integer> btnVisible = new ObservableField<>(View.GONE);

    /**
     * Null until setListener is called; clicks before that only send analytics.
     */
    public ViewPagerBindingAdapter.LastPagerSrcollListener mListener;
    public GuideItemViewModel(BaseActivity activity, GuidePagerModel pagerModel) {
        super(activity);
        this.mPagerModel = pagerModel;
        initField();
    }

    /**
     * Copied once at construction; later changes to the model are not reflected.
     */
    private void initField() {
        resId.set(mPagerModel.getResId());
        btnVisible.set(mPagerModel.getBtnVisible());
        res.set(mPagerModel.getDrawable());
    }

    public void setListener(ViewPagerBindingAdapter.LastPagerSrcollListener listener) {
        mListener = listener;
    }

    @SensorsDataInstrumented
    public void onClick(View v){
        if (mListener != null) {
            mListener.onLastPagerScroll();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
