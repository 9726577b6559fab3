/*
 * A feedback form. submitFeedback sends the typed text with the topic index the form was opened
 * with, using the signed-in parameters. GmFeedbackCallback closes the form once the server accepts
 * it.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 问题反馈
 */
public class ActivityGmFeedback extends Activity {
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_gm_feedback"));
		// The index comes from the screen that opened this one; 0 is used if the extra is missing.
		index = getIntent().getIntExtra("index", 0);

		Button btnSubmit = (Button) ResourceUtil.findView(this, "jd_btn_submit");
		btnSubmit.setOnClickListener(new GmFeedbackSubmitListener(this));

		Button btnClose = (Button) ResourceUtil.findView(this, "jd_btnClose");
		btnClose.setOnClickListener(new GmFeedbackCloseListener(this));
	}

	final void submitFeedback() {
		String content = DialogUtil.getEditText(this, "jd_editContent");
		// An empty field is refused with a toast and no request is sent.
		if (content.isEmpty()) {
			DialogUtil.showToast(this, "请输入反馈内容");
			return;
		}

		List<NameValuePair> params = DialogUtil.createParams("gmFeedback");
		params.add(new BasicNameValuePair(Config.contentKey, content));
		// The index is sent as decimal text, for example 4 when opened from the feedback topic.
		params.add(new BasicNameValuePair("index", String.valueOf(index)));
		HttpPoster.postWithDialog(this, Config.entryUrl, params, new GmFeedbackCallback(this));
	}
}
