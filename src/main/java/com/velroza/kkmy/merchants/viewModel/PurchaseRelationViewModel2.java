/*
 * Runs a two-tab screen of supplier relations, where each tab shows a PurchaseRelationFragment
 * created with 1 or 2 and swapped into R.id.content. The two checked flags mark the active tab
 * and, through updateTabColors, set the tab text colours, so each switch sets the flags before
 * recolouring. The starting intent's type extra picks the first tab. A search header opens the
 * search screen, and both its back button and the back key finish the activity with RESULT_OK.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.velroza.kkmy.merchants.view.activity.PurchaseRelationSearchActivity;
import com.velroza.kkmy.merchants.view.fragment.PurchaseRelationFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PurchaseRelationViewModel2 extends ViewModel{

    /**
     * Tab state read by the layout and by onClick, with the first tab starting checked. The colour
     * fields stay empty until updateTabColors runs.
     */
    public ObservableBoolean cooperationChecked = new ObservableBoolean(true);
    public ObservableField<Integer> cooperationTextColor = new ObservableField<>();
    public ObservableBoolean requestChecked = new ObservableBoolean(false);
    public ObservableField<Integer> requestTextColor = new ObservableField<>();

    /**
     * Header bar whose search field is made non-editable; tapping it opens
     * PurchaseRelationSearchActivity.
     */
    public EmptyStateView searchView;

    private FragmentManager fragmentManager;
    private PurchaseRelationFragment currentFragment;

    /**
     * Selects the starting tab: 0 or 1 opens the first tab and 2 the second. Any other value shows
     * no fragment and leaves the tab colours unset.
     */
    private int type;

    public PurchaseRelationViewModel2(BaseActivity activity) {
        super(activity);
        // initState must come first, since bindListeners uses the fragment manager, header view
        // and type that it sets.
        initState();
        bindListeners();
    }

    private void initState() {
        fragmentManager = mContext.getSupportFragmentManager();
        searchView = new EmptyStateView(mContext);
        // 获取传递参数
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent, which opens the first tab.
            type = intent.getIntExtra("type", 0);
        }
    }

    private void bindListeners() {
         searchView.setOnBackClickListener(new EmptyStateView.OnBackClickListener() {
             @Override
             public void onBackClick(View view) {
                 finishWithResult();
             }
         });
         searchView.setEmptyStateListener(new EmptyStateView.EmptyStateListener() {
             @Override
             public void onSearchClicked(View view) {
                 mContext.startActivity(new Intent(mContext, PurchaseRelationSearchActivity.class));
             }
         });
         searchView.setSearchEditable(false);
         searchView.setSearchHint("请输入商家名称");

        switch(type) {
            case 0:
            case 1://合作商家
                cooperationChecked.set(true);
                requestChecked.set(false);

                // currentFragment is still null on this first pass, so a new fragment is created
                // here.
                if(currentFragment == null) {
                    currentFragment = PurchaseRelationFragment.newInstance(1);
                }
                switchFragment(currentFragment);
                updateTabColors();

                break;
            case 2://请求中商家
                cooperationChecked.set(false);
                requestChecked.set(true);

                if(currentFragment == null) {
                    currentFragment = PurchaseRelationFragment.newInstance(2);
                }
                switchFragment(currentFragment);
                updateTabColors();
                break;
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.rb_cooperation://合作商家
                // Tapping the tab that is already checked does nothing, so its fragment is not
                // recreated.
                if(!cooperationChecked.get()) {
                    cooperationChecked.set(true);
                    requestChecked.set(false);

                    currentFragment = PurchaseRelationFragment.newInstance(1);
                    switchFragment(currentFragment);
                    updateTabColors();
                }
                break;
            case R.id.rb_req://请求中商家
                if(!requestChecked.get()) {
                    cooperationChecked.set(false);
                    requestChecked.set(true);

                    currentFragment = PurchaseRelationFragment.newInstance(2);
                    switchFragment(currentFragment);
                    updateTabColors();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An unknown checkedId keeps the default 1. This listener leaves the checked flags
            // alone, so the colours follow whatever onClick or the initial setup last set.
            int type = 1;
            switch(checkedId) {
                case R.id.rb_cooperation:
                    type = 1;
                    break;
                case R.id.rb_req:
                    type = 2;
                    break;
            }

            currentFragment = PurchaseRelationFragment.newInstance(type);
            switchFragment(currentFragment);
            updateTabColors();
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        }
    };

    private void updateTabColors() {
        if(cooperationChecked.get()) {
            cooperationTextColor.set(mContext.getResources().getColor(R.color.text_blue));
        } else {
            cooperationTextColor.set(mContext.getResources().getColor(R.color.color_2));
        }

        if(requestChecked.get()) {
            requestTextColor.set(mContext.getResources().getColor(R.color.text_blue));
        } else {
            requestTextColor.set(mContext.getResources().getColor(R.color.color_2));
        }
    }

    private void switchFragment(PurchaseRelationFragment fragment) {
        // replace removes whatever fragment the container held, and commit only schedules the
        // transaction, so the new fragment is attached later on the main thread.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment);
        fragmentTransaction.commit();
    }

    private void finishWithResult() {
        // Reports RESULT_OK to the activity that started this screen, then closes it.
        PurchaseRelationViewModel2.this.mContext.setResult(Activity.RESULT_OK);
        PurchaseRelationViewModel2.this.mContext.finish();
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Only the first back event is consumed. Repeats from a held key return false and go on to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
            return true;
        } else {
            return false;
        }
    }
}
