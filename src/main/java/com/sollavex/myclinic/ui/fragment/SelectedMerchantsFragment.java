/*
 * Shows one supplier's page in the procurement screen: a header listing its promotion activities
 * above a two-column grid of its goods, both loaded from the actAndGoods endpoint. newInstance
 * stores the page position and supplier, onCreate reads them, and onCreateView inflates or reuses
 * the view. initAdapters then builds the lists and adapters and calls loadData, whose handler
 * fills the lists and notifies the adapters. Pulling past the bottom edge asks the hosting
 * ProcurementActivity to move to the page after this one, and every scroll of the grid asks it to
 * update its back-to-top control.
 */
package com.sollavex.myclinic.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.view.activity.FlagShipHomeActActivity;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.SupplierResponse;
import com.sollavex.myclinic.entity.SupplierResult;
import com.sollavex.myclinic.entity.SuppliersResult;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.ui.ProcurementActivity;
import com.sollavex.myclinic.ui.adapter.SupplierActAdapter;
import com.sollavex.myclinic.ui.adapter.SupplierDrugAdapter;
import com.sollavex.myclinic.ui.widget.easypulllayout.BottomView;
import com.sollavex.myclinic.ui.widget.easypulllayout.EasyPullLayoutJ;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectedMerchantsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated once and kept across view recreation, so bindViews and the listeners are set up
     * only on the first onCreateView.
     */
    private View rootView;
    /**
     * Header given to the drug adapter. It holds the activity list and the "show more" link and is
     * inflated without a parent.
     */
    private View headerView;


    protected RecyclerView goodsRecyclerView;
    private EasyPullLayoutJ pullLayout;

    private BottomView bottomView;

    private ImageLoaderHelper imageLoader;

    private MoneyFormatter configProvider;


    private RelativeLayout topLayout;
    private ImageView sellerLogo;
    private TextView sellerName;
    private TextView goodCountView;
    private TextView sendPriceView;


    private MyListView actListView;
    private TextView showMoreView;

    private ArrayList<SupplierResult.GoodsInfo> goodsList;
    private ArrayList<FlagShipStoreActivityInfo> activityList;

    private GridLayoutManager layoutManager;

    private SupplierDrugAdapter drugAdapter;
    private SupplierActAdapter actAdapter;

    /**
     * Index of this supplier's page. It is passed back to ProcurementActivity.scrollToNextPage
     * when the bottom pull triggers.
     */
    private int position;
    /**
     * Copied from supplierInfo in onCreate and sent as suId in loadData. It stays 0 when no
     * supplier was passed.
     */
    private int suplierId;
    private SuppliersResult.SupplierInfo supplierInfo;

    private MerchantInfoStore sessionInfo;

    public static SelectedMerchantsFragment newInstance(int position, SuppliersResult.SupplierInfo supplierInfo) {

        SelectedMerchantsFragment fragment = new SelectedMerchantsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("supplier", supplierInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, position stays 0 and supplierInfo stays null.
        if (getArguments() != null) {

            position = getArguments().getInt("position");
            supplierInfo = getArguments().getParcelable("supplier");

            if (supplierInfo != null) {
                suplierId = supplierInfo.getSuId();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_selected_merchants, container, false);
            headerView = inflater.inflate(R.layout.procurement_gv_hrader,null,false);
            bindViews(headerView,rootView);
        } else {
            // A reused rootView can still be attached to the container of an earlier view.
            // Detaching it lets it be returned and added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Runs on every onCreateView, including when rootView is reused, so the lists and adapters
        // are rebuilt and the data requested again each time.
        initAdapters();
        return rootView;
    }

    private void bindViews(View headerView,View rootView) {


        // The supplier summary views come from rootView and the activity views from headerView,
        // matching the layout each was inflated from.
        topLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top);
        sellerLogo = (ImageView) rootView.findViewById(R.id.iv_seller_logo);
        sellerName = (TextView) rootView.findViewById(R.id.txt_seller_name);
        goodCountView = (TextView) rootView.findViewById(R.id.txt_good_count);
        sendPriceView = (TextView) rootView.findViewById(R.id.txt_send_price);


        actListView = (MyListView) headerView.findViewById(R.id.lv_act);
        showMoreView = (TextView) headerView.findViewById(R.id.tv_show_more_act);
        goodsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_gv);
        pullLayout = (EasyPullLayoutJ) rootView.findViewById(R.id.easy_pull_layout);
        bottomView = (BottomView) rootView.findViewById(R.id.bottom_view);

        pullLayout.addOnPullListener(new EasyPullLayoutJ.OnPullListener() {
            @Override
            public void onPull(int type, float percent, boolean isOpen) {
                // Only an open pull at the bottom edge changes the hint. A percent of exactly 1.0
                // shows the release hint, while 0.6, for example, shows the pull hint.
                if (isOpen) {
                    // pull type 3 leads on to the next supplier page
                    if (type == EasyPullLayoutJ.TYPE_EDGE_BOTTOM) {

                        if (percent == 1.0f) {
                            bottomView.showReleaseHint();
                        } else {
                            bottomView.showPullHint();
                        }
                    }
                }
            }

            @Override
            public void onTriggered(int type) {

                if (type == 3) {

                    bottomView.showReleaseHint();
                    // Showing the release hint first keeps it on screen during the delayed page
                    // change.
                    notifyPullFinished();
                }
            }
        });

        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the host to be a ProcurementActivity, and getActivity must not
                // be null while the grid scrolls.
                ProcurementActivity activity= (ProcurementActivity) getActivity();
                activity.updateBackTopVisibility();
            }
        });

        topLayout.setOnClickListener(this);
        showMoreView.setOnClickListener(this);

    }

    private void initAdapters() {

        // On a repeat call the header is still attached to the previous adapter's view, so it is
        // detached before the new adapter takes it.
        if (headerView.getParent() != null) {

            ViewGroup viewGroup = (ViewGroup) headerView.getParent();

            viewGroup.removeView(headerView);
        }
        imageLoader = new ImageLoaderHelper(getActivity());
        sessionInfo = new MerchantInfoStore(getActivity());
        configProvider = MoneyFormatter.create(1);

        activityList = new ArrayList<>();
        goodsList = new ArrayList<>();

        layoutManager = new GridLayoutManager(getActivity(), 2);
        goodsRecyclerView.setLayoutManager(layoutManager);
        // Adapter and lists share goodsList and activityList, so the handler in loadData only
        // clears, refills and notifies.
        drugAdapter = new SupplierDrugAdapter(mContext, goodsList);
        drugAdapter.setHeaderView(headerView);

        goodsRecyclerView.setAdapter(drugAdapter);

        actAdapter = new SupplierActAdapter(getActivity(), activityList);
        actListView.setAdapter(actAdapter);


        loadData();
    }

    private void loadData() {

        Map<String, Object> params = new HashMap<>();

        // Session values from MerchantInfoStore go out with the supplier id, and
        // buildRequestParams turns the map into string request parameters.
        params.put("uId", sessionInfo.getUid());
        params.put("mphsess_id", sessionInfo.getMphId());
        params.put("suId", suplierId);
        params.put("siteId", sessionInfo.getSiteId());
        Map<String, String> requestParam = ApiRequests.buildRequestParams(mContext, params);

        String url = UrlBuilder.buildGatewayUrlNoParams(mContext, "/clinic/purchase/actAndGoods.json");

        ResponseHandler responseHandler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object result) {
                handleResponse((SupplierResponse) result);
            }


            @Override
            public void onFinished() {
            }

            public void handleResponse(SupplierResponse response) {

                // A non-empty activity list replaces the shown one. Visibility of "show more"
                // follows the supplier's promotion count from the arguments, not the list size: a
                // count of 4 shows the link, and 3 hides it.
                if (response.getBody().getResult().getActList().size() != 0) {
                    actListView.setVisibility(View.VISIBLE);
                    activityList.clear();
                    activityList.addAll(response.getBody().getResult().getActList());
                    if (supplierInfo.getPromotionActCount()>3){
                        showMoreView.setVisibility(View.VISIBLE);
                    }else {
                        showMoreView.setVisibility(View.GONE);
                    }
                    actAdapter.notifyDataSetChanged();
                } else {
                    actListView.setVisibility(View.GONE);
                    showMoreView.setVisibility(View.GONE);
                }

                // A null or empty goods list leaves the previous goods on screen. Only a non-empty
                // list replaces them.
                if ((response.getBody().getResult().getGoodsList() != null) && (response.getBody().getResult().getGoodsList().size() != 0)) {
                    goodsList.clear();
                    goodsList.addAll(response.getBody().getResult().getGoodsList());
                    drugAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String errorType, String errorInfo) {
                // On error the lists keep their current content, and only errorInfo is shown as a
                // toast.
                Toast.makeText(SelectedMerchantsFragment.this.mContext, errorInfo, Toast.LENGTH_SHORT).show();
            }
        };

        // The same handler serves as both the success and the error listener of the POST request.
        ApiRequest request = new ApiRequest(Request.Method.POST, url, SupplierResponse.class, responseHandler, responseHandler).setParams(requestParam);
        ApiRequests.sendRequest(mContext, request);
    }

    private void notifyPullFinished() {

        // After 500 ms the activity moves to the next page, then the pull is reset. The null check
        // covers the fragment being detached during the delay.
        pullLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                ProcurementActivity activity = (ProcurementActivity) getActivity();
                if (activity != null) {
                    activity.scrollToNextPage(position);
                }
                pullLayout.finishPull();
            }
        }, 500);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_top:

                // Opens the supplier's flagship page from its domain prefix and type, using the
                // supplier from the arguments.
                getActivity().startActivity(IntentRouter.createFlagShipIntent(mContext, supplierInfo.getSuDomainPrefix(), supplierInfo.getSuType()));


                break;

            case R.id.tv_show_more_act:

                // The supplier id is passed as a string by concatenation with "".
                FlagShipHomeActActivity.start(mContext,""+supplierInfo.getSuId(),supplierInfo.getSuDomainPrefix());

                break;

        }

        // Runs after the switch, so every click is tracked, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void scrollToTop(){
        // Smooth-scrolls the grid back to its first adapter position.
        goodsRecyclerView.smoothScrollToPosition(0);
    }
}
