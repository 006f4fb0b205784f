/*
 * Shows a read-only company profile built from intent extras. initData reads the name, allow code,
 * logo URL, description and count; initViews binds the views and sets the title. setListeners
 * fills them in: a name, an allow-code line and a count line, each colored after its first five
 * characters, an optional indented description, and a logo loaded with a default drawable.
 */
package com.velroza.kkmy.merchants.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.image.ImageLoader;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.widget.RoundCornerImageView;

/**
 * 采购伙伴互动关联商家介绍
 *
 */
public class PurchaseRelationCompanyInfoActivity extends BaseActivity {

    private MerchantInfoStore presenter;
    private ImageLoader imageLoader;

    private Button backButton;
    private TextView titleView;

    private RoundCornerImageView logoView;
    private TextView nameView, allowCodeView, countView, descriptionView;
    private LinearLayout descriptionLayout;
    private View descriptionDivider;

    private String companyName, allowCode, logoUrl, description;
    private int count;

    private String allowCodeFormat, countFormat;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        presenter = new MerchantInfoStore(this);
        imageLoader = new ImageLoader(this);
        // Without an intent the strings stay null and count stays 0.
        if (getIntent() != null) {
            companyName = getIntent().getStringExtra("suName");
            allowCode = getIntent().getStringExtra("suAllowCode");
            logoUrl = getIntent().getStringExtra("suLogo");
            description = getIntent().getStringExtra("suTxt");
            // A missing count defaults to 0.
            count = getIntent().getIntExtra("count", 0);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_purchase_relation_companyinfo_layout);

        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        logoView = (RoundCornerImageView) findViewById(R.id.iv_company_logo);
        nameView = (TextView) findViewById(R.id.tv_company_name);
        allowCodeView = (TextView) findViewById(R.id.tv_company_group);
        descriptionView = (TextView) findViewById(R.id.tv_company_introduction);
        descriptionLayout = (LinearLayout) findViewById(R.id.ll_company_introduction);
        descriptionDivider = (View) findViewById(R.id.lv_divider);
        countView = (TextView) findViewById(R.id.tv_company_count);

        backButton.setText("");
        titleView.setText("企业简介");
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(backClickListener);
        nameView.setText(companyName);
        allowCodeFormat = getString(R.string.purchase_relation_company_user_format);
        countFormat = getString(R.string.purchase_relation_company_count_format);
        String allowcodeStr = String.format(allowCodeFormat, allowCode);
        SpannableString ss = new SpannableString(allowcodeStr);
        // Colors everything from index 5 to the end, leaving the first five characters plain; e.g.
        // a 9-character string colors indices 5 to 8. The formatted text must be at least five
        // characters long, or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_actionbar_bg)), 5, allowcodeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allowCodeView.setText(ss);

        String countStr = String.format(countFormat, count);
        SpannableString ss1 = new SpannableString(countStr);
        // Same five-character rule for the count line, using the assist text color.
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_assist_txt_color)), 5, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countView.setText(ss1);

        // The description section is made visible only for non-empty text; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(description)) {
            descriptionLayout.setVisibility(View.VISIBLE);
            descriptionDivider.setVisibility(View.VISIBLE);
            // Four tab characters indent the start of the description.
            descriptionView.setText("\t\t\t\t" + description);
        }

        // The default logo drawable is handed to the loader together with the URL.
        imageLoader.displayImage(logoUrl, logoView, R.drawable.default_purchase_relation_logo);
    }
}
