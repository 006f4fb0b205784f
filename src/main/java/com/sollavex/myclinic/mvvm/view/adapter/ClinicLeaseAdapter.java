/*
 * Lists LeaseListBean items through BaseQuickAdapter, inflating each row with data binding and
 * storing the binding as a tag on the row view so the nested ViewHolder can read it back. convert
 * hands the item to the binding, loads the first image or a placeholder, toggles the divider, and
 * wires a row click. That click reports the adapter-data index to the LeaseOnItemClickListener,
 * then to the analytics tracker. setOnItemClickListener must be called before any row is tapped.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LeaseItemBinding;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClinicLeaseAdapter extends BaseQuickAdapter<LeaseListBean, ClinicLeaseAdapter.ViewHolder> {
    private Context mContext;
    private ImageLoaderHelper imageloader;

    public ClinicLeaseAdapter(Context context, List<LeaseListBean> data) {
        super(R.layout.item_cliniclease, data);
        this.mContext = context;
        imageloader = new ImageLoaderHelper(this.mContext);
    }

    @Override
    protected View getItemView(int position, ViewGroup parent) {
        // The int passed in is the layout resource to inflate. A null binding means the layout is
        // not a data-binding layout, so the library's plain inflation is used instead.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, position, parent, false);
        if (binding == null) {
            return super.getItemView(position, parent);
        }
        View view = binding.getRoot();
        // getBinding reads this tag back, so both places must use the same tag id.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(final ViewHolder holder, LeaseListBean item) {
        ViewDataBinding binding = holder.getBinding();
        // Binding variable id 49 receives the whole item. executePendingBindings at the end
        // applies it immediately rather than on the next frame, so a recycled row does not briefly
        // show stale values.
        binding.setVariable(49, item);
        ImageView studyImage = ((LeaseItemBinding) binding).studyImage;
        View divider = ((LeaseItemBinding) binding).divider;

        // Only the first URL is used, scaled to the ImageView's layout size; a null or empty list
        // shows the lease placeholder instead.
        if (item.imageUrls != null && item.imageUrls.size() > 0){
            imageloader.displayImage(
                    QiniuUploader.buildScaledUrl(item.imageUrls.get(0), studyImage.getLayoutParams().width,
                            studyImage.getLayoutParams().height), studyImage, R.drawable.icon_clinic_lease);
        } else {
            studyImage.setImageResource(R.drawable.icon_clinic_lease);
        }

        if(holder.getLayoutPosition() >= getData().size()){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Subtracting the header count turns the layout position into an index into
                // getData(). For example, with one header, the row at layout position 3 reports 2.
                onItemClickListener.onClick(holder.getLayoutPosition() - getHeaderLayoutCount());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.executePendingBindings();
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Returns null for rows that took the non-binding fallback in getItemView, since no tag
         * was set on them.
         */
        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }

    private LeaseOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(LeaseOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface LeaseOnItemClickListener {
        void onClick(int pos);
    }
}
