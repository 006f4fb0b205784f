/*
 * Binds a title bar of six views to a TitleViewModel, falling back to a plain title string and
 * click listener when no model is set. Setters and onFieldChange OR bits into dirtyFlags under the
 * object's lock and schedule a rebind. executeBindings takes and clears the bits, reads and
 * registers the model's ObservableFields those bits call for, picks model or plain values for the
 * title and back button, and writes the views. Bits 1 to 32 are the model's six fields, 128 the
 * title text, 256 the right click listener, 2048 the model and 4096 a full refresh; 8192 and above
 * record branches within a pass. TitleClickListener is one reused listener that forwards clicks to
 * the model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleBarBinding3 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are mapped by id, so every view in bindings is a tagged one and has its tag cleared
     * in the constructor.
     */
    private static final SparseIntArray viewIdMap = null;
    private View.OnClickListener backClickListener;
    public final Button backButton;
    /**
     * Starts with every bit set, and invalidateAll in the constructor replaces it with 4096.
     */
    private long dirtyFlags = -1L;
    public final ImageView rightImage;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener rightImageClickListener;
    /**
     * Created on first need and reused, so rightImage and backButton share one listener whose
     * model is swapped.
     */
    private TitleClickListener rightImageListener;
    public final MsgTextLayout msgTextLayout;
    public final RelativeLayout rootLayout;
    public final ImageView lineImage;
    private String subtitleText;
    public final TextView titleView;
    private String titleText;
    private TitleViewModel titleViewModel;

    public TitleBarBinding3(DataBindingComponent bindingComponent, View root) {
        // 6 observable slots, matching onFieldChange cases 0 to 5 and the ids given to
        // updateRegistration.
        super(bindingComponent, root, 6);
        // Collects the six views of the layout. The index of each view matches the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.backButton = (Button) bindings[1];
        this.backButton.setTag(null);
        this.rightImage = (ImageView) bindings[4];
        this.rightImage.setTag(null);
        this.msgTextLayout = (MsgTextLayout) bindings[3];
        this.msgTextLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineImage = (ImageView) bindings[5];
        this.lineImage.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed. Every input mask in executeBindings includes 4096, so
            // this alone refreshes every view.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the six ids listed and false otherwise. A wrong type for a known id
        // fails at its cast.
        boolean variableSet = true;
        if(95 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        } else if(94 == variableId) {
            setTitleText((String) variable);
        } else if(10 == variableId) {
            setRightClickListener((View.OnClickListener) variable);
        } else if(82 == variableId) {
            setSubtitleText((String) variable);
        } else if(81 == variableId) {
            setRightImageClickListener((View.OnClickListener) variable);
        } else if(101 == variableId) {
            setTitleViewModel((TitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Same order as the other flagged setters: store, set the bit under the lock, notify with the
     * id setVariable uses, schedule a rebind.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        synchronized(this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public void setRightImageClickListener(View.OnClickListener rightImageClickListener) {
        this.rightImageClickListener = rightImageClickListener;
    }

    public void setTitleViewModel(TitleViewModel titleViewModel) {
        this.titleViewModel = titleViewModel;
        synchronized(this) {
            // 2048 is in every input mask, so a new model recomputes every view.
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and case n sets bit 1 << n.
        switch(localFieldId) {
            case 0:
                return onChangeRightImgVisible((ObservableField) object, fieldId);
            case 1:
                return onChangeRightImgResource((ObservableField) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField) object, fieldId);
            case 3:
                return onChangeModelRightImgMarginRight((ObservableField) object, fieldId);
            case 4:
                return onChangeRightMsgVisible((ObservableField) object, fieldId);
            case 5:
                return onChangeImageLineVisible((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRightImgVisible(ObservableField<Integer> modelRightImgVisible, int fieldId) {
        // Only fieldId 0, a change of the whole field, marks the bit. Other ids return false.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightImgResource(ObservableField<Integer> modelRightImgResource, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> modelTitle, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRightImgMarginRight(ObservableField<Integer> ModelRightImgMarginRight, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightMsgVisible(ObservableField<Integer> modelRightMsgVisible, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageLineVisible(ObservableField<Integer> modelImageLineVisible, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass set fresh bits
            // for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleTextValue = this.titleText;
        View.OnClickListener rightClickListener = this.rightClickListener;
        TitleViewModel model = this.titleViewModel;
        int modelGetValueAndroidViewViewGONEVISIBLE = 0;
        String modelTitleGetValueString = null;
        int modelRightMsgVisibleGetValue = 0;
        int iconRightMarginModel = 0;
        boolean modelIsNull = false;
        int modelRightImgResourceGetValue = 0;
        int modelImageLineVisibleGetValue = 0;
        View.OnClickListener modelOnClickAndroidViewViewOnClickListener = null;
        // 6591 covers every input bit that any view depends on. With none set, the first block is
        // skipped.
        if((dirtyFlags & 6591) != 0) {
            if((dirtyFlags & 6145) != 0) {
                ObservableField<Integer> modelRightImgVisible;
                if(model != null) {
                    modelRightImgVisible = model.rightImgVisible;
                } else {
                    modelRightImgVisible = null;
                }
                updateRegistration(0, modelRightImgVisible);
                // Only a stored 1 shows the right image. A null field, a null model or any other
                // value gives GONE.
                boolean modelRightImgVisibleGetValueInt0 = ViewDataBinding.safeUnbox(modelRightImgVisible != null ? modelRightImgVisible.get() : null) == 1;
                if((dirtyFlags & 6145) != 0) {
                    if(modelRightImgVisibleGetValueInt0) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                modelGetValueAndroidViewViewGONEVISIBLE = modelRightImgVisibleGetValueInt0 ? View.VISIBLE : View.GONE;
            }
            if((dirtyFlags & 6146) != 0) {
                ObservableField<Integer> modelRightImgResource;
                if(model != null) {
                    modelRightImgResource = model.rightImgResource;
                } else {
                    modelRightImgResource = null;
                }
                updateRegistration(1, modelRightImgResource);
                // Passed to rightImage.setImageResource; a null field gives 0.
                modelRightImgResourceGetValue = ViewDataBinding.safeUnbox(modelRightImgResource != null ? modelRightImgResource.get() : null);
            }
            if((dirtyFlags & 6532) != 0) {
                // Computed only when one of the two choices below can run. Both of their masks lie
                // inside 6532.
                modelIsNull = model == null;
                // 6400 = 4096 | 2048 | 256, for the back button's listener: 8192 marks the model
                // side and 16384 the plain side.
                if((dirtyFlags & 6400) != 0) {
                    if(modelIsNull) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // 6276 = 4096 | 2048 | 128 | 4, for the title. Example: with no model,
                // setTitleText alone sets 128, so 262144 is added and titleView shows that string.
                // With a model, 131072 is added and model.title is read below instead.
                if((dirtyFlags & 6276) != 0) {
                    if(modelIsNull) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
            }
            if((dirtyFlags & 6152) != 0) {
                ObservableField<Integer> modelRightImgMarginRight;
                if(model != null) {
                    modelRightImgMarginRight = model.rightImgMarginRight;
                } else {
                    modelRightImgMarginRight = null;
                }
                updateRegistration(3, modelRightImgMarginRight);
                // A null field gives 0, which sets the right margin of rightImage to 0.
                iconRightMarginModel = ViewDataBinding.safeUnbox(modelRightImgMarginRight != null ? modelRightImgMarginRight.get() : null);
            }
            // Points the shared listener at the model whenever the model or a full refresh is
            // dirty and a model exists.
            if((dirtyFlags & 6144) != 0 && model != null) {
                if(this.rightImageListener == null) {
                    this.rightImageListener = new TitleClickListener();
                }
                modelOnClickAndroidViewViewOnClickListener = this.rightImageListener.setViewModel(model);
            }
            if((dirtyFlags & 6160) != 0) {
                ObservableField<Integer> modelRightMsgVisible;
                if(model != null) {
                    modelRightMsgVisible = model.rightMsgVisible;
                } else {
                    modelRightMsgVisible = null;
                }
                updateRegistration(4, modelRightMsgVisible);
                // Passed straight to setVisibility with no mapping. A null field unboxes to 0,
                // which is View.VISIBLE, unlike rightImgVisible where null means GONE.
                modelRightMsgVisibleGetValue = ViewDataBinding.safeUnbox(modelRightMsgVisible != null ? modelRightMsgVisible.get() : null);
            }
            if((dirtyFlags & 6176) != 0) {
                ObservableField<Integer> modelImageLineVisible;
                if(model != null) {
                    modelImageLineVisible = model.image_line_Visible;
                } else {
                    modelImageLineVisible = null;
                }
                updateRegistration(5, modelImageLineVisible);
                modelImageLineVisibleGetValue = ViewDataBinding.safeUnbox(modelImageLineVisible != null ? modelImageLineVisible.get() : null);
            }
        }
        // 131072 is set only when the title comes from a non-null model, so model.title is
        // registered and read only then.
        if((dirtyFlags & 131072) != 0) {
            ObservableField<String> modelTitle;
            if(model != null) {
                modelTitle = model.title;
            } else {
                modelTitle = null;
            }
            updateRegistration(2, modelTitle);
            if(modelTitle != null) {
                modelTitleGetValueString = modelTitle.get();
            }
        }
        // Covers a pass where only 256 changed: 6144 did not match, but the back button's model
        // side still needs the model listener.
        if((dirtyFlags & 8192) != 0 && model != null) {
            if(this.rightImageListener == null) {
                this.rightImageListener = new TitleClickListener();
            }
            modelOnClickAndroidViewViewOnClickListener = this.rightImageListener.setViewModel(model);
        }
        // without a view model the plain variables are shown instead of the model's values
        View.OnClickListener rightMsgVisible = null;
        if((dirtyFlags & 6400) != 0) {
            rightMsgVisible = modelIsNull ? rightClickListener : modelOnClickAndroidViewViewOnClickListener;
        }
        String titleText = null;
        if((dirtyFlags & 6276) != 0) {
            titleText = modelIsNull ? titleTextValue : modelTitleGetValueString;
        }
        if((dirtyFlags & 6400) != 0) {
            // backButton gets rightClickListener without a model and the model listener with one.
            this.backButton.setOnClickListener(rightMsgVisible);
        }
        if((dirtyFlags & 6146) != 0) {
            this.rightImage.setImageResource(modelRightImgResourceGetValue);
        }
        if((dirtyFlags & 6144) != 0) {
            // With no model this sets a null listener on rightImage.
            this.rightImage.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
        }
        if((dirtyFlags & 6145) != 0) {
            this.rightImage.setVisibility(modelGetValueAndroidViewViewGONEVISIBLE);
        }
        if((dirtyFlags & 6152) != 0) {
            ViewLayoutUtils.setMargins(this.rightImage, 0, 0, iconRightMarginModel, 0);
        }
        if((dirtyFlags & 6160) != 0) {
            // rightMsgVisible's raw value goes to msgTextLayout; image_line_Visible's goes to
            // lineImage below.
            this.msgTextLayout.setVisibility(modelRightMsgVisibleGetValue);
        }
        if((dirtyFlags & 6176) != 0) {
            this.lineImage.setVisibility(modelImageLineVisibleGetValue);
        }
        if((dirtyFlags & 6276) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }

    public static class TitleClickListener implements View.OnClickListener {
        private TitleViewModel viewModel;

        public TitleClickListener setViewModel(TitleViewModel value) {
            this.viewModel = value;
            // Returns null for a null model, so no listener is installed without a target.
            // Otherwise it returns this shared instance.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Forwards to the model, then reports the click to the SensorsData tracker.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
