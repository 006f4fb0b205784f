/*
 * A bottom-sheet dialog where the user picks one of four fixed cancel reasons from a grid and then
 * confirms. A grid tap marks that one reason as selected, redraws the grid and maps the position
 * to a short code stored in selectedCode. Confirm passes that code to OnReasonSelectedListener, or
 * shows a toast when nothing has been picked. The constructor creates the adapter before
 * setupDialog because bindViews attaches it to the grid and then fills the list.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.CancelReasonBean;
import com.velroza.kkmy.merchants.ui.adapter.CancelReasonAdapter2;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonDialog extends Dialog {

    private Context context;

    private ImageView closeImage;
    private MyGridView reasonGrid;
    private TextView confirmText;

    private CancelReasonAdapter2 reasonAdapter;
    /**
     * Stays null until a grid item at position 0 to 3 is tapped; after that it keeps the last code
     * chosen.
     */
    private String selectedCode;
    /**
     * Created at declaration so it is non-null when the constructor hands it to the adapter;
     * populateReasons later fills this same list object.
     */
    private List<CancelReasonBean> reasons = new ArrayList<>();

    private OnReasonSelectedListener reasonSelectedListener;

    /**
     * 设置选择理由监听器
     * @param listener 回调监听器
     */
    public void setReasonSelectedListener(OnReasonSelectedListener listener) {
        this.reasonSelectedListener = listener;
    }

    public CancelReasonDialog(Context context) {
        super(context, com.sollavex.kkmy.R.style.ShareDialog);
        this.context = context;
        // Must exist before setupDialog, because bindViews sets it on the grid.
        reasonAdapter = new CancelReasonAdapter2(context, reasons);
        setupDialog();
    }

    private void setupDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_reason, null);
        bindViews(view);
        setContentView(view);
        setupListeners();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(View view) {
        closeImage = (ImageView) view.findViewById(R.id.cancel_img);
        reasonGrid = (MyGridView) view.findViewById(R.id.cancel_grid);
        confirmText = (TextView) view.findViewById(R.id.confirm_tv);

        reasonGrid.setAdapter(reasonAdapter);
        populateReasons();
    }

    /**
     * 设置列表数据
     */
    private void populateReasons() {
        // The emptiness check stops the four reasons from being added twice if this runs again.
        if (reasons.isEmpty()) {
            CancelReasonBean repeatOrderReason = new CancelReasonBean();
            CancelReasonBean noGoodsReason = new CancelReasonBean();
            CancelReasonBean moreCheapReason = new CancelReasonBean();
            CancelReasonBean notBuyReason = new CancelReasonBean();

            repeatOrderReason.setReason(context.getString(R.string.repeat_order_reason));
            noGoodsReason.setReason(context.getString(R.string.no_goods_reason));
            moreCheapReason.setReason(context.getString(R.string.more_cheap_reason));
            notBuyReason.setReason(context.getString(R.string.not_buy_reason));

            reasons.add(repeatOrderReason);
            reasons.add(noGoodsReason);
            reasons.add(moreCheapReason);
            reasons.add(notBuyReason);
        }

        reasonAdapter.notifyDataSetChanged();
    }

    private void setupListeners() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null, so confirming before any pick only shows the
                // toast. Confirm never dismisses the dialog itself; that is left to the listener.
                if (TextUtils.isEmpty(selectedCode)) {
                    Toast.makeText(context, "请选择取消的原因", Toast.LENGTH_SHORT).show();
                } else {
                    if (reasonSelectedListener != null) {
                        reasonSelectedListener.onReasonSelected(selectedCode);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        reasonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions past the list. For example, position 2 with four
                // reasons sets only index 2 to selected and clears the other three, which keeps
                // the selection to a single item.
                if (position <= reasons.size() - 1) {
                    for (int i = 0; i < reasons.size(); i++) {
                        if (i == position) {
                            reasons.get(i).setSelected(true);
                        } else {
                            reasons.get(i).setSelected(false);
                        }
                    }
                    reasonAdapter.notifyDataSetChanged();
                }

                // The codes follow the order the reasons were added in populateReasons, so reorder
                // both together. A position above 3 leaves the previous code unchanged.
                switch (position) {
                    case 0:
                        selectedCode = "ckdd";
                        break;
                    case 1:
                        selectedCode = "shtg";
                        break;
                    case 2:
                        selectedCode = "bhdd";
                        break;
                    case 3:
                        selectedCode = "qrbnf";
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Receives the code of the chosen reason only after the user confirms.
     */
    public interface OnReasonSelectedListener {
        /**
         * 理由被选定
         * @param code 原因码
         */
        void onReasonSelected(String code);
    }
}
