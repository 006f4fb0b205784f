/*
 * Shows a sale-control notice in a Dialog and acts as the data-binding view model of its own
 * sale_control_dialog layout. The layout reads the observable title, content and tip fields and
 * the list adapter, and calls onClick for its button. update replaces all of these at once and
 * refreshes the list. The OK button forwards to the listener set by setOnClickListener.
 */
package com.velroza.kkmy.merchants.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.velroza.kkmy.merchants.model.SaleControlModel;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SaleControlBinding2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SaleControlDialog {

    private Dialog dialog;
    private Context context;
    private DialogInterface.OnClickListener clickListener;

    /**
     * These are public ObservableFields so the bound layout redraws when update sets them.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Spanned> content = new ObservableField<>();
    public ObservableField<String> tipText = new ObservableField<>();

    /**
     * This list is passed to the adapter, and update refills it with clear and addAll rather than
     * assigning a new list.
     */
    private List<SaleControlModel> saleControlList = new ArrayList<>();
    public BindingListAdapter<SaleControlModel> saleControlAdapter;

    private int dialogWidth = 0;

    public SaleControlDialog(Context context) {
        dialogWidth = DensityUtils.getScreenWidth(context);
        dialog = new Dialog(context, R.style.CustomDialog);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        SaleControlBinding2 dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sale_control_dialog, null, false);
        dialog.setContentView(dataBinding.getRoot());

        dataBinding.setViewModel(this);

        if (dialogWidth != 0) {
            // The root width is three quarters of the screen width using integer arithmetic, so
            // 1080 pixels gives 810; with a width of 0, the layout's own width stays.
            dataBinding.root.getLayoutParams().width = dialogWidth * 3/4;
        }

        saleControlAdapter = new BindingListAdapter<>(context, R.layout.item_sale_control_info, saleControlList, 58);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the OK button id is handled; any other view only reaches the tracking call.
            case R.id.custom_dialog_btnOk:
                clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnClickListener(DialogInterface.OnClickListener okListener) {
        clickListener = okListener;
    }

    public void update(String text, String tip_title, String tip_text, List<SaleControlModel> dataList) {
        title.set(text);
        // Html.fromHtml turns the tip title's HTML markup into styled Spanned text for the content
        // field.
        content.set(Html.fromHtml(tip_title));
        tipText.set(tip_text);

        saleControlList.clear();
        saleControlList.addAll(dataList);
        saleControlAdapter.notifyDataSetChanged();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
