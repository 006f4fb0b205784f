/*
 * Purchaser-interaction screen with two relation tabs and two read-only input fields. Switching
 * tabs selects relation type 1 or 2, builds a new PurchaseRelationFragment for that type and
 * recolors the tabs. Tapping either input field opens PurchaseRelationSearchActivity instead of
 * accepting typing. On start it shows the type-1 fragment.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.PurchaseRelationFragment;

/**
 * 采购商互动
 *
 */
public class PurchaseRelationActivity extends BaseActivity {

    private MerchantInfoStore presenter;
    private FragmentManager fragmentManager;
    private PurchaseRelationFragment relationFragment;

    private Button backButton;
    private EditText searchEdit;
    private Button searchButton;

    private RadioGroup tabGroup;
    private RadioButton tabFirstRadio, tabSecondRadio;

    private AutoCompleteTextView companyNameInput;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A single listener serves the back button, both input fields and both radio buttons,
            // dispatching on view id.
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                // Both read-only fields lead to the same search screen.
                case R.id.et_company_name:
                case R.id.edt_input:
                    Intent intent1 = new Intent(PurchaseRelationActivity.this, PurchaseRelationSearchActivity.class);
                    startActivity(intent1);
                    break;
                // A radio click sets both check states itself and rebuilds the fragment. A check
                // change also reaches checkListener, which uses the same mapping: radio_button0
                // gives type 1 and radio_button1 gives type 2.
                case R.id.radio_button0:
                    tabFirstRadio.setChecked(true);
                    tabSecondRadio.setChecked(false);
                    relationFragment = PurchaseRelationFragment.newInstance(1);
                    replaceFragment(relationFragment);
                    updateTabColors();
                    break;
                case R.id.radio_button1:
                    tabFirstRadio.setChecked(false);
                    tabSecondRadio.setChecked(true);
                    relationFragment = PurchaseRelationFragment.newInstance(2);
                    replaceFragment(relationFragment);
                    updateTabColors();
                    break;
                default:
                    break;
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Starting at 1 makes any unmatched id fall back to the first relation type.
            int relationType = 1;
            switch (checkedId) {
                case R.id.radio_button0:
                    relationType = 1;
                    break;
                case R.id.radio_button1:
                    relationType = 2;
                    break;
                default:
                    break;
            }
            relationFragment = PurchaseRelationFragment.newInstance(relationType);
            replaceFragment(relationFragment);
            updateTabColors();
        }
    };

    @Override
    protected void initData() {
        presenter = new MerchantInfoStore(this);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_rp_search_layout);

        backButton = (Button) findViewById(R.id.btn_back);
        searchEdit = (EditText) findViewById(R.id.edt_input);
        searchButton = (Button) findViewById(R.id.btn_search);

        tabGroup = (RadioGroup) findViewById(R.id.tab_layout);
        tabFirstRadio = (RadioButton) findViewById(R.id.radio_button0);
        tabSecondRadio = (RadioButton) findViewById(R.id.radio_button1);
        companyNameInput = (AutoCompleteTextView) findViewById(R.id.et_company_name);



        // TYPE_NULL keeps the soft keyboard closed, so a tap only reaches the click listener.
        companyNameInput.setInputType(InputType.TYPE_NULL);     // 模拟点击事件
        backButton.setText("");
        searchEdit.setInputType(InputType.TYPE_NULL);
        searchEdit.setHint("请输入商家名称");
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(clickListener);
        tabGroup.setOnCheckedChangeListener(checkListener);
        companyNameInput.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);
        tabFirstRadio.setOnClickListener(clickListener);
        tabSecondRadio.setOnClickListener(clickListener);
        // Builds the type-1 fragment when none exists yet; the tab colors then follow whatever
        // check state the layout set.
        if (relationFragment == null) {
            relationFragment = PurchaseRelationFragment.newInstance(1);
        }
        replaceFragment(relationFragment);
        updateTabColors();
    }

    private void replaceFragment(PurchaseRelationFragment fragment) {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(R.id.fragment_content, fragment);
        trans.commit();
    }

    /**
     * A checked tab gets tab_checked_color and an unchecked one light blue; both tabs are set on
     * every call.
     */
    private void updateTabColors() {
        if (tabFirstRadio.isChecked()) {
            tabFirstRadio.setTextColor(getResources().getColor(R.color.tab_checked_color));
        } else {
            tabFirstRadio.setTextColor(getResources().getColor(R.color.app_bg_lighter_blue));
        }

        if (tabSecondRadio.isChecked()) {
            tabSecondRadio.setTextColor(getResources().getColor(R.color.tab_checked_color));
        } else {
            tabSecondRadio.setTextColor(getResources().getColor(R.color.app_bg_lighter_blue));
        }
    }
}
