/*
 * Centered dialog that pages through advertisement images, with a close button. The constructor
 * computes the dialog width as five sixths of the screen before setupWindow runs, because
 * bindViews sizes the pager from that width. Each ad's image key is fed to the pager in list
 * order. A page tap looks up the ad at that position and hands its page code and parameter to
 * IntentRouter for navigation.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class OrderAdDialog extends Dialog implements View.OnClickListener {

    private View rootView;

    // 当前Dialog宽度
    private int dialogWidth;
    private ArrayList<SubmitOrderSuccessResult.OrderAdInfo> adInfos;
    private IntentRouter router;
    private Context context;
    
    
    // UI
    private ImageView closeButton;
    private CirculatoryViewPager adPager;
    
    public OrderAdDialog(Context context,ArrayList<SubmitOrderSuccessResult.OrderAdInfo> adInfos) {
        super(context, R.style.CustomDialog);
        this.context=context;
        this.adInfos=adInfos;
        router=new IntentRouter(this.context);
        // Five sixths of the screen width; a 1080 px screen gives a 900 px dialog.
        this.dialogWidth = (int) (DensityUtils.getScreenWidth(this.context) * 5 / 6f);
        setupWindow();

    }

    private void setupWindow() {
        this.rootView = getLayoutInflater().inflate(R.layout.dialog_order_activity, null);
        bindViews(rootView);
        this.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = this.dialogWidth;
        dialogWindow.setAttributes(params);

        this.setCanceledOnTouchOutside(true);

    }

    private void bindViews(View rootView) {
        this.closeButton = (ImageView) rootView.findViewById(R.id.btn_close);
        this.adPager=(CirculatoryViewPager)rootView.findViewById(R.id.vp_activity);
        
        closeButton.setOnClickListener(this);

        // UI
        ViewGroup.LayoutParams params=this.adPager.getLayoutParams();
        // The pager matches the dialog width; for a 900 px dialog it becomes 900 by 1215 px.
        params.width=this.dialogWidth;
        //height是width的1.35倍
        params.height=(int)(params.width*1.35F);
        this.adPager.setAutoPlay(false);
        // pageClickListener is a field initializer, which Java runs before the constructor body,
        // so it is already set when setupWindow reaches this line.
        this.adPager.setPageOnClick(pageClickListener);
        
        //加载图片
        loadAdImages();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

   
    private void loadAdImages(){
        ArrayList<String> images=new ArrayList<>();
        // Images are added in the same order as adInfos, which lets onPageClick map a page
        // position back to its ad.
        for (int i=0;i<this.adInfos.size();i++){
            images.add(this.adInfos.get(i).getAaImgKey());
        }
        this.adPager.setData(images);
    }

    private  CirculatoryViewPager.PageClickListener pageClickListener=new CirculatoryViewPager.PageClickListener() {
        @Override
        public void onPageClick(int position) {
            // A tap on a position with no matching ad, or with no ad list at all, is ignored.
            if(adInfos==null||adInfos.size()<=position) return;
            router.navigate(context,adInfos.get(position).getAdPgCode(),adInfos.get(position).getAdPageParam());
        }
    };
}
