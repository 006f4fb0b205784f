/*
 * Exposes the default picture of the given DrugInfo as a bindable thumbnail URL of 180 by 180,
 * built once in the constructor through CommonUtils.buildThumbnailUrl; drugInfo must be non-null.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class DrugImageViewModel extends ViewModel {

    private DrugInfo drugInfo;

    public ObservableField<String> imageUrl = new ObservableField<>();

    public DrugImageViewModel(BaseActivity context, DrugInfo drugInfo) {
        super(context);

        this.drugInfo = drugInfo;
        imageUrl.set(CommonUtils.buildThumbnailUrl(drugInfo.getDefaultPic(), 180, 180));
    }

}
