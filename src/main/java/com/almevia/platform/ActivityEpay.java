/*
 * Shows the web payment page for one order. onCreate reads the order id, product name, description
 * and fee from the intent and adds them to the signed-in request parameters. It then loads the
 * epay address with them as an encoded query in a WebView. JavaScript is enabled and this activity
 * is exposed to the page as js, so the page can call closePayPages. A loading dialog stays up
 * until EpayWebChromeClient sees full progress.
 */
package com.almevia.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;
import java.util.Timer;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ActivityEpay extends Activity {
	private String payOrderId;
	private String payBody;
	private String payExtra;
	private int payFee;

	Dialog loadingDialog;
	WebView webView;
	long timeout = 20 * 1000;
	Timer timer = null;

	private void loadPayPage(String url) {
		webView = (WebView) ResourceUtil.findView(this, "jd_epay_webview");
		// From API 17 on, the page can call only methods marked @JavascriptInterface, here
		// closePayPages.
		webView.addJavascriptInterface(this, "js");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webView.setWebViewClient(new EpayWebViewClient(this));
		webView.setWebChromeClient(new EpayWebChromeClient(this));
		webView.loadUrl(url);

		// The dialog is built after loading starts and is dismissed by EpayWebChromeClient, which
		// checks it for null first.
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		loadingDialog.show();
	}

	/**
	 * Finishes the pay home screen if it is still open, then this one.
	 */
	@JavascriptInterface
	public void closePayPages() {
		// The static pay home instance may be null, so it is checked before finishing.
		if (ActivityPayHome.instance != null)
			ActivityPayHome.instance.finish();
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(ResourceUtil.getLayoutId(this, "jd_activity_epay"));

		Intent intent = getIntent();
		payOrderId = intent.getStringExtra(Config.cpOrderIdKey);
		payBody = intent.getStringExtra(Config.cpProductNameKey);
		payExtra = intent.getStringExtra(Config.cpProductDescKey);
		// A missing fee extra becomes 0.
		payFee = intent.getIntExtra(Config.cpPayFeeKey, 0);

		// 订单、应用和会话信息放在地址的参数里
		List params = DialogUtil.createParams("epay");
		params.add(new BasicNameValuePair(Config.cpOrderIdKey, payOrderId));
		params.add(new BasicNameValuePair(Config.cpProductNameKey, payBody));
		params.add(new BasicNameValuePair(Config.cpProductDescKey, payExtra));
		params.add(new BasicNameValuePair(Config.cpPayFeeKey, String.valueOf(payFee)));
		// URLEncodedUtils form-encodes each pair as key=value joined by &, percent-encoding
		// non-ASCII product names as UTF-8; the fee pair, for example, becomes the fee key
		// followed by =600.
		loadPayPage(Config.epayUrl + "?" + URLEncodedUtils.format(params, "UTF-8"));
	}
}
