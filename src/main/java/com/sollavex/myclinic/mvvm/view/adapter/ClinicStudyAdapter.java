/*
 * Shows Menu entries in a RecyclerView. The first two positions are banner-sized images and every
 * later one is a small icon, each with its name bound through data binding. Sizes are computed
 * once in the constructor from screen width and density. onBindViewHolder applies them as maximum
 * bounds, loads the image or falls back to a background drawable, and forwards taps to
 * OnClickListenerClinicStudy with the bound position.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.StudyImageBinding;
import com.sollavex.myclinic.entity.Menu;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ClinicStudyAdapter extends RecyclerView.Adapter<ViewHolder> {
    private ArrayList<Menu> studyList;
    private ImageLoaderHelper imageloader;
    private OnClickListenerClinicStudy onClickListenerClinicStudy;
    private int iconSize;
    private int bannerWidth;
    private int bannerHeight;

    public ClinicStudyAdapter(Context context, ArrayList<Menu> list) {
        studyList = list;
        imageloader = new ImageLoaderHelper(context);
        // The icon cap is 44dp converted to pixels.
        iconSize = DensityUtils.dip2px(context, 44.0f);
        // The two banners share the screen width minus 98 raw pixels, each taking half, and the
        // height keeps an 814:450 ratio. For example, a 1080 px screen gives (1080-98)/2 = 491 px
        // wide and 491*450/814 = 271 px high after integer division.
        bannerWidth = (int) (DensityUtils.getScreenWidth(context) - 68f - 30f) / 2;
        bannerHeight = bannerWidth * 450 / 814;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The StudyImageBinding cast in onBindViewHolder relies on every holder being created here
        // from item_clinicstudy.
        StudyImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_clinicstudy, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageView imageView = (ImageView) ((StudyImageBinding) holder.getBinding()).studyImage;
        // Binding flag id 89 is true for the two banner positions and false for the rest, which
        // also get the smaller size caps.
        if (position == 0 || position == 1) {
            holder.getBinding().setVariable(89, true);
            imageView.setMaxHeight(bannerHeight);
            imageView.setMaxWidth(bannerWidth);
        } else {
            holder.getBinding().setVariable(89, false);
            imageView.setMaxHeight(iconSize);
            imageView.setMaxWidth(iconSize);
        }
        // setMaxWidth and setMaxHeight only take effect with adjustViewBounds on, which scales the
        // image inside the caps while keeping its aspect ratio.
        imageView.setAdjustViewBounds(true);
        String url = studyList.get(position).getImageUrl();
        // With a null or empty URL, the image drawable is cleared and the placeholder is set as
        // the background instead.
        if (url != null && !url.equals("")) {
            imageloader.displayImage(url, imageView, R.drawable.icon_clinic_coop_drug);
        } else {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.drawable.icon_clinic_coop_drug);
        }
        holder.getBinding().setVariable(49, studyList.get(position).getName());
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Uses the position captured at bind time; the listener must be set before the
                // first tap.
                onClickListenerClinicStudy.onClickStudy(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return studyList == null ? 0 : studyList.size();
    }

    public void setOnClickListenerClinicStudy(OnClickListenerClinicStudy onClickListenerClinicStudy) {
        this.onClickListenerClinicStudy = onClickListenerClinicStudy;
    }

    public interface OnClickListenerClinicStudy {
        void onClickStudy(int position);
    }
}
