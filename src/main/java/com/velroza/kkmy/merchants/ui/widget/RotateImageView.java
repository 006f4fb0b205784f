package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
	private RotateAnimation mAnimation;
	
	private float lastAngle;
	private float currentAngle;
	
	private float initialWidth;
	private float measuredWidth;

	public RotateImageView(Context context) {
		super(context);
		init(context);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Only an EXACTLY spec yields a size; UNSPECIFIED and AT_MOST both give 0.
	 */
	private int measureSize(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = 0;

		switch (specMode) {
		// The parent has not imposed any constraint on the child.
		case MeasureSpec.UNSPECIFIED:
			result = 0;
			break;
		// The parent has imposed an exact size on the child.
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		// The parent has determined an upper bound.
		case MeasureSpec.AT_MOST:
			result = 0;
			break;
		}
		return result;
	}

	private void init(Context context) {
	}

	/**
	 * Reset the angle to 0.
	 */
	public void resetRotation() {
		currentAngle = 0.0f;
		rotateTo(currentAngle);
	}

	/**
	 * Rotate the indicator, set new rotation angle but keep previous rotation angle.
	 */
	public void rotateTo(float percentage) {
		// percentage is passed straight in as the end angle in degrees, pivoting on the view's
		// centre; the start angle is lastAngle.
		mAnimation = new RotateAnimation(lastAngle, percentage, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Returning to 0 animates over 1 s, any other target over 2 s.
		if(percentage==0){
			mAnimation.setDuration(1000);
		}else{
			mAnimation.setDuration(2000);
		}
		mAnimation.setFillEnabled(true);
		// 动画结束后停在结束位置上，此处必须添加，否则动画结束后，ImageView会回到初始位置
		mAnimation.setFillAfter(true);
		startAnimation(mAnimation);
		
		// lastAngle takes percentage, so the next rotation starts where this one rests: after
		// rotateTo(90) from rest, lastAngle and currentAngle are both 90.
		lastAngle = percentage;
		currentAngle = percentage;
	}

	public void reset(){
		currentAngle = 0.0f;
		// Clearing lastAngle as well makes the animation run from 0 to 0, unlike resetRotation,
		// which starts from the old lastAngle.
		lastAngle = 0.0f;
		rotateTo(currentAngle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Kept from the first measure that gives a non-zero width; a 0 result leaves it open to
		// the next measure.
		if (measuredWidth==0) {
			initialWidth = measuredWidth = measureSize(widthMeasureSpec);
		}
	}
}
