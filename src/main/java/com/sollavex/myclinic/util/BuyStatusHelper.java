/*
 * Maps a drug's purchase code to a BuyState for its buy button: a hint (a price or a reason), an
 * optional text with that text view's visibility, and a type saying whether buying is enabled.
 * Handled codes are 1 to 9, and any other code goes to the default branch. getBuyStatus and
 * getBuyStatusWithStock read the code, price, stock, split flag and middle-package size from a
 * PurchaseDrugInfo. getBuyStatusByCode takes the code and price directly and ignores stock. Only
 * code 1 with a non-zero price can yield TYPE_ENABLE_BUY; codes 2 to 8 and unknown codes set a
 * visible text and TYPE_STILL_NOT_BUY.
 */
package com.sollavex.myclinic.util;

import android.content.Context;
import android.view.View;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;

public class BuyStatusHelper {

    /**
     * 根据药品采购权限返回购买按钮状态
     */
    public static BuyState getBuyStatus(Context context, SearchResult.PurchaseDrugInfo purchaseDrugInfo) {
        BuyState state = new BuyState();
        MerchantInfoStore store = new MerchantInfoStore(context);
        MoneyFormatter formatter = MoneyFormatter.create(1);
        // Code 1 is decided by the price and stock checks below, which choose TYPE_NOT_BUY or
        // TYPE_ENABLE_BUY; text stays null for this code.
        switch (purchaseDrugInfo.getIs_can_buy()) {
            case 1:
                if (purchaseDrugInfo.getGcp() == 0) {//商品没有零售价
                    state.setHint(context.getString(R.string.lb_no_price));
                    state.setType(BuyState.TYPE_NOT_BUY);
                } else {
                    state.setHint(formatter.format(purchaseDrugInfo.getGcp()));
                    // With no stock (gcn 0) the button is disabled, but no text is shown.
                    if (purchaseDrugInfo.getGcn() == 0) {
                        state.setType(BuyState.TYPE_NOT_BUY);
                    } else if (purchaseDrugInfo.getG_can_split() == 0) {
                        if (purchaseDrugInfo.getG_middle_package() > purchaseDrugInfo.getGcn()) {
                            state.setType(BuyState.TYPE_NOT_BUY);
                        } else {
                            state.setType(BuyState.TYPE_ENABLE_BUY);
                        }
                    } else {
                        state.setType(BuyState.TYPE_ENABLE_BUY);
                    }
                }
                // Code 1 hides the text view whichever type was chosen above.
                state.setStatus(View.GONE);
                break;
            // Codes 2 and 3 share the same text; from code 4 on each code picks its own string
            // resource, and codes 6 and 8 share one.
            case 2://无购买权限
                state.setText(context.getString(R.string.lb_no_buy_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 3:
                state.setText(context.getString(R.string.lb_no_buy_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 4:
                state.setText(context.getString(R.string.lb_visible_after_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 5:
                state.setText(context.getString(R.string.lb_special_product));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 6:
            case 8:
                state.setText(context.getString(R.string.lb_can_not_buy));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 7:
                state.setText(context.getString(R.string.lb_product_get_down));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            // Code 9 sets both hint and text but hides the text view, and uses TYPE_NOT_BUY rather
            // than TYPE_STILL_NOT_BUY, unlike the codes above.
            case 9:
                state.setHint(context.getString(R.string.text_not_procure));
                state.setText(context.getString(R.string.lb_fix_direction_sold));
                state.setStatus(View.GONE);
                state.setType(BuyState.TYPE_NOT_BUY);
                break;
            // Unknown codes are shown the same way as 6 and 8.
            default:
                state.setText(context.getString(R.string.lb_can_not_buy));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
        }
        return state;
    }


    /**
     * Same mapping as getBuyStatus, but for code 1 only the price matters: any non-zero gcp
     * enables buying with no stock or package check. For example, code 1 with gcp 12.5 gives
     * TYPE_ENABLE_BUY and a formatted price hint.
     */
    public static BuyState getBuyStatusByCode(Context context, int code, double gcp) {
        BuyState state = new BuyState();
        MoneyFormatter formatter = MoneyFormatter.create(1);
        switch (code) {
            case 1://可购买
                // gcp is compared exactly with 0, so any non-zero price, however small, counts as
                // priced.
                if (gcp == 0) {//商品没有零售价
                    state.setHint(context.getString(R.string.lb_no_price));
                    state.setType(BuyState.TYPE_NOT_BUY);
                } else {
                    state.setHint(formatter.format(gcp));
                    state.setType(BuyState.TYPE_ENABLE_BUY);
                }

                state.setStatus(View.GONE);
                break;
            case 2:
                state.setText(context.getString(R.string.lb_no_buy_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);

                break;
            case 3:
                state.setText(context.getString(R.string.lb_no_buy_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);

                break;
            case 4:
                state.setText(context.getString(R.string.lb_visible_after_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);

                break;
            case 5:
                state.setText(context.getString(R.string.lb_special_product));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);

                break;
            case 6:
            case 8:
                state.setText(context.getString(R.string.lb_can_not_buy));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);

                break;
            case 7:
                state.setText(context.getString(R.string.lb_product_get_down));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);

                break;
            case 9:
                state.setHint(context.getString(R.string.text_not_procure));
                state.setText(context.getString(R.string.lb_fix_direction_sold));
                state.setStatus(View.GONE);
                state.setType(BuyState.TYPE_NOT_BUY);
                break;
            default:
                state.setText(context.getString(R.string.lb_can_not_buy));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);

                break;
        }
        return state;
    }

    /**
     * 根据药品采购权限返回购买按钮状态
     * 增加库存判断
     */
    public static BuyState getBuyStatusWithStock(Context context, SearchResult.PurchaseDrugInfo purchaseDrugInfo) {
        // Differs from getBuyStatus in two places. Out-of-stock code-1 items get
        // TYPE_STILL_NOT_BUY with a visible sold-out text instead of a silent TYPE_NOT_BUY. Code 9
        // returns TYPE_STILL_NOT_BUY.
        BuyState state = new BuyState();
        MerchantInfoStore store = new MerchantInfoStore(context);
        MoneyFormatter formatter = MoneyFormatter.create(1);
        switch (purchaseDrugInfo.getIs_can_buy()) {
            case 1:
                if (purchaseDrugInfo.getGcp() == 0) {//商品没有零售价
                    state.setHint(context.getString(R.string.lb_no_price));
                    state.setType(BuyState.TYPE_NOT_BUY);
                } else {
                    state.setHint(formatter.format(purchaseDrugInfo.getGcp()));
                    if (purchaseDrugInfo.getGcn() == 0) {
                        state.setType(BuyState.TYPE_STILL_NOT_BUY);
                        // The sold-out text is a literal rather than a string resource; status is
                        // set VISIBLE here so the check at the end of case 1 leaves it visible.
                        state.setText("已售罄");
                        state.setStatus(View.VISIBLE);
                    } else if (purchaseDrugInfo.getG_can_split() == 0) {
                        if (purchaseDrugInfo.getG_middle_package() > purchaseDrugInfo.getGcn()) {
                            state.setType(BuyState.TYPE_STILL_NOT_BUY);
                            state.setText("已售罄");
                            state.setStatus(View.VISIBLE);
                        } else {
                            state.setType(BuyState.TYPE_ENABLE_BUY);
                        }
                    } else {
                        state.setType(BuyState.TYPE_ENABLE_BUY);
                    }
                }
                // The text view is hidden only when neither sold-out branch set a text, so an
                // unpriced item or a priced, buyable one ends with status GONE.
                if (state.getText() == null) {
                    state.setStatus(View.GONE);
                }
                break;
            case 2://无购买权限
                state.setText(context.getString(R.string.lb_no_buy_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 3:
                state.setText(context.getString(R.string.lb_no_buy_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 4:
                state.setText(context.getString(R.string.lb_visible_after_permission));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 5:
                state.setText(context.getString(R.string.lb_special_product));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 6:
            case 8:
                state.setText(context.getString(R.string.lb_can_not_buy));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 7:
                state.setText(context.getString(R.string.lb_product_get_down));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            case 9:
                state.setHint(context.getString(R.string.text_not_procure));
                state.setText(context.getString(R.string.lb_fix_direction_sold));
                state.setStatus(View.GONE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
            default:
                state.setText(context.getString(R.string.lb_can_not_buy));
                state.setStatus(View.VISIBLE);
                state.setType(BuyState.TYPE_STILL_NOT_BUY);
                break;
        }
        return state;
    }

    /**
     * Plain holder filled field by field by the three methods above; a field that a branch does
     * not set keeps its default.
     */
    public static final class BuyState {
        public static final int TYPE_STILL_NOT_BUY = 2;
        public static final int TYPE_NOT_BUY = 1;
        public static final int TYPE_ENABLE_BUY = 0;


        private String text;
        // status 为 text 的 View 可见性
        private int status, type = TYPE_STILL_NOT_BUY;
        private String hint;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
