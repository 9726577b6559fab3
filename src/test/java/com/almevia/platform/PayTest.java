/*
 * Opens the pay home screen for an order and checks what it shows and that a zero price is
 * refused. Also covers the epay page reached from btn_pay_bank, btn_pay_visa and btn_pay_alipay,
 * the btn_pay_weixin flow, and the pay log listing both orders.
 */
package com.almevia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayTest extends SdkTestBase {
    String account;

    /**
     * The fee is an int that the screen shows divided by 100, so 1999 appears as "19.99元".
     */
    ActivityPayHome payHome(String order, int fee) throws Exception {
        account = register("secret1");
        sdk.pay(order, "60钻石", "首充礼包", fee);
        return next(ActivityPayHome.class);
    }

    /** Pays on the epay page; fetching it as the web view would makes the stand-in record the order. */
    String epay(ActivityPayHome home, String button) throws Exception {
        click(home, button);
        ActivityEpay epay = next(ActivityEpay.class);
        // The epay web view must have loaded a URL under Config.epayUrl with a query string.
        String url = shadowOf((WebView) ResourceUtil.findView(epay, "jd_epay_webview")).getLastLoadedUrl();
        assertTrue(url.startsWith(Config.epayUrl + "?"));
        // The page is fetched directly from that URL and must call js.closePayPages(). The test
        // then calls closePayPages itself and expects both pay screens to finish.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("js.closePayPages()"));
        epay.closePayPages();
        assertTrue(epay.isFinishing() && home.isFinishing());
        return page;
    }

    void weixin(ActivityPayHome home, String order) throws Exception {
        click(home, "btn_pay_weixin");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The pay intent is taken off the started list and set up by hand. The test then waits for
        // the view intent for pay_url that the server reply starts.
        ActivityController<ActivityPayWeixin> controller = Robolectric.buildActivity(ActivityPayWeixin.class, intent).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(server.baseUrl() + "/weixin/pay?order=" + order, nextUrl());
        // Pausing and resuming the screen is expected to show the confirm AlertDialog; its
        // positive button must close the dialog and both pay screens.
        controller.pause().resume();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing() && home.isFinishing() && !prompt.isShowing());
    }

    @Test
    public void payHomeShowsTheOrder() throws Exception {
        ActivityPayHome home = payHome("o1", 1999);
        assertEquals("19.99元", text(home, "jd_text_money"));
        assertEquals("账号：" + account, text(home, "jd_text_account"));
        assertEquals("商品：60钻石", text(home, "jd_text_product_name"));
        assertEquals("描述：首充礼包", text(home, "jd_text_product_desc"));
    }

    @Test
    public void orderAtPriceZeroIsRefused() throws Exception {
        // A fee of 0 is refused with a toast, and no screen is started.
        click(payHome("o0", 0), "btn_pay_weixin");
        waitToast("商品价格不能小于等于0");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void cardsAndAlipayPayOnTheEpayPageOfTheOrder() throws Exception {
        for (String button : new String[] {"btn_pay_bank", "btn_pay_visa", "btn_pay_alipay"}) {
            // The page must name the order and its fee, as in "订单 o-btn_pay_bank 600分".
            assertTrue(epay(payHome("o-" + button, 600), button).contains("订单 o-" + button + " 600分"));
        }
    }

    @Test
    public void weixinOpensThePayUrlAndItsPromptClosesBothPayScreens() throws Exception {
        weixin(payHome("o3", 600), "o3");
    }

    @Test
    public void bothOrdersAppearUnpaidInThePaymentLog() throws Exception {
        epay(payHome("o4", 600), "btn_pay_bank");
        sdk.pay("o5", "60钻石", "首充礼包", 600);
        weixin(next(ActivityPayHome.class), "o5");
        // The log is expected newest first: o5 from weixin, then o4 from epay, both with cp_result
        // 0.
        ActivityUserPayLog log = Robolectric.setupActivity(ActivityUserPayLog.class);
        waitFor(() -> log.payLogs.size() == 2);
        JSONObject newest = (JSONObject) log.payLogs.get(0), oldest = (JSONObject) log.payLogs.get(1);
        assertEquals("o5 weixin 0", newest.get("order_id") + " " + newest.get("source") + " " + newest.get("cp_result"));
        assertEquals("o4 epay 0", oldest.get("order_id") + " " + oldest.get("source") + " " + oldest.get("cp_result"));
    }
}
