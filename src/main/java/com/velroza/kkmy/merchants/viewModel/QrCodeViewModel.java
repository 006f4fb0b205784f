/*
 * Shows the merchant's invite QR code and invite text, both built from the stored recommend code.
 * The constructor sets up a title bar whose back action finishes the activity, then reads the
 * code, encodes it into a bitmap and fills the bound fields.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.zxing.encoding.QrCodeEncoder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class QrCodeViewModel extends ViewModel {
    public ObservableField<Spanned> inviteText = new ObservableField<>();
    public ObservableField<Bitmap> qrBitmap = new ObservableField<>();
    public TitleBarViewModel titleBar;
    private MerchantInfoStore session;
    private String inviteCode;

    public QrCodeViewModel(BaseActivity context) {
        super(context);
        titleBar = new TitleBarViewModel(context);
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }
        });
        titleBar.title.set(mContext.getString(R.string.qr_code));
        loadQrCode();
    }

    private void loadQrCode() {
        session = new MerchantInfoStore(mContext);
        inviteCode = session.getRecommendCode(); // 获取邀请码
        try {
            // With no invite code, no bitmap is made and qrBitmap stays unset; showInviteText then
            // reports the empty code.
            if (inviteCode != null && inviteCode.length() != 0) {
                String content = CommonUtils.buildQrDownloadUrl(new ScanCodeBean(102, inviteCode));
                // Encodes the download URL as a QR image sized at 300 dp converted to device
                // pixels.
                Bitmap bitmap = QrCodeEncoder.createQrCode(content,
                        DensityUtils.dpToPx(mContext, 300.0F)); // 二维码大小
                qrBitmap.set(bitmap);
            }
        } catch (com.google.zxing.WriterException e) {
            // An encoding failure is only logged, so qrBitmap stays unset while the invite text is
            // still shown.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        showInviteText();
    }

    private void showInviteText() {
        if (inviteCode == null || inviteCode.length() == 0) {
            Toast.makeText(mContext, "抱歉，您的二维码为空", Toast.LENGTH_SHORT).show(); // 提示
        } else {
            // The invite_code resource is used as a format string with the code inserted, then
            // parsed as HTML so its markup shows as styled text.
            inviteText.set(Html.fromHtml(String.format(mContext.getString(R.string.invite_code), inviteCode)));
        }
    }
}
