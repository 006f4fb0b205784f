/*
 * Shows the merchant's own QR code. initData reads the user code from MerchantInfoStore.
 * initListeners encodes a ScanCodeBean built from 102 and that code, serialized to JSON, into a
 * bitmap and then calls showCode. If encoding throws WriterException, the image is left empty. A
 * null or empty code gives a toast and leaves the tip text unset.
 */
package com.velroza.kkmy.merchants.ui;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.zxing.encoding.QrCodeEncoder;
import com.sollavex.kkmy.log.DensityUtils;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView qrImage;
	private TextView  tipText;
	private MerchantInfoStore userSession;
	private String code;
	private Button backButton;
	private TextView titleText;
	
	@Override
	protected void initData()
	{
		userSession = new MerchantInfoStore(this);
		code = userSession.getUserCode();
	}
	
	@Override
	protected void initViews()
	{
		setContentView(R.layout.activity_qr_activity);
		backButton = (Button)findViewById(R.id.head_left_btn);
		qrImage    = (ImageView)findViewById(R.id.iv_qr_code);
		tipText    = (TextView)findViewById(R.id.tv_tip);
		titleText  = (TextView)findViewById(R.id.head_title);
		titleText.setText(getString(R.string.find_qr_code));
	}

	@Override
	protected void initListeners()
	{
		backButton.setOnClickListener(this);
		
		// 生成二维码
		try
		{
			// The side length is 300 dp converted to pixels, so the code has the same physical
			// size on screens of any density.
			Bitmap bitmap = QrCodeEncoder.createQrCode(NetworkUtils.toJson(new ScanCodeBean(102,code)), DensityUtils.dipToPx(this, 300.0F));
			qrImage.setImageBitmap(bitmap);
		} catch (WriterException e)
		{
			e.printStackTrace();
		}
		
		showCode();
	}
	
	public void showCode()
	{
		// A missing code only skips the tip; the QR image above is still encoded from the bean.
		if(code==null || code.length()==0)
		{
			Toast.makeText(this, "抱歉，您的二维码为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		// The code is put into the qr_code_tip format string and the result is parsed as HTML, so
		// markup in that resource is rendered.
		tipText.setText(Html.fromHtml(String.format(getString(R.string.qr_code_tip), code)));
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.head_left_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
