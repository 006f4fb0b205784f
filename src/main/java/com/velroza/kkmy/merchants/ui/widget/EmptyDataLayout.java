package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;

/**
 * The empty state of a list: an image above a line of text, centred. The layout's emptyImage and emptyText
 * attributes set them (defaults: a placeholder picture and "no data"); the screens switch it on and off with
 * setVisibility and may change the text, its colour and the image.
 */
public class EmptyDataLayout extends LinearLayout {
	private ImageView imageView;
	private TextView textView;

	public EmptyDataLayout(Context context) {
		this(context, null);
	}

	public EmptyDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.widget_empty_data, this, true);
		imageView = (ImageView) findViewById(R.id.widget_empty_image);
		textView = (TextView) findViewById(R.id.widget_empty_text);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyDataLayout);
		int image = a.getResourceId(R.styleable.EmptyDataLayout_emptyImage, 0);
		CharSequence text = a.getText(R.styleable.EmptyDataLayout_emptyText);
		a.recycle();
		if (image != 0) {
			imageView.setImageResource(image);
		}
		if (text != null) {
			textView.setText(text);
		}
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void setText(int resId) {
		textView.setText(resId);
	}

	public CharSequence getText() {
		return textView.getText();
	}

	public void setText1Text(CharSequence text) {
		setText(text);
	}

	public void setText1Color(int color) {
		textView.setTextColor(color);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
		imageView.setVisibility(resId == 0 ? GONE : VISIBLE);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getTextView() {
		return textView;
	}
}
