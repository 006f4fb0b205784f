package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DialogMessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The consultations (dialogs) with customers: name and phone, time of the last message and the
 * unread count. In edit mode a tap on a row's right-hand value asks the listener to delete it.
 */
public class DialogListAdapter extends BaseAdapter {

    public interface DialogActionListener {
        void onDeleteItem(int position);
    }

    private Context context;
    private List<DialogMessageBean> list;
    private boolean editMode = true;
    private DialogActionListener listener;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public DialogListAdapter(Context context, List<DialogMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setDialogActionListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public DialogMessageBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        DialogMessageBean bean = list.get(position);
        holder.setText(R.id.text_row_title, bean.getUserName());
        holder.setText(R.id.text_row_detail, bean.getMsgSendTime() > 0 ? timeFormat.format(new Date(bean.getMsgSendTime())) : "");
        holder.setText(R.id.text_row_value, bean.getMsgCountUnread() > 0 ? String.valueOf(bean.getMsgCountUnread()) : "");
        View value = holder.getView(R.id.text_row_value);
        if (editMode && listener != null) {
            value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteItem(position);
                }
            });
        } else {
            value.setOnClickListener(null);
            value.setClickable(false);
        }
        return holder.getConvertView();
    }
}
