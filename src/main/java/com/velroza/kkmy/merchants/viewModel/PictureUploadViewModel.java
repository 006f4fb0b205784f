/*
 * Drives one qualification-picture upload slot. It builds a "please upload" title from the picture
 * model, shows a tip for some titles and types, and toggles the add and preview buttons when the
 * picture path changes. The constructor creates every observable before initTitle and
 * applyTypeTips run, because both write into them. A qualification record and id can be attached
 * afterwards, and new picture paths are written into that record when it is present.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.model.PictureListModel;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class PictureUploadViewModel extends ViewModel {

    public ObservableField<String> titleText;
    public ObservableField<String> tipText;
    public ObservableField<Integer> tipVisibility;
    public PictureButtonState buttonState;

    private String title;
    private String type;
    private String remark;
    private String qualifyId;
    private PictureListModel pictureModel;
    private EnterpriseQualificationPic qualification;

    /**
     * Only mode 0 enables the type-specific tips.
     */
    private int pictureMode;

    public PictureUploadViewModel(BaseActivity baseActivity, PictureListModel model, int mode) {
        super(baseActivity);
        titleText = new ObservableField<>();
        tipText = new ObservableField<>();
        tipVisibility = new ObservableField<>(View.GONE);
        buttonState = new PictureButtonState();
        this.pictureModel = model;
        this.type = model.getType();
        this.pictureMode = mode;
        // initTitle runs first, so in mode 0 with type 8 or 9 any tip it sets is replaced by the
        // type tip.
        initTitle();
        applyTypeTips();
    }

    private void applyTypeTips() {
        if (pictureMode == 0) {
            // The type must parse as an integer here, or Integer.parseInt throws. Types other than
            // 8 and 9 leave the tip as initTitle left it.
            switch (Integer.parseInt(type)) {
                case 8:
                    tipVisibility.set(View.VISIBLE);
                    tipText.set("法人身份证或法人授权委托书2选1");
                    break;
                case 9:
                    tipVisibility.set(View.VISIBLE);
                    tipText.set("法人身份证或法人授权委托书2选1");
                    break;
            }
        }
    }

    private void initTitle() {
        // When the title contains the profit-institution marker, everything from the marker to the
        // end is removed and the marker becomes the tip. A title of "A" followed by the marker
        // becomes "A".
        if (pictureModel.getmTitle().indexOf("盈利机构需上传资质") != -1) {
            title = pictureModel.getmTitle().replace(pictureModel.getmTitle().substring(pictureModel.getmTitle().indexOf("盈利机构需上传资质"),
                    pictureModel.getmTitle().length()), "");
            tipVisibility.set(View.VISIBLE);
            tipText.set("盈利机构需上传资质");
        } else {
            title = pictureModel.getmTitle();
        }
        titleText.set("请上传" + title);
    }

    public void onPictureChanged(String path) {
        // Without an attached qualification, the path only affects button visibility.
        if (qualification != null) {
            qualification.setEpPic(path);
        }

        if (TextUtils.isEmpty(path)) {
            buttonState.addVisibility.set(View.GONE);
            buttonState.previewVisibility.set(View.VISIBLE);
        } else {
            buttonState.addVisibility.set(View.VISIBLE);
            buttonState.previewVisibility.set(View.GONE);
        }
    }

    public void showAddButton() {
        buttonState.addVisibility.set(View.GONE);
        buttonState.previewVisibility.set(View.VISIBLE);
    }

    public String getType() {
        return pictureModel.getType();
    }

    public String getImageUrl() {
        return pictureModel.getImageUrl();
    }

    public void setImageUrl(String imageUrl) {
        this.pictureModel.setImageUrl(imageUrl);
    }

    public String getQualifyId() {
        return qualifyId;
    }

    public void setQualifyId(String qualifyId) {
        this.qualifyId = qualifyId;
    }

    public EnterpriseQualificationPic getQualification() {
        return qualification;
    }

    public void setQualification(EnterpriseQualificationPic qualification) {
        this.qualification = qualification;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The add button starts hidden and the preview starts shown, the same state showAddButton
     * sets.
     */
    public static class PictureButtonState {
        public ObservableField<Integer> addVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> previewVisibility = new ObservableField<>(View.VISIBLE);
    }
}
