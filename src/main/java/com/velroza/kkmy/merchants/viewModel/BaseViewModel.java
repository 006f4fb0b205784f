/*
 * Common base for view models. It holds the host activity, and also the fragment when built from
 * one. It owns one progress dialog and passes network requests to ApiRequests with that activity
 * as context.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CountBadgeBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;

public abstract class BaseViewModel {

    protected BaseActivity mContext;
    protected BaseFragment mFragment;
    private ProgressDialog mProgressDialog;

    public BaseViewModel(BaseActivity context){
        mContext = context;
    }

    public BaseViewModel(BaseFragment fragment){
        mFragment = fragment;
        // Takes the activity from the fragment, so the fragment must already be attached or
        // mContext ends up null.
        mContext = (BaseActivity)mFragment.getActivity();
    }

    /**
     * Creates and shows a new dialog only when none is showing, so repeated calls do not stack
     * dialogs. A null or empty message hides the text row. Any exception is printed and swallowed.
     */
    public void showProgress(String message, boolean cancelable) {
        try {
            if (null == mProgressDialog || !mProgressDialog.isShowing()) {
                mProgressDialog = new ProgressDialog(mContext, R.style.CustomDialog);
                // The dialog is shown first, and its content view is then replaced with the custom
                // layout.
                mProgressDialog.show();
                CountBadgeBinding progressBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.dialog_progress, null, false);
                mProgressDialog.setContentView(progressBinding.getRoot());
                mProgressDialog.setCancelable(cancelable);
                if (TextUtils.isEmpty(message)) {
                    progressBinding.setVisibilityValue(View.GONE);
                } else {
                    progressBinding.setVisibilityValue(View.VISIBLE);
                    progressBinding.setText(message);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        if(null != mProgressDialog && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void executeRequest(BaseRequest<?> request){
        ApiRequests.sendRequest(mContext,request);
    }

    /**
     * A tagged request can later be cancelled through cancelRequest with the same tag.
     */
    public void executeRequest(BaseRequest<?> request,Object tag){
        ApiRequests.sendRequestWithTag(mContext,request,tag);
    }

    public void cancelRequest(Object tag){
        ApiRequests.cancelRequest(tag);
    }

    /**
     * Empty hook that subclasses can override to release resources.
     */
    public void destroy(){

    }
}
