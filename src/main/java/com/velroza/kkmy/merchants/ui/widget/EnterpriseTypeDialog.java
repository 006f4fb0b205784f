/*
 * Shows a bottom-anchored, full-width list of enterprise types and reports each choice to a
 * QuantityListener. The constructor stores the incoming type code, then builds the view.
 * bindListeners turns that code into the highlighted row. Each tap moves the highlight, updates
 * selectedType and passes the row's own type code to the listener. The list holds codes 1 to 4, 6
 * and 7, so code 5 has no row. setListener must be called before the user taps a row or the close
 * button, because both handlers call the listener without a null check.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.velroza.kkmy.merchants.bean.EnterpriseTypeInfo;
import com.velroza.kkmy.merchants.listener.QuantityListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.EnterpriseTypeAdapter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业类型选择
 */
public class EnterpriseTypeDialog extends Dialog {

    /**
     * Enterprise type code. The constructor's value picks the first highlighted row, and each tap
     * sets it to the tapped row position plus one.
     */
    private int selectedType = 1;
    private int screenWidth, screenHeight;

    private ImageButton cancelButton;
    private ListView enterpriseList;
    private Button finishButton;
    private QuantityListener listener;
    private Context context;
    private final int sourceType;
    private final MerchantInfoStore helper;
    public EnterpriseTypeDialog(Context context, int theme, int selectedType, int sourceType) {
        super(context, theme);
        initScreenSize(context);
        this.context = context;
        // Must be assigned before initView runs, because bindListeners reads it to choose the
        // highlighted row.
        this.selectedType = selectedType;
        this.sourceType = sourceType;
        this.helper = new MerchantInfoStore(context);
        initView();
    }

    private void initScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.enterprise_type_popupwindow,
                null);
        bindViews(view);
        setContentView(view);
        bindListeners();
        // Anchors the window at the bottom of the screen and stretches it to the full screen
        // width; a touch outside the dialog cancels it.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(View view) {
        cancelButton = (ImageButton) view.findViewById(R.id.cancel_btn);
        enterpriseList = (ListView) view.findViewById(R.id.enterprise_list);
        finishButton = (Button) view.findViewById(R.id.btn_finish);
    }

    private void bindListeners() {
        final List<EnterpriseTypeInfo> types = buildEnterpriseTypes();
        // Codes below 5 map to the code minus one, so 3 gives row 2. Codes above 5 also skip the
        // absent code 5, so 7 gives row 5. Code 5 itself falls through and keeps row 0.
        int selectedPosition = 0;
        if (selectedType < 5) {
            selectedPosition = selectedType - 1;
        } else if (selectedType > 5) {
            selectedPosition = selectedType - 2;
        }
        final EnterpriseTypeAdapter adapter = new EnterpriseTypeAdapter(context, types, selectedPosition);
        enterpriseList.setAdapter(adapter);
        enterpriseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetChanged redraws the rows so the highlight moves to the tapped row.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                // Stored as the row position plus one, so row 2 gives 3.
                selectedType = adapter.getSelectedPosition();
                selectedType++;
                Logger.log("test", "enterpriseStrings  " +  types.get(position).getEnterpriseType());
                // The listener receives the code carried by the row, not the position, so row 4
                // sends 6.
                listener.onQuantityChanged(types.get(position).getEnterpriseType());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only notifies the listener; the dialog does not dismiss itself here.
                listener.onReset();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The row order fixes the position mapping in bindListeners. Adding, removing or reordering
     * entries requires changing that mapping as well.
     */
    private List<EnterpriseTypeInfo> buildEnterpriseTypes() {
        List<EnterpriseTypeInfo> result = new ArrayList<EnterpriseTypeInfo>();
            result.add(new EnterpriseTypeInfo(context.getString(R.string.monomer), 1));
            result.add(new EnterpriseTypeInfo(context.getString(R.string.chain_head_store), 2));
            result.add(new EnterpriseTypeInfo(context.getString(R.string.chain_direct), 3));
            result.add(new EnterpriseTypeInfo(context.getString(R.string.chain_franchisee), 4));
            result.add(new EnterpriseTypeInfo(context.getString(R.string.hospital), 6));
            result.add(new EnterpriseTypeInfo(context.getString(R.string.clinic), 7));
        return result;
    }
}
