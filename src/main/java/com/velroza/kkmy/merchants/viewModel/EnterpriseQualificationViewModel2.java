/*
 * Drives the enterprise qualification screen. Construction creates grid adapters over a must-have
 * list and an optional list of pictures, then starts the base info and picture loads. Loaded info
 * fills observable text, type, address, a status label and colour, and a rejection reason. Loaded
 * pictures are split by isMust into the two lists behind the adapters. Toolbar and edit-button
 * visibility follow a permission check and session flags. An OK result from the edit screen
 * triggers both loads again, and a failed info load closes the activity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.util.PermissionChecker2;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.ArrayList;

public class EnterpriseQualificationViewModel2 extends EnterpriseBaseViewModel {

    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> typeText = new ObservableField<>();
    public ObservableField<String> addressText = new ObservableField<>();
    public ObservableField<String> contactText = new ObservableField<>();
    public ObservableField<String> mobileText = new ObservableField<>();
    public ObservableField<Integer> statusColor = new ObservableField<>();
    public ObservableInt editVisibility = new ObservableInt(View.GONE);
    public ObservableInt authReasonVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> authReasonText = new ObservableField<>();
    /**
     * Each list is shared by reference with its adapter. addPics therefore clears and refills it
     * in place rather than replacing it, then notifies the adapter.
     */
    public ArrayList<EnterpriseQualificationViewModel3> mustPics = new ArrayList<>();
    public ArrayList<EnterpriseQualificationViewModel3> optionalPics = new ArrayList<>();
    public BindingListAdapter<EnterpriseQualificationViewModel3> qualificationAdapter;
    public BindingListAdapter<EnterpriseQualificationViewModel3> optionalAdapter;
    private EnterpriseInfo enterpriseInfo;
    private ArrayList<EnterpriseQualificationPic> enterprisePics;
    public final TitleBarViewModel toolbarViewModel;

    /**
     * This field is static and not final, so it is shared by every instance. Both the edit launch
     * and onActivityResult compare against it.
     */
    public static int editRequestCode = 1;

    public EnterpriseQualificationViewModel2(BaseActivity context) {
        super(context);
        // The toolbar model must exist before initData, because setupToolbar writes to it.
        toolbarViewModel = new TitleBarViewModel(mContext);
        initData();
    }

    private void initData(){
        setupAdapters();
        setupToolbar();
    }

    private void setupToolbar(){
        // Edit permission comes from PermissionChecker2.containsShop with a fixed code.
        boolean hasEditPermission = new PermissionChecker2(mContext).containsShop("APP-DY-20271");

        if (hasEditPermission) {
            // Applies when the user info type is 1 and the account is either not bound ("1") or
            // staff-disabled. The edit button then shows unless the user type is 2 or 3.
            if (session.getUserInfoType() == 1
                    && (!"1".equals(session.getIsBind()) || session.isStaffDisable())) {
                if ( session.getUserType() != 2 && session.getUserType() != 3){
                    editVisibility.set(View.VISIBLE);
                }else {
                    editVisibility.set(View.GONE);
                }
                toolbarViewModel.backVisibility.set(View.VISIBLE);
            } else {
                // With permission but outside that case, user types 2 and 3 just get the back
                // button. Other users get the "编辑" right-hand text instead, and the edit button is
                // hidden either way.
                if (session.getUserType() == 2 || session.getUserType() == 3){
                    toolbarViewModel.backVisibility.set(View.VISIBLE);
                }else {
                    toolbarViewModel.backVisibility.set(1);
                    toolbarViewModel.rightText.set("编辑");
                }
                editVisibility.set(View.GONE);
            }
        } else {
            // Without permission the back button always shows, and the edit button hides only for
            // user types 2 and 3.
            toolbarViewModel.backVisibility.set(View.VISIBLE);
            if (session.getUserType() == 2 || session.getUserType() == 3){
                editVisibility.set(View.GONE);
            }else {
                editVisibility.set(View.VISIBLE);
            }
        }
        toolbarViewModel.title.set(mContext.getString(R.string.enterprise_qualification_apply));
        toolbarViewModel.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
            }

            @Override
            public void onTitleRightClick() {
                // Does nothing until info has loaded. Status 2, shown as auditing, blocks editing
                // with a toast, and any other status opens the edit screen for a result.
                if (null != enterpriseInfo) {
                    if (enterpriseInfo.geteStatus() != 2) {
                        EnterpriseWriteActivity.startForResult(mContext, editRequestCode);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.string_qualification_edit), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void setupAdapters(){
        qualificationAdapter = new BindingListAdapter<>(mContext, R.layout.item_grid_enterprise_pic, mustPics, 52);
        optionalAdapter = new BindingListAdapter<>(mContext, R.layout.item_grid_enterprise_pic, optionalPics, 52);
        // Both requests are sent back to back and neither depends on the other, so their hooks may
        // run in either order.
        loadEnterpriseInfo();
        loadEnterprisePics();
    }

    @Override
    protected void onQualificationPicsLoaded(ArrayList<EnterpriseQualificationPic> pics, int hasStatus) {
        // A null or empty list returns early, so previously shown pictures stay in place, for
        // example after a reload that returns no pictures.
        if (null == pics || pics.size() == 0) {
            return;
        }
        enterprisePics = pics;
        addPics(pics, hasStatus);
    }

    private void addPics(ArrayList<EnterpriseQualificationPic> pics, int hasStatus) {
        mustPics.clear();
        optionalPics.clear();
        for (EnterpriseQualificationPic pic : pics) {
            // Only isMust equal to 1 counts as required. Any other value goes to the optional
            // list, and each picture is wrapped in a new EnterpriseQualificationViewModel3.
            if (pic.getIsMust() == 1) {
                mustPics.add(new EnterpriseQualificationViewModel3(mContext, pic));
            }else {
                optionalPics.add(new EnterpriseQualificationViewModel3(mContext, pic));
            }
        }
        qualificationAdapter.notifyDataSetChanged();
        optionalAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onEnterpriseInfoLoaded(EnterpriseInfo enterpriseInfo) {
        // The info is kept so the toolbar's right-click can check eStatus later.
        this.enterpriseInfo = enterpriseInfo;
        nameText.set(enterpriseInfo.geteName());
        contactText.set(enterpriseInfo.geteContactor());
        mobileText.set(enterpriseInfo.geteMobile());
        // A type code outside 1 to 9 sets the text to null.
        typeText.set(enterpriseTypeNames.get(enterpriseInfo.geteType()));
        String province = enterpriseInfo.geteProvinceName();
        String city = enterpriseInfo.geteCityName();
        String region = enterpriseInfo.geteRegionName();
        String detailAddress = enterpriseInfo.geteAddress();

        // Empty parts become "" so the concatenation below never contains the text "null".
        if (TextUtils.isEmpty(province)) {
            province = "";
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (TextUtils.isEmpty(region)) {
            region = "";
        }
        if (TextUtils.isEmpty(detailAddress)) {
            detailAddress = "";
        }

        String address;
        // When province equals city it is written only once. For example, province and city
        // "Beijing", region "Chaoyang" and detail "X Road" give "BeijingChaoyangX Road".
        if (province.equals(city)) {
            address = province + region + detailAddress;
        } else {
            address = province + city + region + detailAddress;
        }

        addressText.set(address);

        // Any status not listed here leaves the previous label and colour unchanged.
        switch (enterpriseInfo.geteStatus()) {
            case 0:
                statusText.set(mContext.getString(R.string.unauthorized));
                statusColor.set(mContext.getResources().getColor(R.color.enterprise_blue));
                break;
            case 1:
                statusText.set(mContext.getString(R.string.audited));
                statusColor.set(mContext.getResources().getColor(R.color.text_grey));
                break;
            case 2:
                statusText.set(mContext.getString(R.string.auditing));
                statusColor.set(mContext.getResources().getColor(R.color.enterprise_blue));
                break;
            case -1:
                statusText.set(mContext.getString(R.string.audit_failed));//审核未通过
                statusColor.set(mContext.getResources().getColor(R.color.enterprise_red));
                break;
            case 3:
                statusText.set(mContext.getString(R.string.forbidden));//禁用
                statusColor.set(mContext.getResources().getColor(R.color.enterprise_red));
                break;
            default:
                break;
        }

        // The reason shows only for status -1 with a non-empty reason. Every other case hides it.
        if (enterpriseInfo.geteStatus() == -1) {
            if (TextUtils.isEmpty(enterpriseInfo.geteAuthReason())) {
                authReasonVisibility.set(View.GONE);
            } else {
                authReasonText.set(enterpriseInfo.geteAuthReason());
                authReasonVisibility.set(View.VISIBLE);
            }
        } else {
            authReasonVisibility.set(View.GONE);
        }
    }

    @Override
    protected void onLoadFailed() {
        // Closes the screen when the info load fails, since there is nothing to show.
        mContext.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying editRequestCode reloads both info and pictures. Each reload
        // shows progress again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == editRequestCode) {
                loadEnterpriseInfo();
                loadEnterprisePics();
            }
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes whichever list matches the grid that was clicked. Clicks from other
        // parent ids are ignored.
        switch (parent.getId()){
            case R.id.lv_qualifications:
                mustPics.get(position).openBigImage();
                break;
            case R.id.lv_optional_qualifications:
                optionalPics.get(position).openBigImage();
                break;
        }
    }

}
