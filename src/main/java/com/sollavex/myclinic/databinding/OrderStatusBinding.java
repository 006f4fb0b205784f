/*
 * Binds an order-follow screen to an OrderFollowViewModel: three observable strings go into three
 * text views, and the model's titleBar goes to the included title binding. Changes arrive through
 * onFieldChange or setViewModel as bits in dirtyFlags. executeBindings later takes those bits,
 * re-reads and re-registers just the matching fields, and writes the views before running the
 * title binding's own pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.OrderFollowViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

public class OrderStatusBinding extends ViewDataBinding {

    /**
     * One include, layout_title under the root, sits at slot 4; order_status_list is found by id
     * at slot 5 and gets no data here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView titleText;
    public final TextView firstText;
    public final TextView secondText;
    public final LayoutTitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    public final MyListView orderStatusList;

    private OrderFollowViewModel viewModel;

    /**
     * Bits 0x1, 0x2 and 0x8 track orderNoText, secondaryText and tertiaryText, 0x4 the title
     * binding, 0x10 the model and 0x20 invalidate-all; the -1 start is replaced by 0x20 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"},
                new int[]{4},
                new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_status_list, 5);
    }

    public OrderStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 4 local field ids, 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[4];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStatusList = (MyListView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns bit 0x20 alone; every gate in executeBindings includes it through 0x30 or 0x3b, so
     * the next pass rewrites all four bound values.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; others return false, and a value of the wrong type
        // throws ClassCastException from the cast.
        if (101 == variableId) {
            setViewModel((OrderFollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * ORs in 0x10 so pending field bits stay; the new model's fields are registered on the next
     * pass.
     */
    public void setViewModel(OrderFollowViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderNoText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryText((ObservableField<String>) object, fieldId);
            case 2 :
                // The title binding is local id 2 with bit 0x4, which the 0x3b gate leaves out, so
                // a title change alone re-reads nothing from the model.
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 3 :
                return onChangeViewModelTertiaryText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Like the other handlers, only a whole-object change (fieldId 0) sets the bit; other property
     * ids return false.
     */
    private boolean onChangeViewModelOrderNoText(ObservableField<String> ViewModelOrderNoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(ObservableField<String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTertiaryText(ObservableField<String> ViewModelTertiaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change during the pass sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderFollowViewModel viewModel = this.viewModel;
        // Starts as null because the tertiaryText branch below has no else. With a null field or
        // model, the title text is cleared.
        String viewModelTertiaryTextGet = null;
        String viewModelOrderNoTextGet;
        String viewModelSecondaryTextGet;
        TitleBarViewModel viewModelTitleBar;
        if ((dirtyFlags & 0x3bL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<String> viewModelOrderNoText;
                if (viewModel != null) {
                    viewModelOrderNoText = viewModel.orderNoText;
                } else {
                    viewModelOrderNoText = null;
                }
                updateRegistration(0, viewModelOrderNoText);
                if (viewModelOrderNoText != null) {
                    viewModelOrderNoTextGet = viewModelOrderNoText.get();
                } else {
                    viewModelOrderNoTextGet = null;
                }
            } else {
                viewModelOrderNoTextGet = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> viewModelSecondaryText;
                if (viewModel != null) {
                    viewModelSecondaryText = viewModel.secondaryText;
                } else {
                    viewModelSecondaryText = null;
                }
                updateRegistration(1, viewModelSecondaryText);
                if (viewModelSecondaryText != null) {
                    viewModelSecondaryTextGet = viewModelSecondaryText.get();
                } else {
                    viewModelSecondaryTextGet = null;
                }
            } else {
                viewModelSecondaryTextGet = null;
            }
            // titleBar is a plain field, not observable, so it is read only on model replacement
            // or invalidate-all; a null model hands null to the title binding.
            viewModelTitleBar = (dirtyFlags & 0x30L) != 0L && viewModel != null ? viewModel.titleBar : null;
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField<String> viewModelTertiaryText;
                if (viewModel != null) {
                    viewModelTertiaryText = viewModel.tertiaryText;
                } else {
                    viewModelTertiaryText = null;
                }
                updateRegistration(3, viewModelTertiaryText);
                if (viewModelTertiaryText != null) {
                    viewModelTertiaryTextGet = viewModelTertiaryText.get();
                }
            }
        } else {
            viewModelTertiaryTextGet = null;
            viewModelOrderNoTextGet = null;
            viewModelSecondaryTextGet = null;
            viewModelTitleBar = null;
        }
        // titleText shows viewModel.tertiaryText.
        if ((dirtyFlags & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTertiaryTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // firstText shows orderNoText and secondText shows secondaryText; with a null model or
            // field both are cleared to null.
            TextViewBindingAdapter.setText(this.firstText, viewModelOrderNoTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The title bar model is passed in before executeBindingsOn, so the included pass sees
            // it.
            this.layoutTitle.setViewModel(viewModelTitleBar);
        }
        executeBindingsOn(this.layoutTitle);
    }
}
