/*
 * Binds ContentModel items into rows of a BaseListAdapter list. Each row shows either an article
 * layout or a slide-deck layout, with a cover image, title, summary, time, and browse, like and
 * comment counts. getView reuses views through ItemViewHolder and picks the layout by article
 * type. Rows whose validity flag is not 1 are tinted and block all touches, and setPraise sets the
 * like icon. Taps on the like and comment counts change no data here; they become Messages handed
 * straight to the Handler.Callback given to the constructor, with what set to MSG_WHAT_LIKE or
 * MSG_WHAT_COMMENT and obj set to the row position.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.qiniu.QiniuUploader;

import java.util.List;

public class ClinicContentListAdapter extends BaseListAdapter<ContentModel> {

    /**
     * These are the Message.what codes the callback receives; obj carries the row position as a
     * boxed Integer.
     */
    public static final int MSG_WHAT_LIKE =1;
    public static final int MSG_WHAT_COMMENT =2;

    private Context mContext;
    private ImageLoaderHelper mImageLoader;

    /**
     * Screen width in pixels, read once at construction.
     */
    int screenWidth;

    //传递消息
    private Handler.Callback mCallback;

    /**
     * The callback must be non-null before any like or comment tap, because the send methods call
     * it without a check.
     */
    public ClinicContentListAdapter(Context context, List<ContentModel> data, Handler.Callback callback) {
        super(context, data);
        mContext=context;
        mImageLoader = new ImageLoaderHelper(this.mContext);
        screenWidth = DensityUtils.getScreenWidth(mContext);
        this.mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ItemViewHolder.get either reuses convertView's holder or inflates item_content_list.
        // Because views are recycled, each branch below resets visibility, background and touch
        // listener so a previous row's state does not show through.
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_content_list);
        LinearLayout linearLayout = holder.getView(R.id.linear_layout);
        RelativeLayout relativeContent = holder.getView(R.id.relative_content);
        RelativeLayout relativePpt = holder.getView(R.id.relative_ppt);
        TextView pptTitle = holder.getView(R.id.tv_ppt_title);
        ImageView imgPPT = holder.getView(R.id.iv_ppt);
        TextView textProDown = holder.getView(R.id.text_pro_down);
        ImageView imgContent = holder.getView(R.id.iv_pic);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView conTextView = holder.getView(R.id.tv_introduction);
        TextView timeView = holder.getView(R.id.tv_creatred);
        TextView numView = holder.getView(R.id.tv_content_browse);
        final TextView praiseView = holder.getView(R.id.tv_content_praise);
        TextView comView = holder.getView(R.id.tv_content_com);
        final ContentModel bean = getItem(position);
        // An isValid of 1 shows the row normally; any other value shows textProDown over the
        // transparent_percent_twenty background.
        int isValid = bean.getIsValid();
        // Types 0 and 2 share the article layout and type 1 uses the slide-deck layout. Any other
        // type matches no case, so visibility, background and touch listener keep whatever the
        // recycled view last had.
        switch (bean.getArticleType()) {
            case 0:
            case 2:
                relativeContent.setVisibility(View.VISIBLE);
                relativePpt.setVisibility(View.GONE);
                if(isValid == 1) {
                    linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    textProDown.setVisibility(View.GONE);
                    // Returning false lets touch events reach the row, so list item clicks still
                    // work.
                    holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                } else {
                    linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_percent_twenty));
                    textProDown.setVisibility(View.VISIBLE);
                    // Returning true consumes every touch on the row, so an invalid item cannot be
                    // pressed or clicked.
                    holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                break;
            case 1: {
                relativeContent.setVisibility(View.GONE);
                relativePpt.setVisibility(View.VISIBLE);
                if (isValid == 1) {
                    linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    textProDown.setVisibility(View.GONE);
                    holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                } else {
                    linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_percent_twenty));
                    textProDown.setVisibility(View.VISIBLE);
                    holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                pptTitle.setText(bean.getTitle());
                // With no slide URLs the cover image is used; otherwise the first slide is the
                // thumbnail. Either way the requested size comes from imgPPT's layout-params width
                // and height.
                if (bean.getPptUrl() == null || bean.getPptUrl().size()<=0) {
                    mImageLoader.displayImage(QiniuUploader.buildFitScaledUrl(bean.getCoverImage(), imgPPT.getLayoutParams().width,
                            imgPPT.getLayoutParams().height), imgPPT, R.drawable.icon_clinic_default);
                } else {
                    String pptIconUrl = bean.getPptUrl().get(0);
                    mImageLoader.displayImage(QiniuUploader.buildFitScaledUrl(pptIconUrl, imgPPT.getLayoutParams().width,
                            imgPPT.getLayoutParams().height), imgPPT, R.drawable.icon_clinic_default);
                }
                break;
            }
        }
        // The article cover is loaded for every type, including slide rows where relativeContent
        // is hidden.
        mImageLoader.displayImage(QiniuUploader.buildFitScaledUrl(bean.getCoverImage(), imgContent.getLayoutParams().width,
                imgContent.getLayoutParams().height), imgContent, R.drawable.icon_clinic_coop_drug);
        titleView.setText(bean.getTitle());
        // Clearing the summary explicitly keeps a recycled row from showing the previous item's
        // text.
        if (!TextUtils.isEmpty(bean.getSummary())) {
            conTextView.setText(bean.getSummary());
        } else {
            conTextView.setText("");
        }
        setPraise(bean.getLikesStatus(), praiseView);
        timeView.setText(bean.getShowTime());
        // Counts are concatenated with an empty string to make text, since passing a bare int to
        // setText would be read as a string resource id.
        numView.setText(bean.getBrowseNumber()+"");
        praiseView.setText(bean.getLikesNumber()+"");
        comView.setText(bean.getCommentNumber() + "");

        // New listeners are attached on every bind, so the captured position matches the current
        // item rather than the one the recycled view held before.
        praiseView.setOnClickListener(new ClinicContentFirstClickListener(position));
        comView.setOnClickListener(new ClinicContentSecondClickListener(position));

        return holder.getConvertView();
    }

    /**
     * Holds the position fixed at bind time and forwards it to sendLikeMessage.
     */
    private final class ClinicContentFirstClickListener implements View.OnClickListener {
        int position;
        ClinicContentFirstClickListener(int position){
            this.position = position;
        }
        public void onClick(View v) {
            sendLikeMessage(position, v);
        }
    }

    /**
     * Holds the position fixed at bind time and forwards it to sendCommentMessage.
     */
    private final class ClinicContentSecondClickListener implements View.OnClickListener {
        int position;
        ClinicContentSecondClickListener(int position) {
            this.position = position;
        }
        public void onClick(View v) {
            sendCommentMessage(position, v);
        }
    }

    /**
     * Message.obtain with a null target builds a pooled message that is passed straight to the
     * callback on the calling thread, not posted to a queue. For example, a tap on row 3 delivers
     * what=1 and obj=3.
     */
    final void sendLikeMessage ( int position , View v){
        mCallback.handleMessage(Message.obtain(null, MSG_WHAT_LIKE, position));
    }

    /**
     * Same path as sendLikeMessage, but with what=2 for a comment tap.
     */
    final void sendCommentMessage ( int position , View v){
        mCallback.handleMessage(Message.obtain(null, MSG_WHAT_COMMENT, position));
    }

    /**
     * Status 1 shows ic_liked and any other value shows ic_unlike, drawn to the right of the count
     * text with 5dp of padding.
     */
    private void setPraise(int status,TextView textView) {
        Drawable drawable;
        if (status==1){
            drawable= mContext.getResources().getDrawable(R.drawable.ic_liked);
        }else {
            drawable= mContext.getResources().getDrawable(R.drawable.ic_unlike);
        }
        if (drawable != null) {
            textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext,5));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
        }
    }
}
