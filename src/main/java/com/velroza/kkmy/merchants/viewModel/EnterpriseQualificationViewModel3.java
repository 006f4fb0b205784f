/*
 * Holds the display state for one enterprise qualification picture: its type name, and a status
 * label that is shown only when getIsTask() is 1 or 2. openBigImage opens the picture full size,
 * passing the same task status on.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.view.View;

import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.view.activity.BigImageActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class EnterpriseQualificationViewModel3 extends ViewModel {
    public ObservableField<String> typeNameText = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<Integer> statusVisibility = new ObservableField<>(View.GONE);

    private final EnterpriseQualificationPic pic;

    public EnterpriseQualificationViewModel3(BaseActivity activity, EnterpriseQualificationPic pic) {
        super(activity);
        this.pic = pic;
        typeNameText.set(pic.getEpTypeName());

        // Status 1 uses an inline literal and status 2 a string resource; any other value, 0
        // included, keeps the label hidden.
        switch (pic.getIsTask()){
            case 1:
                statusText.set("审核中");
                statusVisibility.set(View.VISIBLE);
                break;
            case 2:
                statusText.set(mContext.getString(R.string.string_enterprise_examine));
                statusVisibility.set(View.VISIBLE);
                break;
            default:
                statusVisibility.set(View.GONE);
                break;
        }

    }

    public void openBigImage() {
        String imageUrl = "";
        // getImgUrl wins over getEpPic when both are set; when both are null the viewer gets an
        // empty string.
        if (pic.getImgUrl() != null) {
            imageUrl = pic.getImgUrl();
        }else if (pic.getEpPic() != null){
            imageUrl = pic.getEpPic();
        }
        BigImageActivity.start(mContext, pic.getEpTypeName(), imageUrl, pic.getIsTask());
    }
}
