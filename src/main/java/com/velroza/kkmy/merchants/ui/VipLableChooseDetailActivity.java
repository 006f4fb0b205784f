/*
 * Shows the tags of one tag type, grouped under first-level categories, and lets the merchant tick
 * them while keeping the whole selection, including tags of other types, at three or fewer. start
 * passes in the title, the caller's current selection and the type. initListeners then loads the
 * categories for that merchant and type, and markSelected flags the children that match the
 * incoming tags. Ticks reported through CategorySelectListener update both the child's flag and
 * selectedTags, and confirm returns selectedTags under "selectedItemNames".
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.listener.CategorySelectListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.WholeCategoryResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.CategoryAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP标签选择详情
 * 从VIP标签选择页面进入
 */
public class VipLableChooseDetailActivity extends BaseActivity implements View.OnClickListener, CategorySelectListener {

    private Button backButton;
    private TextView titleView;
    private ListView categoryListView;
    private Button confirmButton;

    private String title;

    /**
     * 一级分类列表
     */
    private List<FirstLevelCategoryInfo> categories;
    private CategoryAdapter categoryAdapter;

    /**
     * 已选标签中不在当前分类列表里的个数
     */
    private int duplicateCount;

    private MerchantInfoStore merchantManager;

    /**
     * Holds the caller's whole selection, not only this type's tags; initData replaces this
     * initial list with the one from the intent, and confirm returns it as it is.
     */
    private List<CategoryInfo> selectedTags = new ArrayList<CategoryInfo>();
    private int tagType;

    /**
     * context must be an Activity because the screen is started for a result; requestCode comes
     * back to the caller's onActivityResult.
     */
    public static void start(Context context, String title, List<CategoryInfo> list, int tagType, int requestCode) {
        Intent intent = new Intent(context, VipLableChooseDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("selectedItemNameList", (Serializable) list);
        intent.putExtra("type", tagType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 将传入的已选标签，设置到当前标签列表中，并标识出来
     *
     * @param list
     */
    private void markSelected(List<CategoryInfo> list) {
        // An empty list returns early and leaves duplicateCount at its default of 0.
        if (list.size() == 0) {
            return;
        }
        FirstLevelCategoryInfo info = null;
        CategoryInfo secondaryInfo = null;
        int gcId;
        int type;
        // Each incoming tag is matched by gcId and type against every child of every category,
        // flagging both the child and its parent. Storing the tag's index as a string counts a tag
        // only once even if it matches several children. Three incoming tags of which one belongs
        // to this type give duplicateCount = 3 - 1 = 2.
        List<String> matchedIndexes = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            gcId = list.get(i).getGcId();
            type = list.get(i).getType();
            for (int j = 0; j < categories.size(); j++) {
                info = categories.get(j);
                for (int k = 0; k < info.getChildGoodsCateList().size(); k++) {
                    secondaryInfo = info.getChildGoodsCateList().get(k);
                    if (gcId == secondaryInfo.getGcId() && type == secondaryInfo.getType()) {
                        if (!matchedIndexes.contains("" + i)) {
                            matchedIndexes.add("" + i);
                        }
                        info.setSelected(true);
                        secondaryInfo.setSelected(true);
                    }
                }
            }
        }
        duplicateCount = list.size() - matchedIndexes.size();
    }

    /**
     * 判断已选类目的个数是否已经超过限制
     *
     * @param number
     */
    private boolean exceedsLimit(int limit) {
        // Counts ticked children across all categories, including one the caller has just flagged,
        // and reports whether that count is strictly greater than limit.
        int count = 0;
        FirstLevelCategoryInfo info;
        for (int i = 0; i < categories.size(); i++) {
            info = categories.get(i);
            for (int j = 0; j < info.getChildGoodsCateList().size(); j++) {
                if (info.getChildGoodsCateList().get(j).isSelected()) {
                    count++;
                }
            }
        }
        return count > limit;
    }

    /**
     * 分类列表请求
     */
    private void loadCategories() {
        // Sends the merchant id and tag type as signed POST params. markSelected runs only once
        // the list arrives, because the flags live on the downloaded category objects.
        showProgress(null, null, true);
        // 请求参数
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("merchantId", merchantManager.getMerchantId());
        params.put("type", tagType);

        String url = UrlBuilder.buildUrl(this, "/merchantVipTag/getMerchantVipTagByLevelOne.do");
        Map<String, String> signedParams = RequestSigner.sign(this, params);

        // 同一个回调同时处理成功和失败
        RequestCallback<WholeCategoryResponse> callback = new RequestCallback<WholeCategoryResponse>(this) {

                    @Override
                    public void onSuccess(WholeCategoryResponse data) {
                        List<FirstLevelCategoryInfo> categories = data.getBody()
                                .getResult().getCategoryList();
                        // A null or empty list leaves the previous categories and flags untouched.
                        if (categories == null || categories.isEmpty()) {
                            return;
                        }
                        // Refilled in place because categoryAdapter holds this same list object.
                        VipLableChooseDetailActivity.this.categories.clear();
                        VipLableChooseDetailActivity.this.categories
                                .addAll(categories);
                        markSelected(selectedTags);
                        categoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        Toast.makeText(VipLableChooseDetailActivity.this, msg,
                                Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }


                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                };
        executeRequest(new ApiRequest<WholeCategoryResponse>(
                Request.Method.POST, url, WholeCategoryResponse.class, callback, callback).setParams(signedParams));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            // The list from the intent replaces the field's initial empty list; tagType is 0 when
            // the extra is absent.
            selectedTags = (List<CategoryInfo>) intent.getSerializableExtra("selectedItemNameList");
            tagType = intent.getIntExtra("type", 0);
        }
        categories = new ArrayList<FirstLevelCategoryInfo>();
        categoryAdapter = new CategoryAdapter(this, categories);
        merchantManager = new MerchantInfoStore(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vip_lable_choose_detail);
        backButton = (Button) findViewById(R.id.btn_navigation_back);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        titleView = (TextView) findViewById(R.id.tv_navigation_title);
        categoryListView = (ListView) findViewById(R.id.lv_category);
    }

    @Override
    protected void initListeners() {
        titleView.setText(title);
        backButton.setOnClickListener(this);
        categoryListView.setAdapter(categoryAdapter);
        categoryAdapter.setCategorySelectListener(this);
        confirmButton.setOnClickListener(this);
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigation_back:
                finish();
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent();
                // selectedTags still includes tags of other types, so the caller can replace its
                // whole selection with this list.
                intent.putExtra("selectedItemNames", (Serializable) selectedTags);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCategorySelected(View v, int groupPosition, int childPosition) {
        // The flag is flipped first, so exceedsLimit counts the new tick too. With duplicateCount
        // 1 the limit is 2: if two children are already ticked, a third makes the count 3 > 2, so
        // the tick is undone and a toast is shown.
        CategoryInfo info = categories.get(groupPosition).getChildGoodsCateList().get(childPosition);
        boolean isSelected = info.isSelected();
        info.setSelected(!isSelected);
        CategoryInfo element = null;
        if (!isSelected) {
            if (exceedsLimit(3 - duplicateCount)) {
                info.setSelected(false);
                int matchPosition = 0;
                for (int k = 0; k < selectedTags.size(); k++) {
                    element = selectedTags.get(k);
                    if (element.getGcId() == info.getGcId() && element.getType() == info.getType()) {
                        matchPosition = k + 1;
                    }
                }
                if (matchPosition > 0) {
                    selectedTags.remove(matchPosition - 1);
                }
                Toast.makeText(this, "最多3个标签", Toast.LENGTH_SHORT).show();
            }
        }
        categoryAdapter.notifyDataSetChanged();
        // The add or remove follows the final flag, so an undone tick is never added. An unticked
        // child is removed through its last gcId-and-type match, which also finds entries that
        // came in through the intent as separate objects.
        if (info.isSelected()) { //增加选中的标签
            selectedTags.add(info);
        } else { //取消选中的标签
            info.setSelected(false);
            int matchPosition = 0;
            for (int i = 0; i < selectedTags.size(); i++) {
                element = selectedTags.get(i);
                if (element.getGcId() == info.getGcId() && element.getType() == info.getType()) {
                    matchPosition = i + 1;
                }
            }
            if (matchPosition > 0) {
                selectedTags.remove(matchPosition - 1);
            }
        }
    }
}
