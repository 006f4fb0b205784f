/*
 * Lists open-lesson videos through BaseQuickAdapter with data binding. Each row's binding is
 * stored as a view tag for the nested ViewHolder. convert sets the title and cover, sizes the
 * cover and its container to a 16:9 box based on the width computed at construction, and flags the
 * last row with binding id 89. The row click passes the layout position to the StudyVideoListener,
 * then to the analytics tracker.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.StudyVideoItemBinding;
import com.sollavex.myclinic.entity.OpenLessons;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClinicStudyVideoAdapter extends BaseQuickAdapter<OpenLessons.ContentBean, ClinicStudyVideoAdapter.ViewHolder> {
    private Context mContext;
    private List<OpenLessons.ContentBean> lessonList;
    private ImageLoaderHelper imageloader;
    private int screenWidth;

    public ClinicStudyVideoAdapter(Context context, List<OpenLessons.ContentBean> lists) {
        super(R.layout.item_clinicstudyvideo,lists);
        this.mContext=context;
        this.lessonList = lists;
        imageloader = new ImageLoaderHelper(this.mContext);
        // The available width is the screen width minus the video_margin dimension, computed once;
        // every row uses it for its 16:9 sizing.
        screenWidth = DensityUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.video_margin);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected View getItemView(int position, ViewGroup parent) {
        // The int passed in is the layout resource. A null binding falls back to plain inflation
        // without a stored tag.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, position, parent, false);
        if (binding == null) {
            return super.getItemView(position, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(final ViewHolder holder, OpenLessons.ContentBean item) {
        ViewDataBinding binding = holder.getBinding();
        StudyVideoItemBinding videoBinding = ((StudyVideoItemBinding) holder.getBinding());
        TextView title = videoBinding.titleText;
        ImageView imgAcc = videoBinding.studyImage;
        RelativeLayout layout = videoBinding.videoLayout;
        // item.getVideo() is dereferenced without a check, so every ContentBean must carry a
        // video. The title text is only set when the title is non-null.
        if (item.getVideo().title != null) {
            title.setText(item.getVideo().title);
        }
        // The cover loads only for a non-empty URL, with icon_clinic_video_rect as the
        // placeholder.
        if (item.getVideo().coverImageUrl != null && !item.getVideo().coverImageUrl.equals("")) {
            imageloader.displayImage(item.getVideo().coverImageUrl, imgAcc, R.drawable.icon_clinic_video_rect);
        }
        // The image and its container get the same 16:9 size. Dividing by 16 first truncates: for
        // example, width 1000 gives 1000/16 = 62, times 9 = 558 rather than 562.
        imgAcc.getLayoutParams().width = screenWidth;
        imgAcc.getLayoutParams().height = (screenWidth / 16) * 9;
        layout.getLayoutParams().width = screenWidth;
        layout.getLayoutParams().height = (screenWidth / 16) * 9;

        // Flag 89 is true only when the layout position equals lessonList's last index. For
        // example, with 3 lessons only position 2 gets true.
        if (lessonList.size()-1 == holder.getLayoutPosition()){
            binding.setVariable(89,true);
        } else {
            binding.setVariable(89,false);
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener must be set before any tap; it receives the layout position read at
                // click time.
                mStudyVideoListener.onClick(holder.getLayoutPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.executePendingBindings();
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }

    private StudyVideoListener mStudyVideoListener;

    public void setStudyVideoListener(StudyVideoListener mStudyVideoListener) {
        this.mStudyVideoListener = mStudyVideoListener;
    }

    public interface StudyVideoListener{
        void onClick(int pos);
    }
}
