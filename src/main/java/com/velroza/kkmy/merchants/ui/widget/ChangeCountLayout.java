/*
 * Quantity stepper built from an inflated layout with minus and plus buttons around an editable
 * number. Button clicks only rewrite the text. afterTextChanged then parses the text into
 * drugCount, forwards it to the single external watcher, and enables or disables the buttons, so
 * count changes take effect through the text. Call setChangeInfo first, since min, max and step
 * default to 0, 0 and 1.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.util.BigDecimalAccumulator;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChangeCountLayout extends RelativeLayout implements TextWatcher,View.OnClickListener {

	public ChangeCountLayout(Context context) {
		this(context, null);
	}

	public ChangeCountLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * context is stored before initView because the inflation in initView reads it.
	 */
	public ChangeCountLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(attrs);

	}

	private void initView(AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_change_count, null);
		btnSub = (ImageView) view.findViewById(R.id.btn_minus);
		btnAdd = (ImageView) view.findViewById(R.id.btn_plus);
		edtCount = (EditText) view.findViewById(R.id.edit_drug_count);
		rlCount = (RelativeLayout) view.findViewById(R.id.rl_count);
		initListener();
		addView(view);
	}

	private void initListener() {
		btnSub.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		edtCount.addTextChangedListener(this);
		edtCount.setOnClickListener(this);
	}

	/**
	 * 设置商品增减初始值
	 * @param min 最小值
	 * @param max 最大值
	 * @param count 初始值
	 * @param step 步长
	 */
	public void setChangeInfo(int min, int max, int count, int step) {
		minCount = min;
		maxCount = max;
		drugCount = count;
		this.step = step;
		edtCount.setText("" + count);
	}

	/**
	 * 选中所有
	 */
	public void setSelectAll() {
		edtCount.selectAll();
	}

	/**
	 * 是否选中文字
	 * @param isSelection
	 */
	public void setIsSelection(boolean isSelection) {
		selectionFlag = isSelection;
	}

	/**
	 * 设置初始值
	 * @param count
	 */
	public void setDrugCount(int count) {
		// drugCount is set directly, but the setText in drugCountChange then runs
		// afterTextChanged, which parses the text back and refreshes the buttons.
		drugCount = count;
		drugCountChange(count);
	}

	/**
	 * 设置是否可输入文字
	 * @param edit
	 */
	public void setEdit(boolean edit) {
		if (edit) {
			edtCount.setFocusableInTouchMode(true);
			edtCount.setFocusable(true);
			edtCount.requestFocus();
		} else {
			edtCount.setFocusable(false);
			edtCount.setFocusableInTouchMode(false);
		}
	}

	/**
	 * 设置输入文字监听
	 * @param externalTextWatcher
	 */
	public void setExternalTextWatcher(TextWatcher externalTextWatcher) {
		this.externalTextWatcher = externalTextWatcher;
	}

	public void addTextWatcher(TextWatcher watcher) {
		setExternalTextWatcher(watcher);
	}

	public void setOnEditClick(OnClickListener edit) {
		editClickListener = edit;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_minus:
			// No clamping happens here; bounds hold only because setChangeButtonStatus disables a
			// button once another step would pass min or max.
			drugCountChange(drugCount - step);
			break;
		case R.id.btn_plus:
			drugCountChange(drugCount + step);
			break;
		case R.id.edit_drug_count:
			if (editClickListener != null) {

				editClickListener.onClick(v);
			}

			break;
		default:
			break;
		}
		// Each click handled here is then reported to the Sensors Data analytics helper.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void drugCountChange(int nowCount) {
		edtCount.setText("" + nowCount);
		if (selectionFlag) {
			try {
				// Puts the cursor after the new digits; a failure is only printed.
				edtCount.setSelection(edtCount.getText().toString().length());
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (externalTextWatcher != null) {
			externalTextWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (externalTextWatcher != null) {
			externalTextWatcher.onTextChanged(s, start, before, count);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Empty text leaves drugCount and the button states unchanged and skips the external
		// afterTextChanged, though the watcher's other two callbacks already ran.
		if (TextUtils.isEmpty(s)) {
			return;
		}
		int count = 0;
		try {
			// Text that fails to parse, such as a number too large for an int, leaves count at 0,
			// which is then stored.
			count = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			ThrowableExtension.printStackTrace(e);
		}
		Logger.log("test1", "count = " + count);
		drugCount = count;
		if (externalTextWatcher != null) {

			externalTextWatcher.afterTextChanged(s);
		}

		setChangeButtonStatus();
	}

	/**
	 * 设置"-"，"+"的显示状态
	 */
	private void setChangeButtonStatus() {
		// Example with min 1, max 10, step 1: count 1 disables minus (0 < 1) and keeps plus (2 ≤
		// 10); count 10 disables plus (11 > 10).
		if (drugCount - step < minCount) {
			btnSub.setEnabled(false);
		} else {
			btnSub.setEnabled(true);
		}
		BigDecimalAccumulator accumulator = new BigDecimalAccumulator(drugCount);
		accumulator = accumulator.add(step);
		double countAfterAdd = accumulator.toDouble();
		// A maxCount of 0 or less means no upper limit.
		if (maxCount > 0 && countAfterAdd > maxCount) {
			btnAdd.setEnabled(false);
		} else {
			btnAdd.setEnabled(true);
		}
		// rlCount is enabled only while both buttons are enabled.
		if (drugCount - step < minCount || (maxCount > 0 && countAfterAdd > maxCount)) {
			rlCount.setEnabled(false);
		} else {
			rlCount.setEnabled(true);
		}
	}

	public int getDrugCount() {
		return drugCount;
	}

	public EditText getCountEdit() {
		return edtCount;
	}

	private Context context;
	private ImageView btnSub;
	private ImageView btnAdd;
	private EditText edtCount;
	/** 当前商品数量 */
	private int drugCount;
	/** 最小值 */
	private int minCount;
	/** 最大值 */
	private int maxCount;
	/** 步长 */
	private int step = 1;

	private RelativeLayout rlCount;

	/**
	 * When true, drugCountChange moves the cursor to the end after rewriting the text.
	 */
	private boolean selectionFlag = true;

	/**
	 * Only one external watcher is held; setExternalTextWatcher, addTextWatcher and
	 * addTextChangedListener each replace the previous one.
	 */
	private TextWatcher externalTextWatcher;
	private OnClickListener editClickListener;

	public void addTextChangedListener(TextWatcher watcher) {
		setExternalTextWatcher(watcher);
	}
}
