/*
 * Shows one image from the URL passed in the "image" extra in a TouchImageView. A tap on the image
 * closes the screen.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.image.ImageLoader;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.TouchImageView;

public class BigImageActivity extends BaseActivity {

    TouchImageView imageView;

    String imageUrl;

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("image", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // If the extra is missing, imageUrl stays null and that null is what gets passed to
        // displayImage.
        if (getIntent().getStringExtra("image") != null) {
            imageUrl = getIntent().getStringExtra("image");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_big_image);
        imageView = (TouchImageView) findViewById(R.id.image);
    }

    @Override
    protected void setupView() {
        // default_image_loading is the drawable shown while the image loads.
        new ImageLoader(this).displayImage(imageUrl, imageView, R.drawable.default_image_loading);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
