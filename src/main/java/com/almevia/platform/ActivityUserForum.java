package com.almevia.platform;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Timer;

public class ActivityUserForum extends Activity {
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
		webView.addJavascriptInterface(this, "js");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webView.setWebViewClient(new ForumWebViewClient(this));
		webView.setWebChromeClient(new ForumWebChromeClient(this));
		webView.loadUrl(url);

		loadingDialog = DialogUtil.showLoadingDialog(this, "");
		loadingDialog.show();
	}

	/**
	 * Finishes the pay home screen if it is still open, then this one.
	 */
	public void closePayPages() {
		if (ActivityPayHome.instance != null)
			ActivityPayHome.instance.finish();
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the layout is set here; loadPayPage fills the web view.
		this.setContentView(ResourceUtil.getLayoutId(this, "jd_activity_epay"));
	}
}
