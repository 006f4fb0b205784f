/*
 * Builds a labeled single-line input row: a horizontal strip holding a title TextView and a
 * MyEditTextWithExpand value field, with a divider line below, all styled from layout attributes.
 * The constructor must run its steps in order, because each step uses fields set by the one
 * before: attributes are read into fields, the child views are created, styled from those fields,
 * laid out, and only then given listeners. Focus on the value field recolors the title. Taps on
 * the field's trailing drawable go to an OnMyEditTextClickListener. Any text edit clears the error
 * color set by setErrorState before it is forwarded to an OnTextChangedListener.
 */
package com.velroza.kkmy.merchants.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class MyEditText extends LinearLayout {

    private String title;
    private String value;
    private String hint;

    private int titleTextColor;
    private int titlePressTextColor;
    private float titleTextSize;
    private int valueTextColor;
    private int valuePressTextColor;
    private int valueErrorTextColor;
    private float valueTextSize;

    private Drawable lineDrawable;

    private int maxLength;
    private int inputType;
    private float titleWidth;

    private float paddingTop, paddingBottom;
    private float marginLeft, marginRight;
    private int gravity;

    private Drawable drawable;
    private boolean drawableVisible;
    private String digits;
    private float drawablePadding;

    private LinearLayout titleContainer;
    private TextView titleView;
    private MyEditTextWithExpand valueView;
    private View divider;

    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams valueParams;
    private LinearLayout.LayoutParams lineParams;
    /**
     * True while the value text is drawn in the error color; the text watcher resets it on the
     * next edit, so an error shown by setErrorState lasts only until the text changes.
     */
    private boolean errorState = false;
    private OnMyEditTextClickListener clickListener;
    private OnTextChangedListener textChangedListener;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        createViews(context);
        setupViews();
        setupLayoutParams();
        setupListeners();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position in the MyEditText styleable. Colors and sizes fall back
        // to color and dimen resources, while numeric values default to 0, which later steps treat
        // as not set. The array is recycled at the end, so nothing may read it after this method.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);

        title = typedArray.getString(15);
        value = typedArray.getString(20);
        hint = typedArray.getString(4);

        titleTextColor = typedArray.getColor(17, getResources().getColor(R.color.myedittext_title_textcolor));
        titlePressTextColor = typedArray.getColor(16, getResources().getColor(R.color.myedittext_title_press_textcolor));

        titleTextSize = typedArray.getDimension(18, getResources().getDimensionPixelSize(R.dimen.myedittext_title_textsize));

        valuePressTextColor = typedArray.getColor(23, getResources().getColor(R.color.myedittext_value_press_textcolor));
        valueTextColor = typedArray.getColor(5, getResources().getColor(R.color.myedittext_value_textcolor));
        valueErrorTextColor = typedArray.getColor(22, getResources().getColor(R.color.myedittext_value_error_textcolor));

        valueTextSize = typedArray.getDimension(24, getResources().getDimensionPixelSize(R.dimen.myedittext_value_textsize));
        lineDrawable = typedArray.getDrawable(10);
        maxLength = typedArray.getInteger(11, 0);
        inputType = typedArray.getInteger(9, 0);

        titleWidth = typedArray.getDimension(19, 0);
        paddingTop = typedArray.getDimension(25, getResources().getDimensionPixelSize(R.dimen.myedittext_edittext_padding_top));
        paddingBottom = typedArray.getDimension(21, getResources().getDimensionPixelSize(R.dimen.myedittext_edittext_padding_bottom));

        marginLeft = typedArray.getDimension(7, getResources().getDimensionPixelSize(R.dimen.myedittext_container_margin_left));
        marginRight = typedArray.getDimension(8, getResources().getDimensionPixelSize(R.dimen.myedittext_container_margin_right));

        gravity = typedArray.getInteger(3, 0);

        digits = typedArray.getString(6);

        drawable = typedArray.getDrawable(12);
        drawablePadding = typedArray.getDimension(14, 0);
        // When the attribute is absent the flag defaults to true.
        drawableVisible = typedArray.getBoolean(13, true);
        typedArray.recycle();
    }

    private void createViews(Context context) {
        titleContainer = new LinearLayout(context);
        titleView = new TextView(context);
        valueView = new MyEditTextWithExpand(context);
        divider = new View(context);
    }

    private void setupViews() {
        setOrientation(LinearLayout.VERTICAL);

        titleContainer.setOrientation(LinearLayout.HORIZONTAL);

        // Empty strings are skipped as well as null, so an empty attribute leaves the view's
        // default text or hint in place.
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        if (value != null && value.length() > 0) {
            valueView.setText(value);
        }
        if (hint != null && hint.length() > 0) {
            valueView.setHint(hint);
        }

        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The value is drawn in the press color and the hint in the plain value color;
        // setErrorState later swaps the text color between the press and error colors.
        valueView.setTextColor(valuePressTextColor);
        valueView.setHintTextColor(valueTextColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        // Removing the EditText's default background leaves the divider view added in
        // setupLayoutParams as the separator.
        valueView.setBackgroundDrawable(null);
        valueView.setSingleLine(true);
        // setDrawableVisibility posts its refresh, so the refresh runs after the drawable and
        // padding below have been stored and picks them up.
        valueView.setDrawableVisibility(drawableVisible);
        // Horizontal padding is forced to 0 and the vertical values are truncated to int, so
        // 12.7px becomes 12.
        valueView.setPadding(0, (int) paddingTop, 0, (int) paddingBottom);
        // Restricts accepted characters to those in the digits string; a null or empty string
        // leaves input unrestricted.
        if (!TextUtils.isEmpty(digits)) {
            valueView.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        // The LengthFilter replaces any existing filters; with maxLength 11, pasting 13 characters
        // into an empty field keeps the first 11.
        if (maxLength > 0) {
            valueView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // 0 means no input type was given, so the EditText keeps its default.
        if (inputType != 0) {
            valueView.setInputType(inputType);
        }

        disableCursorDrawable();

        divider.setBackgroundDrawable(lineDrawable);

        if (drawable != null) {
            valueView.setDrawable(drawable);
        }

        if (drawablePadding > 0) {
            valueView.setDrawablePadding((int) drawablePadding);
        }

        // A positive gravity replaces the LEFT|CENTER_VERTICAL set above; 0, the value when the
        // attribute is absent, keeps it.
        if (gravity > 0) {
            valueView.setGravity(gravity);
        }
    }

    /**
     * Writes 0 through reflection into TextView's private cursor drawable resource field, so that
     * no cursor drawable resource is used for the value field. If the field is missing or cannot
     * be set, the exception is printed and the cursor is left as it was.
     */
    private void disableCursorDrawable() {
        try {
            Field cursorDrawableField = TextView.class.getDeclaredField("mCursorDrawableRes");
            if (cursorDrawableField != null) {
                cursorDrawableField.setAccessible(true);
                cursorDrawableField.set(valueView, 0);
            }
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * The title takes its natural width unless a title width is set, and the value field gets
     * width 0 with weight 1 so it fills whatever the title leaves. For a 300px row with an 80px
     * title and a 10px value margin, the value field gets 210px.
     */
    private void setupLayoutParams() {
        containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerParams.leftMargin = (int) marginLeft;
        containerParams.rightMargin = (int) marginRight;

        titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);

        if (titleWidth > 0) {
            titleParams = new LayoutParams((int) titleWidth, LayoutParams.WRAP_CONTENT);
            // The gap between title and value is added only when the title has a fixed width; a
            // wrap-content title sits directly against the value.
            valueParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.myedittext_edittext_margin_left);
        }

        valueParams.weight = 1;

        // The divider is added to this vertical layout without the container's side margins, so it
        // spans the full width while the title row is inset.
        lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.myedittext_line_height));

        titleContainer.addView(titleView, titleParams);
        titleContainer.addView(valueView, valueParams);
        addView(titleContainer, containerParams);
        addView(divider, lineParams);
    }

    /**
     * 设置输入类型
     *
     * @param inputType 控件的输入类型
     */
    public void setInputType(int inputType) {
        if (valueView != null) {
            valueView.setInputType(inputType);
            // After the type changes, the caret is put at the end of the existing text, e.g. at
            // index 3 for "abc".
            Selection.setSelection(valueView.getText(), valueView.getText().length());
        }
    }

    /**
     * 设置控件值
     *
     * @param value 控件的值
     */
    public void setValue(String value) {
        // A null value is ignored and leaves the current text; to clear the field, pass an empty
        // string.
        if (valueView != null && value != null) {
            valueView.setText(value);
        }
    }

    /**
     * 获取控件值
     *
     * @return 当前控件值
     */
    public String getValue() {
        if (valueView != null) {
            // Leading and trailing whitespace is trimmed only in the returned copy, so " 42 "
            // returns "42" while the field keeps the spaces.
            return valueView.getText().toString().trim();
        }
        return "";
    }

    /**
     * 设置可否编辑
     *
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        // Only focusability and clickability are toggled; the view is not disabled, so its text
        // and enabled-state styling stay as they are.
        valueView.setFocusable(editable);
        valueView.setFocusableInTouchMode(editable);
        valueView.setClickable(editable);
    }


    private void setupListeners() {
        valueView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleView.setTextColor(titlePressTextColor);
                } else {
                    titleView.setTextColor(titleTextColor);
                }
            }
        });

        // The inner field reports a click only when a touch is released over its trailing
        // drawable. The click is passed on only if a drawable was configured and a listener is
        // set, with this whole row as the view. Every click is still reported to the analytics
        // helper.
        valueView.setOnMyEditTextWithExpandClickListener(new MyEditTextWithExpand.OnMyEditTextWithExpandClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (drawable != null && clickListener != null) {
                    clickListener.onClick(MyEditText.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Focus gain switches the title to its press color and focus loss restores it; the change
        // is then passed to the click listener with this row as the view.
        valueView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleView.setTextColor(titlePressTextColor);
                } else {
                    titleView.setTextColor(titleTextColor);
                }
                if (clickListener != null) {
                    clickListener.onValueFocusChange(MyEditText.this, hasFocus);
                }
            }
        });

        valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Any text change, including one made by setValue, clears the error color before
                // the external listener is told.
                if (errorState) {
                    errorState = false;
                    setErrorState(errorState);
                }
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(text, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {
                if (textChangedListener != null) {
                    textChangedListener.beforeTextChanged(text, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable edit) {
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(edit);
                }

            }
        });
    }

    /**
     * Sets the flag and the color together; passing false restores the normal press color.
     */
    public void setErrorState(boolean needSetError) {
        this.errorState = needSetError;
        if (errorState) {
            valueView.setTextColor(valueErrorTextColor);
        } else {
            valueView.setTextColor(valuePressTextColor);
        }
    }

    /**
     * Returns the inner field itself, so changes made through it skip this row's wrappers such as
     * the null check in setValue.
     */
    public EditText getEditText() {
        return valueView;
    }

    public void setOnMyEditTextClickListener(OnMyEditTextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * The transformation only changes what is drawn, so getValue still returns the untransformed
     * text.
     */
    public void setTransformationMethod(TransformationMethod method) {
        this.valueView.setTransformationMethod(method);
    }


    /**
     * Both callbacks receive the enclosing MyEditText, not the inner field.
     */
    public interface OnMyEditTextClickListener {
        void onClick(View v);

        void onValueFocusChange(View v, boolean hasFocus);
    }

    /**
     * Mirrors TextWatcher; each call is forwarded unchanged from the value field, after the error
     * state has been handled in onTextChanged.
     */
    public interface OnTextChangedListener {
        void onTextChanged(CharSequence text, int start, int before, int count);

        void afterTextChanged(Editable edit);

        void beforeTextChanged(CharSequence text, int start, int count, int after);
    }
}
