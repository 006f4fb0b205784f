/*
 * Lists Article items through BaseQuickAdapter with data binding, storing each row's binding as a
 * view tag that the nested ViewHolder reads back. convert binds the item, loads its image or a
 * placeholder, and sets flag id 89 only on the last row. The row click passes the holder's layout
 * position, read at click time, to the StudyHotListener, then to the analytics tracker. hotList is
 * the same list reference handed to the superclass constructor and is used only for the last-row
 * check.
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
import com.sollavex.myclinic.databinding.StudyHotItemBinding;
import com.sollavex.myclinic.entity.Article;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClinicStudyHotAdapter extends BaseQuickAdapter<Article, ClinicStudyHotAdapter.ViewHolder> {
    private Context mContext;
    private List<Article> hotList;
    private ImageLoaderHelper imageloader;


    public ClinicStudyHotAdapter(Context context, List<Article> lists) {
        super(R.layout.item_clinicstudyhot,lists);
        this.mContext=context;
        this.hotList = lists;
        imageloader = new ImageLoaderHelper(this.mContext);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected View getItemView(int position, ViewGroup parent) {
        // The int passed in is the layout resource. A null binding falls back to the library's
        // plain inflation, and getBinding would then return null for that row.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, position, parent, false);
        if (binding == null) {
            return super.getItemView(position, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(final ViewHolder holder, Article item) {
        ViewDataBinding binding = holder.getBinding();
        // Binding variable id 49 receives the whole Article; executePendingBindings at the end
        // applies it immediately.
        binding.setVariable(49, item);
        ImageView imgAcc= ((StudyHotItemBinding) holder.getBinding()).studyImage;
        // A null or empty URL shows icon_clinic_coop_drug directly instead of going through the
        // loader.
        if (item.getImageUrl() != null && !item.getImageUrl().equals("")) {
            imageloader.displayImage(item.getImageUrl(), imgAcc, R.drawable.icon_clinic_coop_drug);
        } else {
            imgAcc.setImageResource(R.drawable.icon_clinic_coop_drug);
        }
        // Flag 89 is true only for the row whose layout position equals hotList's last index. For
        // example, with 5 articles only position 4 gets true.
        if (hotList.size()-1 == holder.getLayoutPosition()){
            binding.setVariable(89,true);
        } else {
            binding.setVariable(89,false);
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener must be set before any tap; it receives the layout position as it
                // stands at click time.
                mStudyHotListener.onClick(holder.getLayoutPosition());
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

    private StudyHotListener mStudyHotListener;

    public void setStudyHotListener(StudyHotListener mStudyHotListener) {
        this.mStudyHotListener = mStudyHotListener;
    }

    public interface StudyHotListener{
        void onClick(int pos);
    }
}
