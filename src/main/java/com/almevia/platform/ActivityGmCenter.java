/*
 * Lists the support topics and opens one on tap. GmCenterItemClickListener passes the tapped row's
 * position to openTopic. openTopic starts the feedback form for position 4 and the question page
 * for every other position, each with the position as the index extra.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * 客服中心：问题列表，顺序与 ActivityGmQuestion 的 index 一致
 */
public class ActivityGmCenter extends Activity {
	/**
	 * The order matters: a row's position is the index sent on, so inserting a topic shifts every
	 * later index, including the one that opens feedback.
	 */
	private static final String[] topics = { "充值未到账", "登录问题", "解绑手机", "支付问题", "问题反馈",
			"活动/礼包问题", "找回账号", "找回密码", "游戏内容" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_gm_center"));

		ListView list = (ListView) ResourceUtil.findView(this, "jd_list_gm");
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, topics));
		list.setOnItemClickListener(new GmCenterItemClickListener(this));

		Button btnClose = (Button) ResourceUtil.findView(this, "jd_btnClose");
		btnClose.setOnClickListener(new GmCenterCloseListener(this));
	}

	// 第 4 项是问题反馈
	final void openTopic(int index) {
		// Tapping the fifth row, 问题反馈, gives index 4 and opens ActivityGmFeedback; tapping 登录问题
		// gives 1 and opens ActivityGmQuestion.
		Intent intent = new Intent(this, index == 4 ? ActivityGmFeedback.class : ActivityGmQuestion.class);
		intent.putExtra("index", index);
		startActivity(intent);
	}
}
