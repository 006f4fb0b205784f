/*
 * Binds a product card (image, title, subtitle, label, rich-text detail and a clickable area) to
 * FlagShipStoreViewModel2. Six observable fields of the model occupy slots 0 to 5, and their
 * change handlers set bits 1 through 32. setViewModel sets 64 and invalidateAll sets 128.
 * executeBindings takes and clears the bits under the lock, reloads and re-registers each field
 * whose mask matches, then writes only the views tied to those masks. A lazily created listener
 * forwards clicks on the click area to the model and then reports them to the analytics helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.LineSpaceLayout;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProductItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final ImageView imgIntoDetail;
	public final LineSpaceLayout contentLayout;
	private final LinearLayout rootLayout;
	private final ImageView imageView;
	public final RelativeLayout clickArea;
	public final RelativeLayout rlContent;
	public final TextView descText;
	public final TextView labelText;
	public final TextView nameText;
	public final TextView titleText;
	
	static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are looked up by id, so they take slots 7 to 9 and get no binding. The
        // constructor does not clear their tags.
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.item_ll_content, 8);
        sViewsWithIds.put(R.id.img_into_detail, 9);
    }

	public ProductItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 6 is the number of observable slots, one per onFieldChange case 0 to 5.
		super(bindingComponent, root, 6);
		// 10 is the total view count: slots 0 to 6 are tagged bound views, and 7 to 9 come from
		// sViewsWithIds.
		Object aobj[] = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		imgIntoDetail = (ImageView) aobj[9];
		contentLayout = (LineSpaceLayout) aobj[8];
		rootLayout = (LinearLayout) aobj[0];
		rootLayout.setTag(null);
		imageView = (ImageView) aobj[2];
		imageView.setTag(null);
		clickArea = (RelativeLayout) aobj[1];
		clickArea.setTag(null);
		rlContent = (RelativeLayout) aobj[7];
		descText = (TextView) aobj[6];
		descText.setTag(null);
		labelText = (TextView) aobj[4];
		labelText.setTag(null);
		nameText = (TextView) aobj[3];
		nameText.setTag(null);
		titleText = (TextView) aobj[5];
		titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	// Marks every binding as dirty and requests a rebind.
	public void invalidateAll() {
		synchronized (this) {
			// 128 appears in every mask in executeBindings(), so this one bit rewrites every view. It replaces
			// pending bits rather than ORing with them.
			dirtyFlags = 128L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 53 is the same id setViewModel reports through notifyPropertyChanged. Other ids are
		// rejected with false.
		if (53 == variableId) {
			setViewModel((FlagShipStoreViewModel2) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(FlagShipStoreViewModel2 viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 64L;
		}
		notifyPropertyChanged(53);
		super.requestRebind();
	}
	
	/**
	 * Bit map: 1 pactTitle, 2 time, 4 picUrl, 8 pactTypeColor, 16 pactTypeLabel, 32 content, 64
	 * new model, 128 full invalidation.
	 */
	private long dirtyFlags = -1L;
	private FlagShipStoreViewModel2 viewModel;
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean rebindField = false;
		// Slot numbers match the updateRegistration(slot, observable) calls in executeBindings(). Each handler reacts only to
		// fieldId 0 and sets its own bit. Any other fieldId returns false, so no rebind follows.
		switch (localFieldId) {
		case 0:
			if (onChangeViewModelTitle((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 1:
			if (onChangeViewModelSubtitle((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 2:
			if (onChangeViewModelImage((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 3:
			if (onChangeViewModelPriceColor((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 4:
			if (onChangeViewModelLabel((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 5:
			if (onChangeViewModelDetail((ObservableField) object, fieldId))
				rebindField = true;
			break;
		}
		return rebindField;
	}

	private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelSubtitle(ObservableField<String> viewModelSubtitle, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelImage(ObservableField<String> viewModelImage, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelPriceColor(ObservableField<Integer> viewModelPriceColor, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelLabel(ObservableField<String> viewModelLabel, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 16L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelDetail(ObservableField<Spanned> viewModelDetail, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 32L;
			}
			rebind = true;
		}
		return rebind;
	}

	@Override
	protected void executeBindings() {
		long dirty = 0L;
		String s1 = null;
		String s2 = null;
		String s3 = null;
		int color = 0;
		String s4 = null;
		Spanned spanned = null;
		ViewModelClickListener listener = null;
		synchronized (this) {
			// Snapshot and clear under the lock. A change arriving mid-rebind then sets fresh
			// bits, and hasPendingBindings() reports pending work again.
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		FlagShipStoreViewModel2 model = this.viewModel;
		// 255 covers every bit, so this block is skipped only when nothing is dirty.
		if ((dirty & 255L) != 0L) {
			// 192 = 64|128: the listener depends only on which model is set, not on any observable
			// field.
			if ((dirty & 192L) != 0L) {
				if (model != null) {
					if (clickListener == null) {
						clickListener = new ViewModelClickListener();
					}
					listener = clickListener.setViewModel(model);
				}
			}
			// 193 = 1|64|128. Example: only pactTitle changes, so dirty = 1. This mask matches
			// while 192, 194, 196, 200, 208 and 224 do not, so only titleText's text is rewritten.
			if ((dirty & 193L) != 0L) {
				ObservableField<String> viewModelTitle = null;
				if (model != null)
					viewModelTitle = model.pactTitle;
				updateRegistration(0, viewModelTitle);
				if (viewModelTitle != null)
					s2 = viewModelTitle.get();
			}
			if ((dirty & 194L) != 0L) {
				ObservableField<String> viewModelSubtitle = null;
				if (model != null)
					viewModelSubtitle = model.time;
				updateRegistration(1, viewModelSubtitle);
				if (viewModelSubtitle != null)
					s3 = viewModelSubtitle.get();
			}
			if ((dirty & 196L) != 0L) {
				ObservableField<String> viewModelImage = null;
				if (model != null)
					viewModelImage = model.picUrl;
				updateRegistration(2, viewModelImage);
				if (viewModelImage != null)
					s1 = viewModelImage.get();
			}
			// 200 = 8|64|128. safeUnbox turns a null color into 0, and that 0 goes straight to
			// setTextColor.
			if ((dirty & 200L) != 0L) {
				ObservableField<Integer> viewModelPriceColor = null;
				if (model != null)
					viewModelPriceColor = model.pactTypeColor;
				updateRegistration(3, viewModelPriceColor);
				Integer integer = null;
				if (viewModelPriceColor != null)
					integer = viewModelPriceColor.get();
				color = ViewDataBinding.safeUnbox(integer);
			}
			if ((dirty & 208L) != 0L) {
				ObservableField<String> viewModelLabel = null;
				if (model != null)
					viewModelLabel = model.pactTypeLabel;
				updateRegistration(4, viewModelLabel);
				if (viewModelLabel != null)
					s4 = viewModelLabel.get();
			}
			if ((dirty & 224L) != 0L) {
				ObservableField<Spanned> viewModelDetail = null;
				if (model != null)
					viewModelDetail = model.content;
				updateRegistration(5, viewModelDetail);
				if (viewModelDetail != null)
					spanned = viewModelDetail.get();
			}
		}
		// Runs when the URL field, the model or everything is dirty. The loader receives the URL
		// string, a default drawable resolved through the image view and a null bitmap.
		if ((dirty & 196L) != 0L) {
			ImageBindingAdapter.loadImage(imageView, s1, false, getDrawableFromResource(imageView,
					R.drawable.bg_default_activity_template), (Bitmap) null);
		}
		// A null listener, which comes from a null model, removes click handling from the area.
		if ((dirty & 192L) != 0L) {
			clickArea.setOnClickListener(listener);
		}
		if ((dirty & 224L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(descText, spanned);
		}
		if ((dirty & 208L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(labelText, s4);
		}
		// nameText shows the model's time field. titleText, below, shows pactTitle and takes its
		// color from pactTypeColor.
		if ((dirty & 194L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(nameText, s3);
		}
		if ((dirty & 193L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(titleText, s2);
		}
		if ((dirty & 200L) != 0L) {
			titleText.setTextColor(color);
		}
	}

	private ViewModelClickListener clickListener;
	
	/**
	 * Holds the current model. setViewModel returns null for a null model, which leaves the click
	 * area without a listener.
	 */
	public static class ViewModelClickListener implements View.OnClickListener {
		private FlagShipStoreViewModel2 viewModel;

		public ViewModelClickListener setViewModel(FlagShipStoreViewModel2 viewModel) {
			this.viewModel = viewModel;
			return viewModel == null ? null : this;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			// The model's onClick runs first, and the analytics helper records the click
			// afterwards.
			viewModel.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}
	}
}
