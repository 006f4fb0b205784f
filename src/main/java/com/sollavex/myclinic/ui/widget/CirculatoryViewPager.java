/*
 * Shows a looping image banner built on a ViewPager, with either a dot indicator or a
 * "current/total" number label. setData copies the URLs and builds one ImageView per page; with
 * two or more images it adds a copy of the last image before the first and of the first after the
 * last, and PageChangeListener, when a copy is selected, waits until scrolling stops and then
 * jumps without animation to the matching real page. Auto-play runs a background scheduler that
 * posts to the view's Handler every 4 seconds to advance the pager, and touches pause it. Each
 * page's click reports the index of its image in the URL list.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sollavex.kkmy.log.DensityUtils;
import com.velroza.kkmy.merchants.bean.AdvertInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.ui.adapter.PointIndicatorAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.adapter.BannerClinicPageAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮转的view pager
 */
public class CirculatoryViewPager extends LinearLayout {
    private Context context;
    private ViewPager bannerPager;
    private BannerClinicPageAdapter bannerAdapter;
    private PointIndicatorAdapter pointAdapter;
    private GridView pointGrid;
    private TextView numberText;
    /**
     * Static, so every instance shares it; each initViews overwrites it with the current display
     * density, used to size the dot grid.
     */
    private static float density;

    private ScheduledExecutorService scheduler;
    /**
     * Set when a copy page has been selected; tells onPageScrollStateChanged to jump to jumpTarget
     * once the pager goes idle.
     */
    private boolean scrolling = false;
    private int jumpTarget = 0;

    /**
     * True between touch down and up or cancel in modes other than 2; AutoPlayTask skips its step
     * while it is set.
     */
    private boolean userTouching = false;

    /**
     * Read from the cvpDisplayMode attribute; mode 3 also selects dot style 2 in setupPointGrid.
     */
    private int displayMode = 0;

    private ImageLoaderHelper imageLoader;

    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private OnPageClickListener pageClickListener;
    /**
     * Lets callers turn auto-play off; startAutoPlay also needs more than one image.
     */
    private boolean autoPlay = true;

    /**
     * 图片轮转定时器的任务
     */
    private class AutoPlayTask implements Runnable {

        @Override
        public void run() {

            // Runs on the scheduler thread, so it only posts message 1 and leaves moving the pager
            // to the handler.
            if (imageUrls.size() == 0) {
                return;
            }

            if (!userTouching) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * 处理轮播监听
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(
                android.os.Message msg) {
            // A single page is never advanced. Advancing from the last real page lands on the
            // trailing copy, which onPageSelected then redirects to page 1.
            if (msg.what == 1 && bannerAdapter.getCount() > 1) {
                int nextItem = bannerPager.getCurrentItem() + 1;
                bannerPager.setCurrentItem(nextItem, true);
            }
        }
    };
    private int defaultImageRes;

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

            // 滑动停止后跳转到真实的页面
            if (state == ViewPager.SCROLL_STATE_IDLE && scrolling) {
                // Waiting for idle lets the swipe or auto step finish its animation onto the copy
                // before the silent switch to the real page, which shows the same image.
                scrolling = false;
                bannerPager.setCurrentItem(jumpTarget, false);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 卷动滑块时调用此方法
        }

        @Override
        public void onPageSelected(int page) {

            // Example with 3 images (pages 0 to 4): page 0 copies image 3, so jumpTarget is 3;
            // page 4 copies image 1, so jumpTarget is 1; pages 1 to 3 are real and pass through
            // unchanged.
            if (imageUrls.size() > 1) {

                // 判断滑动到哪里了，准备跳转
                if (page < 1) {
                    jumpTarget = imageUrls.size();
                    scrolling = true;
                    page = jumpTarget;
                } else if (page > imageUrls.size()) {
                    jumpTarget = 1;
                    scrolling = true;
                    page = jumpTarget;
                }

                // page has already been mapped into 1..total, so the last call shows page/total;
                // e.g. selecting copy page 4 with 3 images shows 1/3.
                if (numberText.getVisibility() == View.VISIBLE) {
                    //显示数字
                    if (imageUrls.size() <= 1) {
                        setNumberText(1, 1);
                    } else {
                        int total = imageUrls.size();
                        Integer current = page;
                        if (current == 0) {
                            setNumberText(1, total);
                        } else if (current == imageUrls.size() + 2) {
                            setNumberText(total, total);
                        }
                        setNumberText(current, total);
                    }
                }

                //显示点
                if (pointAdapter != null) {
                    // Dot positions are 0-based, hence page - 1.
                    pointAdapter.setSelectedPosition(page - 1);
                    pointAdapter.notifyDataSetInvalidated();
                }

            } else {
                // With one image there are no copies, so the selected page is kept and no jump is
                // pending.
                jumpTarget = page;
                scrolling = false;
            }
        }
    }

    /**
     * 处理点击事件
     */
    private Handler.Callback clickHandler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Called directly from each page's click listener rather than through a Handler, so
            // the page click listener runs synchronously within the click; the returned value is
            // not used there.
            if (pageClickListener != null) {
                pageClickListener.onPageClick(msg.arg1);
            }
            return false;
        }
    };

    public CirculatoryViewPager(Context context) {
        this(context, null);
    }

    public CirculatoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        imageLoader = new ImageLoaderHelper(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirculatoryVp_Clinic);
        // Mode 2 shows the number text,
        // other modes show dots.
        displayMode = a.getInt(R.styleable.CirculatoryVp_Clinic_cvpDisplayMode, 0);
        // Resource passed to the image loader for non-GIF URLs; setBannerDefultResource changes it
        // for later loads.
        defaultImageRes = a.getResourceId(R.styleable.CirculatoryVp_Clinic_cvpDefaultImage, R.drawable.ic_clinic_banner_default);
        a.recycle();
        density = DensityUtils.getDensity(context.getApplicationContext());
        View view = LayoutInflater.from(context).inflate(R.layout.circulatory_viewpager_layout, null);
        bannerPager = (ViewPager) view.findViewById(R.id.bannerViewPage);
        pointGrid = (GridView) view.findViewById(R.id.pointGridview);
        numberText = (TextView) view.findViewById(R.id.tv_number);
        // The adapter is bound before any data arrives, to the imageViews list that
        // buildImageViews later refills.
        setupPager();
        addView(view);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<String> urls) {
        // Null or empty input is ignored and the current pages stay.
        if (urls == null || urls.size() <= 0) {
            return;
        }
        imageUrls.clear();
        imageUrls.addAll(urls);
        // Pages are rebuilt before notifyDataSetChanged so the adapter is told of the change only
        // after imageViews holds the new pages.
        buildImageViews();
        bannerAdapter.notifyDataSetChanged();
        // Page 1 is the first real page when copies are present; with one image page 0 is the only
        // page.
        if (urls.size() > 1) {
            bannerPager.setCurrentItem(1);
        } else {
            bannerPager.setCurrentItem(0);
        }
        if (displayMode != 2) {
            setupPointGrid();
        } else {
            setupNumberText();
        }
    }

    /**
     * 设置 viewpager
     */
    private void setupPager() {
        bannerAdapter = new BannerClinicPageAdapter(context, imageViews);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new PageChangeListener());
        // 15 px gap between neighbouring pages.
        bannerPager.setPageMargin(15);
    }

    /**
     * 设置gridView
     */
    private void setupPointGrid() {
        pointGrid.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.GONE);
        int count = imageUrls.size();
        // One column per image keeps all dots in a single row.
        pointGrid.setNumColumns(count);
        pointAdapter = new PointIndicatorAdapter(context, count);
        if (displayMode == 3) {
            pointAdapter.setStyle(2);
        }
        pointGrid.setAdapter(pointAdapter);

        ViewGroup.LayoutParams gridParams = pointGrid.getLayoutParams();
        // 8 dp per dot, 6 dp between dots and 8 dp more; e.g. 3 images at density 2 give 48 + 24 +
        // 16 = 88 px.
        gridParams.width = Math.round(density * 8 * count) + Math.round(density * 6 * (count - 1)) + Math.round(density * 8);
        pointGrid.setLayoutParams(gridParams);
        // A single image shows no dots, though the grid is still sized first.
        if (imageUrls.size() <= 1) {
            pointGrid.setVisibility(View.GONE);
        } else {
            pointGrid.setVisibility(View.VISIBLE);
        }
    }

    private void setupNumberText() {
        pointGrid.setVisibility(View.GONE);
        numberText.setVisibility(View.VISIBLE);
        if (imageUrls.size() <= 0) {
            numberText.setVisibility(View.GONE);
        } else {
            numberText.setVisibility(View.VISIBLE);
            // The label starts at 1/total, matching the first real page chosen in setData.
            setNumberText(1, imageUrls.size());
        }

    }

    private void setNumberText(Integer position, Integer num) {
        // For "2/5": the first span covers indices 0 to 2, "2/", in text_size1; the second covers
        // 2 to 3, "5", in text_size2.
        SpannableString spannableString = new SpannableString("" + position.toString() + "/" + num.toString());
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.text_size1), 0, position.toString().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的样式
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.text_size2), position.toString().length() + 1, position.toString().length() + 1 + num.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Mode 2 leaves auto-play running during touches; in every case the event is still
            // passed on to the children.
            case MotionEvent.ACTION_DOWN:
                // 终止转动
                if (displayMode != 2) {
                    userTouching = true;
                    stopAutoPlay();
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 开始转动
                if (displayMode != 2) {
                    userTouching = false;
                    // startAutoPlay restarts the full 4-second delay counted from the release.
                    startAutoPlay();
                }
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否轮播
     * <p>
     * 最终能不能轮播 还得要看图片条数
     */
    public void setAutoPlay(boolean flag) {
        autoPlay = flag;
    }

    /**
     * true starts auto-play, still subject to autoPlay and the image count; false stops it.
     */
    public void setCirculation(boolean isCircu) {
        if (isCircu) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * 开始轮播图片
     */
    public void startAutoPlay() {
        // Shutting down any previous scheduler first keeps at most one auto-play task running.
        stopAutoPlay();

        if (autoPlay && imageUrls.size() > 1) {
            // A new executor is needed on each start because a shut-down one takes no new tasks;
            // with a fixed delay each step comes 4 s after the previous one ends, the first 4 s
            // from now.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // 每4秒钟切换一张图片
            scheduler.scheduleWithFixedDelay(new AutoPlayTask(), 4000, 4000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 停止轮播图片
     */
    public void stopAutoPlay() {
        // The field is not cleared, so a later stop finds the executor already shut down and does
        // nothing.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    /**
     * 对外提供的点击page调用的接口
     */
    public interface OnPageClickListener {
        void onPageClick(int index);
    }

    public void setPageOnClick(OnPageClickListener clickListener) {
        pageClickListener = clickListener;
    }

    /** The page click listener under the name the merchants screens use. */
    public interface OnBannerClickListener extends OnPageClickListener {
    }

    public interface PageClickListener extends OnPageClickListener {
    }

    /** Told of a click on a page together with the item that page shows. */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public interface OnPageItemClickListener<T> extends OnItemClickListener<T> {
    }

    private List<AdvertInfo> regionAds;
    private OnItemClickListener<AdvertInfo> pageItemClickListener;

    /** Shows the ads' pictures; a click on a page reports the ad to the page item click listener. */
    public void setRegionAdData(List<AdvertInfo> ads) {
        // Null or empty lists are ignored, keeping the previous ads and pages.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        regionAds = ads;
        // URLs keep the ads' order, so a page's click index is the ad's index in regionAds.
        ArrayList<String> urls = new ArrayList<>();
        for (AdvertInfo ad : ads) {
            urls.add(ad.getAdImgPath());
        }
        setData(urls);
        startAutoPlay();
    }

    public void setPageItemClickListener(OnItemClickListener<AdvertInfo> listener) {
        pageItemClickListener = listener;
        setPageOnClick(new OnPageClickListener() {
            @Override
            public void onPageClick(int index) {
                // The bounds check drops any index that has no matching entry in regionAds.
                if (pageItemClickListener != null && regionAds != null && index >= 0 && index < regionAds.size()) {
                    pageItemClickListener.onItemClick(index, regionAds.get(index));
                }
            }
        });
    }

    /**
     * Each of these start and stop pairs only delegates to startAutoPlay or stopAutoPlay.
     */
    public void startPlay() {
        startAutoPlay();
    }

    public void stopPlay() {
        stopAutoPlay();
    }

    public void startLoop() {
        startAutoPlay();
    }

    public void stopLoop() {
        stopAutoPlay();
    }

    public void startScroll() {
        startAutoPlay();
    }

    public void stopScroll() {
        stopAutoPlay();
    }

    public void startAutoScroll() {
        startAutoPlay();
    }

    public void stopAutoScroll() {
        stopAutoPlay();
    }

    /** Stops the auto play and goes back to the first real page (index 1 when pages loop). */
    public void reset() {
        stopAutoPlay();
        bannerPager.setCurrentItem(imageUrls != null && imageUrls.size() > 1 ? 1 : 0);
    }

    /** Stops the auto play for good (the screen is going away). */
    public void release() {
        stopAutoPlay();
    }

    /**
     * Returns null without touching imageViews when there are no URLs.
     */
    private ArrayList<ImageView> buildImageViews() {
        if (imageUrls == null || imageUrls.size() == 0)
            return null;

        ArrayList<ImageView> imgViews = new ArrayList<>();

        int count = imageUrls.size();
        // Example with 3 URLs: 5 pages show images 2, 0, 1, 2, 0 (0-based), and each page's click
        // reports that image index.
        if (count > 1) {
            // 首尾各多加一页，用于循环滑动
            count = imageUrls.size() + 2;
        }
        for (int i = 0; i < count; i++) {
            ImageView iv;
            String imageUrl = null;
            // Existing ImageViews are reused by index and only missing ones are created, so a
            // longer list keeps the earlier views.
            if (imageViews.size() <= i) {
                iv = new ImageView(context);
                iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgViews.add(iv);
            } else {
                imgViews.add(imageViews.get(i));
            }
            int position = i;
            if (count > 1) {
                if (i == 0) {
                    imageUrl = imageUrls.get(imageUrls.size() - 1);
                    position = imageUrls.size() - 1;
                } else if (i == count - 1) {
                    imageUrl = imageUrls.get(0);
                    position = 0;
                } else {
                    imageUrl = imageUrls.get(i - 1);
                    position = i - 1;
                }
            } else {
                // With one URL there are no copies and page 0 shows image 0.
                imageUrl = imageUrls.get(i);
            }

            // A null URL skips loading, but the page still gets a click listener.
            if (imageUrl != null) {
                // Any URL containing ".gif" is loaded with bitmap options built around a fixed
                // resource instead of defaultImageRes.
                if (imageUrl.contains(".gif")) {
                    imageLoader.displayImage(imageUrl, imgViews.get(i), ImageLoaderHelper
                                    .createBitmapOptions(R.drawable.icon_clinic_coop_rect),
                            new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri,
                                          View view, Bitmap loadedImage) {
                        }
                    });
                } else {
                    imageLoader.displayImage(imageUrl, imgViews.get(i), defaultImageRes);
                }
            }
            // Captured per page so the listener reports the image index, not the page index.
            final int clickPosition = position;
            imgViews.get(i).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Message msg = new Message();
                            msg.arg1 = clickPosition;
                            clickHandler.handleMessage(msg);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
        // Refilled in place rather than replaced, so any code holding this list object sees the
        // new pages.
        imageViews.clear();
        imageViews.addAll(imgViews);
        return imageViews;
    }

    /**
     * 设置默认图片
     */
    public void setBannerDefultResource(int resid) {
        // Only images loaded by later setData calls use the new resource.
        defaultImageRes = resid;
    }
}
