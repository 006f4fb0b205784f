/*
 * Presents one picture entry from a PictureListModel. The constructor copies the image URL, type,
 * title and two visibility values once, and the model is not read again after that. The caller
 * then sets the two visibilities through updateVisibility, showPlaceholder or hideAll.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.velroza.kkmy.merchants.model.PictureListModel;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class PictureItemViewModel extends ViewModel {

    /**
     * Both flags start GONE; loadFromModel overwrites them with the model's values.
     */
    public static class VisibilityState {
        public final ObservableField<Integer> uploadVisibility = new ObservableField<>(View.GONE);

        public final ObservableField<Integer> notVisibility = new ObservableField<>(View.GONE);
    }

    public final ObservableField<String> title = new ObservableField<>();

    public final VisibilityState visibility = new VisibilityState();

    private PictureListModel model;

    /**
     * imageUrl and subtitle are plain fields, so setting them does not notify data-binding
     * observers the way the ObservableField members do.
     */
    public String imageUrl;

    public int type;

    public String subtitle;

    public PictureItemViewModel(BaseActivity activity, PictureListModel model) {
        super(activity);
        this.model = model;
        loadFromModel();
    }


    private void loadFromModel() {
        imageUrl = model.getImageUrl();
        type = model.geteType();
        title.set(model.getmTitle());
        visibility.uploadVisibility.set(model.getUploadVisibility());
        visibility.notVisibility.set(model.getNotVisibility());
    }

    /**
     * Exactly one of the two flags becomes VISIBLE. A null or empty URL shows notVisibility, and
     * any other string, for example "a.jpg", shows uploadVisibility.
     */
    public void updateVisibility(String pictureUrl) {
        if (TextUtils.isEmpty(pictureUrl)) {
            visibility.uploadVisibility.set(View.GONE);
            visibility.notVisibility.set(View.VISIBLE);
        } else {
            visibility.uploadVisibility.set(View.VISIBLE);
            visibility.notVisibility.set(View.GONE);
        }
    }

    public void showPlaceholder() {
        visibility.uploadVisibility.set(View.GONE);
        visibility.notVisibility.set(View.VISIBLE);
    }

    /**
     * Unlike the other two methods, this leaves neither flag visible.
     */
    public void hideAll() {
        visibility.uploadVisibility.set(View.GONE);
        visibility.notVisibility.set(View.GONE);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitle(String mSubtitle) {
        this.subtitle = mSubtitle;
    }
}
