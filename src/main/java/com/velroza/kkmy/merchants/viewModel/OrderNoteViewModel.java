/*
 * Shows the delivery note and order note passed in the launching intent, hiding each block whose
 * text is null or empty. The title bar's back action closes the activity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

/**
 * <p>Description : 配送显示物流信息</p>
 */
public class OrderNoteViewModel extends ViewModel {

    public TitleBarViewModel titleBarModel;

    /**
     * Holds a View visibility constant for each note block, set once by loadNotes.
     */
    public ObservableField<Integer> deliveryNoteVisibility = new ObservableField<>();
    public ObservableField<Integer> orderNoteVisibility = new ObservableField<>();
    public ObservableField<String> orderNoteText = new ObservableField<>();
    public ObservableField<String> deliveryNoteText = new ObservableField<>();

    private String deliveryNote;//物流备注
    private String orderNote; //订单备注

    public OrderNoteViewModel(BaseActivity activity) {
        super(activity);
        titleBarModel = new TitleBarViewModel(activity);
        titleBarModel.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                activity.finish();
            }

        });

        titleBarModel.title.set(mContext.getString(R.string.order_message));

        loadNotes();
    }

    private void loadNotes() {
        Intent intent = mContext.getIntent();
        // With a null intent both notes stay null, so both blocks end up GONE.
        if (intent != null) {
            deliveryNote = intent.getStringExtra("deliveryNote");
            orderNote = intent.getStringExtra("oNote");
        }

        // TextUtils.isEmpty treats null and "" alike. A hidden block's text observable is left
        // unset.
        if (TextUtils.isEmpty(deliveryNote)) {
            deliveryNoteVisibility.set(View.GONE);
        } else {
            deliveryNoteVisibility.set(View.VISIBLE);
            deliveryNoteText.set(deliveryNote);
        }

        if (TextUtils.isEmpty(orderNote)) {
            orderNoteVisibility.set(View.GONE);
        } else {
            orderNoteVisibility.set(View.VISIBLE);
            orderNoteText.set(orderNote);
        }
    }
}
