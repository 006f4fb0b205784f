/*
 * Keeps a search title bar's seven mapped views in step with a SearchBarViewModel through data
 * binding. Ten observable fields of the model each own a local slot and a dirty bit, and two
 * further bits mark a new model and a full invalidation. Change callbacks only set bits and ask
 * for a rebind. executeBindings then takes and clears the bits under the lock, rereads only the
 * fields whose bits are set, moves their observers to the current field objects and writes the
 * values to the views. Click listeners are cached per binding and forward to the current model
 * before the click is reported to the Sensors Data tracker.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LayoutSearchTitleBinding extends ViewDataBinding {
    /**
     * Both are passed as null to mapBindings, so only the seven tagged views are collected, with
     * no included layouts and no views found by id alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button decreaseButton;
    public final Button increaseButton;
    public final EditText etSearch;
    public final ImageView deleteImage;
    public final LinearLayout containerLayout;
    private final RelativeLayout rootLayout;
    public final ImageView thumbnailImage;
    /**
     * The model last given to setViewModel. It is null until then, and every read in
     * executeBindings checks it for null before use.
     */
    private SearchBarViewModel viewModel;

    /**
     * Each of these four listener fields is created on the first rebind that has a model and is
     * then reused. Later rebinds only repoint it with setValue, so no new listener is allocated
     * per pass.
     */
    private BackClickListener backClickListener;

    private SearchClickListener searchClickListener;

    private MessageClickListener messageClickListener;

    private FilterClickListener filterClickListener;

    // bit mask of bindings that still have to be executed
    private long dirtyFlags = -1L;

    /**
     * Forwards a click to the model's onBackClick. executeBindings calls setValue only with a
     * non-null model, so value is set before the listener is ever installed on a view.
     */
    public static class BackClickListener implements View.OnClickListener {
        private SearchBarViewModel value;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onBackClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }        public BackClickListener setValue(SearchBarViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the result straight to
            // setOnClickListener, which then clears the view's listener.
            return (value == null) ? null : this;
        }
    }
    /**
     * Same pattern as BackClickListener, forwarding the click to onSearchClick.
     */
    public static class SearchClickListener implements View.OnClickListener {
        private SearchBarViewModel value;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onSearchClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }        public SearchClickListener setValue(SearchBarViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    /**
     * Same pattern, forwarding the click to onMessageClick.
     */
    public static class MessageClickListener implements View.OnClickListener {
        private SearchBarViewModel value;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onMessageClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }        public MessageClickListener setValue(SearchBarViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    /**
     * Same pattern, forwarding the click to onFilterClick.
     */
    public static class FilterClickListener implements View.OnClickListener {
        private SearchBarViewModel value;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onFilterClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }        public FilterClickListener setValue(SearchBarViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    public LayoutSearchTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of local observable slots, matching slots 0 to 9 used with
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 10);
        // Collects the 7 tagged views by index. The casts below rely on the layout's tags: index 0
        // is the root RelativeLayout, 1 and 2 the buttons, 3 the LinearLayout, 4 the EditText, 5
        // and 6 the ImageViews.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.decreaseButton = (Button) bindings[1];
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.decreaseButton.setTag(null);
        this.increaseButton = (Button) bindings[2];
        this.increaseButton.setTag(null);
        this.etSearch = (EditText) bindings[4];
        this.etSearch.setTag(null);
        this.deleteImage = (ImageView) bindings[5];
        this.deleteImage.setTag(null);
        this.containerLayout = (LinearLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (ImageView) bindings[6];
        this.thumbnailImage.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first rebind sets every view even before a model is given.
        // With no model, texts and drawables are null, visibilities are 0 (VISIBLE), the input
        // type is 0 and every click listener is null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x800 instead of OR-ing it is enough, because 0x800 is in every read and
            // write mask in executeBindings, so the whole binding is redone; it also replaces the
            // initial -1.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, between a change and the next executeBindings,
            // which clears them all.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 94 is the id setViewModel itself reports through notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (94 == variableId) {
            setViewModel((SearchBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SearchBarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x400 is in every mask in executeBindings, so a new model rereads all ten
            // fields, moves every observer registration to the new model's fields and repoints the
            // four listeners.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(94);
        // The views do not change within this call; they change on the rebind it schedules.
        super.requestRebind();
    }

    /**
     * Called for an observer that executeBindings registered in a slot. Returning true tells the
     * base class to schedule a rebind, and false drops the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // unreadBadgeVisible, 1 rightIcon, 2 searchTextVisible, 3 isEnabled, 4 searchText, 5
        // rightText, 6 filterMode, 7 rightIconVisible, 8 leftIcon, 9 hintText. Each handler is named
        // after its slot's field. Each case sets bit 1 << slot; for example, slot 6 sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnreadBadgeVisible((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelRightIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchTextVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSearchText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelRightText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelFilterMode((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelRightIconVisible((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelLeftIcon((ObservableField<Drawable>) object, fieldId);
            case 9 :
                return onChangeViewModelHintText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnreadBadgeVisible(ObservableInt ViewModelUnreadBadgeVisible, int fieldId) {
        // A fieldId of 0 is the whole-value change that set on an ObservableInt, ObservableBoolean
        // or ObservableField sends. Every handler below ignores any other id.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightIcon(ObservableField<Drawable> ViewModelRightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchTextVisible(ObservableInt ViewModelSearchTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(ObservableField<String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightText(ObservableField<String> ViewModelRightText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterMode(ObservableInt ViewModelFilterMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightIconVisible(ObservableInt ViewModelRightIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftIcon(ObservableField<Drawable> ViewModelLeftIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintText(ObservableField<String> ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These locals keep their defaults (0, null, false) when the model or one of its fields is
        // null, and for blocks skipped this pass, whose views are skipped too.
        long dirtyFlags = 0;
        int viewModelFilterModeGetValue = 0;
        Drawable viewModelLeftIconGetValue = null;
        ObservableField<String> viewModelSearchText1 = null;
        ObservableInt viewModelRightIconVisible = null;
        ObservableInt viewModelFilterMode = null;
        ObservableInt viewModelSearchTextVisible = null;
        Drawable viewModelRightIconGetValue = null;
        String viewModelHintText1 = null;
        BackClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        String viewModelSearchTextGetValue = null;
        ObservableField<Drawable> viewModelRightIcon1 = null;
        ObservableField<String> viewModelRightText1 = null;
        SearchClickListener viewModelOnSearchClickAndroidViewViewOnClickListener = null;
        MessageClickListener viewModelOnMessageClickAndroidViewViewOnClickListener = null;
        int viewModelRightIconVisibleGetValue = 0;
        ObservableBoolean viewModelIsEnabled = null;
        int viewModelUnreadBadgeVisibleGetValue = 0;
        FilterClickListener viewModelOnFilterClickAndroidViewViewOnClickListener = null;
        String viewModelRightTextGetValue = null;
        ObservableField<Drawable> viewModelLeftIcon = null;
        boolean viewModelIsEnabledGetValue = false;
        ObservableInt viewModelUnreadBadgeVisible = null;
        int viewModelSearchTextVisibleGetValue = 0;
        ObservableField<String> viewModelHintText = null;
        // Reading and clearing the bits in one locked step means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so all blocks in this pass use the same model even if setViewModel runs
        // meanwhile.
        SearchBarViewModel viewModel = this.viewModel;

        // 0xfff covers all twelve bits: slots 0 to 9 (0x1 to 0x200), the new model (0x400) and
        // invalidateAll (0x800).
        if (((dirtyFlags & 0xfff) != 0)) {


            // Each read block's mask, here 0x800 | 0x400 | 0x1, is the same as its write mask
            // below, so a view is written only in a pass that read its value. A new field needs
            // its own bit and both masks set alike.
            if (((dirtyFlags & 0xc01) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.unreadBadgeVisible
                        viewModelUnreadBadgeVisible = viewModel.getUnreadBadgeVisible();
                    }
                    // Registers the observer for slot 0 on the current field, replacing any
                    // registration left on a previous model's field. A null field only drops the
                    // old registration.
                    updateRegistration(0, viewModelUnreadBadgeVisible);


                    if (viewModelUnreadBadgeVisible != null) {
                        // read viewModel.unreadBadgeVisible.get()
                        viewModelUnreadBadgeVisibleGetValue = viewModelUnreadBadgeVisible.get();
                    }
            }
            if (((dirtyFlags & 0xc02) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.rightIcon
                        viewModelRightIcon1 = viewModel.getRightIcon();
                    }
                    updateRegistration(1, viewModelRightIcon1);


                    if (viewModelRightIcon1 != null) {
                        // read viewModel.rightIcon.get()
                        viewModelRightIconGetValue = viewModelRightIcon1.get();
                    }
            }
            // 0xc00 holds no field bit, so the listeners are repointed only for a new model or
            // invalidateAll, never for a field change.
            if (((dirtyFlags & 0xc00) != 0)) {


                // With a null model the four listeners stay null and the views below lose their
                // click listeners.
                if (viewModel != null) {
                    // read (viewModel::onBackClick)::android.view.View.OnClickListener
                    viewModelOnBackClickAndroidViewViewOnClickListener = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).setValue(viewModel));
                    // read (viewModel::onSearchClick)::android.view.View.OnClickListener
                    viewModelOnSearchClickAndroidViewViewOnClickListener = (((searchClickListener == null) ? (searchClickListener = new SearchClickListener()) : searchClickListener).setValue(viewModel));
                    // read (viewModel::onMessageClick)::android.view.View.OnClickListener
                    viewModelOnMessageClickAndroidViewViewOnClickListener = (((messageClickListener == null) ? (messageClickListener = new MessageClickListener()) : messageClickListener).setValue(viewModel));
                    // read (viewModel::onFilterClick)::android.view.View.OnClickListener
                    viewModelOnFilterClickAndroidViewViewOnClickListener = (((filterClickListener == null) ? (filterClickListener = new FilterClickListener()) : filterClickListener).setValue(viewModel));
                }
            }
            if (((dirtyFlags & 0xc04) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.searchTextVisible
                        viewModelSearchTextVisible = viewModel.getSearchTextVisible();
                    }
                    updateRegistration(2, viewModelSearchTextVisible);


                    if (viewModelSearchTextVisible != null) {
                        // read viewModel.searchTextVisible.get()
                        viewModelSearchTextVisibleGetValue = viewModelSearchTextVisible.get();
                    }
            }
            if (((dirtyFlags & 0xc08) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled();
                    }
                    updateRegistration(3, viewModelIsEnabled);


                    if (viewModelIsEnabled != null) {
                        // read viewModel.isEnabled.get()
                        viewModelIsEnabledGetValue = viewModelIsEnabled.get();
                    }
            }
            if (((dirtyFlags & 0xc10) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText1 = viewModel.getSearchText();
                    }
                    updateRegistration(4, viewModelSearchText1);


                    if (viewModelSearchText1 != null) {
                        // read viewModel.searchText.get()
                        viewModelSearchTextGetValue = viewModelSearchText1.get();
                    }
            }
            if (((dirtyFlags & 0xc20) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.rightText
                        viewModelRightText1 = viewModel.getRightText();
                    }
                    updateRegistration(5, viewModelRightText1);


                    if (viewModelRightText1 != null) {
                        // read viewModel.rightText.get()
                        viewModelRightTextGetValue = viewModelRightText1.get();
                    }
            }
            // Worked example: a set on filterMode reaches onChangeViewModelFilterMode, which sets
            // 0x40. Here 0x40 & 0xc40 is nonzero, so only this block and the setInputType write
            // run, while the other nine fields keep their registrations and their views stay as
            // they are.
            if (((dirtyFlags & 0xc40) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.filterMode
                        viewModelFilterMode = viewModel.getFilterMode();
                    }
                    updateRegistration(6, viewModelFilterMode);


                    if (viewModelFilterMode != null) {
                        // read viewModel.filterMode.get()
                        viewModelFilterModeGetValue = viewModelFilterMode.get();
                    }
            }
            if (((dirtyFlags & 0xc80) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.rightIconVisible
                        viewModelRightIconVisible = viewModel.getRightIconVisible();
                    }
                    updateRegistration(7, viewModelRightIconVisible);


                    if (viewModelRightIconVisible != null) {
                        // read viewModel.rightIconVisible.get()
                        viewModelRightIconVisibleGetValue = viewModelRightIconVisible.get();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, the bit of slot 8.
            if (((dirtyFlags & 0xd00) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.leftIcon
                        viewModelLeftIcon = viewModel.getLeftIcon();
                    }
                    updateRegistration(8, viewModelLeftIcon);


                    if (viewModelLeftIcon != null) {
                        // read viewModel.leftIcon.get()
                        viewModelLeftIconGetValue = viewModelLeftIcon.get();
                    }
            }
            // 0xe00 is 0x800 | 0x400 | 0x200, the bit of slot 9.
            if (((dirtyFlags & 0xe00) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.getHintText();
                    }
                    updateRegistration(9, viewModelHintText);


                    if (viewModelHintText != null) {
                        // read viewModel.hintText.get()
                        viewModelHintText1 = viewModelHintText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00) != 0) {

                // The search action is set on both etSearch and containerLayout, so tapping
                // either calls onSearchClick.
                this.decreaseButton.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
                // The message listener goes on increaseButton, the back listener on decreaseButton
                // and the filter listener on deleteImage.
                this.increaseButton.setOnClickListener(viewModelOnMessageClickAndroidViewViewOnClickListener);
                this.etSearch.setOnClickListener(viewModelOnSearchClickAndroidViewViewOnClickListener);
                this.deleteImage.setOnClickListener(viewModelOnFilterClickAndroidViewViewOnClickListener);
                this.containerLayout.setOnClickListener(viewModelOnSearchClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc02) != 0) {
            // The right icon becomes the background of increaseButton, and the left icon and right
            // text below go to the same button.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.increaseButton, viewModelRightIconGetValue);
        }
        if ((dirtyFlags & 0xd00) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.increaseButton, viewModelLeftIconGetValue);
        }
        if ((dirtyFlags & 0xc20) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.increaseButton, viewModelRightTextGetValue);
        }
        if ((dirtyFlags & 0xe00) != 0) {
            this.etSearch.setHint(viewModelHintText1);
        }
        if ((dirtyFlags & 0xc40) != 0) {
            // setInputType is available from API level 3, so the call is guarded by the build SDK
            // version.
            if (getBuildSdkInt() >= 3) {
                this.etSearch.setInputType(viewModelFilterModeGetValue);
            }
        }
        if ((dirtyFlags & 0xc08) != 0) {
            // isEnabled only sets whether etSearch takes long clicks; its click listener is set
            // apart from this.
            this.etSearch.setLongClickable(viewModelIsEnabledGetValue);
        }
        if ((dirtyFlags & 0xc10) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0xc04) != 0) {
            // The value is used as a cursor index into etSearch, so it must lie between 0 and
            // the current text length. With no model it is 0.
            this.etSearch.setSelection(viewModelSearchTextVisibleGetValue);
        }
        if ((dirtyFlags & 0xc80) != 0) {
            // The int goes straight to setVisibility, so the model holds a View visibility
            // constant; the no-model default 0 is VISIBLE.
            this.deleteImage.setVisibility(viewModelRightIconVisibleGetValue);
        }
        if ((dirtyFlags & 0xc01) != 0) {
            // thumbnailImage's visibility follows unreadBadgeVisible the same way, showing it when
            // no model is set.
            this.thumbnailImage.setVisibility(viewModelUnreadBadgeVisibleGetValue);
        }
    }
}
