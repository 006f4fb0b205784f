/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen, as wide as the screen
 * and half as tall, under a title the caller supplies. The constructor does all the setup in
 * order: it measures the screen, inflates the layout, finds the title, list and close views, sizes
 * the window, and then attaches the adapter and the close handler. show() only displays the dialog
 * that is already built, so showing different items needs a new instance.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.NumberedTextAdapter;
import com.sollavex.kkmy.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ActiveGoodsDialog {

    private Dialog dialog;
    private int screenHeight;
    private TextView titleText;
    private ListView goodsList;
    private ImageView closeImage;
    private Context context;

    private List<String> items = new ArrayList<String>();
    private NumberedTextAdapter adapter;

    public ActiveGoodsDialog(Context context, List<String> items, String title) {
        dialog = new Dialog(context, R.style.ShareDialog);
        this.context = context;
        // The caller's list reference replaces the empty default list, so the adapter reads the
        // caller's list directly.
        this.items = items;
        // Must run before the window sizing below, which reads screenHeight.
        initScreenHeight(context);
        dialog.setContentView(com.sollavex.myclinic.R.layout.dialog_active_goods);

        titleText = (TextView) dialog.findViewById(com.sollavex.myclinic.R.id.tv_title);
        goodsList = (ListView) dialog.findViewById(com.sollavex.myclinic.R.id.list);
        closeImage = (ImageView) dialog.findViewById(com.sollavex.myclinic.R.id.img_cancel);

        titleText.setText(title);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(com.sollavex.myclinic.R.style.shareAnimation);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the display height in pixels; for example, a 1920 px tall display gives a 960 px
        // tall dialog.
        lp.height = screenHeight * 1 / 2;
        win.setAttributes(lp);

        // Tapping outside the dialog closes it, in addition to the close icon.
        dialog.setCanceledOnTouchOutside(true);

        setupList();
    }

    private void setupList() {
        adapter = new NumberedTextAdapter(context, items);
        goodsList.setAdapter(adapter);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the dialog first; the analytics call after it records the tap.
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Takes the height in pixels from the application resources' display metrics; this sets
        // screenHeight, which sizes the window.
        screenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public void show() {
        dialog.show();
    }
}
