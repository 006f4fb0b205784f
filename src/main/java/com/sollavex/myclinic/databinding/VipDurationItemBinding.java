/*
 * Renders one selectable duration option and reports clicks on it. The title text and the selected
 * state of the title and icon come from the VipDuration. A click on the root calls the
 * ItemPickListener with durationValue and that VipDuration. The three setters store their
 * variable, OR a bit into dirtyFlags and request a rebind, but only the duration and
 * invalidate-all bits change any view. The click handler reads all three fields at click time, so
 * a listener or value set after binding is used without a rebind.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.sollavex.myclinic.custom.ItemPickListener;
import com.sollavex.myclinic.entity.VipDuration;

/**
 * Implementing the generated click Listener lets the OnClickListener built in the constructor
 * forward clicks to _internalCallbackOnClick() with its id.
 */
public class VipDurationItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final ImageView iconImage;
    private ItemPickListener durationListener;
    private VipDuration vipDuration;
    /**
     * Passed unchanged, possibly null, to the item listener on click; no view shows it.
     */
    private Integer durationValue;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public VipDurationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);

        setRootTag(root);
        // The listener is created with id 1 after setRootTag(root) and before invalidateAll(), so the first executeBindings() pass
        // can attach it.
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener, so only a full pass sets
                // it on the root.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 49, 50 and 77 match the ids each setter passes to notifyPropertyChanged(); any other id
        // returns false.
        if (49 == variableId) {
            setVipDuration((VipDuration) variable);
        }
        else if (50 == variableId) {
            setDurationListener((ItemPickListener) variable);
        }
        else if (77 == variableId) {
            // durationListener (0x2) and durationValue (0x4) set bits that no mask in executeBindings() tests.
            // Changing them updates no view. They are read only when the item is clicked.
            setDurationValue((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setVipDuration(VipDuration VipDuration) {
        this.vipDuration = VipDuration;
        synchronized(this) {
            // Bit 0x1 is in the 0x9 masks, so a new duration rewrites the title and both selected
            // states.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setDurationListener(ItemPickListener DurationListener) {
        this.durationListener = DurationListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setDurationValue(Integer DurationValue) {
        this.durationValue = DurationValue;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when vipDuration is null: the title is set to null and both views
        // are passed false.
        boolean vipDurationIsSelected = false;
        java.lang.String vipDurationDisplayText2 = null;
        // Read here but not used; the click handler reads these fields again when a click arrives.
        com.sollavex.myclinic.custom.ItemPickListener viewModelDurationListener = this.durationListener;
        com.sollavex.myclinic.entity.VipDuration vipDuration = this.vipDuration;
        java.lang.Integer viewModelDurationValue = this.durationValue;

        // 0x9 is vipDuration (0x1) or invalidate all (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                if (vipDuration != null) {
                    vipDurationDisplayText2 = vipDuration.displayText;
                    // displayText and isSelected are plain fields with no observer, so a change to
                    // them on the same object shows only after setVipDuration() or invalidateAll()
                    // is called.
                    vipDurationIsSelected = vipDuration.isSelected;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener stays on the root between passes, so later passes without 0x8 skip
            // this.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vipDurationDisplayText2);
            ViewLayoutUtils.setViewSelected(this.titleText, vipDurationIsSelected);
            ViewLayoutUtils.setViewSelected(this.iconImage, vipDurationIsSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int idx, android.view.View listenerArg) {
                // localize variables for thread safety
                com.sollavex.myclinic.entity.VipDuration vipDuration = this.vipDuration;
                java.lang.Integer viewModelDurationValue = this.durationValue;
                com.sollavex.myclinic.custom.ItemPickListener viewModelDurationListener = this.durationListener;
                boolean viewModelDurationListenerJavaLangObjectNull = false;



                viewModelDurationListenerJavaLangObjectNull = (viewModelDurationListener) != (null);
                // With no listener set, a click does nothing. Example: after setDurationValue(3),
                // a click calls onItemPicked(3, vipDuration) with the duration held at click time,
                // and no rebind is needed.
                if (viewModelDurationListenerJavaLangObjectNull) {




                    viewModelDurationListener.onItemPicked(viewModelDurationValue, vipDuration);
                }
    }
    /* flag mapping
        flag 0 (0x1L): vipDuration
        flag 1 (0x2L): durationListener
        flag 2 (0x4L): durationValue
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
