/*
 * Binds a list row's two text views to a TitleViewModel2, whose title and subtitle are each an
 * ObservableField. Setters and field-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers listeners
 * on the current fields and writes only the views whose bits are set. Bit 1 marks a title change,
 * 2 a subtitle change, 8 a replaced view model and 16 a full refresh.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.TitleViewModel2;

public class ListItemBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView titleText;
    public final TextView subtitleText;
    private final RelativeLayout rootLayout;
    private boolean mHidden;
    private TitleViewModel2 mViewModel;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces that with 16
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;


    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in both the title mask 25 and the subtitle mask 26, so the next pass
            // re-reads and rewrites both views.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, so the caller learns that this layout
        // declares no such variable.
        if (47 == variableId) {
            this.setHidden((boolean) variable);
        } else if (69 == variableId) {
            this.setViewModel((TitleViewModel2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHidden(boolean Hidden) {
        this.mHidden = Hidden;
    }

    public void setViewModel(TitleViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in both view masks, so a new model, or null, makes the next pass re-read
            // both fields. With a null model both views get null text.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // title field and 1 for the subtitle field.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // fieldId 0 is the observable's whole-value change. It marks only bit 1, so only the title
        // view is rewritten, and returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        TitleViewModel2 titleViewModel2;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        titleViewModel2 = this.mViewModel;

        // 27 = 16|8|2|1 covers every bit. The title mask 25 is 16|8|1 and the subtitle mask 26 is
        // 16|8|2. Example: a subtitle-only change leaves 2, and 2 & 25 is 0, so the title is
        // neither re-read nor rewritten.
        if ((dirtyFlag & 27L) != 0L) {

            if ((dirtyFlag & 25L) != 0L) {


                ObservableField<String> title = null;
                if (titleViewModel2 != null) {
                    title = titleViewModel2.title;
                }

                // Moves slot 0's listener onto the current title field, or drops it when the model
                // or the field is null, so a replaced model's field no longer triggers rebinds.
                this.updateRegistration(0, title);

                if (title != null) {
                    viewModelTitleGet = title.get();
                }
            }

            if ((dirtyFlag & 26L) != 0L) {


                ObservableField<String> subtitle = null;
                if (titleViewModel2 != null) {
                    subtitle = titleViewModel2.subtitle;
                }

                this.updateRegistration(1, subtitle);

                if (subtitle != null) {
                    viewModelSubtitleGet = subtitle.get();
                }
            }
        }
        if ((dirtyFlag & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlag & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
    }


    public ListItemBinding2(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        // Three tagged views: index 0 is the root, 1 receives the subtitle and 2 receives the
        // title. The 2 passed to super is the number of observable slots.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }
}
