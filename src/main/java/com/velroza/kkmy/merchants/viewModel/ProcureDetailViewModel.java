/*
 * Drives a product detail screen bound through DrugDetailBinding. The constructor runs a fixed
 * sequence: it creates the price formatter and MerchantInfoStore, reads the site id and ba_id, and
 * takes the header bar and banner pager from the binding. It then sizes the banner, creates the
 * two list adapters and posts one detail request. The response fills the bindable name,
 * specifications and price, the banner, four info lines and the key-value list, and is kept for
 * the apply button. scrollListener fades the header bar in as the page scrolls and shows the title
 * and bottom views once past half the bar height.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.LocalInfoBean;
import com.velroza.kkmy.merchants.bean.NormRelations;
import com.velroza.kkmy.merchants.model.AcctactInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.ProcureDetailAttactRespone;
import com.velroza.kkmy.merchants.response.result.ProcureDetailAttactResult;
import com.velroza.kkmy.merchants.ui.adapter.HtmlTextAdapter;
import com.velroza.kkmy.merchants.ui.adapter.KeyValueAdapter;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.ApplyInfoActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DrugDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcureDetailViewModel extends ViewModel {

    /**
     * Scroll and visibility state shared by scrollListener, loadDetail and updateHeader; the
     * layout binds the public observables.
     */
    public static class LayoutState {
        /**
         * Holds the last header alpha applied, from 0 to 250, rather than a scroll offset; its
         * initial 0 is also the alpha set before any scrolling.
         */
        private int scrollY = 0;

        private boolean firstLoad = true;

        public ObservableField<Integer> titleVisibility = new ObservableField<>(View.GONE);

        public ObservableField<Integer> bottomVisibility = new ObservableField<>(View.GONE);

        public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.VISIBLE);

        private int minHeight;

        private int imageHeight;

        public int siteId;

        public int baId;

        /**
         * Records whether updateHeader last showed the title and bottom views, so the listener
         * calls it only when the threshold is crossed.
         */
        private boolean headerShown;
    }

    private MoneyFormatter priceFormatter;

    private MerchantInfoStore session;

    public HtmlTextAdapter infoAdapter;

    public KeyValueAdapter keyValueAdapter;

    public ObservableField<String> title = new ObservableField<>("商品详情");

    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<String> specifications = new ObservableField<>();

    public ObservableField<String> price = new ObservableField<>();

    private List<String> infoItems = new ArrayList<>();

    private List<NormRelations.KeyValueBean> keyValueItems = new ArrayList<>();

    private DrugDetailBinding binding;

    private CirculatoryViewPager bannerPager;

    private RelativeLayout headerLayout;

    private ImageView headerImage;

    private ProcureDetailAttactResult result;

    public LayoutState layoutState = new LayoutState();

    /**
     * Converts the scroll offset into the header bar's background alpha, capped at 250; negative
     * offsets are ignored.
     */
    public final ObservableScrollView.ScrollViewListener scrollListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            if (y < 0) {
                return;
            }

            if (y <= layoutState.minHeight / 2) {    //滑动距离不超过minHeight的1/2时，按比例改变顶部透明度
                // The alpha rises linearly up to half of minHeight. If 48 dp is 144 px, half is
                // 72, so y = 36 gives 36 * 250 / 72 = 125 and y = 72 gives 250.
                int alpha = y * 250 / (layoutState.minHeight / 2);
                CommonUtils.setBackgroundAlpha(headerLayout, alpha);
                layoutState.scrollY = alpha;
                // Scrolling back into the fade zone hides the title and bottom views again, once
                // for each crossing.
                if (layoutState.headerShown) {
                    updateHeader(false);
                }
            } else {    //滑动距离超过minHeight的1/2时，顶部不透明
                if (!layoutState.headerShown) {
                    updateHeader(true);
                }

                layoutState.scrollY = 250;
                CommonUtils.setBackgroundAlpha(headerLayout, 250);
            }
        }
    };

    /**
     * The binding must already be inflated, because its rlBar, msgNumIcon and drugDetailPager
     * views are read during construction.
     */
    public ProcureDetailViewModel(BaseActivity activity, DrugDetailBinding binding) {
        super(activity);
        this.binding = binding;
        setUp();
    }

    /**
     * The order matters. initServices creates session and sets siteId and baId before loadDetail
     * uses them, and bindViews must fill headerLayout and bannerPager before setupViews touches
     * them.
     */
    private void setUp() {
        initServices();
        bindViews();
        setupViews();
    }

    public void bindViews() {
        headerLayout = binding.rlBar;
        headerImage = binding.msgNumIcon;
        bannerPager = binding.drugDetailPager;
    }

    private void initServices() {
        priceFormatter = MoneyFormatter.create(1);
        session = new MerchantInfoStore(mContext);
        readIntent();
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        layoutState.siteId = session.getSiteId();
        // With no intent, both ids stay 0. With an intent that lacks ba_id, baId is -1, and siteId
        // comes from the stored merchant info.
        layoutState.baId = intent.getIntExtra("ba_id", -1);
    }

    private void setupViews() {
        CommonUtils.setBackgroundAlpha(headerLayout, layoutState.scrollY);

        // minHeight is the 48 dp header height in pixels; the fade in scrollListener spans half of
        // it.
        layoutState.minHeight = DensityUtils.dpToPx(mContext, 48.0F);
        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        // The factor 750/750 is 1, so the banner is square: a screen 1080 px wide gives a pager
        // 1080 px tall.
        layoutState.imageHeight = Math.round(DensityUtils.getScreenWidth(mContext) * 750.0F / 750.0F);
        params.height = layoutState.imageHeight;

        // Both adapters receive infoItems and keyValueItems; the show methods refill those same
        // lists and then call notifyDataSetChanged.
        infoAdapter = new HtmlTextAdapter(mContext, infoItems);
        keyValueAdapter = new KeyValueAdapter(mContext, keyValueItems);
        loadDetail();
    }

    private void loadDetail() {
        // Only the first call shows the progress dialog; onError and onFinished both dismiss it.
        if (layoutState.firstLoad) {
            mContext.showProgress();
            layoutState.firstLoad = false;
        }
        // The request body holds the site id, session id and user id from the stored merchant
        // info, plus ba_id from the intent. ApiRequests.buildRequestParams turns these into string
        // parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("siteId", layoutState.siteId);
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());
        params.put("ba_id", layoutState.baId);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/item/attractGoodsDetail_5_3_10.json");

        Map<String, String> newParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ProcureDetailAttactRespone) response);
            }

            public void handleResponse(ProcureDetailAttactRespone response) {
                showDetail(response);
            }

            @Override
            public void onError(String code, String msg) {
                ProcureDetailViewModel.this.mContext.dismissProgress();
                Toast.makeText(ProcureDetailViewModel.this.mContext, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                ProcureDetailViewModel.this.mContext.dismissProgress();

            }
        };
        // the same handler serves as success and error listener
        ApiRequest newRequest = new ApiRequest(Request.Method.POST, url, ProcureDetailAttactRespone.class, handler, handler);

        executeRequest(newRequest.setParams(newParams));

    }


    /**
     * Returns without any change if the response, its body or its result is null, so the screen
     * keeps its initial values.
     */
    private void showDetail(ProcureDetailAttactRespone response) {
        if (response == null || response.getBody() == null ||
                response.getBody().getResult() == null) {
            return;
        }
        // Stored for onClick, which takes the location list and the ba entry from it for the apply
        // action.
        result = response.getBody().getResult();
        AcctactInfo item = result.getBa();
        if (item != null) {
            name.set(item.getGname());
            specifications.set(item.getGspecifications());
            price.set(priceFormatter.format(item.getGprice()));
            showBanner(item.getGpicList());
            showInfoItems(item);
        }
        // The key values are applied even when the ba entry is missing.
        showKeyValues(result.getKeyValueBeanList());
    }

    private void showKeyValues(List<NormRelations.KeyValueBean> items) {
        if (items == null || items.size() == 0 || items.isEmpty()) {
            layoutState.emptyVisibility.set(View.GONE);
        } else {
            keyValueItems.clear();
            keyValueItems.addAll(items);
            keyValueAdapter.notifyDataSetChanged();
            layoutState.emptyVisibility.set(View.VISIBLE);
        }
    }

    private void showInfoItems(AcctactInfo info) {
        infoItems.clear();
        // Each line is a label string followed by the value, or by text_not_available when the
        // value is null or empty; for example, a missing manufacturer yields the manufacturer
        // label plus that fallback text.
        infoItems.add(mContext.getString(R.string.procure_drug_manufacturer) +
                (TextUtils.isEmpty(info.getEname()) ? mContext.getString(R.string.text_not_available) : info.getEname()));
        infoItems.add(mContext.getString(R.string.procure_drug_approve) +
                (TextUtils.isEmpty(info.getGlicenseNo()) ? mContext.getString(R.string.text_not_available) : info.getGlicenseNo()));
        infoItems.add(mContext.getString(R.string.procure_drug_category) +
                (TextUtils.isEmpty(info.getCategoryName()) ? mContext.getString(R.string.text_not_available) : info.getCategoryName()));
        infoItems.add(mContext.getString(R.string.procure_drug_attractarea) +
                (TextUtils.isEmpty(info.getAttractAreaStr()) ? mContext.getString(R.string.text_not_available) : info.getAttractAreaStr()));
        infoAdapter.notifyDataSetChanged();

    }

    private void showBanner(ArrayList<String> items) {
        // With no pictures, the pager gets a one-entry list holding an empty string and
        // auto-scroll is not started. Otherwise all URLs are set and scrolling starts.
        if (items == null||items.size()==0) {
            ArrayList<String> photoList = new ArrayList<>();
            photoList.add("");
            bannerPager.setData(photoList);
            return;
        }
        bannerPager.setData(items);
        bannerPager.startAutoScroll();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.bt_msg:
                NoticeCenterActivity.start(mContext);
                break;

            case R.id.btn_attact:
                // Does nothing until a detail response has arrived with a ba entry, because both
                // the location list and the getSuId value come from it.
                if (result != null) {
                    List<LocalInfoBean> localInfoBeenList = result.getCheckLocationList();

                    if (result.getBa() != null) {
                        //申请承接
                        ApplyInfoActivity.start(mContext, localInfoBeenList, layoutState.baId, result.getBa().getSuId());
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets the title and bottom visibilities together and records the state in headerShown for
     * scrollListener.
     */
    private void updateHeader(boolean shown) {
        if (shown) {
            layoutState.titleVisibility.set(View.VISIBLE);
            layoutState.bottomVisibility.set(View.VISIBLE);
        } else {
            layoutState.titleVisibility.set(View.GONE);
            layoutState.bottomVisibility.set(View.GONE);
        }
        layoutState.headerShown = shown;
    }
}
