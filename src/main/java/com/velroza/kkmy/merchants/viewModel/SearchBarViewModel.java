/*
 * Holds the observable state of a search bar for data binding: text, hint, icons, right-hand
 * label, filter mode, an unread-message badge and an enabled flag. Setters write these values and
 * getters hand the observables to the layout. Click handlers bound in the layout forward to
 * optional listener interfaces that the owning screen registers. loadUnreadCount posts the
 * merchant staff id to the message-center count endpoint and shows the badge when the count is
 * above zero. The hint defaults to a string resource at construction, and the right icon and the
 * badge start hidden.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.MsgCountUnreadResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.NoticeCenterActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchBarViewModel extends ViewModel {

    private final ObservableField<String> searchText = new ObservableField<String>();
    /**
     * Holds a View visibility constant; it starts at 0, which equals View.VISIBLE, so the text
     * shows until a caller hides it.
     */
    private final ObservableInt searchTextVisible = new ObservableInt();
    private final ObservableField<String> hintText = new ObservableField<String>();
    /**
     * Starts as View.GONE, so the right icon stays hidden until setRightIconVisible shows it.
     */
    private final ObservableInt rightIconVisible = new ObservableInt(View.GONE);
    private final ObservableField<Drawable> leftIcon = new ObservableField<Drawable>();
    private final ObservableField<Drawable> rightIcon = new ObservableField<Drawable>();
    private final ObservableField<String> rightText = new ObservableField<String>();
    // 1 when filter mode is on, 0 when off
    private final ObservableInt filterMode = new ObservableInt(1);
    /**
     * Only loadUnreadCount changes this, switching it between View.VISIBLE and View.GONE.
     */
    private final ObservableInt unreadBadgeVisible = new ObservableInt(View.GONE);
    /**
     * Starts false; only setEnabled changes it, and isEnabled returns the observable itself rather
     * than its current value.
     */
    private final ObservableBoolean enabled = new ObservableBoolean(false);

    /**
     * Each listener is optional; every click handler checks it for null before calling it.
     */
    private OnSearchClickListener searchClickListener;
    private OnFilterClickListener filterClickListener;
    private OnMessageClickListener messageClickListener;
    private OnBackClickListener onBackListener;

    /**
     * The default hint is set here, so a caller that wants another hint must call setHintText
     * after construction.
     */
    public SearchBarViewModel(BaseActivity context) {
        super(context);
        setHintText(mContext.getString(R.string.search_edit_hint));
    }

    public void setSearchText(String text) {
        searchText.set(text);
    }

    public void setSearchTextVisible(int visibility) {
        searchTextVisible.set(visibility);
    }

    public void setHintText(String text) {
        hintText.set(text);
    }

    public void setRightIconVisible(int visibility) {
        rightIconVisible.set(visibility);
    }

    /**
     * Resolves the drawable through the activity's resources with the one-argument getDrawable,
     * which is why the deprecation warning is suppressed; resId must name a drawable resource.
     */
    @SuppressWarnings("deprecation")
    public void setLeftIcon(int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        leftIcon.set(drawable);
    }

    @SuppressWarnings("deprecation")
    public void setRightIcon(int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        rightIcon.set(drawable);
    }

    public void setRightText(String text) {
        rightText.set(text);
    }

    /**
     * The binding reads an ObservableInt, so the flag is mapped to a number, e.g.
     * setFilterMode(false) stores 0.
     */
    public void setFilterMode(boolean flag) {
        if (flag) {
            filterMode.set(1);
        } else {
            filterMode.set(0);
        }
    }

    public void setEnabled(boolean flag) {
        enabled.set(flag);
    }

    public ObservableField<String> getSearchText() {
        return searchText;
    }

    public ObservableInt getSearchTextVisible() {
        return searchTextVisible;
    }

    public ObservableField<String> getHintText() {
        return hintText;
    }

    public ObservableInt getRightIconVisible() {
        return rightIconVisible;
    }

    public ObservableField<Drawable> getLeftIcon() {
        return leftIcon;
    }

    public ObservableField<Drawable> getRightIcon() {
        return rightIcon;
    }

    public ObservableField<String> getRightText() {
        return rightText;
    }

    public ObservableInt getFilterMode() {
        return filterMode;
    }

    public ObservableInt getUnreadBadgeVisible() {
        return unreadBadgeVisible;
    }

    public ObservableBoolean isEnabled() {
        return enabled;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackListener = listener;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        searchClickListener = listener;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        filterClickListener = listener;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        messageClickListener = listener;
    }

    /**
     * The listener, if one is set, runs first, and the activity is then finished in every case, so
     * a listener cannot keep the screen open.
     */
    public void onBackClick(View view) {
        if (onBackListener != null) {
            onBackListener.onBackClick(view);
        }
        mContext.finish();
    }

    public void onSearchClick(View view) {
        if (searchClickListener != null) {
            searchClickListener.onSearchClicked(view);
        }
    }

    public void onFilterClick(View view) {
        if (filterClickListener != null) {
            filterClickListener.onFilterClick(view);
        }
    }

    /**
     * When no listener is registered, the bar opens the notice center itself, passing 161 to
     * startForResult.
     */
    public void onMessageClick(View view) {
        if (messageClickListener != null) {
            messageClickListener.onMessageClick(view);
        } else {
            NoticeCenterActivity.startForResult(mContext, 161);
        }
    }

    /**
     * On success the badge follows the count, e.g. a count of 3 shows it and 0 hides it. The error
     * and finish callbacks do nothing, so a failed request leaves the badge as it was.
     */
    public void loadUnreadCount() {
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("merchantStaffId", new MerchantInfoStore(mContext).getMerchantStaffId());

        String api = ServerUrls.buildMerchantUrlNoParams(mContext, "/messageCenter/getUnReadMessageCenterCount.do");

        Map<String, String> params = ApiRequests.buildRequestParams(mContext, mapParam);

        // The handler serves as both the success and the error listener of the request
        ResponseHandler handler = new ResponseHandler(mContext) {

                    @Override
                    public void onSuccess(Object response) {
                        handleUnreadResponse((MsgCountUnreadResponse) response);
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                    }

                    public void handleUnreadResponse(MsgCountUnreadResponse response) {
                        if (response.getBody().getResult().getCount() > 0) {
                            unreadBadgeVisible.set(View.VISIBLE);
                        } else {
                            unreadBadgeVisible.set(View.GONE);
                        }
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, api, MsgCountUnreadResponse.class, handler, handler).setParams(params));
    }

    /**
     * The search result view model implements this and registers itself; onSearchClick calls it.
     */
    public interface OnSearchClickListener {
        void onSearchClicked(View view);
    }

    public interface OnFilterClickListener {
        void onFilterClick(View view);
    }

    public interface OnMessageClickListener {
        void onMessageClick(View view);
    }

    public interface OnBackClickListener {
        void onBackClick(View view);
    }

}
