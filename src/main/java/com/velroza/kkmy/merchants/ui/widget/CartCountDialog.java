/*
 * Shows a bottom-anchored, full-width dialog for choosing how many units of one product to put in
 * the cart, with the product's picture, stock, packaging and a running total of unit price times
 * count. The constructor fills the views once from the GoodsWrapper and wires the plus, minus,
 * finish and count-field handlers. A count change is made by writing text into countView, and the
 * TextWatcher passes that text to onCountChanged, which parses it back into the count field,
 * clamps it, and refreshes the buttons and the total. The finish button dismisses the dialog and
 * then calls OnConfirmListener, and getCount returns the shown count rounded to the step for
 * unsplittable goods.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;

import java.math.BigDecimal;
import java.util.List;

public class CartCountDialog extends Dialog {

    private Context context;

    private Button finishButton;
    private ImageView plusButton;
    private ImageView minusButton;
    private TextView countView;
    private TextView cartPriceView;

    private TextView nameView;
    private TextView typeView;
    private TextView priceView;
    private TextView storeView;
    private TextView sizeView;
    private TextView normView;
    private TextView bigNormView;
    private ImageView picView;

    private GoodsWrapper goodsWrapper;

    private ProcureDetailResult.GoodsSaleControl saleControl;

    /**
     * Units in stock, taken from the wrapper; a value of zero or less switches off every stock
     * limit in this class, so plus is never disabled and no count is capped or kept from rounding
     * up.
     */
    private int stock;

    // 最小包装
    private int middlePackage;

    // 最小购买数量
    private int minCount;

    /**
     * Mirrors the number shown in countView; onCountChanged re-parses it from the text after each
     * change, so writing the text is how the count is changed.
     */
    private int count;
    // 数量步长
    private int step;
    /**
     * Unit price passed in as buyPrice; the total shown is this times count.
     */
    private double price;
    private OnConfirmListener listener;

    private MoneyFormatter priceFormatter;

    private ImageLoaderHelper imageLoader;

    /**
     * Kept as a field so the positive-button handler can read the count entered in the edit
     * dialog.
     */
    private ChangeCountDialog countDialog;

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Field initializers, including textWatcher, run before this body, so the watcher already
     * exists when initView reaches fillData.
     */
    public CartCountDialog(Context context, int theme, GoodsWrapper goodsWrapper, double buyPrice, ProcureDetailResult.GoodsSaleControl saleControl) {
        super(context,theme);
        this.context = context;
        imageLoader  = new ImageLoaderHelper(context);
        priceFormatter = MoneyFormatter.create(1);

        this.goodsWrapper = goodsWrapper;
        this.saleControl = saleControl;
        this.price = buyPrice;
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.cart_popupwindow, null);

        bindViews(view);
        setContentView(view);

        fillData();

        // Window settings are applied after setContentView; they anchor the dialog to the bottom
        // edge and stretch it to the screen width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(View view) {
        picView = (ImageView)view.findViewById(R.id.iv_drug_pic);
        nameView = (TextView)view.findViewById(R.id.tv_drug_name);
        storeView = (TextView)view.findViewById(R.id.tv_drug_store);
        priceView = (TextView)view.findViewById(R.id.tv_drug_price);
        sizeView = (TextView)view.findViewById(R.id.txt_size);
        typeView = (TextView)view.findViewById(R.id.drug_type);
        normView = (TextView)view.findViewById(R.id.txt_norm);
        bigNormView = (TextView)view.findViewById(R.id.txt_big_norm);
        cartPriceView = (TextView)view.findViewById(R.id.tv_cart_price);

        finishButton = (Button) view.findViewById(R.id.bt_finish);
        minusButton = (ImageView) view.findViewById(R.id.btn_minus);
        plusButton = (ImageView) view.findViewById(R.id.btn_plus);
        countView = (TextView) view.findViewById(R.id.txt_count);
    }

    private void fillData() {
        List<GoodsWrapper.GoodsPicList> pics = goodsWrapper.getGoodsPicList();
        // Only the first picture is shown; with no pictures picView keeps the image from its
        // layout.
        if (null != pics && 0 != pics.size()) {
            GoodsWrapper.GoodsPicList firstPic = pics.get(0);
            imageLoader.displayImage(firstPic.getGpic(),picView, R.drawable.mph_default_pic);
        }

        stock = goodsWrapper.getStock();
        storeView.setText(TextUtils.isEmpty(goodsWrapper.getStockStr()) ? "" : Html.fromHtml(goodsWrapper.getStockStr()));

        final GoodInfo goodInfo = goodsWrapper.getGoods();
        // Without goods the dialog shows only the picture and stock text: no watcher, handlers or
        // count are set, and count stays 0.
        if (goodInfo == null) {
            return;
        }
        if (goodsWrapper != null) {
            // Copies the wrapper's minimum onto goodInfo before goodInfo is passed to
            // StockCalculator below.
            goodInfo.setMinNum(goodsWrapper.getMinNum());
        }

        // The watcher is added before the first setText below, so even the initial count goes
        // through onCountChanged.
        countView.addTextChangedListener(textWatcher);

        nameView.setText(goodInfo.getgName());
        priceView.setText(priceFormatter.format(price));
        sizeView.setText(goodInfo.getgSpecifications());
        typeView.setText(goodInfo.getgCanSplit() == 0 ?
                context.getString(R.string.text_cancel_split) : context.getString(R.string.text_confirm_split));
        // 散包数量
        middlePackage = goodInfo.getgMiddlePackage();
        // middlePackage is also the divisor in the plus handler's stock cap.
        normView.setText(middlePackage + goodInfo.getgUnit());
        // 大包数量
        bigNormView.setText(goodInfo.getgBigPackage() + goodInfo.getgUnit());

        // 设置产品默认数量
        step = StockCalculator.getStepCount(goodInfo);
        minCount = StockCalculator.getMinCount(goodInfo);
        // The count starts at the minimum, so minCount 5 and price 2.5 show 5 and a total of 12.5.
        count = minCount;
        countView.setText(count + "");
        double total = calcTotalPrice();
        cartPriceView.setText(priceFormatter.format(total));

        if (count <= minCount) {
            minusButton.setEnabled(false);
        }
        else {
            minusButton.setEnabled(true);
        }
        // As in updateButtons, plus is disabled only for a positive stock.
        if (stock > 0 && count >= stock) {
            plusButton.setEnabled(false);
        }
        else {
            plusButton.setEnabled(true);
        }

        minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Minus only writes the text; onCountChanged then parses it into count and updates
                // the buttons.
                setCount(count - step);
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike minus, plus changes count directly because the stock cap below needs the
                // new value; the text written afterwards parses back to the same number.
                count = count + step;

                if (goodsWrapper.getGoods().getgCanSplit() == 0) {
                    // maxNum is the largest whole number of middle packages within stock: stock 23
                    // and middlePackage 10 give 20, so a count of 25 becomes 20.
                    int maxNum = stock - stock % middlePackage;
                    if (stock > 0 && count > maxNum) {
                        count = maxNum;
                        setCount(count);
                        return;
                    }
                }

                setCount(count);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog closed; it can
                // still call getCount, which reads the field.
                dismiss();

                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog(count, goodInfo, stock);
            }
        });
    }

    private void showEditDialog(int count, GoodInfo goodInfo, int stock) {
        countDialog = new ChangeCountDialog(context, count, goodInfo, stock, goodsWrapper.getStockStr());
        countDialog.setPositiveButton(getContext().getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writing the text is enough: the watcher parses and clamps it in onCountChanged
                // like any other change.
                countView.setText(countDialog.getCount()+"");
            }
        });
        // Cancel leaves the count as it was.
        countDialog.setNegativeButton(getContext().getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        countDialog.show();
    }

    private void refreshPrice() {
        double total = calcTotalPrice();
        cartPriceView.setText(priceFormatter.format(total));
    }

    /**
     * Empty text and unparsable text, such as a value beyond int range, both fall back to
     * minCount. Writing minCount back through setCount fires the watcher again, so for a non-zero
     * minCount the nested call updates the buttons that these early returns skip.
     */
    private void onCountChanged(String numString) {
        if (TextUtils.isEmpty(numString)) {
            count = minCount;
            setCount(count);
            refreshPrice();
            return;
        }
        try {
            count = Integer.parseInt(numString);
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
            count = 0;
        }

        if (count == 0) {
            count = minCount;
            setCount(count);
            refreshPrice();
            return;
        }

        // Caps at stock only when stock is positive and the minimum fits in it: stock 23, minCount
        // 5 and a typed 30 give 23, while minCount 30 with stock 23 leaves the typed count.
        if (stock > 0 && count > stock && minCount <= stock) {
            count = stock;
            setCount(count);
        }

        updateButtons();
        refreshPrice();
    }

    private void updateButtons() {
        if (count <= minCount) {
            minusButton.setEnabled(false);
        }
        else {
            minusButton.setEnabled(true);
        }
        if (stock > 0 && count >= stock) {
            plusButton.setEnabled(false);
        }
        else {
            plusButton.setEnabled(true);
        }
    }

    private void setCount(int count) {
        countView.setText(count + "");
    }

    /**
     * Returns a rounded copy; the count field and the shown text keep the unrounded value.
     */
    public int getCount() {
        return adjustCount(count);
    }

    /**
     * 根据一定的逻辑调整count数, 返回的count数可能不等于count参数
     * @param count
     * @return
     */
    private int adjustCount(int count) {
        // Logs the step before rounding and the resulting count after it.
        Logger.log("test1", "changeCount = " + step);
        // A step of 0 also keeps the modulo below from dividing by zero.
        if (step == 0) {
            return count;
        }
        int mod = count % step;
        if (goodsWrapper.getGoods().getgCanSplit() == 0) {
            if (mod != 0) {
                // Rounds to the nearest multiple of step, with exact halves going up, or down when
                // up would pass the stock. With step 10, 14 becomes 10 and 15 becomes 20. Only
                // unsplittable goods are rounded; splittable goods keep any count.
                if (mod >= step / 2f && (stock <= 0 || count - mod + step <= stock)) {
                    count = (count / step + 1) * step;//中包商品不能拆,取小包数整数倍(前台)
                }
                else {
                    count = count - mod;
                }
            }
        }
        Logger.log("test1", "countAfterchange = " + count);
        return count;
    }

    /**
     * Each factor is built from its decimal string so the product is exact before conversion, e.g.
     * price 0.1 and count 3 give 0.3 rather than 0.30000000000000004. It uses the unrounded count
     * field, not getCount.
     */
    private double calcTotalPrice() {
        BigDecimal exactPrice = new BigDecimal(Double.toString(price));
        BigDecimal exactCount = new BigDecimal(Double.toString(count));
        return exactPrice.multiply(exactCount).doubleValue();
    }

    /**
     * Only afterTextChanged acts, passing the whole new text, so each edit is handled once it is
     * complete.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onCountChanged(s.toString());
        }
    };

    public interface OnConfirmListener{
        void onConfirm();
    }
    /**
     * Same effect as setConfirmListener; whichever is called last sets the listener.
     */
    public void setListener(OnConfirmListener listener) {
        setConfirmListener(listener);
    }
}
