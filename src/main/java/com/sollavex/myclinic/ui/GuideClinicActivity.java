/*
 * Shows a three-page swipeable intro and then leaves for the login screen. onCreate binds the
 * views with ButterKnife, then builds the pages: two full-screen images and an inflated layout
 * whose button calls goToLogin. The pages go into a GuidePageAdapter on the ViewPager.
 * hookEdgeEffect then reads the pager's private right-edge glow object by reflection and installs
 * a page listener. That listener moves the highlighted indicator dot and calls goToLogin when the
 * glow is still active at a scroll-state change. goToLogin starts LoginActivity, stores the
 * guideShow flag through Prefs and finishes this activity.
 */
package com.sollavex.myclinic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.adapter.GuidePageAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.myclinic.framework.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 实现引导页
 */
public class GuideClinicActivity extends BaseActivity {

    @BindView(R.id.guide_pager)
    ViewPager mGuidePager; // 引导页
    @BindView(R.id.indicator_layout)

    LinearLayout mLlIndicator; // 引导页下部显示引导点的容器
    /**
     * 引导页图片容器
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private MerchantInfoStore presenter;


    /**
     * 引导页方面Adapter
     */
    private GuidePageAdapter pagerAdapter;

    /**
     * 引导页面下边的点
     */
    ImageView[] indicatorViews = new ImageView[3];

    /**
     * Builds an ImageView that fills its parent and stretches the drawable with FIT_XY, so the
     * image fills the page without keeping its aspect ratio.
     */
    private ImageView createPageImage(int resId) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(resId);
        return imageView;
    }


    /**
     * 记录当前页面
     */
    private int currentPage = 0;


    private void initState() {
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        presenter = new MerchantInfoStore(this);
    }


    /**
     * 初始化
     */
    private void initPages() {
        // The order of pageViews is the order the pager shows, so indices 0 to 2 must line up with
        // the three indicator dots.
        pageViews.add(createPageImage(2130837853));
        pageViews.add(createPageImage(2130837854));
        View result = LayoutInflater.from(this).inflate(R.layout.layout_complete, null);
        Button btn = (Button) result.findViewById(R.id.mine_quit_submit_bt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
                Log.i("onion", "hahah");
            }
        });
        // The button page is added last, so it is index 2, the page where overscrolling right
        // reaches the right edge effect.
        pageViews.add(result);


        // 绑定适配器
        pagerAdapter = new GuidePageAdapter(this, pageViews);
        mGuidePager.setAdapter(pagerAdapter);
        // The listener installed here reads indicatorViews, which is filled just below, before any
        // swipe can reach the listener.
        hookEdgeEffect();

        // 指引小圆点
        mLlIndicator = (LinearLayout) findViewById(R.id.indicator_layout);

        // 获取小圆点
        for (int i = 0; i < 3; i++) {
            // Expects indicator_layout to hold at least three ImageView children in order; a
            // missing child gives null here and fails when its background is set.
            indicatorViews[i] = (ImageView) mLlIndicator.getChildAt(i);

        }

        // 默认启动
        indicatorViews[0].setBackgroundResource(R.drawable.guide_dot_on);


    }


    /**
     * Stays null if the reflective lookup fails, in which case only the button on the last page
     * leads to login.
     */
    private EdgeEffectCompat edgeEffect;

    // 通过反射取得ViewPager右侧边缘效果，在最后一页继续右滑时进入登录界面
    private void hookEdgeEffect() {
        try {
            // getDeclaredField on getClass() searches only the runtime class itself, so a
            // ViewPager subclass would throw NoSuchFieldException, which is caught below.
            Field fieldLeftEdge = mGuidePager.getClass().getDeclaredField("mLeftEdge");
            Field fieldRightEdge = mGuidePager.getClass().getDeclaredField("mRightEdge");
            if (fieldLeftEdge != null && fieldRightEdge != null) {
                fieldLeftEdge.setAccessible(true);
                fieldRightEdge.setAccessible(true);
                // The cast assumes the field holds an EdgeEffectCompat; any other type throws
                // ClassCastException, which is also caught and leaves edgeEffect null.
                edgeEffect = (EdgeEffectCompat) fieldRightEdge.get(mGuidePager);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        mGuidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns off the previous dot before lighting the new one; currentPage starts at 0
                // to match the dot lit in initPages, and positions 0 to 2 index the three-element
                // array.
                indicatorViews[currentPage].setBackgroundResource(R.drawable.guide_dot_off);
                indicatorViews[position].setBackgroundResource(R.drawable.guide_dot_on);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // isFinished is false while the glow animates, so this fires on any scroll-state
                // change, such as releasing the drag, during an overscroll.
                if (edgeEffect != null && !edgeEffect.isFinished()) {
                    goToLogin();
                }
            }
        });
    }

    /**
     * 跳入登录界面
     */
    private void goToLogin() {
        Intent intent = new Intent();
        intent.setClass(GuideClinicActivity.this, LoginActivity.class);
        GuideClinicActivity.this.startActivity(intent);
        // Both exits, the button and the overscroll, record guideShow as true here before
        // finishing.
        Prefs.putBoolean("guideShow", true);
        // finish removes this activity, so Back from the login screen does not return to the
        // guide.
        GuideClinicActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_clinic);
        // Must follow setContentView so the bound ids exist; initPages relies on mGuidePager being
        // set here.
        ButterKnife.bind(this);

        initState();
        initPresenter();
        initPages();

    }


}
