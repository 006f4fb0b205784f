package com.sollavex.myclinic.mvvm.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sollavex.myclinic.entity.Product;

/**
 * A tab of CommodityActivity: 使用案例 (the product's use cases), a rich text shown in a web view. The arguments hold the
 * "product" parcelable, as for ExplainFragment; the tab is shown only when that text is not empty.
 */
public class CaseFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (webView == null) {
            webView = new WebView(getActivity());
            Product product = getArguments() == null ? null : (Product) getArguments().getParcelable("product");
            String text = product == null || product.getUsecase() == null ? "" : product.getUsecase();
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        return webView;
    }
}
