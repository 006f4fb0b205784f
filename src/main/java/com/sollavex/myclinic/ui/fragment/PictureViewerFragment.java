/*
 * Shows one photo in a zoomable image view as a page of a picture viewer. newInstance stores the
 * photo info in the arguments, and onCreateView inflates the layout, binds the view and requests
 * the image at once. setImageLoader must therefore be called before the view is created, or no
 * image is requested. A click on the image is handed to a listener that receives this fragment.
 */
package com.sollavex.myclinic.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.ui.widget.TouchImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.PhotoPreviewInfo;
import com.sollavex.myclinic.framework.BaseFragment;

public class PictureViewerFragment extends BaseFragment {

    /**
     * Bound in bindViews. It is the target of the image load and the source of clicks.
     */
    private TouchImageView photoView;

    private ImageLoaderHelper imageLoader;

    public static PictureViewerFragment newInstance(PhotoPreviewInfo.PhotoInfo photoInfo) {
        Bundle args = new Bundle();
        PictureViewerFragment fragment = new PictureViewerFragment();
        args.putSerializable("photoInfo", photoInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_picture_viewer_item, container, false);
        bindViews(rootView);
        loadImage();
        return rootView;
    }

    public void setImageLoader(ImageLoaderHelper imageLoader) {
        this.imageLoader = imageLoader;
    }

    private void bindViews(View rootView) {
        photoView = (TouchImageView) rootView.findViewById(R.id.tiv_pic);
        photoView.setOnClickListener(new PictureViewerClickListener(PictureViewerFragment.this));
    }

    /**
     * Finishes the hosting context, which must be an Activity for the cast to succeed.
     */
    final void onCloseClick(View view) {
        ((Activity) mContext).finish();
    }

    private void loadImage() {
        // Missing arguments or a missing "photoInfo" entry give a null photo info, which falls
        // back to an empty URL below.
        PhotoPreviewInfo.PhotoInfo photoInfo = getArguments() == null ? null : (PhotoPreviewInfo.PhotoInfo) getArguments().getSerializable("photoInfo");

        String url = photoInfo == null ? "" : photoInfo.getUrl();

        // With no loader set, nothing is displayed and no error is raised.
        if (imageLoader != null) {
            imageLoader.displayImage(url, photoView, R.drawable.icon_clinic_coop_drug);
        }

    }
}
