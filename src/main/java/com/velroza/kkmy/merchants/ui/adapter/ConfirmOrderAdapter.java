/*
 * Renders one order-confirmation row per seller cart, covering goods thumbnails, item count,
 * remark box, vouchers, random discount, savings, shipping, invoice, balance and totals. State
 * that must outlive recycled row views is kept in a SparseArray of SaveInfo keyed by row position:
 * remark text and invoice type. initSaveInfos must therefore run before the first getView. User
 * actions are not handled here. Each becomes a Message whose what is 1 to 4 and whose arg1 is the
 * row position, and it is passed directly to the constructor's Handler.Callback on the calling
 * thread. A pay method picked in the dialog is written into the ShopCartInfo before it is
 * reported.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.EditModel;
import com.velroza.kkmy.merchants.bean.PayMethodType;
import com.velroza.kkmy.merchants.bean.SaveInfo;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.listener.TextWatcherAdapter;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.ui.widget.PayMethodDialog;
import com.velroza.kkmy.merchants.util.BigDecimalAccumulator;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfirmOrderAdapter extends BaseListAdapter<ShopCartInfo> {
    private Context context;
    private MoneyFormatter priceFormatter;
    /**
     * Per-position state that survives view recycling. It is null until initSaveInfos runs, and
     * bindRemark and bindInvoice dereference it, so getView fails before that call.
     */
    private SparseArray<SaveInfo> saveInfos;
    /**
     * Receives every event message this adapter produces, with what 1 = goods area tapped, 2 =
     * coupon row tapped with a pay method set, 3 = pay method changed, 4 = invoice row tapped.
     */
    private Handler.Callback callback;
    /**
     * Replaced on every getView call, so it only refers to the grid adapter of the row bound last.
     */
    private GoodsImageAdapter goodsAdapter;
    /**
     * The list reference given to the constructor. The helpers index it with the same position
     * that getView receives.
     */
    private List<ShopCartInfo> shopCartList;
    /**
     * Raw x of the last ACTION_DOWN on any row's thumbnail strip. It is shared by all rows and
     * read at ACTION_UP to tell a tap from a swipe.
     */
    private float rawDownX;
    /**
     * Pixel sizes converted from 70dp and 10dp in the constructor. setGridColumns uses them to
     * size the thumbnail grid.
     */
    private int columnWidth;
    private int columnSpacing;

    /**
     * Passed to every PayMethodDialog created after setPayHint is called. Until then it is null.
     */
    private String payHint;
    /**
     * The most recently shown dialog. Its confirm listener reads the selection back through this
     * field.
     */
    private PayMethodDialog payMethodDialog;

    // 添加过滤规则，防止用户输入emoji表情
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // Returning an empty string drops the whole inserted chunk, not just the matching
        // characters. Returning null accepts the input unchanged. For example, pasting text that
        // contains a single match inserts nothing at all.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }

    };
    /**
     * One array shared by every remark EditText. It is built in the constructor after the field
     * initializer has created emojiFilter.
     */
    private InputFilter[] filters;

    public ConfirmOrderAdapter(Context context, List<ShopCartInfo> list, Handler.Callback callback) {
        super(context, list);
        this.context = context;
        priceFormatter = MoneyFormatter.create(1);
        this.callback = callback;
        shopCartList = list;
        columnWidth = DensityUtils.dpToPx(context, 70.0F);
        columnSpacing = DensityUtils.dpToPx(context, 10.0F);
        filters = new InputFilter[]{emojiFilter};
    }

    /**
     * Creates one empty SaveInfo per row, and only on the first call. Later calls keep the
     * existing entries even if the list has since grown, so a position added afterwards has no
     * entry.
     */
    public void initSaveInfos() {
        if (saveInfos == null) {
            int size = shopCartList.size();
            saveInfos = new SparseArray<>(size);
            for (int i = 0; i < size; i++) {
                saveInfos.put(i, new SaveInfo());
            }
        }
    }

    /**
     * Returns the live array, not a copy, or null before initSaveInfos. Callers can read the
     * remark text and invoice type stored per position.
     */
    public SparseArray<SaveInfo> getSaveInfos() {
        return saveInfos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopCartInfo shopCartInfo = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_confirm_order);
        TextView sellerName = (TextView) holder.getView(R.id.item_seller_name);
        ImageView ivPreSale = (ImageView) holder.getView(R.id.iv_pre_sale);
        RelativeLayout rlPay = (RelativeLayout) holder.getView(R.id.rl_pay);
        TextView txtPayMethod = (TextView) holder.getView(R.id.txt_pay_method);
        GridView gridGoods = (GridView) holder.getView(R.id.grid_goods);
        TextView txtCount = (TextView) holder.getView(R.id.txt_count);
        RelativeLayout rlCoupon = (RelativeLayout) holder.getView(R.id.rl_coupon);
        TextView txtCouponPrice = (TextView) holder.getView(R.id.txt_coupon_price);
        TextView txtNoCoupon = (TextView) holder.getView(R.id.txt_no_coupon);
        TextView txtCouponDetails = (TextView) holder.getView(R.id.txt_coupon_details);
        EditText txtRemark = (EditText) holder.getView(R.id.txt_remark);
        TextView txtTotalPrice = (TextView) holder.getView(R.id.txt_total_price);
        LinearLayout llGoods = (LinearLayout) holder.getView(R.id.ll_goods);
        TextView txtEconomizedString = (TextView) holder.getView(R.id.txt_economized_string);
        TextView txtEconomized = (TextView) holder.getView(R.id.txt_economized);
        TextView txtTransportationCost = (TextView) holder.getView(R.id.txt_transportation_cost);
        TextView txtBalanceOfAccount = (TextView) holder.getView(R.id.txt_balance_of_account);
        RelativeLayout rlInvoice = (RelativeLayout) holder.getView(R.id.rl_invoice);
        TextView txtInvoice = (TextView) holder.getView(R.id.txt_invoice);
        TextView txtRandomPrice = (TextView) holder.getView(R.id.txt_random_price);
        TextView txtCouponTotalPrice = (TextView) holder.getView(R.id.txt_coupon_total_price);
        TextView txtPrice = (TextView) holder.getView(R.id.txt_total_pay);

        sellerName.setText(shopCartInfo.getSellerName());
        if (shopCartInfo.getIsPresale() == 1) {
            ivPreSale.setVisibility(View.VISIBLE);
        } else {
            ivPreSale.setVisibility(View.GONE);
        }

        // A null pay method shows blank text, and method 0 shows the select prompt. Only any other
        // method shows its own name.
        PayMethodType payMethodType = shopCartInfo.getCurrentPayMethod();
        if (payMethodType == null) {
            txtPayMethod.setText("");
        } else {
            if (payMethodType.getMethod() == 0) {
                txtPayMethod.setText(context.getResources().getString(R.string.string_select_pay_method));
            } else {
                txtPayMethod.setText(payMethodType.getName());
            }
        }
        // Listeners are set again on every bind so a recycled view captures the current position
        // and cart rather than those of the row it last showed.
        rlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showPayMethodDialog(position, shopCartInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 商品图片
        ArrayList<String> imgList = getCartImageUrls(shopCartInfo.getCartWrapperList());
        goodsAdapter = new GoodsImageAdapter(getContext(), imgList);
        gridGoods.setAdapter(goodsAdapter);
        // With no images setGridColumns returns early and leaves the grid's previous sizing in
        // place.
        setGridColumns(gridGoods, imgList.size());
        // 商品数量
        txtCount.setText(StockCalculator.getCountText(getContext(), shopCartInfo.getCartWrapperList()));
        // 点击查看商品清单
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                notifyGoodsClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A tap on any thumbnail reports the row position, not the image index.
        gridGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                notifyGoodsClick(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, itemPosition);
            }
        });
        // 商品图片列表区域添加滑动事件传递给底部商品清单
        holder.getView(R.id.hs_brand).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: down at x 100 and up at 106 moves 6 px, which is within 10, so it
                // counts as a tap and opens the goods list. Up at 150 is a swipe and sends
                // nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rawDownX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        float rawUpX = event.getRawX();
                        if (Math.abs(rawUpX - rawDownX) <= 10) {
                            notifyGoodsClick(position);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the view, so scrolling the strip still
                // works.
                return false;
            }
        });
        // 用户备注
        bindRemark(txtRemark, position);
        // 商家优惠券相关
        bindVoucher(rlCoupon, txtCouponPrice, txtNoCoupon, txtCouponDetails, shopCartInfo, position, txtCouponTotalPrice);
        // 随机立减相关
        bindRandomPrice(null, txtRandomPrice, shopCartInfo.getRandomPrice());
        // 节省金额
        bindEconomized(txtEconomizedString, txtEconomized, shopCartInfo.getJieSheng());
        // 运费
        bindTransportCost(null, txtTransportationCost, position);
        // 发票相关
        bindInvoice(rlInvoice, txtInvoice, position);
        // 余额相关
        bindBalance(txtBalanceOfAccount, shopCartInfo);

        // The subtotal and the final pay price come straight from the cart data; none of the
        // adjustments bound above are applied here.
        txtTotalPrice.setText(priceFormatter.format(shopCartInfo.getPreSubTotalPrice()));
        txtPrice.setText(priceFormatter.format(shopCartInfo.getPayPrice()));
        return holder.getConvertView();
    }

    /*
     * 返回商品图片地址列表（不含促销拆分的商品）
     */
    private ArrayList<String> getCartImageUrls(ArrayList<ShopCartInfo.CartWrapperInfo> wrapperInfos) {
        ArrayList<String> imgList = new ArrayList<>();
        // Returning an empty list for null or empty input makes setGridColumns skip resizing.
        if (wrapperInfos == null || wrapperInfos.size() == 0) return imgList;
        for (int i = 0; i < wrapperInfos.size(); i++) {
            if (wrapperInfos.get(i).getIsSplit4Promotion() != 1) {
                imgList.add(wrapperInfos.get(i).getgPic());
            }
        }
        return imgList;
    }

    private void setGridColumns(GridView gridView, int num) {
        if (num < 1) {
            return;
        }
        // Example: 3 images give 3 columns plus 2 gaps, which is 3×70dp + 2×10dp = 230dp converted
        // to pixels. The grid is exactly one row wide with no stretching.
        int gridWidth = num * columnWidth + (num - 1) * columnSpacing;
        // 重置GirdView宽
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = gridWidth;
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(num);
    }

    /*
     * 填写备注
     */
    private void bindRemark(final EditText txtRemark, final int position) {
        txtRemark.setFilters(filters);
        final EditModel remarkInfo = shopCartList.get(position).getRemark();
        // The text saved for this position overwrites the EditModel text on every bind, so
        // saveInfos is the source of truth for remarks.
        remarkInfo.setText(saveInfos.get(position).getRemarkText());
        // The previous watcher must be detached before setText. Otherwise the recycled view's old
        // watcher would fire and write this row's text into the row it showed before.
        if (txtRemark.getTag() instanceof TextWatcher) {
            txtRemark.removeTextChangedListener((TextWatcher) txtRemark.getTag());
        }
        if (TextUtils.isEmpty(remarkInfo.getText())) {
            txtRemark.setText("");
        } else {
            txtRemark.setText(remarkInfo.getText());
        }
        // Only the row marked focused by setFocusedItem takes focus and puts the cursor at the end
        // of its text. Any other row drops focus, so a recycled view does not keep focus from
        // another row.
        if (remarkInfo.isFocus()) {
            if (!txtRemark.isFocused()) {
                txtRemark.requestFocus();
            }
            CharSequence text = remarkInfo.getText();
            txtRemark.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        } else if (txtRemark.isFocused()) {
            txtRemark.clearFocus();
        }
        txtRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a finger lift this row becomes the single focused row in the model. Returning
                // false lets the EditText still handle the touch normally.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean wasFocused = remarkInfo.isFocus();
                    setFocusedItem(position);
                    if (!wasFocused && !txtRemark.isFocused()) {
                        txtRemark.requestFocus();
                        txtRemark.onWindowFocusChanged(true);
                    }
                }
                return false;
            }
        });
        TextWatcherAdapter remarkWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as null, not as an empty string, in both the model and
                // saveInfos.
                if (TextUtils.isEmpty(s)) {
                    remarkInfo.setText(null);
                    saveInfos.get(position).setRemarkText(null);
                } else {
                    String text = s.toString();
                    remarkInfo.setText(text);
                    saveInfos.get(position).setRemarkText(text);
                }
            }
        };
        txtRemark.addTextChangedListener(remarkWatcher);
        // The tag holds this watcher so the next bind of the same view can detach it.
        txtRemark.setTag(remarkWatcher);
    }

    /**
     * Marks exactly one remark as focused and clears the flag on all others. This needs every
     * ShopCartInfo to have a non-null remark.
     */
    private void setFocusedItem(int focusedItem) {
        for (int i = 0; i < shopCartList.size(); i++) {
            if (focusedItem == i) {
                shopCartList.get(i).getRemark().setFocus(true);
            } else {
                shopCartList.get(i).getRemark().setFocus(false);
            }
        }
    }

    /*
     * 通知商品区域被点击
     */
    private void notifyGoodsClick(int position) {
        // what 1 asks the callback to show the goods list for arg1's row.
        Message message = new Message();
        message.what = 1;
        message.arg1 = position;
        callback.handleMessage(message);
    }

    /*
     * 显示选择支付方式
     */
    private void showPayMethodDialog(final int position, final ShopCartInfo cartInfo) {
        if (payMethodDialog != null) {
            payMethodDialog = null;
        }
        ArrayList<PayMethodType> payMethodTypeList = cartInfo.getPayMethodList();
        // No dialog is shown when the cart offers no pay methods.
        if (payMethodTypeList == null || payMethodTypeList.size() == 0) return;
        PayMethodType currentPayMethod = cartInfo.getCurrentPayMethod();
        // With no current method the dialog gets 0, the same value used for not chosen.
        int currentPayType = currentPayMethod == null ? 0 : currentPayMethod.getMethod();
        boolean isPresale = cartInfo.getIsPresale() == 1;
        payMethodDialog = new PayMethodDialog(getContext(), payMethodTypeList, currentPayType, payHint, isPresale);

        payMethodDialog.setOnConfirmListener(null, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                //设置支付方式
                applyPayMethod(cartInfo, payMethodDialog.getSelectedMethod(), position);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        payMethodDialog.show();
    }

    private void applyPayMethod(ShopCartInfo shopCartInfo, int method, int position) {
        // Only a real change updates the cart and notifies. Example: current method 2 and selected
        // 2 sends nothing, while a selection of 3 stores the matching entry and sends what 3.
        if (shopCartInfo.getCurrentPayMethod() == null || shopCartInfo.getCurrentPayMethod().getMethod() != method) {
            //商品信息支付方式赋值
            shopCartInfo.setCurrentPayMethod(findPayMethod(method, shopCartInfo.getPayMethodList()));
            Message message = new Message();
            message.what = 3;
            message.arg1 = position;
            callback.handleMessage(message);
        }
    }

    /*
     * 使用优惠券
     */
    private void bindVoucher(RelativeLayout rlCoupon, TextView txtCouponPrice, TextView txtNoCoupon, TextView txtCouponDetails,
                             final ShopCartInfo shopCartInfo, final int position, TextView txtCouponTotalPrice) {
        // Tapping the coupon row goes through confirmPayMethod, so what 2 is sent only once a pay
        // method is set.
        rlCoupon.setOnClickListener(new PayMethodClickListener(this, shopCartInfo, position));

        // The chosen voucher ids are rebuilt from scratch on every bind, then refilled from the
        // checked vouchers in every branch where an amount is nonzero.
        shopCartInfo.getCurrentVoucherList().clear();

        ArrayList<SelectVoucherResult.VoucherInfo> voucherInfoList = shopCartInfo.getVouList();
        if (hasUsableVoucher(voucherInfoList)) {
            // 有可用优惠券
            txtNoCoupon.setVisibility(View.GONE);
            txtCouponPrice.setVisibility(View.VISIBLE);
            double vouchersPrice = shopCartInfo.getVouchersPrice();
            double superVouchersPrice = shopCartInfo.getSuperVouchersPrice();
            // Four cases on the two amounts. Both zero shows the select prompt. Otherwise the
            // nonzero amount, or the sum of both, is shown with a minus sign.
            if (vouchersPrice == 0 && superVouchersPrice == 0) {
                txtCouponPrice.setText(context.getResources().getString(R.string.string_select_daijin));
                txtCouponTotalPrice.setText(String.format("%s", priceFormatter.format(0.0)));
                txtCouponDetails.setText("");
                txtCouponDetails.setVisibility(View.GONE);
            } else if (vouchersPrice == 0 && superVouchersPrice != 0) {
                txtCouponPrice.setText(String.format("-%s", priceFormatter.format(superVouchersPrice)));
                txtCouponTotalPrice.setText(txtCouponPrice.getText().toString());
                String voucher = priceFormatter.format(vouchersPrice);
                String superVoucher = priceFormatter.format(superVouchersPrice);
                txtCouponDetails.setText(context.getResources().getString(R.string.string_voucher_details, voucher, superVoucher));
                txtCouponDetails.setVisibility(View.VISIBLE);
                shopCartInfo.getCurrentVoucherList().addAll(getCheckedVoucherIds(voucherInfoList));
            } else if (vouchersPrice != 0 && superVouchersPrice == 0) {
                txtCouponPrice.setText(String.format("-%s", priceFormatter.format(vouchersPrice)));
                txtCouponTotalPrice.setText(txtCouponPrice.getText().toString());
                // The two-amount details line appears here only when some voucher has category 2.
                if (hasPromotionVoucher(voucherInfoList)) {
                    String voucher = priceFormatter.format(vouchersPrice);
                    String superVoucher = priceFormatter.format(superVouchersPrice);
                    txtCouponDetails.setText(context.getResources().getString(R.string.string_voucher_details, voucher, superVoucher));
                    txtCouponDetails.setVisibility(View.VISIBLE);
                } else {
                    txtCouponDetails.setText("");
                    txtCouponDetails.setVisibility(View.GONE);
                }
                shopCartInfo.getCurrentVoucherList().addAll(getCheckedVoucherIds(voucherInfoList));
            } else {
                // The two amounts are summed through BigDecimalAccumulator instead of adding the
                // doubles directly. Example: 5 and 3 show as minus the formatted 8, and the
                // details line lists 5 and 3.
                BigDecimalAccumulator bigAccumulator = new BigDecimalAccumulator(vouchersPrice);
                bigAccumulator.add(superVouchersPrice);
                txtCouponPrice.setText(String.format("-%s", priceFormatter.format(bigAccumulator.toDouble())));
                txtCouponTotalPrice.setText(txtCouponPrice.getText().toString());
                String voucher = priceFormatter.format(vouchersPrice);
                String superVoucher = priceFormatter.format(superVouchersPrice);
                txtCouponDetails.setText(context.getResources().getString(R.string.string_voucher_details, voucher, superVoucher));
                txtCouponDetails.setVisibility(View.VISIBLE);
                shopCartInfo.getCurrentVoucherList().addAll(getCheckedVoucherIds(voucherInfoList));
            }
        } else {
            // 没有可用优惠券
            txtNoCoupon.setVisibility(View.VISIBLE);
            txtCouponPrice.setVisibility(View.GONE);
            txtCouponDetails.setVisibility(View.GONE);
            // Without a usable voucher the total shows a formatted zero and the chosen-voucher
            // list stays empty.
            txtCouponTotalPrice.setText(String.format("%s", priceFormatter.format(0.0)));
        }
    }

    /**
     * Package-private so PayMethodClickListener can call it. The view argument is not read.
     */
    final void confirmPayMethod(ShopCartInfo shopCartInfo, int position, View v) {
        // No pay method or method 0 means none is chosen. The user is prompted and no message is sent.
        if (shopCartInfo.getCurrentPayMethod() == null || shopCartInfo.getCurrentPayMethod().getMethod() == 0) {
            Toast.makeText(context, "请先选择支付方式", Toast.LENGTH_SHORT).show();
        } else {
            Message message = new Message();
            message.what = 2;
            message.arg1 = position;
            callback.handleMessage(message);
        }
    }

    /**
     * True as soon as one voucher has nowCanUse equal to 1. A null or empty list gives false.
     */
    private boolean hasUsableVoucher(ArrayList<SelectVoucherResult.VoucherInfo> vouList) {
        boolean found = false;
        if (vouList != null && !vouList.isEmpty()) {
            for (SelectVoucherResult.VoucherInfo info : vouList) {
                if (info.getNowCanUse() == 1) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Has no null check. It is only reached after hasUsableVoucher returned true, which guarantees
     * a non-empty list.
     */
    private boolean hasPromotionVoucher(ArrayList<SelectVoucherResult.VoucherInfo> vouList) {
        boolean found = false;
        for (SelectVoucherResult.VoucherInfo info : vouList) {
            if (info.getMvaCate() == 2) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Collects the mvId of every voucher whose isChecked is 1, in list order. The result is empty
     * when none is checked.
     */
    private ArrayList<Integer> getCheckedVoucherIds(ArrayList<SelectVoucherResult.VoucherInfo> vouList) {
        ArrayList<Integer> checkedIds = new ArrayList<>();
        for (SelectVoucherResult.VoucherInfo info : vouList) {
            if (info.getIsChecked() == 1) {
                checkedIds.add(info.getMvId());
            }
        }
        return checkedIds;
    }

    /*随机立减*/
    private void bindRandomPrice(RelativeLayout rlCoupon, TextView txtCouponPrice, double randomPrice) {
        // Nonzero amounts get a leading minus. Zero is shown unsigned.
        if (randomPrice != 0) {
            txtCouponPrice.setText(String.format("-%s", priceFormatter.format(randomPrice)));
        } else {
            txtCouponPrice.setText(String.format("%s", priceFormatter.format(randomPrice)));
        }
    }

    /*
     * 节省金额
     */
    private void bindEconomized(TextView txtEconomizedString, TextView txtEconomized, double jieSheng) {
        // Both the label and the amount are hidden when there are no savings, so neither appears
        // on its own.
        if (jieSheng == 0) {
            txtEconomizedString.setVisibility(View.GONE);
            txtEconomized.setVisibility(View.GONE);
        } else {
            txtEconomizedString.setVisibility(View.VISIBLE);
            txtEconomized.setVisibility(View.VISIBLE);
            txtEconomized.setText(String.format("-%s", priceFormatter.format(jieSheng)));
        }
    }

    /*
     * 运费
     */
    private void bindTransportCost(RelativeLayout rlTransportation, TextView txtTransportationCost, int position) {
        double express = shopCartList.get(position).getExpress();
        // An express value of -1 is displayed as a formatted zero.
        if (express == -1) {
            txtTransportationCost.setText(priceFormatter.format(0.0));
        } else {
            txtTransportationCost.setText(priceFormatter.format(express));
        }
    }

    /*
     * 发票部分
     */
    private void bindInvoice(RelativeLayout rlInvoice, TextView txtInvoice, final int position) {
        rlInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //发票选择
                Message message = Message.obtain();
                message.what = 4;
                message.arg1 = position;
                callback.handleMessage(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ShopCartInfo shopCartInfo = shopCartList.get(position);
        // The invoice type saved for this position is copied into the cart, replacing whatever the
        // cart held.
        shopCartInfo.setInvoiceType(saveInfos.get(position).getInvoiceType());
        int invoiceType = shopCartInfo.getInvoiceType();
        // Types 1, 2 and 3 map to their own labels. Every other value shows the no-invoice label.
        txtInvoice.setText(invoiceType == 1 ? context.getString(R.string.string_invoice_network) :
                invoiceType == 2 ? context.getString(R.string.string_invoice_ordinary) :
                        invoiceType == 3 ? context.getString(R.string.string_invoice_special) :
                                context.getString(R.string.string_no_invoice));
    }

    /*
     * 余额
     */
    private void bindBalance(TextView txtBalanceOfAccount, ShopCartInfo shopCartInfo) {
        txtBalanceOfAccount.setText(priceFormatter.format(shopCartInfo.getBalancePrice()));
    }

    /**
     * Returns the first entry whose method equals the given one, or null when none does.
     */
    private PayMethodType findPayMethod(int method, ArrayList<PayMethodType> payMethodTypeList) {
        // Linear scan that returns the first match. The list must be non-null; the only caller
        // passes a list that showPayMethodDialog already checked.
        for (PayMethodType methodType : payMethodTypeList) {
            if (methodType.getMethod() == method) {
                return methodType;
            }
        }

        return null;
    }

    /**
     * Affects only dialogs created after this call, because the hint is passed when each dialog is
     * constructed.
     */
    public void setPayHint(String payHint) {
        this.payHint = payHint;
    }
}
