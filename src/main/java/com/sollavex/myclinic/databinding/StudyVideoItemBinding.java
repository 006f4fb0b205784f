/*
 * Binds a video row whose only bound value is the divider's visibility. setShowDivider stores the
 * flag and sets bit 0x1, and executeBindings turns the flag into GONE or VISIBLE. The image, the
 * video container and the title text are looked up by id and exposed for outside code to fill.
 * setAdapter just stores its argument without setting a bit.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;

public class StudyVideoItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views are found by id through this table, and no value is bound to them.
        sViewsWithIds.put(R.id.image_studyvideo, 2);
        sViewsWithIds.put(R.id.relative_video, 3);
        sViewsWithIds.put(R.id.text_video_title, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.view.View divider;
    public final android.widget.ImageView studyImage;
    public final android.widget.RelativeLayout videoLayout;
    // variables
    private Boolean showDivider;
    private com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyVideoAdapter adapter;
    /**
     * Bit 0x1 marks a new divider flag and 0x4 a full refresh. Bits 0x8 and 0x10 record the branch
     * taken during a pass.
     */
    private long mDirtyFlags = -1L;

    public StudyVideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, the divider at 1, and the id-mapped views at 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.studyImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoLayout = (android.widget.RelativeLayout) bindings[3];
        this.titleText = (android.widget.TextView) bindings[4];
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in mask 0x5, so the first pass sets the divider's visibility even
                // before any flag is given.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 89 takes the divider flag and id 8 the adapter; any other id returns false.
        switch(variableId) {
            case 89 : {
                setShowDivider((Boolean) variable);
                return true;
            }
            case 8 : {
                setAdapter((com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyVideoAdapter) variable);
                return true;
            }
        }
        return false;
    }

    public void setShowDivider(Boolean ShowDivider) {
        this.showDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public void setAdapter(com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyVideoAdapter Adapter) {
        this.adapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared so that a setter running during this pass sets bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDivider = this.showDivider;
        int showDividerViewGONEViewVISIBLE = 0;

        boolean androidDatabindingViewDataBindingSafeUnboxShowDivider = false;
        // A null flag unboxes to false and gives View.VISIBLE, while true gives GONE. Without a
        // setShowDivider call the divider therefore stays visible.
        if ((dirtyFlags & 0x5L) != 0) {


                // read android.databinding.ViewDataBinding.safeUnbox(showDivider)
                androidDatabindingViewDataBindingSafeUnboxShowDivider = android.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxShowDivider) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


                // read android.databinding.ViewDataBinding.safeUnbox(showDivider) ? View.GONE : View.VISIBLE
                showDividerViewGONEViewVISIBLE = androidDatabindingViewDataBindingSafeUnboxShowDivider ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {

                this.divider.setVisibility(showDividerViewGONEViewVISIBLE);
        }
    }
}
