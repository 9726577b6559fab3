/*
 * Shows the pre-login layout and hands its quick-login, sign-in and close buttons to listener
 * objects that each receive this activity. The views are found by resource name through
 * ResourceUtil, so these names must match the layout.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class ActivityPreLogin extends Activity {
	///////////////////////////////////////////////////////////
	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int layoutId = ResourceUtil.getLayoutId(this, "jd_activity_login_pre");
		setContentView(layoutId);

		Button btnQuickLogin = (Button)ResourceUtil.findView(this, "btnQuickLogin");
		btnQuickLogin.setOnClickListener(new PreLoginQuickListener(this));
		
		Button btnSignLogin = (Button)ResourceUtil.findView(this, "btnSignLogin");
		btnSignLogin.setOnClickListener(new PreLoginSignListener(this));
		
		Button btnClose = (Button)ResourceUtil.findView(this, "btnClose");
		btnClose.setOnClickListener(new PreLoginCloseListener(this));
	}
}
