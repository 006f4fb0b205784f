/*
 * Hosts a staff list shown by EmployeeManagerFragment, with two tabs (index 0 and 1) and a keyword
 * search. Every tab change, search or accepted result from a child screen builds a new fragment
 * from the current tabIndex and keyword and swaps it into the list container, so the fragment does
 * the actual loading. A text watcher keeps keyword in step with the search box, and clearing the
 * box reloads the current tab without a filter.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.EmployeeManagerFragment;

public class EmployeeManagerActivity extends BaseActivity implements
        android.view.View.OnClickListener {

    private Button backButton;

    private EditText searchEdit;

    private TextView tabAccount;

    private TextView tabMobile;

    private Button addButton;

    private Button searchButton;

    private EmployeeManagerFragment listFragment;

    private FragmentManager fragmentManager;

    /**
     * Current search text, null until the box is edited or a search runs, so the first load passes
     * null to the fragment.
     */
    private String keyword;

    /**
     * Page size handed to the add-staff screen.
     */
    private static int pageSize = 10;
    
    /**
     * Tab whose list is shown, 0 or 1; searches and the text watcher reuse it.
     */
    private int tabIndex;

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_employee_manager);

        backButton = (Button) findViewById(R.id.back_button);
        searchEdit = (EditText) findViewById(R.id.search_et);
        tabAccount = (TextView) findViewById(R.id.tab_account);
        tabMobile = (TextView) findViewById(R.id.tab_mobile);
        searchButton = (Button) findViewById(R.id.btn_search);
        addButton = (Button) findViewById(R.id.btn_add);

        searchEdit.setHint("请输入员工账号/手机号");
        searchButton.setText("搜索");
        searchButton.setBackgroundResource(2130837653);
    }

    @Override
    protected void initListeners() {
        // 初始一次加载员工列表
        selectTab(0);

        backButton.setOnClickListener(this);
        tabAccount.setOnClickListener(this);
        tabMobile.setOnClickListener(this);
        addButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Result codes 5 and 10 reload tab 0 and 15 reloads tab 1; any other code, or a result
            // other than RESULT_OK, leaves the list as it is.
            switch (requestCode) {
                case 5:
                    selectTab(0);
                    break;

                case 10:
                    selectTab(0);
                    break;

                case 15:
                    selectTab(1);
                    break;

                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tab_account:
                selectTab(0);
                break;

            case R.id.tab_mobile:
                selectTab(1);
                break;

            case R.id.back_button:
                finish();
                break;

            case R.id.btn_add:
                // 添加员工
                AddMerchantStaffActivity.startAddForResult(this, 0, pageSize);
                break;

            case R.id.btn_search:
                // 搜索按钮
                this.keyword = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // 重新加载员工列表
                    listFragment = EmployeeManagerFragment.newInstance(tabIndex, keyword);
                    showFragment(listFragment);
                } else {
                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Styles the chosen tab as selected and the other as unselected; any value other than 0 or 1
     * falls back to tab 0. It then rebuilds the fragment with the current keyword, so selectTab(1)
     * with keyword 138 gives a fragment for tab 1 filtered by 138.
     */
    private void selectTab(int tab) {
        switch (tab) {
            case 0:
                tabAccount.setTextColor(getResources().getColor(
                        2131493187));
                tabAccount.setBackgroundResource(2130837849);
                tabMobile.setTextColor(getResources().getColor(2131492917));
                tabMobile.setBackgroundResource(2131493214);
                tabIndex = 0;
                break;

            case 1:
                tabAccount.setTextColor(getResources().getColor(2131492917));
                tabAccount.setBackgroundResource(2131493214);
                tabMobile.setTextColor(getResources().getColor(
                        2131493187));
                tabMobile.setBackgroundResource(2130837849);
                tabIndex = 1;
                break;

            default:
                tabAccount.setTextColor(getResources().getColor(
                        2131493187));
                tabAccount.setBackgroundResource(2130837849);
                tabMobile.setTextColor(getResources().getColor(2131492917));
                tabMobile.setBackgroundResource(2131493214);
                tabIndex = 0;
                break;
        }

        listFragment = EmployeeManagerFragment.newInstance(tabIndex, keyword);
        showFragment(listFragment);
    }

    private void showFragment(EmployeeManagerFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.employee_list_container, fragment);
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // as can happen when called from onActivityResult; such a commit is not kept in the saved
        // state.
        transaction.commitAllowingStateLoss();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit updates keyword without reloading; only when the box becomes empty, for
            // example after deleting its last character, is the current tab reloaded unfiltered.
            String text = s.toString();
            // 关键字清空后重新加载列表
            EmployeeManagerActivity.this.keyword = text;
            if (TextUtils.isEmpty(text)) {
                selectTab(tabIndex);
            }
        }
    };

}
