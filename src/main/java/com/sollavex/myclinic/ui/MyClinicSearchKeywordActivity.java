package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.amap.search.PoiSearchHelper;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.adapter.ClinicLocationAdapter;
import com.sollavex.myclinic.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊所位置关键字搜索: the places matching a typed keyword (AMap POI search through
 * PoiSearchHelper), listed like MyClinicLocationActivity's nearby places. That screen opens this one
 * for a result, so a picked place is set as the result the way the location screen does, the screen
 * closes and the location screen hands the place on.
 */
public class MyClinicSearchKeywordActivity extends BaseActivity {

    private EditText keywordEt;
    private final ArrayList<PoiItem> poiItems = new ArrayList<PoiItem>();
    private ClinicLocationAdapter poiAdapter;
    private PoiSearchHelper poiSearcher;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyClinicSearchKeywordActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_clinic_search_keyword);
        keywordEt = (EditText) findViewById(R.id.et_search);
        ListView listView = (ListView) findViewById(R.id.listview_data);
        poiAdapter = new ClinicLocationAdapter(this, poiItems);
        listView.setAdapter(poiAdapter);
        poiSearcher = new PoiSearchHelper(this, poiSearchCallback);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= poiItems.size()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("location_PoiItem", poiItems.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** An empty keyword searches nothing; otherwise the first page of places in the city. */
    private void search() {
        String keyword = keywordEt.getText().toString().trim();
        if (keyword.length() == 0) {
            return;
        }
        hideKeyboard(keywordEt);
        showProgress();
        poiSearcher.searchInCity(keyword, "", "", 0);
    }

    private final PoiSearchHelper.PoiSearchCallback poiSearchCallback = new PoiSearchHelper.PoiSearchCallback() {

        @Override
        public void onSearchResult(List<PoiItem> pois, int pageCount) {
            dismissProgress();
            poiItems.clear();
            poiItems.addAll(pois);
            poiAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSearchFailed(int errorCode) {
            dismissProgress();
            poiItems.clear();
            poiAdapter.notifyDataSetChanged();
            // As on the location screen, code 1000 (an empty result) shows no toast.
            if (errorCode != 1000) {
                ToastUtil.show(MyClinicSearchKeywordActivity.this, "搜索失败" + errorCode);
            }
        }
    };
}
