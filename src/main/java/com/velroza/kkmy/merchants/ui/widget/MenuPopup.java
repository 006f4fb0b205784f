/*
 * Drop-down menu that shows a list of button entries below an anchor view. The constructor
 * inflates the list, wraps it in a focusable PopupWindow that outside touches can close, and fixes
 * the window width to the list's measured width, so the item list must be complete when the menu
 * is built. Callers then set an item click listener and call showMenu and dismissMenu, both of
 * which log exceptions instead of throwing them.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.bean.RefleshNvHeaderBean;
import com.velroza.kkmy.merchants.ui.adapter.MenuPopAdapter;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

public class MenuPopup {

    private Context context;
    private ListView listView;
    private PopupWindow popupWindow;
    private ArrayList<RefleshNvHeaderBean.BtnInfo> items;
    private AdapterView.OnItemClickListener onItemClickListener;

    public MenuPopup(Context context,ArrayList<RefleshNvHeaderBean.BtnInfo> items) {
        this.context=context;
        this.items=items;
        initView();
    }

    private  void initView(){
        listView= (ListView) LayoutInflater.from(context).inflate(R.layout.list_menu,null);
        popupWindow=new PopupWindow(listView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window gets a fully transparent background, so only the list rows are drawn.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        listView.setFocusable(false);
        listView.setFocusableInTouchMode(true);
        // The listener returns true for every key, so no key reaches the list; only the back key
        // closes the menu.
        listView.setOnKeyListener((view, i, keyEvent) -> {
            if(i==KeyEvent.KEYCODE_BACK){
                dismissMenu();
            }
            return true;
        });
        setupAdapter();
    }

    private void setupAdapter(){
        final MenuPopAdapter adapter = new MenuPopAdapter(context, items);

        listView.setAdapter(adapter);

        // Measuring with an unspecified size gives the width the rows ask for; it is read once
        // here, so later changes to the items do not resize the window.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setWidth(listView.getMeasuredWidth());
    }

    public void dismissMenu(){
        try{
            if(popupWindow!=null&&popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void showMenu(View anchor){
        try {
            // Opens below the anchor, offset down by 1 dp converted to pixels for the screen
            // density.
            popupWindow.showAsDropDown(anchor, 0, DensityUtils.dipToPx(context, 1.0F));
            popupWindow.update();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * The listener goes straight to the list, so item positions match the order of the items
     * passed to the constructor.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
        listView.setOnItemClickListener(onItemClickListener);
    }

}
