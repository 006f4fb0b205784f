/*
 * Hosts a store product search: a read-only search bar that opens SearchActivity, a
 * FlagShipStoreDrugFragment that runs the search for the seller, keyword and first-level category
 * from the intent, and a slide-in filter panel over a fading mask. The drug fragment asks for the
 * panel through applyFacetFilter; choices made there arrive in updateFilter and are handed
 * straight back to the drug fragment. closeFilter, the mask and the back key pop the panel, while
 * the drug fragment itself is not on the back stack, so the stack holds only panels.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.FilterChangeListener;
import com.velroza.kkmy.merchants.response.result.SearchResult.FacetResults;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreDrugFragment;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreFilterFragment;

public class FlagShipSearchActivity extends BaseActivity implements OnClickListener, FilterChangeListener, FlagShipStoreDrugFragment.FilterListener {
    private Button backButton;
    private ImageView iconView;
    private EditText searchInput;
    private Button noticeButton;
    private LinearLayout searchBar;

    private View filterMask;

    private Animation fadeIn;
    private Animation fadeOut;
    private FlagShipStoreDrugFragment drugFragment;
    private FragmentManager fragmentManager;

    /**
     * After bindListeners reads an intent this is never null; a missing extra becomes an empty
     * string, and the same holds for classify1.
     */
    private String keyword;
    private String classify1;
    private String sellerId;

    private int fromPage;

    private String domainPrefix;
    
    /**
     * Opens the search with a keyword; CLEAR_TOP closes any activities above an existing instance
     * in the task instead of stacking another on top. The domain prefix travels under
     * "suDomainPrefix", the key bindListeners reads.
     */
    public static final void start(Activity activity, String keyword, String sellerId, String domainPrefix, int fromPage) {
        Intent intent = new Intent(activity, FlagShipSearchActivity.class);
        intent.putExtra("s_key", keyword);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("suDomainPrefix", domainPrefix);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    
    /**
     * Same as start but also passes a first-level category under "s_classify1", which the drug
     * fragment receives as classify1.
     */
    public static final void startWithClassify(Activity activity, String keyword, String sellerId, String domainPrefix, int fromPage, String classify) {
        Intent intent = new Intent(activity, FlagShipSearchActivity.class);
        intent.putExtra("s_key", keyword);
        intent.putExtra("s_classify1", classify);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("suDomainPrefix", domainPrefix);
        intent.putExtra("fromPage", fromPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
    }

    @Override
    public void applyFacetFilter(FacetResults facetResults, String classify1, String classify2, int classiftyIndex1, int classifyIndex2, String providerName, String maker, String goodsKeyword,
            String storeId) {
        filterMask.startAnimation(fadeIn);
        FlagShipStoreFilterFragment filter = FlagShipStoreFilterFragment.newInstance(facetResults, domainPrefix, classify1, classify2, classiftyIndex1, classifyIndex2, providerName, maker,
                goodsKeyword, storeId);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_right, 0, 0, R.anim.out_to_right);
        transaction.add(R.id.search_filter_container, filter, FlagShipStoreFilterFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_flag_ship_search);
        searchInput = (EditText) findViewById(R.id.tv_search_input);
        // With no input type the field opens no keyboard, so taps reach onClick and open
        // SearchActivity instead.
        searchInput.setInputType(InputType.TYPE_NULL);
        backButton = (Button) findViewById(R.id.btn_back);
        searchBar = (LinearLayout) findViewById(R.id.rl_search);
        noticeButton = (Button) findViewById(R.id.btn_notice);
        iconView = (ImageView) findViewById(R.id.img_search_icon);
        filterMask = findViewById(R.id.mask);
    }

    @Override
    protected void bindListeners() {
    	searchInput.setHint(getString(R.string.text_hint_store_search));
        noticeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        searchInput.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            keyword = intent.getStringExtra("s_key");
            sellerId = intent.getStringExtra("sellerId");
            domainPrefix = intent.getStringExtra("suDomainPrefix");
            classify1 = intent.getStringExtra("s_classify1");
            // The keyword is shown in the bar only when present; otherwise it is stored as "" so
            // the fragment never gets null.
            if (!TextUtils.isEmpty(keyword)) {
                searchInput.setText(keyword);
            } else {
                keyword = "";
            }
            
            if (TextUtils.isEmpty(classify1)) {
                classify1 = "";
            }

            fromPage = intent.getIntExtra("fromPage", 2);
        }

        fadeIn.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                filterMask.setVisibility(View.VISIBLE);
            }
        });

        fadeOut.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                filterMask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        filterMask.setOnClickListener(this);
        // Created only after the extras are read, because it takes them as arguments.
        drugFragment = FlagShipStoreDrugFragment.newInstanceWithSearch(sellerId, keyword, classify1);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Not added to the back stack, so the counts in closeFilter and onKeyDown see only filter
        // panels.
        transaction.replace(R.id.mhostFrm, drugFragment);
        transaction.commit();
    }

    @Override
    public void closeFilter() {
        // The mask fades only when the last panel is being popped.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            filterMask.startAnimation(fadeOut);
        }
        fragmentManager.popBackStack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are passed on
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.mask:
                closeFilter();
                break;

            case R.id.btn_notice:
                // Request code 161 tags the notice-center result that comes back through
                // onActivityResult.
                NoticeCenterActivity.startForResult(this, 161);
                break;

            case R.id.tv_search_input:
            case R.id.rl_search:
                // Both the bar and the field open SearchActivity with the current keyword.
                SearchActivity.start(this, keyword, 2);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A first back press closes an open filter panel; otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && fragmentManager.getBackStackEntryCount() > 0) {
            closeFilter();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void updateFilter(String classify1, String classify2, int classifyIndex1, int classifyIndex2, String providerName, String maker, String goodsKeywords, String storeId) {
        drugFragment.updateFilter(classify1, classify2, classifyIndex1, classifyIndex2, providerName, maker, goodsKeywords, storeId);
    }
}
