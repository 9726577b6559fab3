/*
 * Sets jd_activity_choose_pay as its content view and does nothing more.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;

public class ActivityUserOtherGame extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int layoutId = ResourceUtil.getLayoutId(this, "jd_activity_choose_pay");
		setContentView(layoutId);
	}
}
