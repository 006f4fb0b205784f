/*
 * Pops up a menu dialog, 80% of the screen wide, that lists text items with optional icons.
 * showWithPosition shows it and records which message the menu belongs to. Tapping an entry passes
 * both the entry index and that recorded index to the listener, then dismisses the dialog.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 长按消息弹出的对话框
 *
 */
public class LongClickMenuDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * 消息菜单
     */
    private ArrayList<String> menuItems;

    /**
     * Holds icon resource ids indexed like menuItems. When it is not empty, it needs at least as
     * many entries as menuItems, or getView fails on a missing index.
     */
    private ArrayList<Integer> menuIcons;

    /**
     * 被选中的消息菜单是第几个
     */
    private int selectedPosition = -1;

    private OnMenuItemClickListener listener;

    private Context context;

    public LongClickMenuDialog(Context context, ArrayList<String> menuItems, ArrayList<Integer> menuIcons) {
        super(context, R.style.CustomDialog);
        this.menuItems = menuItems;
        this.menuIcons = menuIcons;
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.long_click_menu);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide.
        param.width = (int) (DensityUtils.getScreenWidth(context) * 0.8);
        getWindow().setAttributes(param);

        // findViewById only finds the list after setContentView above has inflated the layout.
        ListView menuListView = (ListView) findViewById(R.id.menu_lv);
        menuListView.setOnItemClickListener(this);
        menuListView.setAdapter(new MenuAdapter());
    }

    /**
     * @param selectedMenuPosition 被选中的消息菜单是第几个
     */
    public void showWithPosition(int selectedMenuPosition) {
        show();
        // Set right after show(). It stays -1 until this method is called, and that -1 would then
        // be passed to the listener.
        selectedPosition = selectedMenuPosition;
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null item list yields an empty menu instead of failing.
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated and tagged with its holder, while a
            // recycled row returns its stored holder, so the view lookups run once per row view.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.long_click_menu_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.menu_item_tv);
                holder.imageView = (ImageView) convertView.findViewById(R.id.menu_item_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(menuItems.get(position));
            // A null or empty icon list hides every icon. Otherwise each icon is made visible and
            // set, which resets any visibility a recycled row may carry.
            if (menuIcons == null || menuIcons.size() == 0) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(menuIcons.get(position));
            }
            return convertView;
        }

    }

    private static class ViewHolder {
        private TextView textView;
        private ImageView imageView;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is optional; without one, a tap only closes the dialog.
        if (listener != null) {
            listener.onMenuItemClick(position, selectedPosition);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * 菜单项被点击的监听器
     */
    public interface OnMenuItemClickListener {
        /**
         * @param menuPosition     被点击的菜单项被第几个
         * @param selectedPosition 被选中的消息菜单是第几个
         */
        public void onMenuItemClick(int menuPosition, int selectedPosition);
    }

}
