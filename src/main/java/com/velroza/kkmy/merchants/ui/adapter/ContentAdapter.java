/*
 * Binds ContentModel articles into list rows, choosing between a normal article layout and a PPT
 * layout by article type and dimming rows whose article is not valid. The praise and comment
 * counters forward taps to the owner's Handler.Callback as Messages with what 10 or 20 and the row
 * position boxed in obj. Cover images go through ImageLoaderHelper, using URLs that
 * QiniuUploader.buildFitScaledUrl builds from each image view's layout width and height. Rows are
 * recycled through ItemViewHolder, so getView resets per-row state such as the touch listener on
 * every call.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 内容适配器
 */
public class ContentAdapter extends BaseAdapter {

    private Context context;
    private List<ContentModel> list;
    private ImageLoaderHelper imageLoader;
    private int itemWidth;
    private Handler.Callback callback;

    public ContentAdapter(Context context, List<ContentModel> list, Handler.Callback callback) {
        this.context = context;
        this.list = list;
        imageLoader = new ImageLoaderHelper(context);
        itemWidth = DensityUtils.getScreenWidth(this.context);
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ItemViewHolder returns a recycled or newly inflated item_content_list row; getView looks
        // up the child views below by id.
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_content_list);
        RelativeLayout contentLayout = holder.getView(R.id.relative_content);
        RelativeLayout pptLayout = holder.getView(R.id.relative_ppt);
        TextView tv_ppt_title = holder.getView(R.id.tv_ppt_title);
        ImageView iv_ppt = holder.getView(R.id.iv_ppt);
        TextView text_pro_down = holder.getView(R.id.text_pro_down);
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_introduction = holder.getView(R.id.tv_introduction);
        TextView tv_creatred = holder.getView(R.id.tv_creatred);
        TextView tv_content_browse = holder.getView(R.id.tv_content_browse);
        TextView tv_content_praise = holder.getView(R.id.tv_content_praise);
        TextView tv_content_com = holder.getView(R.id.tv_content_com);
        ContentModel contentModel = list.get(position);
        int isValid = contentModel.getIsValid();
        // Clears any blocking touch listener left by an invalid article that was shown earlier in
        // this recycled view.
        holder.getConvertView().setOnTouchListener(null);
        // Types 0 and 2 use the normal layout and type 1 uses the PPT layout. Any other type
        // leaves both layouts, the background and the notice as the recycled view had them.
        switch (contentModel.getArticleType()) {     //文章类型(1：PPT)
            case 0:
            case 2:
                contentLayout.setVisibility(View.VISIBLE);
                pptLayout.setVisibility(View.GONE);
                //文章是否有效(1:正常)
                if (isValid == 1) {
                    contentLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    text_pro_down.setVisibility(View.GONE);
                } else {
                    // An invalid article gets a 20% translucent background and a visible notice.
                    // Its touch listener returns true, so the row consumes every touch it receives
                    // and does not react to taps itself.
                    contentLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_percent_twenty));
                    text_pro_down.setVisibility(View.VISIBLE);
                    holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                break;
            case 1:
                contentLayout.setVisibility(View.GONE);
                pptLayout.setVisibility(View.VISIBLE);
                if (isValid == 1) {
                    pptLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    text_pro_down.setVisibility(View.GONE);
                } else {
                    pptLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_percent_twenty));
                    text_pro_down.setVisibility(View.VISIBLE);
                    holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                tv_ppt_title.setText(contentModel.getTitle());

                // The first PPT page is used as the cover. A null or empty page list skips loading
                // and leaves the image view as it was.
                if (contentModel.getPptUrl() != null && contentModel.getPptUrl().size() > 0) {
                    String cover = contentModel.getPptUrl().get(0);
                    imageLoader.displayImage(QiniuUploader.buildFitScaledUrl(cover, iv_ppt.getLayoutParams().width, iv_ppt.getLayoutParams().height), iv_ppt, R.drawable.icon_clinic_default);
                }

                break;
        }

        // The listeners are recreated on each bind so that they capture this call's final
        // position; the callback receives it boxed as an Integer in obj.
        tv_content_praise.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                callback.handleMessage(Message.obtain(null, 10, position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_content_com.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                callback.handleMessage(Message.obtain(null, 20, position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The cover loads on every call, including PPT rows where the normal layout is hidden.
        imageLoader.displayImage(QiniuUploader.buildFitScaledUrl(contentModel.getCoverImage(), iv_pic.getLayoutParams().width, iv_pic.getLayoutParams().height), iv_pic, R.drawable.icon_clinic_coop_drug);

        tv_title.setText(contentModel.getTitle());
        // A null or empty summary clears the introduction text.
        if (!TextUtils.isEmpty(contentModel.getSummary())) {
            tv_introduction.setText(contentModel.getSummary());
        } else {
            tv_introduction.setText("");
        }

        setLikeState(contentModel.getLikesStatus(), tv_content_praise);

        tv_creatred.setText(contentModel.getShowTime());
        // Concatenating with "" turns the numeric counts into text for setText.
        tv_content_browse.setText("" + contentModel.getBrowseNumber());
        tv_content_praise.setText("" + contentModel.getLikesNumber());
        // For example, 120 comments shows "99+" and 99 shows "99".
        if (contentModel.getCommentNumber() > 99) {
            tv_content_com.setText("99+");
        } else {
            tv_content_com.setText("" + contentModel.getCommentNumber());
        }

        return holder.getConvertView();
    }

    /**
     * A likeState of exactly 1 puts the liked icon at the end of the text; any other value puts
     * the unliked icon there. In both cases the icon sits 5 dp from the count.
     */
    private void setLikeState(int likeState, TextView likeTextView) {
        Drawable likeIcon = null;
        if (likeState == 1) {// 点赞
            likeIcon = context.getResources().getDrawable(R.drawable.ic_liked);
        } else {
            likeIcon = context.getResources().getDrawable(R.drawable.ic_unlike);
        }
        if (likeIcon != null) {
            likeTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5));
            likeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, likeIcon, null);
        }
    }
}
