/*
 * Base fragment that pairs analytics page start and end with resume and pause and passes lifecycle
 * events on to Sensors tracking. Requests go through ApiRequests tagged with the fragment by
 * default, and onDestroyView cancels that tag and "TAG_MSG_COUNT". The fragment has its own
 * progress dialog, and the older-named methods simply delegate to the current ones.
 */
package com.velroza.kkmy.merchants.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment父类
 */
public class BaseFragment extends Fragment {
	
    /**
     * A plain Dialog using the progress layout; at most one is shown at a time.
     */
    private Dialog progressDialog;
    
    public BaseFragment() {
    	
    }
    
    @Override
    public void onDestroy() {
    	
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {

        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        SensorsDataAutoTrackHelper.trackFragmentResume(BaseFragment.this);
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
    
    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * 提交网络请求
     */
    protected void executeRequest(BaseRequest<?> request) {
        
        // Tags with the fragment itself, which onDestroyView cancels.
        executeRequest(request, this);
    }
    
    /**
     * 提交网络请求
     */
    protected void executeRequest(BaseRequest<?> request, Object tag) {

    	// With no attached activity the request is dropped without being sent.
    	if (getActivity() == null) {
    		return ;
    	}
    	
        ApiRequests.sendRequestWithTag(getActivity(), request, tag);
    }

    
    /**
     * 取消请求
     */
    protected void cancelRequest(Object tag) {
    	
    	ApiRequests.cancelRequest(tag);
    }

    /* The older screens' names for the members above. */

    protected void addRequest(BaseRequest<?> request) {
        // addRequest and addJsonObjectRequest both send with the default tag.
        executeRequest(request);
    }

    protected void addJsonObjectRequest(BaseRequest<?> request) {
        executeRequest(request);
    }

    protected void cancelRequests(Object tag) {
        cancelRequest(tag);
    }

    public void showProgressDialog(String title, String message, boolean cancelable) {
        showProgress(title, message, cancelable);
    }

    public void dismissProgressDialog() {
        dismissProgress();
    }
    
    /**
     * show progress dialog
     *
     * @param cancelable
     */
    public void showProgress(String title, String message, boolean cancelable) {
    	
    	// A fragment that is not added shows no dialog.
    	if (!isAdded()) {
    		return;
    	}
    	
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }

            progressDialog = new Dialog(getActivity(), R.style.CustomDialog);
            // A plain Dialog has no layout of its own, so the content is set before show().
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.setCancelable(cancelable);
            TextView textView = (TextView) progressDialog.findViewById(R.id.progress_msg);
            if (TextUtils.isEmpty(message)) {
            	textView.setVisibility(View.GONE);
            } else {
            	textView.setVisibility(View.VISIBLE);
            	textView.setText(message);
            }  
            progressDialog.show();

        } catch (OutOfMemoryError e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * dismiss progress dialog
     */
    public void dismissProgress() {

        if (progressDialog != null && progressDialog.isShowing()) {
            try{
            	
            	progressDialog.dismiss();
            }catch(Exception e){
            	ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public void initData() {

    }

    /** Gives the header view the status bar's height, so the page content starts below the status bar. */
    public void adjustHeaderView(View headerView) {
        // Does nothing when the view, its layout params or the activity are missing.
        if (headerView != null && getActivity() != null && headerView.getLayoutParams() != null) {
            headerView.getLayoutParams().height = com.velroza.kkmy.merchants.util.StatusBarUtil.getStatusBarHeight(getActivity());
            headerView.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Cancels the requests tagged with this fragment and those sent under "TAG_MSG_COUNT" once
        // the view is gone.
        cancelRequest(this);
        cancelRequest("TAG_MSG_COUNT");
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
