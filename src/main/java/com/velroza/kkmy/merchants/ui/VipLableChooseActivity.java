/*
 * Lets a merchant pick at most three VIP tags, either by tapping entries in a grid of frequently
 * used tags or by opening VipLableChooseDetailActivity for one tag type and taking back its
 * selection. The starting selection arrives as a serializable TagList extra and is copied into
 * selectedTagList. Confirm returns it under the same "selectedItemName" key, so a caller can hand
 * the selection in and read it back. initListeners starts one signed POST, and its result refills
 * the usual-tag and tag-type lists in place. Selection lives in two places, selectedTagList and
 * the selected flag on each usual tag; refreshSelection rebuilds the flags from the list, matching
 * entries by gcId and type.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.listener.TagRemoveListener;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.VipLableChooseResponse;
import com.velroza.kkmy.merchants.response.result.VipLableChooseResult;
import com.velroza.kkmy.merchants.response.result.VipRecordDetailResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.SelectedTagAdapter;
import com.velroza.kkmy.merchants.ui.adapter.TagTypeAdapter;
import com.velroza.kkmy.merchants.ui.adapter.VipTagGridAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP标签选择页
 */
public class VipLableChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button mBackButton;
    private TextView mTitleView;
    private RelativeLayout mToggleLayout;
    private ImageView mToggleArrow;
    private GridView mUsualLabelGridView;
    private MyListView mSelectedListView;
    private MyListView mTypeListView;
    private Button mConfirmButton;
    /**
     * initData builds the three adapters around the very list objects held in the fields below,
     * which is why those lists are cleared and refilled rather than reassigned anywhere in this
     * class.
     */
    private VipTagGridAdapter mUsualLabelAdapter;
    private SelectedTagAdapter mSelectedLabelAdapter;
    private TagTypeAdapter mTypeAdapter;

    private String mTitle;

    private MerchantInfoStore merchantManager;

    /**
     * 常用标签列表
     */
    private List<CategoryInfo> usualTagList = new ArrayList<CategoryInfo>();
    /**
     * 已选标签列表
     */
    private List<CategoryInfo> selectedTagList = new ArrayList<CategoryInfo>();

    /**
     * 标签类型列表
     */
    private List<CategoryInfo> tagTypeList = new ArrayList<CategoryInfo>();

    /**
     * 是否展开
     */
    private boolean mIsExpanded = true;

    /**
     * Passed to SelectedTagAdapter in initData; only removals matter here, onChanged does nothing.
     */
    private TagRemoveListener mAdapterListener = new TagRemoveListener() {

        @Override
        public void onTagRemoved(int position) {
            // position indexes selectedTagList; refreshSelection afterwards clears the removed
            // tag's flag in the grid, and clears every flag once the list is empty.
            selectedTagList.remove(position);
            mSelectedLabelAdapter.notifyDataSetChanged();
            refreshSelection();
        }

        @Override
        public void onChanged() {
        }
    };

    /**
     * 更新选择项
     *
     * @param position
     */
    private void toggleTag(int position) {
        // Grid positions index usualTagList directly. A tag chosen here is added to
        // selectedTagList as the same object, while tags from the intent or the detail screen are
        // separate objects, so removal matches on gcId and type rather than identity.
        CategoryInfo info = usualTagList.get(position);
        CategoryInfo element;
        boolean wasSelected = info.isSelected();
        info.setSelected(!wasSelected);
        boolean selected = false;
        if (info.isSelected()) {
            selectedTagList.add(info);
        } else {
            info.setSelected(selected);
            // matchPosition is the matching index plus one, so 0 means no match. A match at index
            // 2 leaves matchPosition = 3 and removes index 2. With several matches, the last one is
            // removed.
            int matchPosition = 0;
            for (int i = 0; i < selectedTagList.size(); i++) {
                element = selectedTagList.get(i);
                if (element.getGcId() == info.getGcId() && element.getType() == info.getType()) {
                    matchPosition = i + 1;
                }
            }
            if (matchPosition > 0) {
                selectedTagList.remove(matchPosition - 1);
            }
        }
        // The limit is checked after the add: with three tags already chosen, a fourth tap makes
        // the size 4, the tag just appended is dropped again, its flag is cleared and a toast is
        // shown; deselecting never enters this branch.
        if (!wasSelected && selectedTagList.size() > 3) {
            if (selectedTagList.size() > 3) {
                selectedTagList.remove(selectedTagList.size() - 1);
            }
            info.setSelected(selected);
            int matchPosition = 0;
            for (int i = 0; i < selectedTagList.size(); i++) {
                element = selectedTagList.get(i);
                if (element.getGcId() == info.getGcId() && element.getType() == info.getType()) {
                    matchPosition = i + 1;
                }
            }
            if (matchPosition > 0) {
                selectedTagList.remove(matchPosition - 1);
            }
            Toast.makeText(this, "最多3个标签", Toast.LENGTH_SHORT).show();
        }

        // Only the adapters are refreshed; refreshSelection is not called, so the grid's expand
        // state stays as it was.
        mUsualLabelAdapter.notifyDataSetChanged();
        mSelectedLabelAdapter.notifyDataSetChanged();
    }

    /**
     * 将结果集应用到相关控件
     *
     * @param result
     */
    private void applyResult(VipLableChooseResult result) {
        // The locals share the fields' names, hence the this. prefixes; their contents are copied
        // into the existing field lists that the adapters hold. refreshSelection then flags the
        // usual tags that match the current selection, such as tags passed in through the intent.
        List<CategoryInfo> usualTagList = result.getUsualTagList();
        List<CategoryInfo> tagTypeList = result.getTagTypeList();

        this.usualTagList.clear();
        this.usualTagList.addAll(usualTagList);
        mUsualLabelAdapter.notifyDataSetChanged();

        this.tagTypeList.clear();
        this.tagTypeList.addAll(tagTypeList);
        mTypeAdapter.notifyDataSetChanged();
        refreshSelection();
    }

    /**
     * 请求常用标签和标签类型
     */
    private void loadVipTags() {
        // The progress dialog stays until onError or onCompleted dismisses it. Only the merchant
        // id is sent, signed by RequestSigner; the Logger line just prints a URL for debugging and
        // is not used by the request.
        showProgress(null, null, true);

        // 参数
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("merchantId", merchantManager.getMerchantId());

        String url = UrlBuilder.buildUrl(this, "/merchantVipTag/getUsualMerchantVipTag.do");
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        Logger.debug("test",RequestSigner.buildRequestUrl(this,url,params));

        // 同一个回调同时处理成功和失败
        RequestCallback<VipLableChooseResponse> callback = new RequestCallback<VipLableChooseResponse>(this) {

                    @Override
                    public void onSuccess(VipLableChooseResponse data) {
                        // On failure the lists keep their previous contents, which are empty on
                        // the first load, and the error message is toasted.
                        VipLableChooseResult result = data.getBody().getResult();
                        applyResult(result);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        Toast.makeText(VipLableChooseActivity.this, msg,
                                Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }


                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                };
        executeRequest(new ApiRequest<VipLableChooseResponse>(
                Request.Method.POST, url, VipLableChooseResponse.class, callback, callback).setParams(signedParams));
    }

    /**
     * 更新常用标签的选择状态
     */
    private void refreshSelection() {
        // Rebuilds every usual tag's selected flag from selectedTagList, matching on gcId and
        // type, then shows or hides the grid from mIsExpanded. With nothing selected every flag is
        // cleared and mIsExpanded keeps whatever the user last set.
        if (selectedTagList.size() == 0) {
            //没有选择
            for (int i = 0; i < usualTagList.size(); i++) {
                CategoryInfo category = usualTagList.get(i);
                category.setSelected(false);
            }
            mUsualLabelAdapter.notifyDataSetChanged();
            if (mIsExpanded) {
                mToggleArrow.setImageResource(R.drawable.icon_select_down);
                mUsualLabelGridView.setVisibility(View.VISIBLE);
            } else {
                mToggleArrow.setImageResource(R.drawable.icon_select_right);
                mUsualLabelGridView.setVisibility(View.GONE);
            }
        } else {
            // For two or three tags each usual tag is checked against all of them in one pass, so
            // every match keeps its flag. Any match forces mIsExpanded to true, so the grid
            // reopens whenever a selected tag is among the usual tags, even if the user had
            // collapsed it.
            if (selectedTagList.size() == 2) {
                //选择两个
                int gcId1 = selectedTagList.get(0).getGcId();
                int type1 = selectedTagList.get(0).getType();
                int gcId2 = selectedTagList.get(1).getGcId();
                int type2 = selectedTagList.get(1).getType();
                CategoryInfo info = null;
                for (int i = 0; i < usualTagList.size(); i++) {
                    info = usualTagList.get(i);
                    if ((gcId1 == info.getGcId() && type1 == info.getType()) ||
                            (gcId2 == info.getGcId() && type2 == info.getType())
                            ) {
                        info.setSelected(true);
                        mIsExpanded = true;
                    } else {
                        info.setSelected(false);
                    }
                }
            } else if (selectedTagList.size() == 3) {
                //选择三个
                int gcId1 = selectedTagList.get(0).getGcId();
                int type1 = selectedTagList.get(0).getType();
                int gcId2 = selectedTagList.get(1).getGcId();
                int type2 = selectedTagList.get(1).getType();
                int gcId3 = selectedTagList.get(2).getGcId();
                int type3 = selectedTagList.get(2).getType();
                CategoryInfo info = null;
                for (int i = 0; i < usualTagList.size(); i++) {
                    info = usualTagList.get(i);
                    if ((gcId1 == info.getGcId() && type1 == info.getType()) ||
                            (gcId2 == info.getGcId() && type2 == info.getType()) ||
                            (gcId3 == info.getGcId() && type3 == info.getType())
                            ) {
                        info.setSelected(true);
                        mIsExpanded = true;
                    } else {
                        info.setSelected(false);
                    }
                }
            } else {
                //选择一个或三个以上
                for (int k = 0; k < selectedTagList.size(); k++) {
                    // For a single selected tag this one pass flags its usual-tag match and clears
                    // every other flag.
                    int gcId = selectedTagList.get(k).getGcId();
                    int type = selectedTagList.get(k).getType();
                    CategoryInfo info = null;
                    for (int i = 0; i < usualTagList.size(); i++) {
                        info = usualTagList.get(i);
                        if (gcId == info.getGcId() && type == info.getType()) {
                            info.setSelected(true);
                            mIsExpanded = true;
                        } else {
                            info.setSelected(false);
                        }
                    }
                }
            }
            // Applies the expand state, which a match above may have switched on.
            if (mIsExpanded) {
                mToggleArrow.setImageResource(R.drawable.icon_select_down);
                mUsualLabelGridView.setVisibility(View.VISIBLE);
            } else {
                mToggleArrow.setImageResource(R.drawable.icon_select_right);
                mUsualLabelGridView.setVisibility(View.GONE);
            }
            mUsualLabelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each incoming TagList becomes a CategoryInfo, with tagId mapped to gcId and tagName to
     * gcName; a missing or empty extra leaves the selection empty. The adapters are bound here to
     * the field lists themselves.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            List<VipRecordDetailResult.TagList> selectedItemNameList = (List<VipRecordDetailResult.TagList>) intent.getSerializableExtra("selectedItemName");
            if (selectedItemNameList != null && selectedItemNameList.size() != 0) {
                for (int i = 0; i < selectedItemNameList.size(); i++) {
                    CategoryInfo info = null;
                    VipRecordDetailResult.TagList tag = selectedItemNameList.get(i);
                    info = new CategoryInfo();
                    info.setGcId(tag.getTagId());
                    info.setGcName(tag.getTagName());
                    info.setType(tag.getType());
                    selectedTagList.add(info);
                }
            }
        }
        merchantManager = new MerchantInfoStore(this);
        mUsualLabelAdapter = new VipTagGridAdapter(this, usualTagList);
        mSelectedLabelAdapter = new SelectedTagAdapter(this, selectedTagList, mAdapterListener);
        mTypeAdapter = new TagTypeAdapter(this, tagTypeList);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vip_lable_choose);
        mTitleView = (TextView) findViewById(R.id.tv_navigation_title);
        mBackButton = (Button) findViewById(R.id.btn_navigation_back);
        mToggleLayout = (RelativeLayout) findViewById(R.id.rl_toggle);
        mToggleArrow = (ImageView) findViewById(R.id.iv_arrow);
        mUsualLabelGridView = (GridView) findViewById(R.id.gv_usual_label);
        mSelectedListView = (MyListView) findViewById(R.id.lv_selected_lable);
        mTypeListView = (MyListView) findViewById(R.id.lv_type);
        mConfirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    /**
     * Attaches adapters and listeners, then starts loadVipTags. The grid and the tag-type list
     * share this activity as item-click listener and are told apart by view id in onItemClick.
     */
    @Override
    protected void initListeners() {
        mTitleView.setText(mTitle);
        mToggleLayout.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mTypeListView.setAdapter(mTypeAdapter);
        mTypeListView.setOnItemClickListener(this);
        mSelectedListView.setAdapter(mSelectedLabelAdapter);
        mTypeListView.setOnItemClickListener(this);
        mUsualLabelGridView.setAdapter(mUsualLabelAdapter);
        mUsualLabelGridView.setOnItemClickListener(this);
        loadVipTags();
    }

    /**
     * Request code 1 is the one onItemClick passes when opening the detail screen, whose confirm
     * returns the whole selection under "selectedItemNames". That list replaces selectedTagList
     * entirely instead of merging into it. The detail screen's back button sets no result, so it
     * leaves the selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<CategoryInfo> selectedItems = (List<CategoryInfo>) data.getSerializableExtra("selectedItemNames");
                    selectedTagList.clear();
                    selectedTagList.addAll(selectedItems);
                    if (mSelectedLabelAdapter != null) {
                        mSelectedLabelAdapter.notifyDataSetChanged();
                    }
                    refreshSelection();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back finishes without setting a result. The toggle row flips mIsExpanded together with the
     * arrow icon and the grid's visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigation_back:
                finish();
                break;
            case R.id.rl_toggle:
                if (mIsExpanded) {
                    mIsExpanded = false;
                    mToggleArrow.setImageResource(R.drawable.icon_select_right);
                    mUsualLabelGridView.setVisibility(View.GONE);
                } else {
                    mIsExpanded = true;
                    mToggleArrow.setImageResource(R.drawable.icon_select_down);
                    mUsualLabelGridView.setVisibility(View.VISIBLE);
                }
                break;
            // Each CategoryInfo is converted back to a TagList, the reverse of the mapping in
            // initData, and returned with RESULT_OK under the same key initData reads.
            case R.id.btn_confirm:
                Intent intent = new Intent();
                List<VipRecordDetailResult.TagList> tagList = new ArrayList<>();
                for (int i = 0; i < selectedTagList.size(); i++) {
                    CategoryInfo category = selectedTagList.get(i);
                    VipRecordDetailResult.TagList tag = new VipRecordDetailResult.TagList();
                    tag.setTagId(category.getGcId());
                    tag.setTagName(category.getGcName());
                    tag.setType(category.getType());
                    tagList.add(tag);
                }
                intent.putExtra("selectedItemName", (Serializable) tagList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * A grid tap toggles a usual tag in place. A tag-type tap opens the detail screen titled with
     * the type's name, filtered by its type and seeded with the current selection, so the
     * three-tag limit there can count tags chosen elsewhere.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_usual_label:
                // 标签更新
                toggleTag(position);
                break;
            case R.id.lv_type:
                // 详细标签列表
                CategoryInfo typeInfo = tagTypeList.get(position);
                VipLableChooseDetailActivity.start(this, typeInfo.getGcName(), selectedTagList, typeInfo.getType(), 1);
                break;
        }

    }


}
