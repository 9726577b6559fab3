/*
 * Starts a WeChat payment for one order, then asks the user to confirm once they come back from
 * paying. onCreate reads the order fields from the launching intent and adds the app and session
 * credentials. It posts them to Config.weixinUrl through HttpPoster.postWithDialog, and
 * PayWeixinResponseCallback handles the reply. After that, the lifecycle callbacks decide when to
 * show the confirmation dialog, using the alertDialog, dialogShown and paused fields. alertDialog
 * is set only in onCreate (to null) and when a dialog is built, so at most one dialog is ever
 * created per activity instance.
 */
package com.almevia.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 微信中间页
 * 
 */
public class ActivityPayWeixin extends Activity {
	private static final String PAY_GATEWAY_URL = "https://pay.swiftpass.cn/pay/gateway";
	private static final String MCH_ID = "YOUR_MCH_ID";
	private String tradeNo;
    private String body;
    private String extra;
    /**
     * Filled from the intent in onCreate; it is 0 when the intent carries no fee extra.
     */
    private int totalFee;
    private WebView webView;

    private Dialog dialog;
    private long timeout = 20 * 1000;
    private Timer timer = null;
    private AlertDialog alertDialog;
    private boolean dialogShown = false;
    private boolean paused = false;

    /**
     * Reads the order fields that onCreate sets, so calling it before onCreate would put null ids
     * and a fee of "0" into the gateway fields.
     */
    public void buildPayParams(Bundle bundle) {

		Map<String, String> params = new HashMap<String,String>();
		params.put("service", "pay.weixin.wappay");
		params.put("mch_id", MCH_ID);
		params.put("out_trade_no", tradeNo);
		// 商品名称
		params.put("body", body);
		params.put("total_fee", String.valueOf(totalFee));
		// 订单生成的机器IP
		params.put("mch_create_ip", "");
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialog = null;
         
        Intent intent = this.getIntent();
        // These extras come from the caller and are null when a key is absent; the order id is
        // forwarded unchanged below.
        tradeNo = intent.getStringExtra(Config.cpOrderIdKey);
        body = intent.getStringExtra(Config.cpProductNameKey);
        extra = intent.getStringExtra(Config.cpProductDescKey);
    	totalFee = intent.getIntExtra(Config.cpPayFeeKey, 0);
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(Config.appIdKey, JediPlatform.getInstance().getAppId()));
        params.add(new BasicNameValuePair(Config.appKeyKey, JediPlatform.getInstance().getAppKey()));
    	params.add(new BasicNameValuePair(Config.channelKey, JediPlatform.getInstance().getChannel()));
    	params.add(new BasicNameValuePair(Config.uidKey, JediPlatform.getInstance().session.getUid()));
    	params.add(new BasicNameValuePair(Config.tokenKey, JediPlatform.getInstance().session.getToken()));
    	params.add(new BasicNameValuePair(Config.cpOrderIdKey, tradeNo));
    	// The server gets the game name as a prefix, e.g. game "Hero" and body "Gems" give
    	// "Hero-Gems", while the body field keeps the bare name.
    	String productName = DialogUtil.getGameName(this) + "-" + body;
    	params.add(new BasicNameValuePair(Config.cpProductNameKey, productName));
    	params.add(new BasicNameValuePair(Config.cpProductDescKey, extra));
    	// The fee is sent as its decimal string, e.g. 600 becomes "600".
    	params.add(new BasicNameValuePair(Config.cpPayFeeKey, "" + totalFee));
    	
    	// The callback gets this activity, so the reply can act on the screen that started the
    	// payment.
    	HttpPoster.postWithDialog(this, Config.weixinUrl, params, new PayWeixinResponseCallback(this));
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// Only the first new intent builds a dialog; after that, alertDialog is non-null, and both
    	// this method and onResume skip.
    	if(alertDialog == null) {
    		dialogShown = true;
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage("请在微信内完成支付");
    		builder.setTitle("微信支付");
    		builder.setPositiveButton("已完成", new PayWeixinConfirmDialogListener(this));
    		alertDialog = builder.create();
    		alertDialog.show();
    	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// onResume needs this flag before it will prompt, so a resume that follows no pause shows
    	// nothing.
    	paused = true;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// The first onResume after onCreate returns here because paused is still false; later
    	// resumes also return once any dialog has been built.
    	if(dialogShown || alertDialog != null || !paused)
    		return;
    	
    	dialogShown = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("请在微信内完成支付");
		builder.setTitle("微信支付");
		// This path attaches the success listener, while onNewIntent attaches the confirm
		// listener.
		builder.setPositiveButton("已完成", new PayWeixinSuccessDialogListener(this));
		alertDialog = builder.create();
		alertDialog.show();
    }
}
