/*
 * Robolectric tests for the user center and the pages it leads to: account details, the settings
 * list, password change, phone unbinding, the payment log and the support center. Each test
 * registers an account through SdkTestBase helpers, builds the activity under test and drives it
 * with clicks and typed text. Outcomes are checked through toasts, started activities and their
 * URLs, dialog text, and what the server recorded. Some tests also write server state first, such
 * as orders created by direct requests or an order marked paid.
 */
package com.almevia.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import java.net.URL;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends SdkTestBase {
    static ListView list(Activity a, String name) {
        return (ListView) ResourceUtil.findView(a, name);
    }

    static void item(Activity a, int i) {
        // The item click is fired with a null row view, using position i as both position and id,
        // as the list's click listener receives them.
        list(a, "jd_list_settings").performItemClick(null, i, i);
    }

    static void opens(Class<?> page) {
        // Idles the main looper so any queued activity start has run before getNextStartedActivity
        // takes it off the application's started-activity queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    static ActivityController<ActivityUserCenter> center() {
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the test reads them.
        return Robolectric.buildActivity(ActivityUserCenter.class).setup();
    }

    static ActivityUserChangePwd changePwd(String old, String pwd) {
        // Fills the old password and both new-password fields, then submits. The page is returned
        // without waiting, so callers check the toast and whether it finished.
        ActivityUserChangePwd p = Robolectric.buildActivity(ActivityUserChangePwd.class).setup().get();
        type(p, "jd_editTextOldPwd", old);
        type(p, "jd_editNewPwd1", pwd); type(p, "jd_editNewPwd2", pwd);
        click(p, "jd_btnChangePwd");
        return p;
    }

    /** Next start: the login screen logs in silently with the saved password. */
    void autoLogin() throws Exception {
        restart();
        sdk.login();
        waitFor(next(ActivityLogin.class)::isFinishing);
        next(ActivityBindPhone.class);
    }

    @Test
    public void userCenterShowsAccountGameVersionAndSafetyLevel() throws Exception {
        String acc = registerWithPhone("13800000001");
        ActivityUserCenter uc = center().get();
        assertTrue(text(uc, "jd_text_account").contains(acc));
        assertTrue(text(uc, "jd_text_gamename").contains("示例游戏"));
        assertEquals("1.13", text(uc, "tv_sdk_version"));
        // The account was registered with a phone, and the expected level is the high one. The
        // unbind test expects the low level once the phone is removed.
        assertEquals("安全等级：高", text(uc, "jd_text_safelevel"));
    }

    @Test
    public void settingItemsOpenTheirPages() throws Exception {
        register("secret1");
        ActivityUserCenter uc = center().get();
        item(uc, 0); opens(ActivityUserChangePwd.class);
        // register() binds no phone, so the second item gives a toast instead of opening the
        // unbind page.
        item(uc, 1); waitToast("你还未绑定手机号!");
        item(uc, 2); opens(ActivityUserPayLog.class);
        item(uc, 3); assertEquals("https://sdk.example/platform/v1/url/forum.php", nextUrl());
        item(uc, 4); assertEquals(Config.giftUrl, nextUrl());
        item(uc, 5); assertEquals(Config.mainUrl, nextUrl());
        item(uc, 6); opens(ActivityGmCenter.class);
    }

    @Test
    public void changedPasswordTakesEffectAtNextLogin() throws Exception {
        String acc = register("secret1");
        ActivityUserChangePwd p = changePwd("secret1", "newpw2");
        waitToast("密码修改成功");
        // Only a successful change finishes the page. The refused case below asserts that it stays
        // open.
        assertTrue(p.isFinishing());
        autoLogin();
        sdk.login();
        ActivityLogin form = next(ActivityLogin.class);
        type(form, "jd_editTextAccount", acc); type(form, "jd_editTextPwd", "newpw2");
        click(form, "btnLogin");
        waitFor(form::isFinishing);
    }

    @Test
    public void refusedPasswordChangeKeepsTheOldPassword() throws Exception {
        register("secret1");
        ActivityUserChangePwd p = changePwd("wrong1", "newpw2");
        waitToast("旧密码错误");
        assertFalse(p.isFinishing());
        // A login that still succeeds on its own after the refused change shows that the saved old
        // password is still accepted.
        autoLogin();
    }

    @Test
    public void boundPhoneIsUnboundWithItsCode() throws Exception {
        String phone = "13800000002";
        registerWithPhone(phone);
        ActivityController<ActivityUserCenter> c = center();
        item(c.get(), 1);
        ActivityUserUnbindPhone u = next(ActivityUserUnbindPhone.class);
        type(u, "jd_editPhone", phone);
        // Clears Robolectric's recorded toasts, so only toasts raised from here on are recorded
        // for the wait that follows.
        ShadowToast.reset();
        click(u, "jd_btnGetCode");
        waitToast("验证码已发送");
        type(u, "jd_editVerifyCode", server.sentCode(phone));
        click(u, "jd_btnUnbind");
        waitToast("解绑成功");
        assertTrue(u.isFinishing());
        assertEquals("", sdk.session.getPhone());
        // Pausing and resuming the center makes it show the safety level again after the unbind,
        // which is then expected to read low.
        c.pause().resume();
        assertEquals("安全等级：低", text(c.get(), "jd_text_safelevel"));
    }

    static String dialog(String id) {
        // Reads from the newest dialog only. The cast fails if the id names a view that is not a
        // TextView.
        View v = ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(RuntimeEnvironment.getApplication(), id));
        return ((TextView) v).getText().toString();
    }

    @Test
    public void payLogListsOrdersShowsDetailsAndLoadsTheNextPage() throws Exception {
        register("secret1");
        sdk.pay("W1", "金币", "60金币", 650);
        click(next(ActivityPayHome.class), "btn_pay_weixin");
        next(ActivityPayWeixin.class);
        // Waits until the WeChat page has started another activity, whose URL is expected to carry
        // the order id.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(nextUrl().endsWith("order=W1"));
        sdk.pay("Q0", "钻石", "d", 50);
        click(next(ActivityPayHome.class), "btn_pay_alipay");
        String url = shadowOf(next(ActivityEpay.class).webView).getLastLoadedUrl();
        // Requests the epay URL 101 times with the order id rewritten to Q0 through Q100. With W1
        // this records 102 orders in total.
        for (int i = 0; i < 101; i++) new URL(url.replace("Q0", "Q" + i)).openStream().readAllBytes();
        server.markPaid("Q100");
        ActivityUserPayLog log = Robolectric.buildActivity(ActivityUserPayLog.class).setup().get();
        // The first page is expected to hold 100 of the 102 orders, with hasMore still true.
        waitFor(() -> log.payLogs.size() == 100);
        assertTrue(log.hasMore);
        ListView l = log.payListView;
        l.performItemClick(null, 0, 0);
        // The newest order comes first. Q100 is the one marked paid, and its fee of 50 shows as
        // 0.50元.
        assertEquals("订单号：Q100 支付方式：易宝 支付金额：0.50元 支付结果：支付成功",
                dialog("jd_product_order") + " " + dialog("jd_product_paySource") + " " + dialog("jd_product_payMoney") + " " + dialog("jd_product_payResult"));
        l.setSelection(100);
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll callback is called by hand, after moving to the last row, to request the next
        // page. Afterwards all 102 orders are expected to be loaded, and the footer to be hidden.
        log.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> log.payLogs.size() == 102);
        assertFalse(log.hasMore);
        assertEquals(View.GONE, log.footerView.getVisibility());
        // Row 101 is the oldest order, W1, whose fee of 650 shows as 6.50元 and which is still
        // unpaid.
        View w1 = l.getAdapter().getView(101, null, l);
        assertEquals("6.50元", ((TextView) w1.findViewById(ResourceUtil.getId(log, "jd_text_item_money"))).getText().toString());
        l.performItemClick(null, 101, 101);
        assertEquals("商品名称：示例游戏-金币 支付金额：6.50元 支付结果：正在处理",
                dialog("jd_product_name") + " " + dialog("jd_product_payMoney") + " " + dialog("jd_product_payResult"));
    }

    @Test
    public void supportCenterOpensTopicsAndSendsFeedback() throws Exception {
        String acc = register("secret1");
        ListView l = list(Robolectric.buildActivity(ActivityGmCenter.class).setup().get(), "jd_list_gm");
        Activity f = null;
        for (int i = 0; i < 9; i++) {
            l.performItemClick(null, i, i);
            // Position 4 opens the feedback form. Every other position opens a question page whose
            // title matches the list item, and each page gets its position as the "index" extra.
            Activity a = i == 4 ? next(ActivityGmFeedback.class) : next(ActivityGmQuestion.class);
            assertEquals(i, a.getIntent().getIntExtra("index", -1));
            if (i == 4) f = a;
            else assertEquals(l.getItemAtPosition(i), text(a, "jd_gm_text_title"));
        }
        click(f, "jd_btn_submit");
        // Submitting empty content only raises a prompt toast. The form stays open for the second,
        // filled-in submission.
        waitToast("请输入反馈内容");
        type(f, "jd_editContent", "充值没到账");
        click(f, "jd_btn_submit");
        waitToast("提交成功，感谢您的反馈");
        assertTrue(f.isFinishing());
        // Feedback is expected to be stored on the server as "index:content", here "4:充值没到账".
        assertEquals(List.of("4:充值没到账"), server.feedback(acc));
    }
}
