/*
 * User center screen. It shows the account, game name, security level and SDK version, plus a list
 * of settings entries. onCreate fills the text views by formatting each view's own layout text. It
 * binds the list built by buildSettingItems through a SimpleAdapter and passes that adapter to
 * UserCenterItemClickListener. openSettingItem turns an entry id into an activity to start, a URL
 * to open or a toast. onResume recomputes the security level every time the screen returns.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户中心
 * 
 */
public class ActivityUserCenter extends Activity {
	///////////////////////////////////////////////////////////
	// 初始化设置列表项
	private ArrayList buildSettingItems() {
		// The ids "1" to "7" must match the cases in openSettingItem; the order of adds is the
		// display order.
		ArrayList items = new ArrayList();
		items.add(createItem("修改登录密码", "1"));
		items.add(createItem("解除绑定手机号码", "2"));
		items.add(createItem("查看支付记录", "3"));
		items.add(createItem("游戏论坛", "4"));
		items.add(createItem("礼包领取", "5"));
		items.add(createItem("精品游戏推荐", "6"));
		items.add(createItem("客服中心", "7"));

		return items;
	}

	// 处理设置列表项点击事件
	final void openSettingItem(String id) {
		Class pageClass = null;
		// Integer.valueOf throws NumberFormatException on a non-numeric id; every id from
		// buildSettingItems is numeric.
		int iId = Integer.valueOf(id);
		switch (iId) {
		case 1:// 修改密码
			pageClass = ActivityUserChangePwd.class;
			break;
		case 2: {// 解除绑定
			String phoneNo = JediPlatform.getInstance().session.getPhone();
			// A phone shorter than 11 characters counts as unbound, so a toast is shown and
			// pageClass stays null.
			if (phoneNo == null || phoneNo.length() < 11) {
				DialogUtil.showToast(this, "你还未绑定手机号!");
			} else {
				pageClass = ActivityUserUnbindPhone.class;
			}
		}
			break;
		case 3: // 支付记录
			pageClass = ActivityUserPayLog.class;
			break;
		case 4: // 平台论坛
			// The web entries open a URL and leave pageClass null, so no activity is started
			// below.
			DialogUtil.openUrl(this, Config.forumUrl);
			break;
		case 5: // 平台礼包
			DialogUtil.openUrl(this, Config.giftUrl);
			break;
		case 6: // 精品游戏
			DialogUtil.openUrl(this, Config.mainUrl);
			break;
		case 7: // 客服中心
			pageClass = ActivityGmCenter.class;
			break;
		// No id from buildSettingItems reaches this case; any other number shows a not-yet-open
		// toast.
		default:
			DialogUtil.showToast(this, "暂未开放,尽请期待");
			break;
		}
		if (pageClass != null) {
			Intent intent = new Intent(this, pageClass);
			startActivity(intent);
		}
	}

	///////////////////////////////////////////////////////////
	// 设置HTML文本

	private void setHtmlText(String viewName, String textValue) {
		TextView textView;
		textView = (TextView) ResourceUtil.findView(this, viewName);
		String oldText = textView.getText().toString();
		// The layout text acts as a format string, e.g. "Account: %s" with "abc" gives "Account:
		// abc", which is then parsed as HTML. It is formatted only once, from onCreate.
		String finalText = String.format(oldText, textValue);
		textView.setText(Html.fromHtml(finalText));
	}

	private HashMap createItem(String item, String id) {
		HashMap map = new HashMap();
		// Only "name" is bound to the row text in onCreate; "id" carries the id read on click.
		map.put("name", item);
		map.put("id", id);
		return map;
	}

	///////////////////////////////////////////////////////////
	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_user_center"));

		Button btnClose = (Button) ResourceUtil.findView(this, "jd_btnClose");
		btnClose.setOnClickListener(new UserCenterCloseListener(this));

		// 初始化信息项
		String account = JediPlatform.getInstance().session.getAccount();
		setHtmlText("jd_text_account", account);

		String gameName = DialogUtil.getGameName(this);
		setHtmlText("jd_text_gamename", gameName);

		// 初始化设置列表
		ListView settingList = (ListView) ResourceUtil.findView(this, "jd_list_settings");
		int listSettingId = ResourceUtil.getLayoutId(this, "jd_list_setting");
		int tviewSettingId = ResourceUtil.getId(this, "jd_text_item_settting");
		String[] from = new String[] { "name" };
		int[] to = new int[] { tviewSettingId };
		// Row text comes from key "name" into jd_text_item_settting.
		SimpleAdapter adapter = new SimpleAdapter(this, buildSettingItems(), listSettingId, from, to);
		settingList.setAdapter(adapter);
		settingList.setOnItemClickListener(new UserCenterItemClickListener(this, adapter));
		
		TextView sdkVersion = (TextView)ResourceUtil.findView(this, "tv_sdk_version");
		sdkVersion.setText(Config.SDK_VERSION);
	}

	///////////////////////////////////////////////////////////
	// 刷新安全等级
	@Override
	public void onResume() {
		super.onResume();

		// The level starts as red 低 (low) and turns green 高 (high) only for a stored phone longer
		// than 10 characters, the same threshold openSettingItem uses.
		String level = "<font color='#ff0000'>低</font>";
		String phoneNo = JediPlatform.getInstance().session.getPhone();
		if (phoneNo != null) {
			if (phoneNo.length() > 10) {
				level = "<font color='#00ff00'>高</font>";
			}
		}

		TextView textView = (TextView) ResourceUtil.findView(this, "jd_text_safelevel");
		String labelText = ResourceUtil.getString(this, "jd_label_text38");
		// The label resource holds a placeholder that receives the colored HTML level.
		labelText = String.format(labelText, level);
		textView.setText(Html.fromHtml(labelText));
	}
}
