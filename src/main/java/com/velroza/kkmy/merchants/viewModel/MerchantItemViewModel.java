/*
 * Backs one merchant row in a search list, exposing the merchant name as styled text and the
 * address as plain text. Calling setKeyword re-renders the row, and the first match of the keyword
 * in the name is coloured. The match bounds are held in fields that findKeyword fills and bindView
 * reads straight after.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.velroza.kkmy.merchants.response.result.MerchantByRegionResult;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class MerchantItemViewModel extends ViewModel {
    public ObservableField<SpannableStringBuilder> nameText = new ObservableField<SpannableStringBuilder>();
    public ObservableField<String> addressText = new ObservableField<String>();

    private MerchantByRegionResult.MerchantResult merchant;
    private String keyword;
    /**
     * Start and end of the last match in the name, end exclusive; they are valid only after
     * findKeyword has returned true.
     */
    private int keywordStart;
    private int keywordEnd;

    public MerchantItemViewModel(BaseActivity context, MerchantByRegionResult.MerchantResult merchant) {
        super(context);
        this.merchant = merchant;
        // Renders once with no keyword, so the row shows the plain name before any search text is
        // set.
        bindView();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Each keyword change rebuilds the whole name text; passing null returns to the plain
        // name.
        bindView();
    }

    private void bindView() {
        String merchantName = merchant.getMerchantName();
        if (keyword != null && findKeyword(merchantName, keyword)) {
            int color = mContext.getResources().getColor(R.color.color_light_orange);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            SpannableStringBuilder builder = new SpannableStringBuilder(merchantName);
            // Exclusive-inclusive means text inserted right after the match would also take the
            // colour.
            builder.setSpan(span, keywordStart, keywordEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameText.set(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(merchantName);
            nameText.set(builder);
        }
        addressText.set(merchant.getMerchantAddr());
    }

    /**
     * Only the first occurrence is marked, and the match is case-sensitive. For "Sunrise Clinic"
     * and "rise" the start is 3 and the end is 7. An empty keyword matches at 0 and gives an empty
     * span.
     */
    private boolean findKeyword(String merchantName, String keyword) {
        if (merchantName.indexOf(keyword) == -1) {
            return false;
        }
        this.keywordStart = merchantName.indexOf(keyword);
        this.keywordEnd = this.keywordStart + keyword.length();
        return true;
    }
}
