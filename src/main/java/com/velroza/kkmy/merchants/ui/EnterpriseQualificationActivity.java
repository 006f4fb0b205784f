/*
 * Shows the logged-in merchant's enterprise qualification screen: company details, review status,
 * and two grids of qualification pictures split into required and optional ones. The base class
 * initData prepares the session, enterprise id and type names, then loadEnterprise and loadPics
 * send two requests whose results arrive in showEnterprise and onPicsLoaded. The edit, upload and
 * add entries are shown only when PermissionManager grants the checked permission code. The
 * screens they open are started with requestCode, and a RESULT_OK return carrying that code
 * reloads both requests. Tapping a picture opens it full-size in BigImageActivity.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.ui.adapter.PicAdapter;
import com.velroza.kkmy.merchants.utils.PermissionManager;
import com.sollavex.myclinic.ui.ClinicAutherizedActivity;

import java.util.ArrayList;

public class EnterpriseQualificationActivity extends EnterpriseQualificationBaseActivity {

    /** 必须上传图片列表 */
    ArrayList<EnterpriseQualificationPic> mustPics;
    /** 自定义图片列表 */
    ArrayList<EnterpriseQualificationPic> optionalPics;
    /** 公司信息 */
    EnterpriseInfo enterpriseInfo;
    /** 资质图片列表 */
    ArrayList<EnterpriseQualificationPic> picList;

    PicAdapter mustAdapter;
    PicAdapter optionalAdapter;

    TextView titleText;
    Button backButton;
    ImageView editImage;

    TextView nameText;
    /** 审核状态 */
    TextView statusText;
    /** 审核拒绝原因 */
    TextView authReasonText;
    /** 联系人 */
    TextView contactorText;
    /** 联系人手机号 */
    TextView mobileText;
    /** 公司类型 */
    TextView typeText;
    /** 公司地址 */
    TextView addressText;
    /** 温馨提示 */
    TextView noticeText;
    /** 提示 */
    TextView tipText;

    /** 审核状态布局 */
    LinearLayout statusLayout;

    /** 上传资质按钮 */
    private ImageView uploadButton;
    /** 上传可选按钮 */
    private ImageView optionalButton;
    /** 必须图片列表 */
    GridView mustGrid;
    /** 可选图片列表 */
    GridView optionalGrid;

    /**
     * Both the request code sent by the edit and upload screens and the value onActivityResult
     * compares against.
     */
    public static int requestCode = 1;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_qualification);

        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (Button) findViewById(R.id.back_button);
        editImage = (ImageView) findViewById(R.id.edit_image);

        nameText = (TextView) findViewById(R.id.name_text);
        statusText = (TextView) findViewById(R.id.status_text);
        authReasonText = (TextView) findViewById(R.id.auth_reason_text);
        contactorText = (TextView) findViewById(R.id.contactor_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        typeText = (TextView) findViewById(R.id.type_text);
        addressText = (TextView) findViewById(R.id.address_text);

        mustGrid = (GridView) findViewById(R.id.must_upload_pic_gridview);

        statusLayout = (LinearLayout) findViewById(R.id.enterprice_status_layout);

        noticeText = (TextView) findViewById(R.id.notice_text);
        tipText = (TextView) findViewById(R.id.tip_text);
        uploadButton = (ImageView) findViewById(R.id.must_upload_button);

        optionalButton = (ImageView) findViewById(R.id.optional_upload_button);
        optionalGrid = (GridView) findViewById(R.id.optional_upload_pic_gridview);
    }

    @Override
    protected void initData() {
        // Must run first because it sets session, enterpriseId and typeNames, which both loads and
        // showEnterprise read.
        super.initData();

        // The two requests are independent, so the details and the pictures may arrive in either
        // order.
        loadEnterprise();
        loadPics();
    }

    /**
     * 初始化图片列表
     */
    private void fillPicLists(ArrayList<EnterpriseQualificationPic> list, int isAll) {
        // 必须图片列表
        mustPics = new ArrayList<EnterpriseQualificationPic>();
        // 可选图片列表
        optionalPics = new ArrayList<EnterpriseQualificationPic>();
        // Example: with isMust values 1, 0, 1, the first and third entries go to mustPics and the
        // second to optionalPics.
        for (EnterpriseQualificationPic epic : list) {
            if (epic.getIsMust() == 1) {
                mustPics.add(epic);
            } else {
                optionalPics.add(epic);
            }
        }

        // 生成必须图片的适配器
        mustAdapter = new PicAdapter(activity, mustPics, 0);
        mustGrid.setAdapter(mustAdapter);

        // 生成可选图片的适配器
        optionalAdapter = new PicAdapter(activity, optionalPics, 1, isAll);
        optionalGrid.setAdapter(optionalAdapter);
    }

    @Override
    protected void showEnterprise(EnterpriseInfo info) {
        this.enterpriseInfo = info;

        // 显示公司名称
        nameText.setText(info.geteName());
        // 显示联系人
        contactorText.setText(info.geteContactor());
        // 显示手机
        mobileText.setText(info.geteMobile());
        // 显示公司类型
        typeText.setText(typeNames.get(info.geteType()));

        String province = info.geteProvinceName();
        String city = info.geteCityName();
        String region = info.geteRegionName();
        String addressStr;
        // When province and city carry the same name, the city is dropped so it is not repeated,
        // e.g. province "A", city "A", region "R", address "X" gives "ARX" rather than "AARX".
        if (province.equals(city)) {
            // 地址
            addressStr = province + region + info.geteAddress();
        } else {
            // 地址
            addressStr = province + city + region + info.geteAddress();
        }
        addressText.setText(addressStr);

        // Resets both views before the switch so a reload does not keep the reason or hidden
        // layout left by an earlier status.
        authReasonText.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        // Status -1 shows failure in red, 0 and 2 show waiting in yellow, 1 shows authorised and
        // hides the whole layout, 3 shows unqualified without changing the colour, and other
        // values leave the previous text.
        switch (info.geteStatus()) {
            case -1:
                statusText.setText(getString(R.string.auth_fail));
                statusText.setTextColor(getResources().getColor(R.color.red_light));
                break;
            case 0:
            case 2:
                statusText.setText(getString(R.string.waitAuth));
                statusText.setTextColor(getResources().getColor(R.color.yellow_light));
                break;
            case 1:
                statusText.setText(getString(R.string.authed));
                statusLayout.setVisibility(View.GONE);
                break;
            case 3:
                statusText.setText(getString(R.string.unqualified));
                break;
            default:
                break;
        }

        // The refusal reason appears only for status -1 with a non-empty reason; every other case
        // hides it.
        if (info.geteStatus() == -1) {
            if (!TextUtils.isEmpty(info.geteAuthReason())) {
                // 审核拒绝原因
                authReasonText.setVisibility(View.VISIBLE);
                authReasonText.setText(info.geteAuthReason());
            } else {
                authReasonText.setVisibility(View.GONE);
            }
        } else {
            authReasonText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPicsLoaded(ArrayList<EnterpriseQualificationPic> pics, int isAll) {
        // A null or empty list is ignored, so the grids keep their previous contents and both
        // lists stay null if nothing was ever loaded.
        if (null != pics && pics.size() != 0) {
            this.picList = pics;
            fillPicLists(pics, isAll);
        }
    }

    @Override
    protected void initListeners() {
        tipText.setText(Html.fromHtml(getString(R.string.enterprise_qualification_upload_tip)));

        // 初始化权限管理对象
        final PermissionManager permissionManager = new PermissionManager(this);
        // The same permission code is checked again when the trailing add cell of the optional
        // grid is tapped.
        if (permissionManager.hasPermission("APP-DY-20271")) {
            editImage.setVisibility(View.VISIBLE);

            noticeText.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.VISIBLE);
            optionalButton.setVisibility(View.VISIBLE);
        } else {
            editImage.setVisibility(View.GONE);

            uploadButton.setVisibility(View.GONE);
            optionalButton.setVisibility(View.GONE);
        }

        titleText.setText(getString(R.string.enterprise_qualification_info));

        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnterpriseQualificationInfoActivity.launchForResult(EnterpriseQualificationActivity.this, requestCode);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // enterpriseInfo may still be null if the details request has not finished.
                EnterpriseQualificationUploadActivity.start(EnterpriseQualificationActivity.this.activity, enterpriseInfo, requestCode, 0);
            }
        });

        optionalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enterpriseInfo == null) {
                    return;
                }
                EnterpriseQualificationOptionalActivity.start(EnterpriseQualificationActivity.this.activity, enterpriseInfo.geteType(), enterpriseId, optionalPics);
            }
        });

        mustGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int idx, long l) {
                // Relies on mustPics having been filled, which happens only after a non-empty
                // picture load.
                BigImageActivity.start(view.getContext(), mustPics.get(idx).getEpPic());
            }
        });

        optionalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int idx, long l) {

                // The optional grid has one trailing add cell after the pictures, so with 3
                // optional pictures positions 0 to 2 open a picture and position 3 opens the add
                // screen.
                if (idx == optionalPics.size()) {
                    // 最后一项为添加入口，需有权限
                    if (permissionManager.hasPermission("APP-DY-20271")) {
                        EnterpriseQualificationOptionalActivity.start(
                                EnterpriseQualificationActivity.this.activity,
                                enterpriseInfo.geteType(), enterpriseId, optionalPics);
                    }
                } else {
                    BigImageActivity.start(view.getContext(), optionalPics.get(idx).getEpPic());
                }
            }
        });
    }

    @Override
    protected void onLoadFailed() {
        // Called by the base class when the details or type request fails, which closes this
        // screen.
        finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClinicAutherizedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter shadows the static field, so the field is named through the class; only a
        // RESULT_OK return with the matching code reloads details and pictures.
        if (resultCode == RESULT_OK && requestCode == EnterpriseQualificationActivity.requestCode) {
            loadEnterprise();
            loadPics();
        }
    }
}
