/*
 * Lets the user search for a chain headquarters in an auto-complete field whose suggestions come
 * from a ChainHeadAdapter, and returns the chosen entry to the caller. Picking a suggestion puts
 * its name and id into the result intent as selected_chain_head_name and selected_chain_head_id
 * with RESULT_OK, while the back button finishes without setting a result.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ChainStoreName;
import com.velroza.kkmy.merchants.ui.adapter.ChainHeadAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.DensityUtils;

import java.util.ArrayList;

/**
 * 搜索选择所属连锁总部页面
 */
public class EnterpriseQualificationSelectChainHeadActivity extends BaseActivity {

    private AutoCompleteTextView searchInput;
    private ImageView backButton;

    private ChainHeadAdapter adapter;
    /**
     * Handed to the adapter when it is created; it starts empty here.
     */
    private ArrayList<ChainStoreName> chainHeads = new ArrayList<>();


    private ChainHeadAdapter.OnChainHeadSelectListener itemClickListener =
            new ChainHeadAdapter.OnChainHeadSelectListener() {
                @Override
                public void onChainHeadSelected(String name, String id) {
                    Intent data = new Intent();
                    data.putExtra("selected_chain_head_name", name);
                    data.putExtra("selected_chain_head_id", id);
                    setResult(RESULT_OK, data);
                    finish();
                }
            };


    /**
     * The caller picks the request code to match in its onActivityResult, and context must be an
     * Activity for the cast. Single-top reuses this screen if it is already on top.
     */
    public static void start(Context context, int code) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseQualificationSelectChainHeadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity)context).startActivityForResult(intent, code);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_qualification_search_chain_head);

        backButton = (ImageView) findViewById(R.id.btn_cancel);
        searchInput = (AutoCompleteTextView) findViewById(R.id.et_search_input);
        // Focus goes to the search field as soon as the layout is set.
        searchInput.requestFocus();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ChainHeadAdapter(this, chainHeads, itemClickListener);
        searchInput.setAdapter(adapter);
        // The suggestion list hangs from the cancel button view and spans the screen width rather
        // than the field's width.
        searchInput.setDropDownAnchor(R.id.btn_cancel);
        searchInput.setDropDownWidth((int) DensityUtils.getScreenWidth(this));
        searchInput.setDropDownBackgroundResource(R.color.common_background);
    }


}
