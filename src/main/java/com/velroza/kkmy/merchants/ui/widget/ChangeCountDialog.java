/*
 * Shows a centred dialog for choosing how many units of one drug to order, with its stock, package
 * sizes, split rule, picture, price, size and name. The constructor stores its inputs and then
 * builds the views, and building them reads those inputs to work out the minimum count and the
 * step and to seed the count layout. While the user types, a text watcher raises zero or
 * unparseable input to the minimum and caps input above a positive stock. getCount then rounds the
 * value to the step and floors it at the minimum. Confirm closes the dialog and notifies its
 * listener only when the field is not empty.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.widget.ChangeCountLayout;

/**
 * 功能描述：修改药品数量的dialog
 */
public class ChangeCountDialog extends Dialog implements View.OnClickListener {

    private Context context; //上下文
    private View dialogView; //dialog布局View
    private ChangeCountLayout countLayout; //修改数量layout
    /**
     * Minimum order quantity from StockCalculator, set in bindViews and used as the floor for both
     * typed and returned counts.
     */
    private int minCount; //最小数量
    /**
     * Step between allowed counts when the good cannot be split; a value of 0 turns off all
     * adjustment in adjustCount.
     */
    private int changeCount; //梯度
    /**
     * Replaced by minCount in bindViews when passed as 0, so the field starts at the minimum.
     */
    private int initialCount; //进来时初始的数量
    /**
     * A value at or below 0 switches off the upper cap in checkCountInput and adjustCount, and
     * shows as "--" when no description is given.
     */
    private int stockCount; //当前库存
    private String stockDesc; //当前库存的显示文字
    private GoodInfo goodInfo; // 药品的基本信息



    TextView stockText, middlePackageText, bigPackageText;
    TextView splitText, sizeText, nameText, priceText;
    ImageView drugPicView;
    /**
     * 图片加载类
     */
    ImageLoaderHelper imageLoader;
    /**
     * 价格格式化
     */
    private MoneyFormatter priceFormatter;

    DialogInterface.OnClickListener positiveListener, negativeListener;

    private android.widget.Button cancelButton, confirmButton;


    /**
     * The fields must be assigned before setupView, because bindViews reads goodInfo, stockCount,
     * initialCount and stockDesc while it fills the views.
     */
    public ChangeCountDialog(Context context, int initialCount, GoodInfo goodInfo, int stockCount, String stockDesc) {
        super(context, R.style.CustomDialog);
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);
        priceFormatter = MoneyFormatter.create(1);
        this.initialCount = initialCount;
        this.goodInfo = goodInfo;
        this.stockCount = stockCount;
        this.stockDesc = stockDesc;
        setupView();
    }

    private void setupView() {
        dialogView = this.getLayoutInflater().inflate(R.layout.dialog_change_count, null);

        bindViews(dialogView);

        this.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // 设置窗口的宽度，按 315/375 的屏幕宽度比例
        WindowManager.LayoutParams params = window.getAttributes();
        // For a 1080-pixel-wide screen this gives about 907 pixels.
        params.width = (int) (315 * DensityUtils.getScreenWidth(context) / 375);
        window.setAttributes(params);

        this.setCanceledOnTouchOutside(true);
    }


    private void bindViews(View dialogView) {
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cacel);
        // The confirm id comes from the com.sollavex.kkmy R class, which is also what onClick
        // switches on; the two must match or confirm taps fall through to default.
        confirmButton = (Button) dialogView.findViewById(com.sollavex.kkmy.R.id.btn_confirm);
        countLayout = (ChangeCountLayout) dialogView.findViewById(R.id.layout_change_count);

        stockText = (TextView) dialogView.findViewById(R.id.txt_stock);
        middlePackageText = (TextView) dialogView.findViewById(R.id.txt_middle_package);
        bigPackageText = (TextView) dialogView.findViewById(R.id.txt_big_package);
        splitText = (TextView) dialogView.findViewById(R.id.txt_canSplit);

        drugPicView = (ImageView) dialogView.findViewById(R.id.iv_drug_pic);
        priceText = (TextView) dialogView.findViewById(R.id.tv_drug_price);
        sizeText = (TextView) dialogView.findViewById(R.id.txt_size);
        nameText= (TextView) dialogView.findViewById(R.id.tv_drug_name);



        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        //添加监听
        countLayout.setExternalTextWatcher(textWatcher);
        //最小数量
        minCount = StockCalculator.getMinCount(goodInfo);
        //改变的数量
        changeCount = StockCalculator.getChangeCount(goodInfo);
        // Zero means nothing has been chosen yet, so with a minimum of 10 and an initial count of
        // 0 the field starts at 10.
        if (initialCount == 0) {
            initialCount = minCount;
        }
        // minCount, changeCount and the adjusted initialCount must all be known before the layout
        // is given its limits.
        countLayout.setChangeInfo(minCount, stockCount, initialCount, changeCount);

        // Without a given description the stock is shown as a bucket: 600 gives "&gt;500", 120
        // gives "&lt;500", and 0 or below gives "--". The entities are escaped because the text
        // goes through Html.fromHtml.
        if(TextUtils.isEmpty(stockDesc)){

            if(stockCount >= 500) {
                stockDesc = "&gt;500";
            }else if(stockCount>0){
                stockDesc = "&lt;500";
            } else {
                stockDesc = "--";
            }
        }

        stockText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.string_stock_count),stockDesc)));
        middlePackageText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.string_package_count),goodInfo.getgMiddlePackage()+goodInfo.getgUnit())));
        bigPackageText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.string_big_package_count),goodInfo.getgBigPackage()+goodInfo.getgUnit())));
        // A split flag of 0 means whole steps only; the same flag decides whether adjustCount
        // rounds.
        if (goodInfo.getgCanSplit() == 0) {
            splitText.setText(R.string.string_cannot_splite);
        } else {
            splitText.setText(R.string.string_can_splite);
        }


        // 加载图片
        imageLoader.displayImage(goodInfo.getDrugPic(), drugPicView, R.drawable.mph_default_pic);
        priceText.setText(priceFormatter.format(goodInfo.getgPrice()));
        sizeText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.string_drug_size),goodInfo.getgSpecifications())));
        nameText.setText(goodInfo.getgName());
    }

    /**
     * Returns the layout's count after step rounding and the minimum floor, so the result can
     * differ from what the field shows.
     */
    public int getCount() {
        return adjustCount(countLayout.getDrugCount());
    }

    /**
     * The stored listener is called by onClick only after a confirm tap has dismissed the dialog.
     */
    public void setPositiveButton(String buttonText, DialogInterface.OnClickListener listener) {
        confirmButton.setText(buttonText);
        positiveListener = listener;
    }

    public void setNegativeButton(String buttonText, DialogInterface.OnClickListener listener) {
        cancelButton.setText(buttonText);
        negativeListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses first and then reports BUTTON_NEGATIVE, so the listener runs with the
            // dialog already closed.
            case R.id.btn_cacel: //取消
                dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                }
                break;
            case com.sollavex.kkmy.R.id.btn_confirm: //确定
                String editCount = countLayout.getCountEdit().getText().toString();
                // An empty field keeps the dialog open and does not call the listener; any
                // non-empty text closes it, and the listener can then read getCount.
                if (!TextUtils.isEmpty(editCount)) {
                    dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set on the count layout in bindViews; only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkCountInput(s.toString());
        }
    };

    /**
     * Corrects typed text in place. Empty text is left alone so the user can clear the field, and
     * unparseable or zero text becomes minCount. With a positive stock, anything above it is cut
     * to the stock, so stock 50 and input 80 give 50. Step rounding is left to adjustCount.
     */
    private void checkCountInput(String countString) {
        if (TextUtils.isEmpty(countString)) {
            return;
        }
        int count = 0;
        try {
            // Text too long for an int fails here and leaves count at 0, which the next check
            // turns into minCount.
            count = Integer.parseInt(countString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        Logger.debug("test1", "count = " + count);
        // Returns after the reset so the stock cap is not applied to the minimum.
        if (count == 0) {
            count = minCount;
            countLayout.setDrugCount(count);
            return;
        }
        if (stockCount > 0 && count > stockCount) {
            count = stockCount;
            countLayout.setDrugCount(count);
        }
    }

    /*
     * 1、不可拆零时，数量按梯度四舍五入：
     * 2、如果数量 < 商品最小起订量，则数量强制等于最小起订量
     */
    private int adjustCount(int count) {
        Logger.debug("test1", "changeCount = " + changeCount);
        // A zero step would make the modulo below divide by zero, so the count is returned
        // unchanged, skipping the minimum floor as well.
        if (changeCount == 0) {
            return count;
        }
        int mod = count % changeCount;
        // Goods that can be split keep any count; only the floor below applies to them.
        if (goodInfo.getgCanSplit() == 0 && mod != 0) { //不可拆零情况下，按梯度处理
            // This rounds half up to the nearest step, or down when up would pass the stock. With
            // a step of 10, 15 becomes 20 and 14 becomes 10.
            if (mod >= changeCount / (float) 2 && (stockCount <= 0 || count - mod + changeCount <= stockCount)) {
                count = (count / changeCount + 1) * changeCount;
            } else {
                // Also reached when rounding up would pass a positive stock. With step 10, stock
                // 18 and count 15, 10 + 10 = 20 > 18, so the count falls to 10.
                count = count - mod;
            }
        }
        // The floor comes after rounding, so a count rounded below the minimum is raised again:
        // with step 10 and minimum 12, 14 becomes 10 and then 12.
        if (count < minCount) {
            count = minCount;
        }
        Logger.debug("test1", "countAfterchange = " + count);
        return count;
    }

    @Override
    public void show() {
        super.show();
        // The focus and keyboard work is posted 100 ms later so the window is up before the field
        // is selected. The Handler binds to the calling thread's looper, so show must run on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Selecting all lets the first keystroke replace the whole count.
                countLayout.setSelectAll();
                // A failure while opening the keyboard is only logged, and the dialog stays shown.
                try {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(countLayout.getCountEdit(), InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }
    // The names the older screens (as QuantityDialog) call.

    public int getQuantity() {
        // Gives the same adjusted value as getCount.
        return getCount();
    }

    public void setConfirmButton(String buttonText, DialogInterface.OnClickListener listener) {
        setPositiveButton(buttonText, listener);
    }

    public void setCancelButton(String buttonText, DialogInterface.OnClickListener listener) {
        setNegativeButton(buttonText, listener);
    }
}
