/*
 * Binds a layout of two buttons, a list, an animated layout and an animated view to an
 * AbstractFilterViewModel, sending clicks and item clicks to it and playing its two animations.
 * Setters and observable callbacks only OR bits into dirtyFlags under the object's lock and then
 * ask for a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose masks match. Bit 1 marks a contentAnimation change, bit 2 a maskAnimation change, bit 4 a
 * new view model and bit 8 a full rebind. The two listener objects are created once and reused,
 * each time pointed at the current view model.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.viewModel.AbstractFilterViewModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AnimatedListBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so there are no included layouts and no lookups by id; every view comes from
     * the tagged slots that mapBindings returns.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout animatedLayout;
    public final ListView listView;
    private final FrameLayout containerLayout;
    public final View animatedView;
    private AbstractFilterViewModel viewModel;
    private com.sollavex.myclinic.databinding.AnimatedListBinding.AnimatedItemClickListener itemClickListener;
    private ViewClickListener clickListener;
    /**
     * Every bit starts set, but the constructor's invalidateAll call replaces the value with 8
     * before any pass runs.
     */
    private long dirtyFlags = -1L;

    public AnimatedListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 matches the observable slots 0 and 1 used in executeBindings() and in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2);
        // The 6 is the number of view slots; indexes 0 to 5 are cast below, with slot 0 as the
        // root FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.firstButton = (Button) bindings[5];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[4];
        this.secondButton.setTag(null);
        this.animatedLayout = (LinearLayout) bindings[2];
        this.animatedLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.animatedView = (View) bindings[1];
        this.animatedView.setTag(null);
        setRootTag(root);
        // Queues the first pass so that every view is bound once with bit 8 set.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs, so pending bits are dropped. Nothing is lost, because bit 8 is
     * part of every mask tested in executeBindings().
     */
    public void invalidateAll(){
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by an observable after the last
            // pass.
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only id 101 is handled, the same id setViewModel reports through notifyPropertyChanged;
        // any other id returns false and changes nothing.
        if(101 == variableId) {
            this.setViewModel((AbstractFilterViewModel)object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(AbstractFilterViewModel viewModel) {
        // The field is written before the lock is taken to raise bit 4, so a pass that later sees
        // bit 4 under the same lock also sees this view model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 alone matches masks 0xd, 0xc and 0xe, so a new view model re-reads both
            // animations and re-targets both listeners.
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public static class ViewClickListener implements View.OnClickListener {
        private AbstractFilterViewModel viewModel;
        public ViewClickListener withViewModel(AbstractFilterViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets a caller install no listener, rather than
            // one whose onClick would dereference null.
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model handles the click first, and only then is the click reported to the
            // auto-track helper.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    public static class AnimatedItemClickListener implements AdapterView.OnItemClickListener {
        private AbstractFilterViewModel viewModel;
        public AnimatedItemClickListener withViewModel(AbstractFilterViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Position and id are passed to the view model unchanged, before the auto-track helper
            // records the list click.
            this.viewModel.onItemClick(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent,view,position);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for contentAnimation and 1 for
        // maskAnimation. Any other slot returns false.
        switch(localFieldId){
            case 0: {
                return this.onChangeAnimationPrimary((android.databinding.ObservableField<Animation>) object, fieldId);
            }
            case 1: {
                return this.onChangeAnimationSecondary((android.databinding.ObservableField<Animation>) object, fieldId);
            }
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeAnimationPrimary(android.databinding.ObservableField<Animation> animationPrimary, int fieldId) {
        // Any other field id leaves dirtyFlags alone and returns false, which reports that nothing
        // changed.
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

    private boolean onChangeAnimationSecondary(android.databinding.ObservableField<Animation> animationSecondary, int fieldId) {
        // Follows the same rule as the primary callback, but raises bit 2, so only the 0xe and 0xf
        // masks match.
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

    @Override
    protected void executeBindings() {
        AnimatedItemClickListener viewModel1ItemClickListener = null;
        long dirtyFlags = 0L;
        AbstractFilterViewModel viewModel3 = null;
        Animation animationPrimaryGet = null;
        com.sollavex.myclinic.databinding.AnimatedListBinding.ViewClickListener viewModelClickListener = null;
        Animation animationSecondaryGet = null;
        synchronized(this) {
            // The bits are copied and cleared under the lock. Bits raised while this pass runs
            // land in the cleared field and lead to another pass, so they are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once here, so the whole pass works from a single instance.
        AbstractFilterViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0L){
            // 0xd is bits 1, 4 and 8: contentAnimation changed, a new view model, or a full
            // rebind.
            if ((dirtyFlags & 0xdL) != 0L){
                    viewModel3 = viewModel;
                android.databinding.ObservableField<Animation> animationPrimary = null;
                if (viewModel3 != null) {
                    animationPrimary = viewModel3.contentAnimation;
                }
                // Registering slot 0 again on each matching pass moves the change listener to the
                // current view model's contentAnimation, so later set() calls on it reach
                // onChangeAnimationPrimary.
                updateRegistration(0, animationPrimary);


                if (animationPrimary != null) {
                    animationPrimaryGet = animationPrimary.get();
                }
            }
            // 0xc covers only the view-model and full-rebind bits, so an animation change alone
            // never touches the listeners.
            if ((dirtyFlags & 0xcL) != 0L){

                    // With a null view model this block is skipped and both listener locals stay
                    // null. The calls below then pass null to all four views.
                    if (viewModel != null) {
                AnimatedListBinding.ViewClickListener viewModelClickListenerUn = this.clickListener;
                if (viewModelClickListenerUn == null) {
                    clickListener = viewModelClickListenerUn = new ViewClickListener();
                }
                viewModelClickListener = viewModelClickListenerUn.withViewModel(viewModel);
                AnimatedListBinding.AnimatedItemClickListener viewModel1ItemClickListenerUn = this.itemClickListener;
                if (viewModel1ItemClickListenerUn == null) {
                    itemClickListener = viewModel1ItemClickListenerUn = new AnimatedItemClickListener();
                }
                viewModel1ItemClickListener = viewModel1ItemClickListenerUn.withViewModel(viewModel);


                    }
            }
            // Worked case: if only maskAnimation fires, dirtyFlags is 2. Then 2 & 0xd and 2 & 0xc
            // are 0 while 2 & 0xe is 2, so only maskAnimation is read and only animatedView is
            // animated.
            if ((dirtyFlags & 0xeL) != 0L){


                AbstractFilterViewModel viewModel2 = viewModel;
                android.databinding.ObservableField<Animation> animationSecondary = null;
                if (viewModel2 != null) {
                    animationSecondary = viewModel2.maskAnimation;
                }
                updateRegistration(1, animationSecondary);


                if (animationSecondary != null) {
                    animationSecondaryGet = animationSecondary.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.firstButton.setOnClickListener(viewModelClickListener);
            this.secondButton.setOnClickListener(viewModelClickListener);
            this.listView.setOnItemClickListener(viewModel1ItemClickListener);
            this.animatedView.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // animationPrimaryGet is null when there is no view model or the field holds no value,
            // and it is passed through unchanged.
            ViewBindingAdapter.playAnimation(this.animatedLayout, animationPrimaryGet);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewBindingAdapter.playAnimation(this.animatedView, animationSecondaryGet);
        }
    }
}
