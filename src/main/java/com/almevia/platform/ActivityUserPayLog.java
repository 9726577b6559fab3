/*
 * Payment-log screen that loads the user's payment records from the server in pages and shows one
 * record's details in a dialog. loadPayLog posts a getPayLog request carrying loadedCount and
 * refuses to start while loading is true. PayLogLoadCallback receives the reply, and addPayLogs
 * and refreshList pass list updates to the UI thread as runnables. onScroll tracks the last
 * visible row; when scrolling stops there, onScrollStateChanged shows the footer and messages
 * PayLogHandler. showPayLogInfo fills a detail layout from one record's JSON.
 */
package com.almevia.platform;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUserPayLog extends Activity implements OnScrollListener {

	TextView noLogView;
	ListView payListView;// 列表对象
	View footerView;// 尾部更多对象
	/**
	 * Updated on every scroll and compared with totalItems when scrolling becomes idle.
	 */
	int lastVisibleItem;// 最后一项位置
	int totalItems;// 总项目数量
	ArrayList payLogs;
	PayLogAdapter payLogAdapter;
	/**
	 * loadPayLog sets loading and returns early while it is true, so repeated scroll triggers do
	 * not stack requests.
	 */
	boolean hasMore = true;
	boolean loading = false;
	/**
	 * Number of records already received, sent as a string to ask for the next page; it starts at
	 * "0".
	 */
	String loadedCount = "0";
	int pageSize = 100;

	private String payTypeName(String source) {
		String name = "未知";
		// Only epay and alipay get a name; every other source shows as 未知 (unknown).
		if (source.equals("epay")) {
			name = "易宝";
		} else if (source.equals("alipay")) {
			name = "支付宝";
		}
		return name;
	}

	/**
	 * Built when the activity is constructed; onScrollStateChanged sends it message 0.
	 */
	private Handler handler = new PayLogHandler(this);

	final void refreshList() {
		// Posts the refresh to the UI thread, so callers on a network thread do not touch views
		// directly.
		runOnUiThread(new PayLogRefreshRunnable(this));
	}

	///////////////////////////////////////////////////////////
	// 设置HTML文本
	private void setViewText(View view, String id, String text) {
		TextView textView = (TextView) view.findViewById(ResourceUtil.getId(this, id));
		String oldText = textView.getText().toString();
		// Each detail view's layout text is a format string, e.g. "Order: %s" with "A1" gives
		// "Order: A1", then parsed as HTML.
		String finalText = String.format(oldText, text);
		textView.setText(Html.fromHtml(finalText));
	}

	// 添加支付记录项
	void addPayLogs(JSONArray arrays) {
		runOnUiThread(new PayLogAddRunnable(this, arrays));
	}

	// 查看某一条支付记录的详情
	void showPayLogInfo(JSONObject log) {

		// Inflated with no parent because it becomes the content of a dialog, not part of the
		// activity layout.
		View view = getLayoutInflater().inflate(
				ResourceUtil.getLayoutId(this, "jd_activity_user_pay_log_info"), null);
		try {
			String orderName = log.getString(Config.cpProductNameKey);
			setViewText(view, "jd_product_name", orderName);

			String orderId = log.getString("order_id");
			setViewText(view, "jd_product_order", orderId);

			String account = JediPlatform.getInstance().session.getAccount();
			setViewText(view, "jd_product_account", account);

			String paySource = log.getString("source");
			paySource = payTypeName(paySource);
			setViewText(view, "jd_product_paySource", paySource);

			// ts_payed is seconds since the epoch; multiplying by the long 1000L keeps the
			// millisecond value from overflowing int.
			int value = Integer.valueOf(log.getString("ts_payed"));
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			String payTime = dateFormat.format(new Date(1000L * value));
			setViewText(view, "jd_product_payTime", payTime);

			String fee = log.getString(Config.cpPayFeeKey);
			int money = Integer.valueOf(fee);
			// The fee is in cents: 50 gives "0.50元", 650 gives "6.50元", 600 gives "6元".
			float yuan = (float) (money / 100.0);
			String payAmount = String.format((money % 100 != 0) ? "%.2f元" : "%.0f元", yuan);
			setViewText(view, "jd_product_payMoney", payAmount);

			value = Integer.valueOf(log.getString("cp_result"));
			String result = "<font color='#ff0000'>正在处理</font>";
			// Any cp_result above zero shows as green success; zero or below stays red
			// "processing".
			if (value > 0)
				result = "<font color='#00ff00'>支付成功</font>";
			setViewText(view, "jd_product_payResult", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Dialog dialog = new Dialog(this, ResourceUtil.getStyleId(this, "jd_loading_dialog"));
		// The dialog closes on back or an outside touch, as well as through the close button wired
		// below.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		dialog.show();

		// Looked up in the inflated dialog view, not the activity, because the button belongs to
		// the dialog layout.
		Button btnClose = (Button) view.findViewById(ResourceUtil.getId(this, "jd_btnClose"));
		btnClose.setOnClickListener(new PayLogInfoCloseListener(this, dialog));
	}

	// 加载更多支付记录
	final void loadPayLog() {
		if (loading)
			return;
		loading = true;
		List<NameValuePair> params = DialogUtil.createParams("getPayLog");
		params.add(new BasicNameValuePair(Config.countKey, loadedCount));
		// Uses the plain post without a progress dialog; the reply goes to PayLogLoadCallback with
		// this activity.
		HttpPoster.post(Config.entryUrl, params, new PayLogLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_user_pay_log"));

		Button btnClose = (Button) ResourceUtil.findView(this, "jd_btnClose");
		btnClose.setOnClickListener(new PayLogCloseListener(this));

		noLogView = (TextView) ResourceUtil.findView(this, "jd_text_nolog");

		payListView = (ListView) ResourceUtil.findView(this, "jd_list_pay");

		int moreItemResId = ResourceUtil.getLayoutId(this, "jd_list_pay_log_more");
		footerView = getLayoutInflater().inflate(moreItemResId, null);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		payListView.addFooterView(footerView);

		payLogs = new ArrayList();
		payLogAdapter = new PayLogAdapter(this, payLogs);
		payListView.setAdapter(payLogAdapter);

		// The first page is requested before the scroll listener is attached.
		hasMore = true;
		loadPayLog();
		payListView.setOnScrollListener(this);
		payListView.setOnItemClickListener(new PayLogItemClickListener(this));
	}

	// 判断列表适配器数据是否拉到底，如果是就加载更多
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// e.g. first visible 3 with 5 visible rows gives 7; the footer row counts as a row too.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load is triggered only by an idle stop whose last visible index equals totalItems; the
		// footer is shown first, then the handler is messaged.
		if (lastVisibleItem == totalItems && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			footerView.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(0);
		}
	}

}
