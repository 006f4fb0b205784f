/*
 * A bottom-anchored dialog that lets the user pick several locations from a grid of LocalInfoBean
 * entries and report the picks. LocalChooseAdapter holds a map from grid position to a checked
 * flag, and tapping a cell flips that position's flag and redraws the grid. Confirm walks the list
 * in order, collects the lId of each checked entry and joins them with commas. It passes the
 * string and the count to the OnSelectListener, then dismisses. The cancel button, or a touch
 * outside the dialog, cancels it without calling the listener.
 */
package com.velroza.kkmy.merchants.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.LocalInfoBean;
import com.velroza.kkmy.merchants.view.adapter.LocalChooseAdapter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * The context is cast to Activity when the window is sized, so it must be an Activity.
     */
    private Context context;
    private OnSelectListener selectListener;
    private TextView titleView;
    private ImageButton cancelButton;
    private GridView gridView;
    private Button confirmButton;
    private LocalChooseAdapter adapter;


    private List<LocalInfoBean> localInfoList;
    private String title;

    public LocalSelectDialog(Context context, int theme, String title, List<LocalInfoBean> loaclInfos) {
        super(context, theme);

        this.context = context;
        this.title = title;
        localInfoList = loaclInfos;

        initView();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_local_select, null);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        cancelButton = (ImageButton) view.findViewById(R.id.cancel_btn);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        confirmButton = (Button) view.findViewById(R.id.confirm_btn);


        setContentView(view);

        initListeners();

        // The window is sized from the activity's display at full width and 6/10 of the display
        // height, so a 1920-pixel display gives a 1152-pixel dialog.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = display.getHeight() * 6 / 10;
        dialogWindow.setAttributes(lp);

        this.setCanceledOnTouchOutside(true);
    }

    private void initListeners() {
        titleView.setText(title);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        adapter = new LocalChooseAdapter(context, localInfoList);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<Integer, Boolean> checkedStates = adapter.getCheckedStates();
                // The adapter's map is flipped at the tapped position and handed back, then
                // notifyDataSetChanged redraws the cells.
                if (checkedStates.get(position)) {
                    checkedStates.put(position, false);
                } else {
                    checkedStates.put(position, true);
                }
                adapter.setCheckedStates(checkedStates);
                adapter.notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.cancel_btn:
                this.cancel();
                break;
            case R.id.confirm_btn:
                HashMap<Integer, Boolean> checkStates = adapter.getCheckedStates();
                List<Integer> checkIdList = new ArrayList<Integer>();

                // Positions run over localInfoList, so each checked flag is looked up by the same
                // index as its list entry.
                for (int i = 0; i < localInfoList.size(); i++) {
                    if (checkStates.get(i)) {
                        checkIdList.add(localInfoList.get(i).getlId());
                    }
                }


                String localId = "";
                // The last id gets no trailing comma. Ids 5 and 9 give "5,9", a single id 7 gives
                // "7", and no picks give an empty string with size 0.
                for (int i = 0; i < checkIdList.size(); i++) {
                    if (i == checkIdList.size()-1) {
                        localId += checkIdList.get(i);
                    } else {
                        localId += checkIdList.get(i) + ",";
                    }
                }

                // The listener is optional; with none set, confirm only dismisses the dialog.
                if (selectListener != null) {
                    selectListener.onSelected(localId, checkIdList.size());
                }
                // It uses dismiss rather than cancel, so a confirm does not trigger any cancel
                // listener on the dialog.
                this.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives the comma-joined ids of the checked locations and how many there are.
     */
    public interface OnSelectListener {
        void onSelected(String localId, int size);
    }

}
