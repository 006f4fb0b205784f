/*
 * Base class for the view models. It stores the activity, and the fragment when built from one.
 * Requests go through ApiRequests, tagged by default with the view model itself, so
 * cancelRequest(this) can cancel all of them. destroy is an empty hook for subclasses.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;

public abstract class ViewModel {

    protected BaseActivity mContext;
    protected BaseFragment mFragment;

    public ViewModel(BaseFragment baseFragment){
        mFragment=baseFragment;
        // getActivity returns null for a fragment that is not attached, which would leave mContext
        // null.
        mContext = (BaseActivity) baseFragment.getActivity();
    }

    public ViewModel(BaseActivity baseActivity) {
        mContext = baseActivity;
    }

    public void destroy() {

    }

    public void executeRequest(BaseRequest<?> request) {
        // Uses this view model as the tag, which is the tag to pass to cancelRequest.
        executeRequest(request, this);
    }

    /**
     * 网络请求
     */
    public void executeRequest(BaseRequest<?> request, Object tag) {
        ApiRequests.sendRequestWithTag(mContext, request, tag);
    }

    public void cancelRequest(Object tag) {
        ApiRequests.cancelRequest(tag);
    }
}
