/*
 * Camera scanning screen that passes a matching QR code on to LoginPcActivity along with the order
 * id, payment type and account type that were given to it on launch. start puts these three values
 * into the intent, and readIntent reads them back during initData. A decoded scan is accepted only
 * if its text is non-empty, its barcode format is QR_CODE, and NetworkUtils.parseScanCode turns it
 * into a bean with code type 105 and a non-empty code; any other scan shows an error message. The
 * screen closes itself when request code 1 returns RESULT_OK.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.ui.base.CaptureBaseActivity;
import com.velroza.kkmy.merchants.zxing.camera.CameraController;
import com.velroza.kkmy.merchants.zxing.view.ViewfinderView;
import com.sollavex.kkmy.log.DensityUtils;

/**
 * 扫一扫获取qr_code
 * 
 */
public class ScanToLoginActivity extends CaptureBaseActivity implements View.OnClickListener {

  private Button backButton, lightButton;
  
  private TextView titleView, hintView;// 扫描结果提醒
  
  // 订单id
  private String orderId;
  // 支付方式
  private int payActType;
  // 账号类型
  private int accountType;
  
  /**
   * 启动入口 
   * */
  public static void start(Activity activity, String orderId,int payActType, int accountType) {
    Intent intent = new Intent(activity, ScanToLoginActivity.class);
    intent.putExtra("oId", orderId);
    intent.putExtra("payActType", payActType);
    intent.putExtra("accountType", accountType);
    activity.startActivity(intent);
  }
  
  @Override
  protected void initData() {
    super.initData();
    readIntent();
  }
  
  /**
   * 解析传递参数
   * */
  private void readIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      orderId = intent.getStringExtra("oId");
      // Missing extras fall back to 0 for both integer values.
      payActType = intent.getIntExtra("payActType", 0);
      accountType = intent.getIntExtra("accountType", 0);
    }
  }

  @Override
  public void onScanResult(Result rawResult, Bitmap barcode) {
    super.onScanResult(rawResult, barcode);
    // Empty decoded text is rejected before parsing, with its own error message.
    if (TextUtils.isEmpty(rawResult.getText())) {
      showScanError(R.string.err_scan_empty);
      return;
    }
    onQrCodeScanned(rawResult);
  }
  
  /**
   * 解析扫描结果,检查是否是二维码并且种类为login
   */
  public void onQrCodeScanned(Result rawResult) {
    String scanResult = rawResult.getText();
    ScanCodeBean bean = NetworkUtils.parseScanCode(scanResult);
    // All four conditions must hold; for example, a non-QR barcode carrying valid text still gets
    // the not-match error.
    if ("QR_CODE".equals(rawResult.getBarcodeFormat().name()) && bean != null && bean.getCodeType() == 105 && !TextUtils.isEmpty(bean.getCode())) {
      LoginPcActivity.start(this, 1, 1, bean.getCode(), orderId, payActType, accountType);
    }
    else {
      showScanError(R.string.err_qrcode_not_match);
    }
  }

  @Override
  protected void initViews() {
    setContentView(R.layout.activity_scan_to_login);
    viewfinderView = (ViewfinderView) findViewById(R.id.scan_viewfinder_layout);
    backButton = (Button) findViewById(R.id.btn_back);
    lightButton = (Button) findViewById(R.id.light_btn);
    titleView = (TextView) findViewById(R.id.tv_title);
    hintView = (TextView) findViewById(R.id.scan_matters_note_text_view);
  }

  @Override
  protected void setListeners() {
    titleView.setText(R.string.scan_code);
    backButton.setOnClickListener(this);
    lightButton.setOnClickListener(this);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
    // For example, with a 1920-pixel-tall, 1080-pixel-wide screen at 3 pixels per dp: (1920 - 144
    // - 810) × 3/5 = 579.6, and subtracting 75 pixels gives a bottom margin of 504.
    float matrixTop = (DensityUtils.getScreenHeight(this) - DensityUtils.dpToPx(this, 48f) - DensityUtils.getScreenWidth(this) * 3f / 4f) * 3f / 5f;
    layoutParams.bottomMargin = (int) (matrixTop - DensityUtils.dpToPx(this, 25f));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) { // 登录成功
          finish();
        }
        break;

      default:
        break;
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_back: {
      finish();
      break;
    }
    case R.id.light_btn: {
      // The flash state is tracked only through the button's label: the "turn on" text means the
      // flash is off, so the label is swapped after each toggle.
      if(getString(R.string.turn_on_flash).equals(lightButton.getText())){
        CameraController.get().turnOnFlash();
        lightButton.setText(R.string.turn_off_flash);
      }else{
        CameraController.get().turnOffFlash();
        lightButton.setText(R.string.turn_on_flash);
      }
      break;
    }
    default:break;
    }
    
  }

}
