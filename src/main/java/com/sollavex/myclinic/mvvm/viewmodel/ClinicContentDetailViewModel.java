/*
 * Shows a single clinic article. The constructor takes the article serialized in the launching
 * intent, sets up the title bar with a share icon, and places a detail fragment for that article
 * in the content container. Tapping the right icon builds a share dialog once and reuses it after
 * that. Activity results are passed on to the detail fragment.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.mvvm.view.fragment.ClinicContentDetailFragment;
import com.sollavex.myclinic.retrofit.HttpCall;

/**
 * 诊所内容详情
 */

public class ClinicContentDetailViewModel extends ViewModel {

    public BaseFragment fragment;
    private FragmentManager fragmentmanager;
    /**
     * Null when the launching intent carries no serialized article; then no fragment is shown and
     * share returns at once.
     */
    private ContentModel contentBean;
    public TitleViewModel mTitleViewModel;
    private ShareDialog shareDialog;
    /**
     * Base share link; the article id is appended the first time share builds its dialog.
     */
    private String shareUrl = HttpCall.baseUrl+"v2/share-article.html?articleId=";


    public ClinicContentDetailViewModel(BaseActivity activity) {
        super(activity);

        if(mContext.getIntent()!=null){
            contentBean = (ContentModel) mContext.getIntent().getSerializableExtra("contentBean");
        }

        mTitleViewModel = new TitleViewModel(mContext);
        mTitleViewModel.title.set("文章详情");
        mTitleViewModel.setTitleEvent(new TitleViewModel.TitleEvent(){
            @Override
            public void onRightClick(View view) {
                super.onRightClick(view);
                share();
            }
        });

        mTitleViewModel.rightImgVisible.set(1);
        mTitleViewModel.rightImgResource.set(R.drawable.icon_to_share);

        // Runs last because init needs the article read from the intent above to build the
        // fragment.
        init();
    }

    private void init() {
        if(contentBean!=null){
            fragmentmanager = mContext.getSupportFragmentManager();
            fragment = ClinicContentDetailFragment.getInstance(contentBean);
            showFragment(fragment);
        }
    }

    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentmanager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    private void share() {
        if (contentBean == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, 8888);
            // This is inside the null-dialog check, so the id is appended only once; later taps
            // reuse the same dialog and link.
            shareUrl = shareUrl+contentBean.getAid();
            if (!TextUtils.isEmpty(contentBean.getTitle())) {
                shareDialog.setShareContent(contentBean.getTitle(), "更多精彩内容尽在我的诊所APP", shareUrl, "");
            } else {
                shareDialog.setShareContent("", "更多精彩内容尽在我的诊所APP", shareUrl, "");
            }
        }
        shareDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null when no article was passed, because init then creates no fragment.
        if (fragment != null) {
            ((ClinicContentDetailFragment)fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

}
