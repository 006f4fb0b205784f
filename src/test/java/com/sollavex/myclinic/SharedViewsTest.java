/*
 * Checks three shared views in isolation, each hosted by a launched DiagnoseActivity. The first is
 * that screen's own guide reset and back buttons. The second is a sort bar inflated through data
 * binding with a fresh ProductFilterViewModel, and the third is a CustomDialog shown by hand.
 * Callbacks are collected into lists so that both their values and their order can be asserted.
 */
package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.sollavex.myclinic.databinding.CategoryActionBarBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.util.Prefs;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.view.activity.DiagnoseActivity;
import com.velroza.kkmy.merchants.viewModel.ProductFilterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared views the screens switch on: the diagnose screen's buttons, the sort bar that the product lists
 * include, the common dialog's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    @Test
    public void diagnoseResetsTheGuideAndBackCloses() throws Exception {
        Activity diagnose = StartWalk.launch(new Intent(StartWalk.app(), DiagnoseActivity.class));
        // Set to true first so the reset has something to undo.
        Prefs.putBoolean("guideShow", true);
        diagnose.findViewById(R.id.btn_reset_guide).performClick();
        // Reading with a default of true means the value must have been stored as false.
        assertFalse(Prefs.getBoolean("guideShow", true));
        diagnose.findViewById(R.id.back_btn).performClick();
        // Back must leave the screen finishing.
        assertTrue(diagnose.isFinishing());
    }

    @Test
    public void sortBarSelectsTheTappedOrderAndTogglesTheGrid() throws Exception {
        BaseActivity host = (BaseActivity) StartWalk.launch(new Intent(StartWalk.app(), DiagnoseActivity.class));
        // Inflated with no parent and not attached, so the bar exists only inside this test.
        CategoryActionBarBinding bar = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.top_sort_layout, null, false);
        ProductFilterViewModel model = new ProductFilterViewModel(host);
        List<Integer> sorts = new ArrayList<>();
        // Each sort change appends its code, keeping the order of the taps.
        model.setOnSortChangeListener(sorts::add);
        bar.setViewModel(model);
        // Runs the bindings now so the click handlers are in place before the taps below.
        bar.executePendingBindings();
        View root = bar.getRoot();

        root.findViewById(R.id.ll_order_popularity).performClick();
        root.findViewById(R.id.ll_order_sale).performClick();
        root.findViewById(R.id.tv_order_default).performClick();
        // Popularity, sale and default map to 3, 2 and 1, in the order they were tapped.
        assertEquals(List.of(3, 2, 1), sorts);
        root.findViewById(R.id.btn_grid).performClick();
        assertTrue(model.gridMode.get());
    }

    @Test
    public void commonDialogShowsItsContentAndAnswersItsButtons() throws Exception {
        Activity host = StartWalk.launch(new Intent(StartWalk.app(), DiagnoseActivity.class));
        CustomDialog dialog = new CustomDialog(host, true);
        List<Integer> answers = new ArrayList<>();
        // An empty title with content text; the test expects the content-only view to be the
        // visible one.
        dialog.setContent("", "Delete the address?");
        dialog.setOkButton("OK", (d, which) -> answers.add(which));
        dialog.setCancelButton("Cancel", (d, which) -> answers.add(which));
        dialog.show();
        // Runs pending main-thread work so the dialog is up before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        View content = shown.findViewById(R.id.custom_dialog_only_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        shown.findViewById(R.id.custom_dialog_btnCancel).performClick();
        shown.findViewById(R.id.custom_dialog_btnOk).performClick();
        // Cancel reports BUTTON_NEGATIVE and OK reports BUTTON_POSITIVE, in tap order.
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE), answers);
    }
}
