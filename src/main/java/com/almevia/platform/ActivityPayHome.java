/*
 * Payment chooser: onCreate reads the order id, product name, description and price from the
 * launching intent. It shows them with the app icon and the session account, then wires the
 * buttons. startEpay and startWeixinPay both check the order with validateOrder first, then start
 * their pay screen with the launching intent's extras. The static instance is set in onCreate and
 * cleared in finish.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityPayHome extends Activity {
	static ActivityPayHome instance;
	String cpOrderId;
	String productName;
	String productDesc;
	int price;
	/**
	 * Uses the view's current layout text as the format pattern, so each view should be formatted
	 * only once; a second call would use the already filled text. A pattern without %s comes out
	 * unchanged.
	 */
	private void setFormattedText(String id, String text) {
		TextView tx = (TextView) ResourceUtil.findView(this, id);
		String pattern = tx.getText().toString();
		String formatted = String.format(pattern, text);
		tx.setText(formatted);
	}
	
	final void startEpay() {
	    if(validateOrder()) {
    		Intent intent = getIntent();
    		Intent activityIntent = new Intent(this, ActivityEpay.class);
    		// Passes on every extra from the launching intent, so the next screen can read the
    		// same order keys.
    		activityIntent.putExtras(intent.getExtras());
    		startActivity(activityIntent);
		}
	}

	/**
	 * The description is not checked. A missing price extra reads as 0 and fails here, as does any
	 * negative price.
	 */
	private boolean validateOrder() {
		if(cpOrderId == null || cpOrderId.isEmpty()) {
			DialogUtil.showToast(this, "CP订单号不能为空");
			return false;
		}
		if(productName == null || productName.isEmpty()) {
			DialogUtil.showToast(this, "商品名称不能为空");
			return false;
		}
		if(price <= 0) {
			DialogUtil.showToast(this, "商品价格不能小于等于0");
			return false;
		}
		return true;
	}

	private Drawable getAppIcon() {
		PackageManager pm = getPackageManager();
		return getApplicationInfo().loadIcon(pm);
	}

	public void startWeixinPay() {
	    if(validateOrder()) {
    		Intent intent = getIntent();
    		Intent activityIntent = new Intent(this, ActivityPayWeixin.class);
    		activityIntent.putExtras(intent.getExtras());

    		startActivity(activityIntent);
		}
	}

	public void finish() {
		super.finish();
		instance = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_choose_pay"));
		Intent intent = getIntent();

		cpOrderId = intent.getStringExtra(Config.cpOrderIdKey);
		productName = intent.getStringExtra(Config.cpProductNameKey);
		productDesc = intent.getStringExtra(Config.cpProductDescKey);
		price = intent.getIntExtra(Config.cpPayFeeKey, 0);

		// Each of these three buttons gets its own PayHomeEpayListener instance.
		Button payBank = (Button) ResourceUtil.findView(this, "btn_pay_bank");
		payBank.setOnClickListener(new PayHomeEpayListener(this));
		Button payVisa = (Button) ResourceUtil.findView(this, "btn_pay_visa");
		payVisa.setOnClickListener(new PayHomeEpayListener(this));
		Button payAlipay = (Button) ResourceUtil.findView(this, "btn_pay_alipay");
		payAlipay.setOnClickListener(new PayHomeEpayListener(this));
		Button closeBtn = (Button) ResourceUtil.findView(this, "jd_btnClose");
		closeBtn.setOnClickListener(new PayHomeCloseListener(this));
		ImageView userCenterBtn = (ImageView) ResourceUtil.findView(this, "jd_btn_userCenter");
		userCenterBtn.setOnClickListener(new PayHomeUserCenterListener(this));
		Button payBtn = (Button) ResourceUtil.findView(this, "btn_pay_weixin");
		payBtn.setOnClickListener(new PayHomeWeixinListener(this));
		Drawable appIcon = getAppIcon();
		ImageView iconImageView = (ImageView) ResourceUtil.findView(this, "jd_app_icon");
		// setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			iconImageView.setBackground(appIcon);
		} else {
			iconImageView.setBackgroundDrawable(appIcon);
		}

		// price is given in cents
		setFormattedText("jd_text_money", String.valueOf(price/100.0f));
		// Reads the account from the platform session, which must already be set when this screen
		// opens.
		setFormattedText("jd_text_account", JediPlatform.getInstance().session.getAccount());
		setFormattedText("jd_text_product_name", productName);
		setFormattedText("jd_text_product_desc", productDesc);
	}

	@Override
	public void onResume() {
	    super.onResume();
	}

}
