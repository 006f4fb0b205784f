/*
 * Binds a title string and a show flag onto one text view. setTitle and setShowImage store their
 * values and set bits 0x1 and 0x2, and executeBindings applies the title text and its visibility
 * from them. The image view is only looked up and exposed; nothing is bound to it.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;

public class StudyImageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_study, 2);
    }
    // views
    public final android.widget.ImageView studyImage;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    // variables
    private String title;
    private Boolean showImage;
    /**
     * Bit 0x1 marks a new title, 0x2 a new show flag and 0x4 a full refresh. Bits 0x8 and 0x10
     * record the flag's branch during a pass.
     */
    private long mDirtyFlags = -1L;

    public StudyImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the title text, and the id-mapped image at slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.studyImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so the first pass sets both the text and
                // the visibility.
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
        // Id 49 takes the title and id 89 the show flag; any other id returns false.
        switch(variableId) {
            case 49 : {
                setTitle((String) variable);
                return true;
            }
            case 89 : {
                setShowImage((Boolean) variable);
                return true;
            }
        }
        return false;
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setShowImage(Boolean ShowImage) {
        this.showImage = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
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
        java.lang.String title = this.title;
        java.lang.Boolean showImage = this.showImage;
        int showImageViewGONEViewVISIBLE = 0;

        boolean androidDatabindingViewDataBindingSafeUnboxShowImage = false;
        // A null flag unboxes to false and gives View.VISIBLE. True gives GONE and hides the title
        // text.
        if ((dirtyFlags & 0x6L) != 0) {


                // read android.databinding.ViewDataBinding.safeUnbox(showImage)
                androidDatabindingViewDataBindingSafeUnboxShowImage = android.databinding.ViewDataBinding.safeUnbox(showImage);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxShowImage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read android.databinding.ViewDataBinding.safeUnbox(showImage) ? View.GONE : View.VISIBLE
                showImageViewGONEViewVISIBLE = androidDatabindingViewDataBindingSafeUnboxShowImage ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The text and the visibility update separately, so a flag-only change skips setText and a
        // title-only change skips setVisibility.
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.titleText.setVisibility(showImageViewGONEViewVISIBLE);
        }
    }
}
