/*
 * Binds one article row: a title text, a source-and-date line and the divider's visibility.
 * setArticle and setShowDivider set bits 0x1 and 0x2, and executeBindings re-reads only the parts
 * whose bit, or the full-refresh bit 0x8, is set. setAdapter only stores its argument and sets no
 * bit, so it never causes a pass.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;

public class StudyHotItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image is looked up by id only; no value is bound to it.
        sViewsWithIds.put(R.id.image_studyhot, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView sourceDateText;
    public final android.widget.TextView titleText;
    public final android.view.View divider;
    public final android.widget.ImageView studyImage;
    // variables
    private com.sollavex.myclinic.entity.Article article;
    private Boolean showDivider;
    private com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyHotAdapter adapter;
    /**
     * Bit 0x1 marks a new article, 0x2 a new divider flag and 0x8 a full refresh. Bits 0x10 and
     * 0x20 are set during a pass to record the flag's branch.
     */
    private long mDirtyFlags = -1L;

    public StudyHotItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: tagged views at 0 to 3 and the id-mapped image at slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.studyImage = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceDateText = (android.widget.TextView) bindings[2];
        this.sourceDateText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks, 0x9 and 0xa, so the first pass applies every value.
                mDirtyFlags = 0x8L;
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
        // Id 49 takes the article, 89 the divider flag and 8 the adapter. A variable of the wrong
        // type throws ClassCastException at the cast.
        switch(variableId) {
            case 49 : {
                setArticle((com.sollavex.myclinic.entity.Article) variable);
                return true;
            }
            case 89 : {
                setShowDivider((Boolean) variable);
                return true;
            }
            case 8 : {
                setAdapter((com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyHotAdapter) variable);
                return true;
            }
        }
        return false;
    }

    public void setArticle(com.sollavex.myclinic.entity.Article Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setShowDivider(Boolean ShowDivider) {
        this.showDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public void setAdapter(com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyHotAdapter Adapter) {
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
        com.sollavex.myclinic.entity.Article article = this.article;
        java.lang.String articleTitle = null;
        java.lang.Boolean showDivider = this.showDivider;
        java.lang.String articleCreateTime = null;
        int showDividerViewGONEViewVISIBLE = 0;
        java.lang.String articleSource = null;

        boolean androidDatabindingViewDataBindingSafeUnboxShowDivider = false;
        // Joins the source, four spaces and the create time into one line. Example: source "A" and
        // time "T" give "A    T". A null article leaves both null, and the line reads "null
        // null".
        if ((dirtyFlags & 0x9L) != 0) {


                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.createTime
                    articleCreateTime = article.getCreateTime();
                    // read article.source
                    articleSource = article.getSource();
                }


                // read (article.source) + ("    ")
                articleSource = (articleSource) + ("    ");
                // read ((article.source) + ("    ")) + (article.createTime)
                articleCreateTime = (articleSource) + (articleCreateTime);
        }
        // safeUnbox turns a null Boolean into false, so a null flag acts like false. True yields
        // View.GONE and false yields VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {


                // read android.databinding.ViewDataBinding.safeUnbox(showDivider)
                androidDatabindingViewDataBindingSafeUnboxShowDivider = android.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxShowDivider) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read android.databinding.ViewDataBinding.safeUnbox(showDivider) ? View.GONE : View.VISIBLE
                showDividerViewGONEViewVISIBLE = androidDatabindingViewDataBindingSafeUnboxShowDivider ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The title and the source line change only with the article or a full refresh; a
        // divider-only change skips them.
        if ((dirtyFlags & 0x9L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceDateText, articleCreateTime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.divider.setVisibility(showDividerViewGONEViewVISIBLE);
        }
    }
}
