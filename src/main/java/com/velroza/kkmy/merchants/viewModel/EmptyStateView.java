package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sollavex.myclinic.framework.BaseActivity;

/**
 * The search title bar model under the names five view models use for it. The included
 * layout_search_title binds it as the SearchBarViewModel it extends; the setters below add the
 * search-button and edit-mode states those view models set.
 */
public class EmptyStateView extends SearchBarViewModel {

    public final ObservableBoolean editable = new ObservableBoolean(false);
    public final ObservableBoolean searchMode = new ObservableBoolean(false);
    public final ObservableField<String> searchButtonText = new ObservableField<String>();
    public final ObservableField<Drawable> searchButtonBackground = new ObservableField<Drawable>();
    public final ObservableInt searchButtonVisibility = new ObservableInt(View.GONE);

    public EmptyStateView(BaseActivity context) {
        super(context);
    }

    /** Called back when the search field is tapped. */
    public interface EmptyStateListener extends OnSearchClickListener {
    }

    public void setEmptyStateListener(EmptyStateListener listener) {
        setOnSearchClickListener(listener);
    }

    public void setHint(String text) {
        setHintText(text);
    }

    public void setSearchHint(String text) {
        setHintText(text);
    }

    public void setEditable(boolean canEdit) {
        editable.set(canEdit);
        setEnabled(canEdit);
    }

    public void setSearchEditable(boolean canEdit) {
        setEditable(canEdit);
    }

    public void setSearchMode(boolean inSearchMode) {
        searchMode.set(inSearchMode);
    }

    public void setSearchButtonText(String text) {
        searchButtonText.set(text);
        setRightText(text);
    }

    @SuppressWarnings("deprecation")
    public void setSearchButtonBackground(int resId) {
        searchButtonBackground.set(mContext.getResources().getDrawable(resId));
    }

    public void setRightBackground(int resId) {
        setSearchButtonBackground(resId);
    }

    public void setSearchButtonVisibility(int visibility) {
        searchButtonVisibility.set(visibility);
        setRightIconVisible(visibility);
    }
}
