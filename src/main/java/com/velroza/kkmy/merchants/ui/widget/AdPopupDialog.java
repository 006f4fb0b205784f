/*
 * Builds the whole dialog in its constructor: it inflates the popup layout, loads the ad's image
 * from its path, wires the image and the close button to onClick, and sizes the window. A click on
 * the image hands the ad's page code and parameter to IntentRouter. Either click then dismisses
 * the dialog, so the caller only constructs it and shows it.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult.ProcureHomeAd;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.sollavex.kkmy.log.DensityUtils;

/**
 * The popup ad of the procurement home page: the ad's image, which opens the ad's page and closes the
 * dialog when clicked, and a close button.
 */
public class AdPopupDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ProcureHomeAd ad;
    private IntentRouter router;

    public AdPopupDialog(Context context, ProcureHomeAd ad) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.ad = ad;
        router = new IntentRouter(context);
        setupWindow();
    }

    private void setupWindow() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_ad_popup, null);
        ImageView image = (ImageView) rootView.findViewById(R.id.ad_popup_image);
        new ImageLoaderHelper(context).displayImage(ad.getaImgPath(), image);
        image.setOnClickListener(this);
        rootView.findViewById(R.id.ad_popup_close).setOnClickListener(this);
        // The content asks for the full width, but the window width set below limits the actual
        // size.
        setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Dividing by 5f keeps the math in float before truncating, so a 1080-pixel-wide screen
        // gives a width of 864.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Four fifths of the screen width.
        params.width = (int) (DensityUtils.getScreenWidth(context) * 4 / 5f);
        dialogWindow.setAttributes(params);
        // A tap outside the window closes it just as the close button does, without opening the
        // ad.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ad_popup_image) {
            router.navigate(context, ad.getAdPgCode(), ad.getAdPageParam());
        }
        // Navigation, when it happens, runs before dismiss.
        dismiss();
    }
}
