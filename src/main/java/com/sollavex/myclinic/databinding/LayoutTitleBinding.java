/*
 * Binds a title bar layout of seven views either to a TitleBarViewModel or, when no model is set,
 * to plain text and click-listener variables. Setters and onFieldChange only OR bits into
 * dirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits, decides per view whether the model or the plain variable supplies the value, reads
 * and registers the model's ObservableFields, and writes to the views. The low thirteen bits mark
 * inputs; bits from 8192 up are set only inside one executeBindings pass, to record which side of
 * each null-model choice was taken. ViewModelClickListener is one reused listener that forwards
 * clicks to the bound model.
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
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LayoutTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the one view reached by id rather than by binding tag, R.id.title_line, to slot 6 of
     * the bindings array.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts as -1 with every bit set, and the constructor's invalidateAll replaces it with 4096.
     * Bits 1 to 32 stand for the model's six fields (local ids 0 to 5), 64 to 2048 for the six
     * variables, and 4096 for a full refresh.
     */
    private long dirtyFlags = -1;
    public final Button actionButton;
    public final ImageView arrowImage;
    private View.OnClickListener buttonClickListener;
    public final ImageView iconImage;
    private String labelTextValue;
    public final TextView labelText;
    private View.OnClickListener iconClickListener;
    public final RelativeLayout rootLayout;
    public final Button rightButton;
    private View.OnClickListener titleClickListener;
    private String valueTextValue;
    public final TextView valueText;
    private TitleBarViewModel viewModel;
    /**
     * Created on first need and reused across passes, so the views keep one listener object whose
     * model is swapped.
     */
    private ViewModelClickListener viewModelClickListener;

    static {
        viewIdMap.put(R.id.title_line, 6);
    }

    public LayoutTitleBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of ObservableFields this binding can observe at once. It matches
        // onFieldChange's cases 0 to 5 and the ids passed to updateRegistration.
        super(bindingComponent, root, 6);
        // Collects 7 views from the layout into bindings, indexed as the field assignments below
        // use them.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.rightButton = (Button) bindings[3];
        this.rightButton.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // arrowImage is reached through the viewIdMap id entry. Unlike the other views its tag is
        // not cleared, and executeBindings never writes to it.
        this.arrowImage = (ImageView) bindings[6];
        this.valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing. 4096 alone passes every input mask in executeBindings
            // because each of them includes it, for example 5633 & 4096 != 0.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails at its cast.
        boolean variableSet = true;
        if(95 == variableId) {
            setTitleClickListener((View.OnClickListener) variable);
        } else if(94 == variableId) {
            setLabelText((String) variable);
        } else if(10 == variableId) {
            setButtonClickListener((View.OnClickListener) variable);
        } else if(82 == variableId) {
            setValueText((String) variable);
        } else if(96 == variableId) {
            setViewModel((TitleBarViewModel) variable);
        } else if(81 == variableId) {
            setIconClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify
     * property observers with the same id setVariable uses, then schedule a rebind. The views
     * change only when executeBindings runs.
     */
    public void setTitleClickListener(View.OnClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
        synchronized(this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setLabelText(String labelText) {
        this.labelTextValue = labelText;
        synchronized(this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        synchronized(this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setValueText(String valueText) {
        this.valueTextValue = valueText;
        synchronized(this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setViewModel(TitleBarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 1024 is part of every input mask in executeBindings, so replacing the model
            // recomputes every view that can come from it.
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
        synchronized(this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered ObservableField reports a change. localFieldId is the slot it
        // was registered under in updateRegistration, so case n sets bit 1 << n.
        switch(localFieldId) {
            case 0:
                return onChangeModelRightText((ObservableField) object, fieldId);
            case 1:
                return onChangeModelBackVisibility((ObservableField) object, fieldId);
            case 2:
                return onChangeModelRightButtonVisibility((ObservableField) object, fieldId);
            case 3:
                return onChangeModelIconRightVisibility((ObservableField) object, fieldId);
            case 4:
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 5:
                return onChangeModelTitleRightVisibility((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelRightText(ObservableField<String> ModelRightText, int fieldId) {
        // Only fieldId 0, a change of the whole field, marks the bit. Any other id returns false
        // and leaves the flags untouched.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBackVisibility(ObservableField<Integer> ModelBackVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRightButtonVisibility(ObservableField<Integer> ModelRightButtonVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIconRightVisibility(ObservableField<Integer> ModelIconRightVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitleRightVisibility(ObservableField<Integer> ModelTitleRightVisibility, int fieldId) {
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
            // Taking and clearing the flags under the lock means changes made while this pass runs
            // set fresh bits and lead to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener titleClickListener = this.titleClickListener;
        String labelTextValue = this.labelTextValue;
        View.OnClickListener buttonClickListener = this.buttonClickListener;
        String valueTextValue = this.valueTextValue;
        TitleBarViewModel model = this.viewModel;
        View.OnClickListener iconClickListener = this.iconClickListener;
        ViewModelClickListener modelOnClickAndroidViewViewOnClickListener = null;
        int modelIconRightVisibilityGetValue = 0;
        int modelTitleRightVisibilityGetValue = 0;
        int buttonVisibillty = 0;
        boolean modelJavaLangObjectNull = false;
        // 8191 covers all thirteen input bits. With none set, the whole first block is skipped.
        if((dirtyFlags & 8191) != 0) {
            // Example: only the model set (1024) with a non-null model makes 5120 match, so the
            // shared listener is pointed at that model. With a null model the listener value stays
            // null, and views that use it lose their click handler.
            if((dirtyFlags & 5120) != 0 && model != null) {
                if(this.viewModelClickListener == null) {
                    this.viewModelClickListener = new ViewModelClickListener();
                }
                modelOnClickAndroidViewViewOnClickListener = this.viewModelClickListener.setViewModel(model);
            }
            // 5124 = 5120 | 4, so this also runs when rightButtonVisibility changes. A stored 1
            // means VISIBLE. Any other value, or a null field or model, gives GONE, because
            // safeUnbox turns null into 0.
            if((dirtyFlags & 5124) != 0) {
                ObservableField<Integer> modelRightButtonVisibility = null;
                if(model != null) {
                    modelRightButtonVisibility = model.rightButtonVisibility;
                }
                updateRegistration(2, modelRightButtonVisibility);
                boolean modelRightButtonVisibilityInt1 = ViewDataBinding.safeUnbox(modelRightButtonVisibility != null ? modelRightButtonVisibility.get() : null) == 1;
                if((dirtyFlags & 5124) != 0) {
                    if(modelRightButtonVisibilityInt1) {
                        dirtyFlags |= 16777216;
                    } else {
                        dirtyFlags |= 8388608;
                    }
                }
                buttonVisibillty = modelRightButtonVisibilityInt1 ? View.VISIBLE : View.GONE;
            }
            if((dirtyFlags & 5128) != 0) {
                ObservableField<Integer> modelIconRightVisibility = null;
                if(model != null) {
                    modelIconRightVisibility = model.iconRightVisibility;
                }
                updateRegistration(3, modelIconRightVisibility);
                // A null field or model unboxes to 0. This number is later passed to
                // iconImage.setImageResource, not to setVisibility.
                modelIconRightVisibilityGetValue = ViewDataBinding.safeUnbox(modelIconRightVisibility != null ? modelIconRightVisibility.get() : null);
            }
            if((dirtyFlags & 8147) != 0) {
                // Computed only when one of the choices below can run. Every choice mask used
                // later (5633, 5264, 5184, 7168, 5122, 5376) is a subset of 8147, so it is never
                // read while still at its false default.
                modelJavaLangObjectNull = model == null;
                // 5633 = 4096 | 1024 | 512 | 1, because the value text depends on rightText and
                // valueText. Bit 8192 records that the model's rightText must be read below.
                if((dirtyFlags & 5633) != 0) {
                    if(modelJavaLangObjectNull) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // 5264 = 4096 | 1024 | 128 | 16, for the label text. Example: setLabelText alone
                // sets 128 while a model is bound, so 32768 is added and the label shows
                // model.title, not the new string.
                if((dirtyFlags & 5264) != 0) {
                    if(modelJavaLangObjectNull) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                // 5184 = 4096 | 1024 | 64, for the title listener. Its non-null branch 131072 is
                // one of the bits that fetch the model listener further down.
                if((dirtyFlags & 5184) != 0) {
                    if(modelJavaLangObjectNull) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                // 7168 = 4096 | 2048 | 1024, for the icon listener choice, with 2097152 as the
                // model side.
                if((dirtyFlags & 7168) != 0) {
                    if(modelJavaLangObjectNull) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
                if((dirtyFlags & 5122) != 0) {
                    if(modelJavaLangObjectNull) {
                        dirtyFlags |= 67108864;
                    } else {
                        dirtyFlags |= 33554432;
                    }
                }
                // 5376 = 4096 | 1024 | 256, for the button listener choice, with 134217728 as the
                // model side.
                if((dirtyFlags & 5376) != 0) {
                    if(modelJavaLangObjectNull) {
                        dirtyFlags |= 268435456;
                    } else {
                        dirtyFlags |= 134217728;
                    }
                }
            }
            if((dirtyFlags & 5152) != 0) {
                ObservableField<Integer> modelTitleRightVisibility = null;
                if(model != null) {
                    modelTitleRightVisibility = model.titleRightVisibility;
                }
                updateRegistration(5, modelTitleRightVisibility);
                // A null field gives 0, which becomes the right margin of iconImage.
                modelTitleRightVisibilityGetValue = ViewDataBinding.safeUnbox(modelTitleRightVisibility != null ? modelTitleRightVisibility.get() : null);
            }
        }
        String modelRightTextGetValue = null;
        // 8192 is set above only when the value text must come from a non-null model, so rightText
        // is registered and read only then.
        if((dirtyFlags & 8192) != 0) {
            ObservableField<String> modelRightText = null;
            if(model != null) {
                modelRightText = model.rightText;
            }
            updateRegistration(0, modelRightText);
            if(modelRightText != null) {
                modelRightTextGetValue = modelRightText.get();
            }
        }
        // 136445952 = 134217728 | 2097152 | 131072, the model sides of the button, icon and title
        // listener choices. The shared listener is therefore pointed at the model whenever any of
        // those three picks it, even if 5120 did not match.
        if((dirtyFlags & 136445952) != 0 && model != null) {
            if(this.viewModelClickListener == null) {
                this.viewModelClickListener = new ViewModelClickListener();
            }
            modelOnClickAndroidViewViewOnClickListener = this.viewModelClickListener.setViewModel(model);
        }
        boolean modelBackVisibilityInt1 = false;
        // 33554432 is the non-null branch of the value text's visibility, so backVisibility is
        // registered and read only while a model is bound.
        if((dirtyFlags & 33554432) != 0) {
            ObservableField<Integer> modelBackVisibility = null;
            if(model != null) {
                modelBackVisibility = model.backVisibility;
            }
            updateRegistration(1, modelBackVisibility);
            modelBackVisibilityInt1 = ViewDataBinding.safeUnbox(modelBackVisibility != null ? modelBackVisibility.get() : null) == 1;
        }
        String modelTitleGetValue = null;
        // 32768 is the label text's non-null branch, set when 5264 matched while a model is bound.
        if((dirtyFlags & 32768) != 0) {
            ObservableField<String> modelTitle = null;
            if(model != null) {
                modelTitle = model.title;
            }
            updateRegistration(4, modelTitle);
            if(modelTitle != null) {
                modelTitleGetValue = modelTitle.get();
            }
        }
        // once a view model is bound, its own values and click handler replace the plain variables
        String modelJavaLangObjectNullValueTextValueModelRightTextGetValue = null;
        if((dirtyFlags & 5633) != 0) {
            modelJavaLangObjectNullValueTextValueModelRightTextGetValue = modelJavaLangObjectNull ? valueTextValue : modelRightTextGetValue;
        }
        String modelJavaLangObjectNullLabelTextValueModelTitleGetValue = null;
        if((dirtyFlags & 5264) != 0) {
            modelJavaLangObjectNullLabelTextValueModelTitleGetValue = modelJavaLangObjectNull ? labelTextValue : modelTitleGetValue;
        }
        View.OnClickListener labelClickListenerModelOnClickAndroidViewViewOnClickListener = null;
        if((dirtyFlags & 5184) != 0) {
            labelClickListenerModelOnClickAndroidViewViewOnClickListener = modelJavaLangObjectNull ? titleClickListener : modelOnClickAndroidViewViewOnClickListener;
        }
        View.OnClickListener iconClickListenerModelOnClickAndroidViewViewOnClickListener = null;
        if((dirtyFlags & 7168) != 0) {
            iconClickListenerModelOnClickAndroidViewViewOnClickListener = modelJavaLangObjectNull ? iconClickListener : modelOnClickAndroidViewViewOnClickListener;
        }
        int valueTextVisibillty = 0;
        // 5122 = 5120 | 2. With no model the value text is always VISIBLE; with one, it shows only
        // when backVisibility is 1.
        if((dirtyFlags & 5122) != 0) {
            if(modelJavaLangObjectNull) {
                modelBackVisibilityInt1 = true;
            }
            if((dirtyFlags & 5122) != 0) {
                if(modelBackVisibilityInt1) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            valueTextVisibillty = modelBackVisibilityInt1 ? View.VISIBLE : View.GONE;
        }
        View.OnClickListener buttonListenerModelOnClickAndroidViewViewOnClickListener = null;
        if((dirtyFlags & 5376) != 0) {
            buttonListenerModelOnClickAndroidViewViewOnClickListener = modelJavaLangObjectNull ? buttonClickListener : modelOnClickAndroidViewViewOnClickListener;
        }
        if((dirtyFlags & 5376) != 0) {
            // actionButton takes buttonClickListener without a model and the model listener with
            // one.
            this.actionButton.setOnClickListener(buttonListenerModelOnClickAndroidViewViewOnClickListener);
        }
        if((dirtyFlags & 7168) != 0) {
            // rightButton is wired to the iconClickListener choice.
            this.rightButton.setOnClickListener(iconClickListenerModelOnClickAndroidViewViewOnClickListener);
        }
        if((dirtyFlags & 5128) != 0) {
            this.iconImage.setImageResource(modelIconRightVisibilityGetValue);
        }
        if((dirtyFlags & 5120) != 0) {
            // iconImage only ever gets the model listener. Without a model this sets null and
            // removes any click handler.
            this.iconImage.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
        }
        if((dirtyFlags & 5124) != 0) {
            this.iconImage.setVisibility(buttonVisibillty);
        }
        if((dirtyFlags & 5152) != 0) {
            // Only the right margin comes from the model; 0 is passed for the other three sides.
            ViewLayoutUtils.setMargins(this.iconImage, 0, 0, modelTitleRightVisibilityGetValue, 0);
        }
        if((dirtyFlags & 5184) != 0) {
            // The value text, not the label, receives the title click listener choice.
            this.valueText.setOnClickListener(labelClickListenerModelOnClickAndroidViewViewOnClickListener);
        }
        if((dirtyFlags & 5633) != 0) {
            TextViewBindingAdapter.setText(this.valueText, modelJavaLangObjectNullValueTextValueModelRightTextGetValue);
        }
        if((dirtyFlags & 5122) != 0) {
            this.valueText.setVisibility(valueTextVisibillty);
        }
        if((dirtyFlags & 5264) != 0) {
            TextViewBindingAdapter.setText(this.labelText, modelJavaLangObjectNullLabelTextValueModelTitleGetValue);
        }
    }

    /**
     * setViewModel returns null for a null model, so callers install no listener rather than one
     * with no target. Otherwise it returns this same instance.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        private TitleBarViewModel viewModel;

        public ViewModelClickListener setViewModel(TitleBarViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Forwards to the model first, then reports the click to the SensorsData tracker.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
