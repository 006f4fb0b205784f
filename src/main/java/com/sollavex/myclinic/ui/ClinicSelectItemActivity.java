/*
 * Shows a screen for choosing service items that fills an AdjustLayout with one check box per
 * label. initData builds a fixed list of ten labels alternating between two strings, and addItems
 * inflates an item view for each. Toggling a box switches its text between white and grey and
 * reports the toggle to Sensors Data tracking as a click; the back button closes the screen.
 */
package com.sollavex.myclinic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ClinicSelectItemActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.adjust_selectitem)
    AdjustLayout adjustSelectitem;

    private List<String> items;
    @BindView(R.id.back_btn)
    Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectitem);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleTv.setText("选择服务项目");
        titleRight.setVisibility(View.VISIBLE);
        items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String item = "";
            // Even indexes get the first label and odd ones the second, so i = 0, 2, 4, 6, 8 give
            // five of one and i = 1, 3, 5, 7, 9 five of the other.
            if (i % 2 == 0) {
                item = "24小时专家问诊";
            } else {
                item = "中西结合";
            }
            items.add(item);
        }
        addItems(items);
    }

    //将传入的数组添加到选项中
    private void addItems(List<String> items) {
        // A null or empty list adds nothing, and null or empty entries are skipped one by one.
        if (items == null || items.size() <= 0) {
            return;
        }
        for (String item : items) {
            if (item == null || item.equals("")) {
                continue;
            }
            // Inflated with no parent, so the item root's layout_* attributes are not applied;
            // addView gives it the container's default layout params.
            View view_item = LayoutInflater.from(this).inflate(R.layout.activity_selectitem_position, null);
            final CheckBox itemsTv = (CheckBox) view_item.findViewById(R.id.check_selectitem);
            // All boxes share checkedListener, which changes colour through its buttonView
            // argument rather than a captured reference.
            itemsTv.setOnCheckedChangeListener(checkedListener);
            itemsTv.setTextColor(getResources().getColor(R.color.text_grey));
            itemsTv.setText(item);
            itemsTv.setSingleLine(true);
            adjustSelectitem.addView(view_item);
        }
    }

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setTextColor(getResources().getColor(R.color.white));
            } else {
                buttonView.setTextColor(getResources().getColor(R.color.text_grey));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    };

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
