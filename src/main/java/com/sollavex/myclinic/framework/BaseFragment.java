package com.sollavex.myclinic.framework;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.sollavex.myclinic.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments (the current counterpart of merchants ui.base.BaseFragment). It keeps
 * the host as mContext, reports the page to analytics, sends requests tagged with the fragment
 * (cancelled with its view) and shows the progress dialog.
 */
public class BaseFragment extends Fragment {

    /** The host, set in onAttach. */
    protected Context mContext;

    private Dialog progressDialog;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 提交网络请求 (tagged with this fragment, cancelled when its view is destroyed)
     */
    protected void executeRequest(BaseRequest<?> request) {
        executeRequest(request, this);
    }

    protected void executeRequest(BaseRequest<?> request, Object tag) {
        // A detached fragment has no activity, so the request is dropped.
        if (getActivity() == null) {
            return;
        }
        ApiRequests.sendRequestWithTag(getActivity(), request, tag);
    }

    /**
     * 取消请求
     */
    protected void cancelRequest(Object tag) {
        ApiRequests.cancelRequest(tag);
    }

    /**
     * Shows the progress dialog; nothing is shown while the fragment is not added.
     */
    public void showProgress(String title, String message, boolean cancelable) {
        if (!isAdded()) {
            return;
        }
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new Dialog(getActivity(), R.style.CustomDialog);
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
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoading() {
        showProgress(null, null, true);
    }

    /**
     * 获取未读消息数量 through the host screen; the request is tagged "TAG_MSG_COUNT" and so ends
     * with this fragment's view.
     */
    public void doGetMsgCountUnreadTask(View view) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).doGetMsgCountUnreadTask(view, "TAG_MSG_COUNT");
        }
    }

    /**
     * Back pressed in the host: true when the fragment consumed it. By default it does not.
     */
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
        cancelRequest(this);
        cancelRequest("TAG_MSG_COUNT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
