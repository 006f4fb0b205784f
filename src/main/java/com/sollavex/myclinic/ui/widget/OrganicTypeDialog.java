/*
 * Wraps a Dialog that rises from the bottom and lists type strings, passing the current selection
 * to the adapter. The constructor creates the Dialog and runs setupDialog, which sets the layout,
 * position, animation and size. setupList then uses the listView found there, so it must come
 * second. Tapping a row reports the string and its index to the listener given through
 * setListener, and the dialog stays open until the caller dismisses it or the user touches
 * outside. The extra show and dismiss variants call the same two methods.
 */
package com.sollavex.myclinic.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.adapter.OrganicTypeAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 底部弹出的类型选择列表对话框
 */

public class OrganicTypeDialog {
    private Context context;
    private Dialog dialog;
    private ListView listView;
    private OrganicTypeAdapter adapter;
    private ArrayList<String> items;
    private String selected;

    private OnOrganicSelectListener listener;

    /**
     * items is a raw list stored in a String-typed field, so onItemClick reads each element as a
     * String.
     */
    public OrganicTypeDialog(Context context, ArrayList items, String selected) {
        dialog = new Dialog(context, R.style.CustomDialog);
        this.context = context;
        this.items = items;
        this.selected = selected;

        setupDialog();
        setupList();
    }

    public void setListener(OnOrganicSelectListener listener) {
        this.listener = listener;
    }

    private void setupDialog() {
        dialog.setContentView(R.layout.clinic_organictype_dialog);
        listView = (ListView) dialog.findViewById(R.id.list_organic);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.shareAnimation);  //添加动画

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度充满父窗口
        // The height is half the integer screen height,
        // for example 1920 gives 960.
        lp.height = DensityUtils.getScreenHeight(context)*2/4;

        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void setupList() {
        adapter = new OrganicTypeAdapter(context, items, selected);
        listView.setAdapter(adapter);
        // Always scrolls to the first row, whatever value selected holds.
        listView.setSelection(0);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The listener must be set through setListener before any row is tapped, and this
            // handler does not dismiss the dialog.
            listener.onSelect(items.get(position), position);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Gets the tapped string and its position in items.
     */
    public interface OnOrganicSelectListener {

        public void onSelect(String organicType, int index);
    }
    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void showPicker() {
        show();
    }

    public void dismissPicker() {
        dismiss();
    }
}
