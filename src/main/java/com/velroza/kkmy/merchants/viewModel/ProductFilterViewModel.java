/*
 * Holds the state of a product list's sort-and-filter bar: one of three sort options, a filter
 * button and a grid/list toggle. Clicks map to selectSort or to the toggle, and each change is
 * pushed to an optional listener registered by the owning screen. The selection flags are
 * observables for data binding, and after any selectSort that gets past its early return exactly
 * one of them is true.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProductFilterViewModel extends BaseViewModel {
	private OnSortChangeListener sortListener;
	private OnFilterClickListener filterListener;
	private OnGridChangeListener gridListener;
	/**
	 * 0 means nothing is selected yet, so the first selectSort with any value from 1 to 3 goes
	 * through.
	 */
	private int sortType = 0;
	public final ObservableBoolean defaultSelected = new ObservableBoolean();
	public final ObservableBoolean saleSelected = new ObservableBoolean();
	public final ObservableBoolean popularitySelected = new ObservableBoolean();
	public final ObservableField<Drawable> gridIcon = new ObservableField<>();
	public final ObservableBoolean gridMode = new ObservableBoolean();
	public final ObservableBoolean gridLocked = new ObservableBoolean();
	
	public ProductFilterViewModel(BaseActivity activity) {
		super(activity);
		gridIcon.set(mContext.getResources()
				.getDrawable(R.drawable.ic_search_big_picture));
		gridMode.set(false);
	}

	public ProductFilterViewModel(BaseActivity activity, boolean gridLocked) {
		super(activity);
		// Stored only in the observable; the one-argument constructor leaves it false.
		this.gridLocked.set(gridLocked);
		gridIcon.set(mContext.getResources()
				.getDrawable(R.drawable.ic_search_big_picture));
		gridMode.set(false);
	}

	public void setOnSortChangeListener(OnSortChangeListener listener) {
		this.sortListener = listener;
	}

	public void setOnFilterClickListener(OnFilterClickListener listener) {
		this.filterListener = listener;
	}

	/**
	 * Returns early on an unchanged type, so the listener hears only changes. Out-of-range values
	 * are clamped, so 0 becomes 1 and 5 becomes 3. The equality check runs before clamping, so
	 * selectSort(5) while already at 3 still clears, reselects and notifies.
	 */
	public void selectSort(int type) {
		if (sortType == type) {
			return;
		}
		defaultSelected.set(false);
		saleSelected.set(false);
		popularitySelected.set(false);

		if (type < 1) {
			type = 1;
		} else if (type > 3) {
			type = 3;
		}
		switch (type) {
		case 1:
			defaultSelected.set(true);
			break;
		case 2:
			saleSelected.set(true);
			break;
		case 3:
			popularitySelected.set(true);
			break;
		}
		sortType = type;
		if (sortListener != null) {
			sortListener.onSortChanged(sortType);
		}
	}

	public int getSortType() {
		return sortType;
	}

	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_order_default:
			selectSort(1);
			break;
		case R.id.ll_order_sale:
			selectSort(2);
			break;
		case R.id.ll_order_popularity:
			selectSort(3);
			break;
		case R.id.ll_filter:
			if (filterListener != null) {
				filterListener.onFilterClick();
			}
			break;
		case R.id.btn_grid:
			// The icon is picked from the mode before it flips: entering grid mode shows the
			// small-picture icon and leaving it shows the big-picture one; the listener then gets
			// the new mode.
			gridIcon.set(gridMode.get() ? mContext.getResources().getDrawable(
					R.drawable.ic_search_big_picture) : mContext.getResources()
					.getDrawable(R.drawable.ic_search_small_picture));
			gridMode.set(!gridMode.get());
			if (gridListener != null) {
				gridListener.onGridChanged(gridMode.get());
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void setOnGridChangeListener(OnGridChangeListener gridListener) {
		this.gridListener = gridListener;
	}

	public interface OnGridChangeListener {
		void onGridChanged(boolean grid);
	}

	public interface OnSortChangeListener {
		void onSortChanged(int type);
	}

	public interface OnFilterClickListener {
		void onFilterClick();
	}
}
