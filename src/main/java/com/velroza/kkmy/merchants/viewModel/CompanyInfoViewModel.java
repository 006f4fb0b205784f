/*
 * Shows a supplier's details on one screen. The constructor reads the name, approval code, logo
 * URL, notice text and relation count from the starting intent, then formats them once into
 * observable fields for data binding. Two labels are filled from string-resource templates and
 * partly coloured with spans, and the notice block is made visible only when notice text was
 * passed. Nothing is refreshed after construction, and the back button is the only click handled.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @description: 供货商家信息
 */

public class CompanyInfoViewModel extends ViewModel {
    /*标题*/
    public ObservableField<String> titleText = new ObservableField<>();
    /*logo*/
    public ObservableField<String> logoImage = new ObservableField<>();
    /*供货商家名称*/
    public ObservableField<String> companyNameText = new ObservableField<>();
    /*行政审核编号*/
    public ObservableField<SpannableString> allowCodeText = new ObservableField<>();
    /*关联数量*/
    public ObservableField<SpannableString> relationCountText = new ObservableField<>();
    /*公告显示隐藏*/
    public ObservableField<Integer> noticeVisibility = new ObservableField<>(View.GONE);
    /*公告附加文本内容*/
    public ObservableField<String> noticeContent = new ObservableField<>();

    /**
     * Raw values copied from the intent extras; they stay null, or 0 for the count, when the
     * activity has no intent.
     */
    private String companyName;
    private String allowCode;
    private int relationCount;
    private String logoUrl;
    private String noticeRaw;


    public CompanyInfoViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    /**
     * readIntent must run before bindData, because bindData only formats the values readIntent
     * stored.
     */
    private void init() {
        readIntent();
        bindData();
    }

    private void readIntent() {
        if (mContext.getIntent() != null) {
            companyName = mContext.getIntent().getStringExtra("suName");
            allowCode = mContext.getIntent().getStringExtra("suAllowCode");
            logoUrl = mContext.getIntent().getStringExtra("suLogo");
            noticeRaw = mContext.getIntent().getStringExtra("suTxt");
            // A missing count extra falls back to 0, so the relation label then shows 0.
            relationCount = mContext.getIntent().getIntExtra("count", 0);
        }
    }

    private void bindData() {
        titleText.set(mContext.getString(R.string.lb_company_info));
        final String allowCodeFormat = mContext.getString(R.string.allow_code);
        final String relationFormat = mContext.getString(R.string.relation_com_number);
        companyNameText.set(companyName);
        final String allowCodeLabel = String.format(allowCodeFormat, allowCode);
        final SpannableString spannableAllow = new SpannableString(allowCodeLabel);
        // Colours the label from character offset 5 to its end. setSpan needs that offset to lie
        // inside the formatted text, so the template plus the code must be at least five
        // characters long.
        spannableAllow.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey)), 5, allowCodeLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allowCodeText.set(spannableAllow);

        final String relationCountLabel = String.format(relationFormat, "" + relationCount);
        SpannableString spannableRelation = new SpannableString(relationCountLabel);
        spannableRelation.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_orange)), 5, relationCountLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        relationCountText.set(spannableRelation);
        // For a null or empty notice the block keeps its initial GONE state. Otherwise it is
        // shown, indented by four leading tab characters.
        if (!TextUtils.isEmpty(noticeRaw)) {
            noticeVisibility.set(View.VISIBLE);
            noticeContent.set("\t\t\t\t" + noticeRaw);
        }
        logoImage.set(logoUrl);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back button is handled and any other id falls through, but every click is still
        // reported to the analytics helper below.
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
