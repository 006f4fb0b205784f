/*
 * Reads a PhotoPreviewInfo from the intent and builds a black ViewPager in code as the whole
 * content view. A FragmentStatePagerAdapter fills the pager with one fragment per photo. All pages
 * share one ImageLoaderHelper. A missing info or photo list gives an empty pager instead of
 * failing.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.PhotoPreviewInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.fragment.PictureViewerFragment;

import java.util.ArrayList;

/**
 * Full-screen pictures (a web page's PhotoPreviewCmp, comment pictures): one PictureViewerFragment
 * a page, opened at the info's index. Tapping a picture closes the screen.
 */
public class PictureViewerActivity extends BaseActivity {

    /**
     * The same key is used to write the extra in start and to read it back in onCreate.
     */
    private static final String EXTRA_INFO = "photoPreviewInfo";

    public static void start(Context context, PhotoPreviewInfo info) {
        Intent intent = new Intent(context, PictureViewerActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoPreviewInfo info = (PhotoPreviewInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        final ArrayList<PhotoPreviewInfo.PhotoInfo> photos = info == null || info.getPhotoList() == null
                ? new ArrayList<PhotoPreviewInfo.PhotoInfo>() : info.getPhotoList();
        final ImageLoaderHelper imageLoader = new ImageLoaderHelper(this);

        ViewPager pager = new ViewPager(this);
        // FragmentStatePagerAdapter adds its page fragments into the pager by its id, so the pager
        // needs one even though it is built in code.
        pager.setId(R.id.picture_viewer_pager);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PictureViewerFragment fragment = PictureViewerFragment.newInstance(photos.get(position));
                // The loader is handed to each fragment the adapter builds, so all pages share one
                // helper.
                fragment.setImageLoader(imageLoader);
                return fragment;
            }

            @Override
            public int getCount() {
                return photos.size();
            }
        });
        // Page 0 is the pager's default, so only a later in-range index is applied. For example,
        // index 3 of 5 photos opens the fourth photo, while 5 or -1 leave the first one showing.
        if (info != null && info.getIndex() > 0 && info.getIndex() < photos.size()) {
            pager.setCurrentItem(info.getIndex());
        }
    }
}
