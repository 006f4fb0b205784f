/*
 * Base for fragments used as scroll targets; onRefresh does nothing and getScrollView returns null
 * unless a subclass overrides them.
 */
package com.velroza.kkmy.merchants.ui.base;

import android.view.View;

import com.velroza.kkmy.merchants.ui.widget.ScrollTargetHelper;

public abstract class ScrollBaseFragment extends com.sollavex.myclinic.framework.BaseFragment implements ScrollTargetHelper.ScrollTarget{

	public void onRefresh() {
		
	}

	@Override
	public View getScrollView() {
		return null;
	}

}
