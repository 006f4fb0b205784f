/*
 * Binds a layout that holds a single back button. The constructor finds the root and the button,
 * and invalidateAll then marks everything dirty and asks for a rebind. No variable or observable
 * feeds this layout, so executeBindings only takes and clears the dirty flag.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sollavex.myclinic.R;

public class BackButtonBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		// Registers the back button's id, so mapBindings places it at index 1 of the two-slot
		// bindings array next to the root at index 0.
		viewIds.put(R.id.btn_back, 1);
	}

	/**
	 * Every bit starts set, so the binding reads as pending until the constructor's invalidateAll
	 * narrows it to 0x1.
	 */
	private long dirtyFlags = -1;
	public final Button backButton;
	private final RelativeLayout rootLayout;
	public BackButtonBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
		this.backButton = (Button) bindings[1];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		    return variableSet;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}
	/* flag mapping
		flag 0 (0x1L): invalidateAll
	flag mapping end*/
}
