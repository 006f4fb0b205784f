/*
 * Binds rows of drug search results and sets each row's add-to-cart state. getView lets the base
 * adapter produce the bound row and stores its binding in a static field. It then attaches a fresh
 * ViewStyle that carries the row position and the cart listener. initPriceState fills visibility,
 * text and enabled state from the item's buy status and g_status, and ViewStyle.onClick passes the
 * row's position to the listener. Set the listener with setOnAddToShoppingCartListener before rows
 * are bound, because each ViewStyle copies it at bind time.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PurchaseDrugItemBinding2;
import com.sollavex.myclinic.util.BuyStatusHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HistoryProAdapter extends BindingListAdapter<SearchResult.PurchaseDrugInfo> {
    private Context mContext;
    private ShoppingCartListener mListener;
    private MerchantInfoStore mPriceHelper;
    private MoneyFormatter mFormat;
    /**
     * Static, so every instance shares it and it holds only the binding of the row last passed
     * through getView; initPriceState writes to its actionText, so it must be assigned before that
     * call.
     */
    private static PurchaseDrugItemBinding2 binding;

    public HistoryProAdapter(Context context, List<SearchResult.PurchaseDrugInfo> listArray) {
        super(context, R.layout.item_history_pro, listArray, 78);
        mContext = context;
        mPriceHelper = new MerchantInfoStore(context);
        mFormat = MoneyFormatter.create(1);
    }

    public void setOnAddToShoppingCartListener(ShoppingCartListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        binding = (PurchaseDrugItemBinding2) DataBindingUtil.getBinding(view);
        ViewStyle viewStyle = new ViewStyle(position, mListener);
        binding.setViewStyle(viewStyle);

        final SearchResult.PurchaseDrugInfo product = getItem(position);

        initPriceState(product, viewStyle);
        viewStyle.mGcn = product.getGcn();
        return view;
    }

    /**
     * Empty buy-status text hides the permission row. With g_status 1, TYPE_ENABLE_BUY shows the
     * count and enables the action, TYPE_NOT_BUY shows the count but disables it, and any other type
     * hides the count. Any other g_status shows the status row in error colour, disables the action and
     * drops the listener.
     */
    private void initPriceState(SearchResult.PurchaseDrugInfo item, ViewStyle viewStyle) {
        BuyStatusHelper.BuyState buyStatus =
                BuyStatusHelper.getBuyStatusWithStock(mContext, item);
        String text = buyStatus.getText();
        // Both g_status branches below assign viewStyle.mListener again, so the null set here does
        // not last; the final listener depends only on g_status.
        if (TextUtils.isEmpty(text)) {
            viewStyle.permissionVisibility = View.GONE;
            viewStyle.permission = "";
            viewStyle.mListener = null;
        } else {
            viewStyle.permissionVisibility = View.VISIBLE;
            viewStyle.permission = text;
        }

        int g_status = item.getG_status();
        // Example: an item with g_status 1 and type TYPE_ENABLE_BUY gets a hidden status row, a
        // shown count, an enabled action labelled lb_add_to_cart and the adapter's listener.
        if (g_status == 1) {
            viewStyle.proStatusVisibility = View.GONE;
            viewStyle.proStatusError = false;

            int state = buyStatus.getType();
            if (state == BuyStatusHelper.BuyState.TYPE_ENABLE_BUY) {
                viewStyle.countVisibility = true;
                // The enabled state goes straight to the static binding, not through ViewStyle, so
                // it lands on the row bound last, which during getView is the current row.
                binding.actionText.setEnabled(true);
            } else if (state == BuyStatusHelper.BuyState.TYPE_NOT_BUY) {
                viewStyle.countVisibility = true;
                binding.actionText.setEnabled(false);
            } else {
                viewStyle.countVisibility = false;
                binding.actionText.setEnabled(true);
            }
            viewStyle.mListener = mListener;
            binding.actionText.setText(R.string.lb_add_to_cart);
        } else {
            viewStyle.proStatusVisibility = View.VISIBLE;
            viewStyle.proStatusError = true;

            viewStyle.countVisibility = true;
            binding.actionText.setEnabled(false);
            viewStyle.mListener = null;
            binding.actionText.setText(R.string.lb_product_get_down);
        }
    }


    /**
     * Per-row state object handed to the row binding; initPriceState fills its public fields, and
     * onClick forwards the stored position to the listener.
     */
    public static class ViewStyle {
        private int mPosition;
        private ShoppingCartListener mListener;

        public int proStatusVisibility = View.GONE;
        public boolean proStatusError = false;// 下架状态时文本是否为错误提示颜色
        public String proStatusText;
        public int mGcn;
        public String permission;
        public int permissionVisibility;
        public boolean countVisibility;

        public ViewStyle(int position, ShoppingCartListener listener) {
            mPosition = position;
            mListener = listener;
        }

        @SensorsDataInstrumented
        public void onClick(View v) {
            // The listener is null when g_status is not 1, so then the click does nothing except
            // the tracking call.
            if (mListener != null) mListener.onAddToShoppingCart(mPosition);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
