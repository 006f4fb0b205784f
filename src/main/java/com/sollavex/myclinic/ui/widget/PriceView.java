/*
 * Custom view that draws a price with yenSign in front, split at the decimal point so the
 * fraction, and by default the sign, use the smaller secondary size. Attributes supply the colour,
 * both text sizes, the starting price, the vertical alignment and the small-decimal flag.
 * updatePrice stores a new price, decides whether split mode applies and requests layout.
 * onMeasure adds up the widths of the pieces that onDraw paints, so both methods must change
 * together. In split mode the text before the sign is drawn first, then the sign, then the number.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sollavex.myclinic.R;

public class PriceView extends View {
	/**
	 * Built once, when the class loads, from an HTML entity; it is used both to split prices and
	 * to draw the sign.
	 */
	private static String yenSign = Html.fromHtml("&#165").toString();
	private String price = "0.00";
	private boolean splitPrice;
	/**
	 * Filled only in split mode: index 0 is the text before the sign and index 1 is the number
	 * after it.
	 */
	private String[] priceParts = new String[2];
	private Paint paint;
	private float primaryTextSize;
	private float secondTextSize;
	private boolean smallDecimal;
	/**
	 * 1 puts the text at the top padding and 0 centres it; any other value leaves the baseline
	 * offset at 0.
	 */
	private int alignment; // 价格排版多余空间的处理方式
	private int textColor;
	
	public PriceView(Context context) {
		this(context, null);
	}
	
	public PriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initPaint();
		
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CouponDisplayView, 0, 0);
		textColor = typedArray.getColor(R.styleable.CouponDisplayView_pvBTextColor, getResources().getColor(R.color.deep_red)); // 设置文本颜色 默认色
		primaryTextSize = typedArray.getDimension(R.styleable.CouponDisplayView_pvCPrimaryTextSize, getResources().getDimension(R.dimen.text_size_26)); // 设置主文本大小
		secondTextSize = typedArray.getDimension(R.styleable.CouponDisplayView_pvDSecondTextSize, getResources().getDimension(R.dimen.text_size_22)); // 设置副文本大小
		String priceAttr = typedArray.getString(R.styleable.CouponDisplayView_pvAPrice);
		if (priceAttr != null) {
			price = priceAttr;
		}
		alignment = typedArray.getInt(R.styleable.CouponDisplayView_pvFAlignment, 0);
		// Defaults to true, so the fraction and the sign use the secondary size unless the
		// attribute turns this off.
		smallDecimal = typedArray.getBoolean(R.styleable.CouponDisplayView_pvESmallDecimal, true);
		
		typedArray.recycle();
	}
	
	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	public void setPrice(String price) {
		updatePrice(price, false);
	}
	
	/**
	 * With split on and the sign present, "Was¥12.50" becomes ["Was", "12.50"]. Without the sign,
	 * the price is drawn as with split off: "12.50" shows as ¥12.50.
	 */
	public void updatePrice(String price, boolean split) {
		this.price = price;
		// Split mode needs both the request and a sign in the text; otherwise priceParts is not
		// read.
		splitPrice = split && this.price.contains(yenSign);
		if(splitPrice) {
			priceParts = this.price.split(yenSign);
		}
		requestLayout();
	}
	
	/**
	 * Stores the colour without invalidating, so it appears at the next redraw.
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	@Override	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int bottom = getPaddingBottom();
		
		canvas.save();
		
		paint.setColor(textColor);
		paint.setTextSize(primaryTextSize);
		int textYPostion = 0;
		if(alignment == 1) {
			// 贴顶
			textYPostion = Math.abs(paint.getFontMetricsInt().top);
		} else if(alignment == 0) {
			// 贴中
			Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
			// Font metrics come from the primary text size set above. For
			// example, content height 40, top -30 and bottom 8 give 20 + 15 - 4 = 31.
			textYPostion = (getMeasuredHeight() - top - bottom) / 2 + Math.abs(fmi.top) / 2 - Math.abs(fmi.bottom) / 2;
		}
		
		if(splitPrice) {
			// Split mode is on only after an updatePrice whose price contained the sign, so
			// priceParts holds that price's pieces.
			String[] decimalStrs = priceParts[1].split("\\.");
			paint.setTextSize(primaryTextSize);
			canvas.drawText(priceParts[0], left, top + textYPostion, paint);
			// measureText uses the paint's current size, so each x offset adds the width of a
			// piece at the size it was drawn with.
			float symbolY = paint.measureText(priceParts[0]);
			if(smallDecimal) {
				paint.setTextSize(secondTextSize);
			}
			canvas.drawText(yenSign, left + symbolY, top + textYPostion, paint);
			float integerY = paint.measureText(yenSign);
			paint.setTextSize(primaryTextSize);
			canvas.drawText(decimalStrs[0], left + integerY + symbolY, top + textYPostion, paint);
			float decimalY = paint.measureText(decimalStrs[0]);
			if(decimalStrs.length > 1) {
				paint.setTextSize(secondTextSize);
				// The dot is added back because split removed it: "12.50" draws "12" large and
				// ".50" small.
				canvas.drawText("." + decimalStrs[1], left + decimalY + integerY + symbolY, top + textYPostion, paint);
			}
		} else {
			// Splits on a literal dot; "99" has no fraction, so only the integer part is drawn
			// after the sign.
			String[] priceStrs = price.split("\\.");
			if(smallDecimal) {
				paint.setTextSize(secondTextSize);
			}
			canvas.drawText(yenSign, left, top + textYPostion, paint);
			float symbolY = paint.measureText(yenSign);
			paint.setTextSize(primaryTextSize);
			canvas.drawText(priceStrs[0], left + symbolY, top + textYPostion, paint);
			float integerY = paint.measureText(priceStrs[0]);
			if(priceStrs.length > 1) {
				// 有小数位，分次绘制，格式 Y99.99
				paint.setTextSize(secondTextSize);
				canvas.drawText("." + priceStrs[1], left + integerY + symbolY, top + textYPostion, paint);
			}
		}
		
		canvas.restore();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getPaddingRight();
		int bottom = getPaddingBottom();
		
		float height = 0;
		float width = 0;
		paint.setTextSize(primaryTextSize);
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// Height spans the font from top to bottom at the primary size: top -30 and bottom 8 give
		// 38.
		height = Math.abs(fmi.top - fmi.bottom);
		
		if(splitPrice) {
			String[] decimalStrs = priceParts[1].split("\\.");
			float symbolY = paint.measureText(priceParts[0]);
			float decimalY = paint.measureText(decimalStrs[0]);
			if(decimalStrs.length > 1) {
				if(smallDecimal) {
					paint.setTextSize(secondTextSize);
				}
				decimalY = decimalY + paint.measureText("." + decimalStrs[1]);
			}
			float integerY = paint.measureText(yenSign);
			// The total is the prefix, the number with any fraction, and the sign, each measured
			// at the paint size in effect at that step.
			width = decimalY + integerY + symbolY;
		} else {
			String[] priceStrs = price.split("\\.");
			width = width + paint.measureText(priceStrs[0]);
			if(priceStrs.length > 1) {
				// 两次分开绘制，第一个数字和小数点 $10.23
				if(smallDecimal) {
					paint.setTextSize(secondTextSize);
				}
				width = width + paint.measureText("." + priceStrs[1]);
			}
			// The sign is measured at whatever size the paint holds after the fraction step.
			width = width + paint.measureText(yenSign);
		}
		int heightSize = (int) (top + bottom + height);
		// Width is not resolved against widthMeasureSpec: it is the text width plus left and right
		// padding, so 100 plus 8 and 8 gives 116. Height goes through resolveSize, so the parent's
		// spec can change it.
		int horizontalPadding = (int) (width + paint.measureText("") + left + right);
		// Leaves the paint at 16sp. onDraw sets the primary size before reading font metrics.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, getResources().getDisplayMetrics()));
		int measureHeight = resolveSize(heightSize, heightMeasureSpec);
		setMeasuredDimension(horizontalPadding, measureHeight);
	}

	public void setmPrimaryTextSize(float primaryTextSize) {
		this.primaryTextSize = primaryTextSize;
	}

	public void setmSecondTextSize(float secondTextSize) {
		this.secondTextSize = secondTextSize;
		// Relayout is requested because the secondary size changes the measured width.
		requestLayout();
	}
}
