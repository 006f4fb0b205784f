/*
 * Shows one pharmacy notice, with a title and content passed in through the intent. start puts
 * both strings into the intent, and bindData reads them back and shows them under a fixed title.
 * Tapping the back button or pressing the back key ends the activity with RESULT_OK.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

/**
 * @Title: MessageDetailActivity.java
 * @Description: 消息问题
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;

	private TextView titleView;
	private TextView questionView;
	private TextView contentView;

	private String title;
	private String content;

	/**
	 * activity入口
	 * 
	 * @param context
	 */
	public static void start(Context context, String title, String content) {
		Intent intent = new Intent(context, MessageDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		context.startActivity(intent);
	}

	/**
	 * Used by both the back button and the back key, so both ways out return RESULT_OK.
	 */
	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void initData() {

	}

	/**
	 * 初始化视图布局
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_douban_question);

		backButton = (Button) findViewById(R.id.btnGoBack);
		titleView = (TextView) findViewById(R.id.txtTitle);
		questionView = (TextView) findViewById(R.id.douban_title);
		contentView = (TextView) findViewById(R.id.douban_content);

		// Clears the back button's label and sets the fixed heading; this text does not come from
		// the intent.
		backButton.setText("");
		titleView.setText("药店通知");
	}

	/**
	 * 数据绑定
	 */
	@Override
	protected void bindData() {
		// The extras are read here rather than in initData. If there is no intent, title and
		// content stay null, and the question line then shows "null".
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			content = intent.getStringExtra("content");
		}

		backButton.setOnClickListener(this);

		questionView.setText("题目: " + title);
		contentView.setText(content);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGoBack:
			finishWithResult();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the activity; auto-repeat events skip it. The event
		// is still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 获取第一次按键事件
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}
}
