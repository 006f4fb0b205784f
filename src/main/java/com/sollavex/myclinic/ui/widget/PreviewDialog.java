/*
 * Full-screen dialog that pages through images loaded from a list of URLs in a ViewPager, with a
 * "current/total" page indicator. The constructor stores the URLs and calls initView, which
 * inflates the layout, stretches the window and calls setupPager. setImageUrls refreshes the list
 * and calls setupPager again, which builds a new adapter and resets the indicator to "1/n". Each
 * page forwards its tap index through clickCallback to the listener, and setCurrentPage moves the
 * pager once it has been built.
 */
package com.sollavex.myclinic.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.ui.widget.TouchImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.adapter.ClinicPageAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 预览图片dialog
 */

public class PreviewDialog extends Dialog {
    private Context context;
    private View rootView;
    private ArrayList<String> imageUrls;
    private ViewPager viewPager;
    private TextView pageText;

    private ClinicPageAdapter pageAdapter;

    private OnPreviewClickListener listener;
    private ImageLoaderHelper imageLoader;

    public interface OnPreviewClickListener {

        public void onImageClick(int index);
    }

    public void setListener(OnPreviewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 图片点击回调
     */
    private Handler.Callback clickCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (listener != null) {
                // 点击图片回调

                listener.onImageClick(msg.arg1);
            }
            return false;

        }
    };



    public PreviewDialog(Context context, ArrayList<String> imageUrls) {
        super(context, R.style.PreviewDialog);
        this.imageUrls = imageUrls;
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);

        initView();
    }

    /**
     * 设置预览的图片Url
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        // Page views are built in setupPager. This method refreshes the list and rebuilds
        // the pages and the indicator text through setupPager.
        if (this.imageUrls == null) {
            // A null list is taken as-is, and later calls with a different list copy into the list
            // held here.
            this.imageUrls = imageUrls;
        } else if (this.imageUrls != imageUrls) {
            // With the same list object passed again, neither clear nor addAll runs, so its
            // contents are kept.
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
        }

        setupPager();
    }


    private void initView() {
        LayoutInflater inflater = getLayoutInflater();
        rootView = inflater.inflate(R.layout.dialog_preview_picture, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.previewVp);
        pageText = (TextView) rootView.findViewById(R.id.pageTv);
        setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The window fills the screen in both directions so the pager can use the whole display.
        window.setAttributes(lp);

        setupPager();
    }

    private void setupPager() {
        // A new adapter and a new set of page views are built on every call, replacing the earlier
        // pages.
        pageAdapter = new ClinicPageAdapter(context, buildImageViews());
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Leaves 15 pixels between neighbouring pages while swiping.
        viewPager.setPageMargin(15);

        // With a null or empty list the indicator keeps whatever text it had.
        if (imageUrls != null && imageUrls.size() > 0) {
            pageText.setText("1/" + imageUrls.size());
        }
    }

    private ArrayList<TouchImageView> buildImageViews() {
        ArrayList<TouchImageView> imageViews = new ArrayList<>();
        // Returns null instead of an empty list when there are no URLs, and that null is handed to
        // the adapter.
        if (imageUrls == null || imageUrls.size() == 0) {
            return null;
        }
        ArrayList<TouchImageView> pageViews = new ArrayList<TouchImageView>();
        int size = imageUrls.size();

        for (int i = 0; i < size; i++) {
            if (imageViews.size() <= i) {

                TouchImageView view = new TouchImageView(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                pageViews.add(view);
            } else {
                pageViews.add(imageViews.get(i));
            }

            String imageUrl = imageUrls.get(i);
            // Each page loads its URL and falls back to the error drawable given here.
            imageLoader.displayImage(imageUrl, pageViews.get(i), R.drawable.icon_clinic_autherized_error);
            // Copied into a final local so each listener reports its own page: a tap on the third
            // page sends arg1 = 2.
            final int index = i;
            pageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    Message message = new Message();
                    message.arg1 = index;
                    clickCallback.handleMessage(message);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
        // The result holds one view per URL, in URL order.
        imageViews.clear();
        imageViews.addAll(pageViews);

        return imageViews;
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (imageUrls != null && imageUrls.size() > 0) {
                // Java evaluates left to right, so position + 1 is added before concatenation.
                // Zero-based page 2 of 5 shows "3/5".
                pageText.setText(position + 1 + "/" + imageUrls.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Needs the adapter from setupPager; a page change here updates the indicator through
     * onPageSelected.
     */
    public void setCurrentPage(int currentPage) {
        viewPager.setCurrentItem(currentPage);
    }
}
