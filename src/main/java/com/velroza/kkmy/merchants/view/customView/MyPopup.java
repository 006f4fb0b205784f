/*
 * Lays out the same title, value and divider row as MyEditText, but the value is a
 * MyTextViewWithExpand, so the shown text is set by code rather than typed, and any click on it
 * goes to an OnMyPopupClickListener. The constructor reads attributes from the MyEditText
 * styleable, creates and styles the child views, lays them out, then attaches listeners, in that
 * order because each step uses fields set by the one before. Focus changes recolor the title. A
 * text change after setErrorState(true) clears the error color through the text watcher.
 */
package com.velroza.kkmy.merchants.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyPopup extends LinearLayout {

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

    private float titleWidth;

    private float paddingTop, paddingBottom;
    private int gravity;

    private Drawable drawable;
    private boolean drawableVisible;

    private LinearLayout titleContainer;
    private TextView titleView;
    private MyTextViewWithExpand valueView;
    private View divider;

    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams valueParams;
    private LinearLayout.LayoutParams lineParams;
    /**
     * True while the value is drawn in the error color; the next text change, for example from
     * setValue, resets it.
     */
    private boolean errorState = false;
    private OnMyPopupClickListener clickListener;

    public MyPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        createViews(context);
        setupViews();
        createLayoutParams();
        setupListeners();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads the MyEditText styleable at the same positions MyEditText uses, but fewer of them;
        // container margins are not read here and come from dimens in createLayoutParams.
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

        titleWidth = typedArray.getDimension(19, 0);
        paddingTop = typedArray.getDimension(25, getResources().getDimensionPixelSize(R.dimen.myedittext_edittext_padding_top));
        paddingBottom = typedArray.getDimension(21, getResources().getDimensionPixelSize(R.dimen.myedittext_edittext_padding_bottom));

        gravity = typedArray.getInteger(3, 0);

        drawable = typedArray.getDrawable(12);
        drawableVisible = typedArray.getBoolean(13, true);
        typedArray.recycle();
    }

    private void createViews(Context context) {
        titleContainer = new LinearLayout(context);
        titleView = new TextView(context);
        valueView = new MyTextViewWithExpand(context);
        divider = new View(context);
    }

    private void setupViews() {
        setOrientation(VERTICAL);

        titleContainer.setOrientation(LinearLayout.HORIZONTAL);

        // Null and empty strings are both skipped, leaving the view's defaults.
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
        // The text uses the press color and the hint the plain value color; setErrorState swaps
        // the text color between the press and error colors.
        valueView.setTextColor(valuePressTextColor);
        valueView.setHintTextColor(valueTextColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        valueView.setBackgroundDrawable(null);
        valueView.setSingleLine(true);
        // The refresh from setDrawableVisibility is posted, so it runs after setDrawable below and
        // reflects both settings.
        valueView.setDrawableVisibility(drawableVisible);
        valueView.setPadding(0, (int) paddingTop, 0, (int) paddingBottom);

        divider.setBackgroundDrawable(lineDrawable);

        if (drawable != null) {
            valueView.setDrawable(drawable);
        }


        // Only a positive gravity replaces the LEFT|CENTER_VERTICAL set above.
        if (gravity > 0) {
            valueView.setGravity(gravity);
        }
    }

    /**
     * Margins come only from dimens, and the value always gets its left margin even when the title
     * wraps its content. The value's weight of 1 fills the width the title leaves: a 300px row
     * with an 80px title and a 10px margin gives the value 210px.
     */
    private void createLayoutParams() {
        containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.myedittext_container_margin_left);
        containerParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.myedittext_container_margin_right);

        titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (titleWidth > 0) {
            titleParams = new LayoutParams((int) titleWidth, LayoutParams.WRAP_CONTENT);
        }

        valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        valueParams.weight = 1;
        valueParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.myedittext_edittext_margin_left);

        lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.myedittext_line_height));

        titleContainer.addView(titleView, titleParams);
        titleContainer.addView(valueView, valueParams);
        addView(titleContainer, containerParams);
        addView(divider, lineParams);
    }

    public void setHintText(String hintText) {
        // A null hint is ignored and the current hint stays.
        if (valueView != null && hintText != null) {
            valueView.setHint(hintText);
        }
    }

    /**
     * 设置控件值
     *
     * @param value 控件的值
     */
    public void setValue(String value) {
        // A null value is ignored and the current text stays; any accepted change also clears the
        // error state through the text watcher.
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
            // Returns a trimmed copy, so " 42 " gives "42"; a null inner view yields an empty
            // string.
            return valueView.getText().toString().trim();
        }
        return "";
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

        // Every click on the value is passed on with this MyPopup as the view, whether or not a
        // drawable is set, and is then reported to the analytics helper.
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(MyPopup.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Focus gain switches the title to its press color and loss restores it, then the change
        // is reported to the click listener.
        valueView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleView.setTextColor(titlePressTextColor);
                } else {
                    titleView.setTextColor(titleTextColor);
                }
                if (clickListener != null) {
                    clickListener.onValueFocusChange(MyPopup.this, hasFocus);
                }
            }
        });

        valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Any text change, including one made by setValue, resets the error color to the
                // press color.
                if (errorState) {
                    errorState = false;
                    setErrorState(errorState);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
    }

    /**
     * Sets the flag and the color together; false restores the press color.
     */
    public void setErrorState(boolean needSetError) {
        this.errorState = needSetError;
        if (errorState) {
            valueView.setTextColor(valueErrorTextColor);
        } else {
            valueView.setTextColor(valuePressTextColor);
        }
    }

    public void setOnMyPopupClickListener(OnMyPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both callbacks receive the enclosing MyPopup, not the inner TextView.
     */
    public interface OnMyPopupClickListener {
        void onClick(View v);

        void onValueFocusChange(View v, boolean hasFocus);
    }
}
