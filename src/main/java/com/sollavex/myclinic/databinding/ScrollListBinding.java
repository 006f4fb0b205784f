/*
 * Binds a scrolling store home page to a FlagShipStoreHomeViewModel: two Spanned texts, three
 * visibilities, a click listener shared by two layouts, and a scroll listener. Five observables
 * are registered in slots 0 to 4, and their callbacks raise bits 1 to 0x10; setViewModel raises
 * 0x20 and invalidateAll 0x40. executeBindings takes and clears the bits and re-reads each
 * observable only when its own bit or one of the two top bits is set. Some slot names differ from
 * the fields read: slot 0 reads newProductCountText, slot 1 actCountText, slot 3
 * actEntranceVisibility and slot 4 the view model's contentVisibility.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScrollListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared by every instance and filled once, when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final MyListView listView;
    public final EmptyDataLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final TextView activityText;
    public final TextView titleText;
    public final TextView newProductText;
    public final LinearLayout clickLayout;
    public final LinearLayout footerLayout;
    public final TextView descriptionText;
    public final ObservableScrollView scrollView;
    private FlagShipStoreHomeViewModel viewModel;
    /**
     * Created on the first pass that has a view model, then reused with its view model swapped.
     * The same instance serves both clickLayout and footerLayout.
     */
    private com.sollavex.myclinic.databinding.ScrollListBinding.ScrollClickListener clickListener;
    /**
     * Every bit starts set, but the constructor's invalidateAll call replaces the value with 0x40.
     */
    private long dirtyFlags = -1L;

    static {
        // The views at slots 8 and 9 are found by id; they keep their tags and have no bindings in
        // executeBindings().
        sViewsWithIds.put(R.id.txt_activity, 8);
        sViewsWithIds.put(R.id.txt_new_product, 9);
    }

    public ScrollListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 matches the observable slots 0 to 4 used in executeBindings() and in onFieldChange(int, Object, int).
        super(bindingComponent, root, 5);
        // Ten view slots: 0 to 7 come from tags, which are cleared below, and 8 and 9 come from
        // the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.emptyLayout = (EmptyDataLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.listView = (MyListView) bindings[7];
        this.listView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[3];
        this.clickLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.scrollView = (ObservableScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.activityText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.newProductText = (TextView) bindings[9];
        this.descriptionText = (TextView) bindings[6];
        this.descriptionText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll(){
        synchronized(this) {
            // Bit 0x40 is part of every mask tested in executeBindings(), so overwriting pending bits loses
            // none.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only id 101 is handled, matching notifyPropertyChanged in setViewModel; any other id
        // returns false.
        if(101 == variableId) {
            this.setViewModel((FlagShipStoreHomeViewModel)object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(FlagShipStoreHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every mask from 0x60 to 0x70, so a new view model re-reads all five
            // observables and resets both listeners.
            this.dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public static class ScrollClickListener implements View.OnClickListener {
        private FlagShipStoreHomeViewModel viewModel;
        public ScrollClickListener withViewModel(FlagShipStoreHomeViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets a caller install no listener, rather than
            // one whose onClick would dereference null.
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model handles the click before the auto-track helper records it.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 match the updateRegistration calls in executeBindings; an unknown slot
        // returns false.
        switch(localFieldId){
            case 0: {
                return this.onChangeDescription((android.databinding.ObservableField<Spanned>) object, fieldId);
            }
            case 1: {
                return this.onChangeTitle((android.databinding.ObservableField<Spanned>) object, fieldId);
            }
            case 2: {
                return this.onChangeEmptyVisibility((ObservableInt) object, fieldId);
            }
            case 3: {
                return this.onChangeContentVisibility((ObservableInt) object, fieldId);
            }
            case 4: {
                return this.onChangeListVisibility((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeDescription(android.databinding.ObservableField<Spanned> description, int fieldId) {
        // Any other field id returns false and leaves the bits unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
         return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<Spanned> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        }
         return false;
    }

    private boolean onChangeEmptyVisibility(ObservableInt emptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
         return false;
    }

    private boolean onChangeContentVisibility(ObservableInt contentVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
         return false;
    }

    private boolean onChangeListVisibility(ObservableInt listVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
         return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        Spanned descriptionTextGet = null;
        com.sollavex.myclinic.databinding.ScrollListBinding.ScrollClickListener viewModelClickListener = null;
        Spanned titleTextGet = null;
        int emptyVisibilityGet = 0;
        int contentVisibilityGet = 0;
        int listVisibilityGet = 0;
        ObservableScrollView.ScrollViewListener viewModelScrollListener = null;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes that arrive during the
            // pass lead to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FlagShipStoreHomeViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7fL) != 0L){
            // 0x60 holds only the view-model and full-rebind bits, because both listeners depend
            // on the view model alone.
            if ((dirtyFlags & 0x60L) != 0L){
                // With a null view model both listener locals stay null, and null is then passed
                // to both layouts' setOnClickListener and to setScrollViewListener.
                if (viewModel != null) {
                    // read viewModel.scrollListener
                    viewModelScrollListener = viewModel.scrollListener;

                        ScrollClickListener viewModelClickListenerUn = this.clickListener;
                        if (viewModelClickListenerUn == null) {
                            clickListener = viewModelClickListenerUn = new ScrollClickListener();
                        }
                        viewModelClickListener = viewModelClickListenerUn.withViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x61L) != 0L){
                FlagShipStoreHomeViewModel viewModel2 = viewModel;
                android.databinding.ObservableField<Spanned> description = null;
                if (viewModel2 != null) {
                    description = viewModel2.newProductCountText;
                }
                // Registering slot 0 again moves the change listener to the current view model's
                // newProductCountText.
                updateRegistration(0, description);


                if (description != null) {
                    // A null field or an empty value leaves descriptionTextGet null, and null is
                    // what setText receives below.
                    descriptionTextGet = description.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0L){
                FlagShipStoreHomeViewModel viewModel3 = viewModel;
                android.databinding.ObservableField<Spanned> title = null;
                if (viewModel3 != null) {
                    title = viewModel3.actCountText;
                }
                updateRegistration(1, title);


                if (title != null) {
                    titleTextGet = title.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0L){
                FlagShipStoreHomeViewModel viewModel4 = viewModel;
                android.databinding.ObservableInt emptyVisibility = null;
                if (viewModel4 != null) {
                    emptyVisibility = viewModel4.emptyVisibility;
                }
                updateRegistration(2, emptyVisibility);


                if (emptyVisibility != null) {
                    // A null observable leaves the value at 0, View.VISIBLE, so with no view model
                    // the empty layout, list and content layout are all shown.
                    emptyVisibilityGet = emptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0L){
                FlagShipStoreHomeViewModel viewModel5 = viewModel;
                android.databinding.ObservableInt contentVisibility = null;
                if (viewModel5 != null) {
                    // Slot 3 reads actEntranceVisibility, and that value drives contentLayout.
                    contentVisibility = viewModel5.actEntranceVisibility;
                }
                updateRegistration(3, contentVisibility);


                if (contentVisibility != null) {
                    contentVisibilityGet = contentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0L){
                FlagShipStoreHomeViewModel viewModel6 = viewModel;
                android.databinding.ObservableInt listVisibility = null;
                if (viewModel6 != null) {
                    // Slot 4 reads the view model's contentVisibility, and that value drives the
                    // list.
                    listVisibility = viewModel6.contentVisibility;
                }
                updateRegistration(4, listVisibility);


                if (listVisibility != null) {
                    listVisibilityGet = listVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.emptyLayout.setVisibility(emptyVisibilityGet);
        }
        // Worked case: if only listVisibility fires, dirtyFlags is 0x10. 0x10 & 0x70 matches, but
        // 0x64, 0x68, 0x60, 0x62 and 0x61 do not, so only the list's visibility changes.
        if ((dirtyFlags & 0x70L) != 0L) {
            this.listView.setVisibility(listVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.contentLayout.setVisibility(contentVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            this.clickLayout.setOnClickListener(viewModelClickListener);
            this.footerLayout.setOnClickListener(viewModelClickListener);
            this.scrollView.setScrollViewListener(viewModelScrollListener);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // titleText shows actCountText from slot 1, and descriptionText below shows
            // newProductCountText from slot 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionTextGet);
        }
    }
}
