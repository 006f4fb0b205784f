/*
 * Backs a chain-head search screen in which the binding's AutoCompleteTextView gets a
 * ChainStoreSearchAdapter built over a list held here. When the adapter reports a pick, the
 * activity returns the chosen name and id as an OK result and closes. The back button closes the
 * screen without setting a result.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.velroza.kkmy.merchants.bean.ChainStoreName;
import com.velroza.kkmy.merchants.ui.adapter.ChainStoreSearchAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DropdownFieldBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ChainHeadSelectViewModel extends ViewModel {

    private final DropdownFieldBinding binding;

    private AutoCompleteTextView searchInput;

    public ChainStoreSearchAdapter chainAdapter;

    public ObservableField<Integer> backButtonId = new ObservableField<>(R.id.back_btn);

    public ObservableField<Integer> backgroundColorId = new ObservableField<>(R.color.white);

    private ArrayList<ChainStoreName> chainStoreNames = new ArrayList<>();

    /**
     * The adapter calls this with the picked chain head. Callers read the result under these two
     * extra keys. setResult comes before finish so the result is attached when the activity
     * closes.
     */
    private ChainStoreSearchAdapter.OnChainSelectedListener chainSelectListener = new ChainStoreSearchAdapter.OnChainSelectedListener() {
        @Override
        public void onSelected(String chainHeadName, String chainHeadId) {
            Intent intent = new Intent();
            intent.putExtra("selected_chain_head_name", chainHeadName);
            intent.putExtra("selected_chain_head_id", chainHeadId);
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();

        }
    };

    public ChainHeadSelectViewModel(BaseActivity context, DropdownFieldBinding binding) {
        super(context);
        // The binding is stored before bindViews runs because bindViews reads its dropdownView.
        this.binding = binding;
        bindViews();
    }

    private void bindViews(){
        searchInput = binding.dropdownView;
        searchInput.requestFocus();
        // The adapter holds this class's chainStoreNames list and the selection listener, so a
        // pick in the dropdown ends the screen through chainSelectListener.
        chainAdapter = new ChainStoreSearchAdapter(mContext, chainStoreNames, chainSelectListener);
        searchInput.setAdapter(chainAdapter);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only back_btn is handled, and any other view id falls through.
        switch (view.getId()){
            case R.id.back_btn:
                mContext.finish();
                break;
        }
        // The click is tracked after the switch for every view, including ids the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
