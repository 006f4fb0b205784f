/*
 * Fills a notice row from two independent inputs. A NoticeInfoBean supplies the title text and the
 * icon background, while a NoticeAdapter.NoticeBadgeState supplies the detail text's badge label,
 * visibility and background. Each setter marks its own bit, 0x1 for the notice and 0x2 for the
 * badge state, and invalidateAll sets 0x4. This lets executeBindings refresh one half of the row
 * without touching the other. Neither input is observed, so changes inside them appear only after
 * their setter or invalidateAll runs again.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.velroza.kkmy.merchants.view.adapter.NoticeAdapter;

public class NoticeItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView icon;
    private final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;
    public final android.widget.TextView detailText;
    // variables
    private com.velroza.kkmy.merchants.bean.NoticeInfoBean noticeInfo;
    private NoticeAdapter.NoticeBadgeState item;

    public NoticeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: 0 is the container, 1 the icon, 2 the title and 3 the detail text.
        // All four are tagged views, so each tag is cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[3];
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 68 and 102 match the ids the two setters report; any other id returns false.
        if (68 == variableId) {
            setNoticeInfo((com.velroza.kkmy.merchants.bean.NoticeInfoBean) variable);
        }
        else if (102 == variableId) {
            setItem((NoticeAdapter.NoticeBadgeState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoticeInfo(com.velroza.kkmy.merchants.bean.NoticeInfoBean NoticeInfo) {
        this.noticeInfo = NoticeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setItem(NoticeAdapter.NoticeBadgeState Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable is registered (the constructor passes 0 local fields).

        return false;

    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.bean.NoticeInfoBean noticeInfo = this.noticeInfo;
        java.lang.String noticeInfoTitle = null;
        NoticeAdapter.NoticeBadgeState item = this.item;
        // These defaults, 0 for the ints and null for the texts, are what the views receive when
        // the matching input is null.
        int itemUnreadVisibility = 0;
        int noticeInfoIconResId = 0;
        java.lang.String itemBadgeText = null;
        int itemBadgeBackground = 0;

        // The mask 0x5 is the notice bit 0x1 plus the invalidate bit 0x4, so a badge-only change
        // with flags 0x2 skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                if (noticeInfo != null) {
                    // read noticeInfo.title
                    noticeInfoTitle = noticeInfo.getTitle();
                    // read noticeInfo.iconResId
                    noticeInfoIconResId = noticeInfo.getIconResId();
                }
        }
        // The mask 0x6 is the badge-state bit 0x2 plus the invalidate bit 0x4, so a notice-only
        // change with flags 0x1 skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.unreadVisibility
                    itemUnreadVisibility = item.unreadVisibility;
                    // read item.badgeText
                    itemBadgeText = item.badgeText;
                    // read item.badgeBackground
                    itemBadgeBackground = item.badgeBackground;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no notice bean the id is 0, and setBackgroundResource(0) removes the
            // background.
            this.icon.setBackgroundResource(noticeInfoIconResId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, noticeInfoTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemBadgeText);
            // The int goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
            // GONE; the default 0 used when item is null equals VISIBLE.
            this.detailText.setVisibility(itemUnreadVisibility);
            // As with the icon, a 0 resource removes the badge background.
            this.detailText.setBackgroundResource(itemBadgeBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noticeInfo
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
