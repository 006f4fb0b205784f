/*
 * Opens a content list whose title and group id come from intoActivity, and binds it to
 * ClinicContentListViewModel. It gives the title search box a gray background and opens a message
 * popup from the title bar's message view. Activity results are forwarded to the view model.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicContentListBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicContentListViewModel;
import com.sollavex.myclinic.ui.widget.MessagePopup;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;

public class ClinicContentListActivity extends BaseActivity {
    private ClinicContentListViewModel viewModel;

    public static void intoActivity(Context context , String  title , int gid){
        Intent intent = new Intent(context , ClinicContentListActivity.class);
        intent.putExtra("title" , title);
        // Stored as an int extra, so any reader must use getIntExtra with the same "gid" key.
        intent.putExtra("gid",gid);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ClinicContentListViewModel(this);
        ClinicContentListBinding clinicContentListBinding = DataBindingUtil.setContentView(this, R.layout.activity_clinic_contnet);
        // Replaces the layout's search box background with the same gray shape that
        // ProcurementActivityNew uses.
        clinicContentListBinding.titleSearch.setBackgroundResource(R.drawable.bg_procure_search_gray);
        clinicContentListBinding.titleBinding.msgTextLayout.setMsgTextLayoutOnClick(new MsgTextLayout.ClickCallback() {
            @Override
            public void onClick() {
                // The popup is anchored to the message view that was tapped, taken from the
                // binding this callback captures.
                new MessagePopup(mContext,clinicContentListBinding.titleBinding.msgTextLayout);
            }
        });
        clinicContentListBinding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(viewModel != null){
            viewModel.onActivityResult(requestCode , resultCode , data);
        }
    }
}
