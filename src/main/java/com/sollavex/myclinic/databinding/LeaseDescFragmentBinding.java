package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sollavex.myclinic.mvvm.view.bindadapter.WebViewBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.LeaseDescFragmentViewModel;

/**
 * Loads viewModel.webView_url into webView. The bits of mDirtyFlags are 0x1 webView_url, 0x2 the
 * view model and 0x4 a full rebind; executeBindings() tests all three together.
 */
public class LeaseDescFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RelativeLayout container;
    public final WebView webView;
    private LeaseDescFragmentViewModel viewModel;
    private long mDirtyFlags = -1L;

    public LeaseDescFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // super gets 1 for the single local field id 0. The bindings array holds container at 0
        // and webView at 1.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.webView = (WebView) bindings[1];
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Reports whether any bindings are still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Sets a layout variable by its id; 101 is the view model.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        if (101 == variableId) {
            variableSet = true;
            setViewModel((LeaseDescFragmentViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Setting 0x2 makes executeBindings() read webView_url again, from the new model.
     */
    public void setViewModel(LeaseDescFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    // Called when an observed field of the view model changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelWebViewUrl(((android.databinding.ObservableField<String>) object), fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the url dirty; other ids return false and leave the flags alone.
     */
    private boolean onChangeViewModelWebViewUrl(android.databinding.ObservableField<String> ViewModelWebViewUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Applies the dirty parts of the view model to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.databinding.ObservableField<String> viewModelWebViewUrl = null;
        java.lang.String viewModelWebViewUrlGet = null;
        LeaseDescFragmentViewModel viewModel = this.viewModel;

        // Any dirty bit reloads the page. Example: a url change sets 0x1, which passes 0x7, and
        // webView gets the current value. With no view model or no webView_url field, loadHtml
        // gets null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.webView_url
                    viewModelWebViewUrl = viewModel.webView_url;
                }
                updateRegistration(0, viewModelWebViewUrl);


                if (viewModelWebViewUrl != null) {
                    // read viewModel.webView_url.get()
                    viewModelWebViewUrlGet = viewModelWebViewUrl.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            WebViewBindingAdapter.loadHtml(this.webView, viewModelWebViewUrlGet);
        }
    }
}
