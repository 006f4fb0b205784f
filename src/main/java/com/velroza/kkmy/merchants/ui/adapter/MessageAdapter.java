package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroza.kkmy.merchants.conversation.message.BaseMessage;

import java.util.List;

/**
 * The chat rows of a consultation (ConsultationDetailsActivity). Each message draws its own row;
 * text, image and voice messages, sent or received, use the view types 0 to 5.
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<BaseMessage> messages;

    public MessageAdapter(Context context, List<BaseMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public BaseMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getItemView(context, position, convertView, parent);
    }
}
