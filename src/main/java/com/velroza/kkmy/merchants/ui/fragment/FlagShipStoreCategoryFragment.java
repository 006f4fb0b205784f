/*
 * Shows a two-level list of shop categories. The top-level groups are fetched first, then the
 * children of one group are fetched and attached to that group in the same shared list. The
 * adapter and both request callbacks all work on the one categories list, so it is changed in
 * place and must be filled before any position lookup. Clicking a group clears group highlights
 * and loads its children. Choosing a child marks it as the only selected entry, sends the group
 * and child names to the filter fragment if it exists, and pops the back stack.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FlagShipStoreCategoryInfo;
import com.velroza.kkmy.merchants.bean.FlagShipStoreExpandInfo;
import com.velroza.kkmy.merchants.listener.CategorySelectListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.FlagShipCategoryOneResponse;
import com.velroza.kkmy.merchants.ui.adapter.FlagShipStoreCategoryAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagShipStoreCategoryFragment extends BaseFragment implements CategorySelectListener {

    public static final String TAG = FlagShipStoreCategoryFragment.class.getSimpleName();

    private FragmentActivity activity;

    // The adapter used by the listview.
    private FlagShipStoreCategoryAdapter adapter;

    // The categories data and selected sub category's group and child position.
    private ArrayList<FlagShipStoreCategoryInfo> categories;
    /**
     * -1 means nothing is preselected. readArguments overwrites both positions when an argument
     * bundle is present.
     */
    private int groupPosition = -1;
    private int childPosition = -1;

    // The suDomainPrefix used in api param.
    private String suDomainPrefix;

    private String title;
    private String selectedItemName;

    // The title and back button views.
    private TextView titleView;
    private Button backButton;

    // The listview used to show categories.
    private ListView listView;

    /**
     * All five values go into the argument bundle and are read back by readArguments in
     * onCreateView. Pass -1 for groupPosition to open the first group, and -1 for childPosition to
     * leave every child unhighlighted.
     */
    public static FlagShipStoreCategoryFragment newInstance(String title, String selectedItemName,
                                                            String suDomainPrefix, int groupPosition, int childPosition) {
        FlagShipStoreCategoryFragment fragment = new FlagShipStoreCategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("selectedItemName", selectedItemName);
        arguments.putString("suDomainPrefix", suDomainPrefix);
        arguments.putInt("groupPosition", groupPosition);
        arguments.putInt("childPosition", childPosition);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_center);
        listView = (ListView) view.findViewById(R.id.list);
        backButton = (Button) view.findViewById(R.id.btn_back);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            selectedItemName = arguments.getString("selectedItemName");
            suDomainPrefix = arguments.getString("suDomainPrefix");
            groupPosition = arguments.getInt("groupPosition");
            childPosition = arguments.getInt("childPosition");
        }

        // The adapter keeps this same list instance. Later code therefore refills it with clear
        // and addAll and calls notifyDataSetChanged, rather than assigning a new list.
        categories = new ArrayList<FlagShipStoreCategoryInfo>();
        adapter = new FlagShipStoreCategoryAdapter(activity, categories);
        adapter.setOnGroupClickListener(itemClickListener);
    }

    private void setupViews() {
        titleView.setText(title);

        listView.setAdapter(adapter);
        adapter.setOnChildSelectListener(this);
        // Runs after the adapter is attached, so the refresh in the response handler updates the
        // visible list.
        loadCategories();

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves without touching groupPosition, childPosition or the filter fragment.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    // Click listener of the top-level categories, loads the child categories of the clicked one.
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the top-level selected flags are reset here. Child flags stay as they were
            // until a child is chosen.
            clearSelection();
            // The cast requires the clicked view's tag to be a FlagShipStoreExpandInfo carrying
            // the group's list position and category id.
            FlagShipStoreExpandInfo expandInfo = (FlagShipStoreExpandInfo) v.getTag();
            loadChildCategories(expandInfo);
        }
    };

    private void clearSelection() {
        for (FlagShipStoreCategoryInfo info : categories) {
            info.setSelected(false);
        }
    }

    private void loadCategories() {
        showProgress(null, null, true);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("suDomainPrefix", suDomainPrefix);
        String url = UrlBuilder.buildUrl(activity, "/shop/shop_parent_cate.json", params);
        // suDomainPrefix travels in the URL built from params. The map from RequestSigner is what
        // gets set as the request parameters.
        Map<String, String> signedMap = RequestSigner.signParams(activity, null);
        RequestCallback callback = new RequestCallback(activity) {

            public void handleResponse(FlagShipCategoryOneResponse resp) {
                List<FlagShipStoreCategoryInfo> data = resp.getBody().getResult().getShopCate();
                // An empty or missing result leaves the previous list as it was and starts no
                // child request.
                if (null == data || data.isEmpty()) {
                    return;
                }
                categories.clear();
                categories.addAll(data);

                // Load the first category or the one with the group position setting.
                FlagShipStoreExpandInfo expandInfo = new FlagShipStoreExpandInfo();
                // With groupPosition 2, position 2 is used and the id comes from
                // categories.get(2). A preselected position must be below the returned group
                // count.
                if (groupPosition == -1) {
                    expandInfo.setPosition(0);
                    expandInfo.setCategoryId(categories.get(0).getSgcId() + "");
                } else {
                    expandInfo.setPosition(groupPosition);
                    expandInfo.setCategoryId(categories.get(groupPosition).getSgcId() + "");
                }
                loadChildCategories(expandInfo);

                // The groups are shown right away, while the child request started above is still
                // running.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((FlagShipCategoryOneResponse) obj);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };

        executeRequest(new ApiRequest(1, url, FlagShipCategoryOneResponse.class, callback,
                callback).setParams(signedMap));
    }

    // Called when a child category is selected; passes the selection to the filter fragment.
    @Override
    public void onChildCategorySelected(View v, int groupPosition, int childPosition) {
        // Remembered so that a later child reload for this group highlights the same child again.
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // Clears every group and child flag, so exactly one child ends up selected after the next
        // step.
        for (FlagShipStoreCategoryInfo category : categories) {
            category.setSelected(false);
            if (null != category.getShopChildCate()) {
                for (FlagShipStoreCategoryInfo child : category.getShopChildCate()) {
                    child.setSelected(false);
                }
            }
        }

        // The chosen group's children must already be loaded. For example, group 1 and child 3
        // reads categories.get(1).getShopChildCate().get(3).
        FlagShipStoreCategoryInfo category = categories.get(groupPosition).getShopChildCate().get(childPosition);
        category.setSelected(true);

        // The filter fragment is found by its tag. If it is absent, the selection is only kept
        // locally before the pop.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FlagShipStoreFilterFragment.TAG);
        if (null != fragment) {
            FlagShipStoreFilterFragment filterFragment;
            filterFragment = (FlagShipStoreFilterFragment) fragment;
            FlagShipStoreCategoryInfo info = categories.get(groupPosition);
            String ftl = info.getSgcName();
            String stl = info.getShopChildCate().get(childPosition).getSgcName();
            // Passes both positions plus the group name (ftl) and child name (stl), so the filter
            // can show the choice and reopen this screen at it.
            filterFragment.setSelectedCategory(groupPosition, childPosition, ftl, stl);
        }
        activity.getSupportFragmentManager().popBackStack();
    }

    protected void loadChildCategories(final FlagShipStoreExpandInfo expandInfo) {
        showProgress("", "", true);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("suDomainPrefix", suDomainPrefix);
        // The parent id is the category id that was stored in expandInfo when the group was
        // chosen.
        params.put("sgcParentId", expandInfo.getCategoryId());
        String url = UrlBuilder.buildUrl(activity, "/shop/shop_child_cate.json", params);
        Map<String, String> signedMap = RequestSigner.signParams(activity, null);
        RequestCallback callback = new RequestCallback(activity) {

            public void handleResponse(FlagShipCategoryOneResponse resp) {
                // The cast requires the parsed child list to be an ArrayList.
                ArrayList<FlagShipStoreCategoryInfo> data = (ArrayList<FlagShipStoreCategoryInfo>) resp.getBody().getResult()
                        .getShopChildCate();
                if (null == data || data.isEmpty()) {
                    return;
                }
                // Children are attached to the group at expandInfo's position. Marking that group
                // selected is what distinguishes it as the opened one.
                categories.get(expandInfo.getPosition()).setShopChildCate(data);
                categories.get(expandInfo.getPosition()).setSelected(true);

                // Set the proper selection if have.
                if (childPosition != -1 && groupPosition == expandInfo.getPosition()) {
                    categories.get(expandInfo.getPosition()).getShopChildCate().get(childPosition).setSelected(true);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((FlagShipCategoryOneResponse) obj);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };

        executeRequest(new ApiRequest(1, url, FlagShipCategoryOneResponse.class,  callback,
                callback).setParams(signedMap));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity. It is stored here because
        // readArguments and both requests use it.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before setupViews, because this is where the list and adapter are created, and
        // setupViews attaches the adapter and starts loading.
        readArguments();
        View view = inflater.inflate(R.layout.activity_category_choice, container, false);
        bindViews(view);
        setupViews();
        return view;
    }
}
