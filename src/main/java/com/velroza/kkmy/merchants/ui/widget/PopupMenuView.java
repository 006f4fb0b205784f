/*
 * The constructor builds one row per title, with the icon at the same index when there is one,
 * inside a white vertical list, and wraps it in a focusable popup that closes on an outside touch.
 * show records the row and opens the popup; each entry's click listener reads that row when
 * tapped, so the report names the row from the latest show.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small popup menu of (icon, title) entries for one row of a list. show(rowPosition) opens it
 * for that row; a tap on entry i closes it and reports onPopupDelete(i, rowPosition).
 */
public class PopupMenuView extends PopupWindow {

    public interface PopupMenuListener {
        void onPopupSelected(int pos);

        void onPopupDelete(int position, int id);
    }

    private Context context;
    private PopupMenuListener popupMenuListener;
    /**
     * Set by show and read at click time, so it must be set before the menu becomes visible.
     */
    private int rowPosition;

    public PopupMenuView(Context context, List<String> titles, List<Integer> icons) {
        super(context);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so each click listener keeps its own entry index.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(titles.get(i));
            item.setTextColor(0xFF333333);
            item.setPadding(padding, padding, padding, padding);
            item.setGravity(Gravity.CENTER_VERTICAL);
            // icons may be null or shorter than titles; rows without an icon show text only.
            if (icons != null && i < icons.size()) {
                item.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), 0, 0, 0);
                item.setCompoundDrawablePadding(padding / 2);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed before the listener runs, so the listener is free to open the menu
                    // again.
                    dismiss();
                    if (popupMenuListener != null) {
                        popupMenuListener.onPopupDelete(index, rowPosition);
                    }
                }
            });
            menu.addView(item);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setPopupMenuListener(PopupMenuListener listener) {
        this.popupMenuListener = listener;
    }

    /** Opens the menu for the list row at rowPosition, in the middle of the activity's window. */
    public void show(int rowPosition) {
        this.rowPosition = rowPosition;
        // context must be an Activity; its decor view only anchors the window, the menu itself is
        // centred.
        View parent = ((Activity) context).getWindow().getDecorView();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
