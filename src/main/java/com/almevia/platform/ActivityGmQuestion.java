/*
 * Shows one help topic chosen by the integer "index" extra: onCreate inflates the layout by
 * resource name and wires the close and submit buttons. It then calls fillQuestionByIndex, which
 * picks four strings for that index and hands them to showQuestionContent to fill the title view
 * and the three content views. Every view is looked up by string name through ResourceUtil, so the
 * layout must define each of those ids. openFeedback closes this screen and opens the feedback
 * screen with index 0.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ActivityGmQuestion extends Activity {

    /**
     * Looks the view up by resource name and casts it to TextView, so the named view must exist in
     * the current layout and be a TextView, and setContentView must already have run.
     */
    private void setViewText(String idName, String text) {
        TextView tx = (TextView) ResourceUtil.findView(this, idName);
        tx.setText(text);
    }

    private void showQuestionContent(String title, String content1,
            String content2, String content3) {
        setViewText("jd_gm_text_title", title);
        setViewText("jd_gm_text_content1", content1);
        setViewText("jd_gm_text_content2", content2);
        setViewText("jd_gm_text_content3", content3);
    }

    /**
     * Each handled index sets all four strings together. Indices 0 to 3 and 5 to 8 have text, and
     * there is no case 4. So 4, negatives and anything above 8 fall through with all four strings
     * left null, and the views get null text, which a TextView shows as empty.
     */
    private void fillQuestionByIndex(int index) {

        String title = null;
        String content1 = null;
        String content2 = null;
        String content3 = null;
        switch (index) {
        case 0:
            title = "充值未到账";
            content1 = "请您在充值后耐心等待一段时间，若超过20分钟仍未到账，请查询您的银行卡/支付宝/充值卡是否已经扣款。";
            content2 = "如已扣款请提交以下资料：";
            content3 = "1、荝哆游戏账号；\n2、游戏名称、所在区服；\n3、游戏内角色名称；\n4、未到账订单的扣款截图（订单可以在用户中心查询；充值卡请提供卡号和密码。）";
            break;
        case 1:
            title = "登录问题";
            content1 = "请您登录荝哆游戏论坛找到对应游戏版块，查看是否为游戏更新版本或例行维护导致。";
            content2 = "如为个别现象，请您尝试以下方法：";
            content3 = "1、清理缓存，关闭空闲软件，再次登录游戏；\n2、关闭手机重新启动；\n3、确认网络是否正常，请查看手机其他应用或其他设备联网是否正常；\n4、卸载游戏，通过荝哆游戏重新下载安装。\n5、如不能解决问题，请提交以下资料：荝哆游戏账号、游戏名称、所在区服、游戏角色ID/名称、使用的网络。";
            break;
        case 2:
            title = "解绑手机";
            content1 = "请您登陆荝哆用户中心，点击【解除绑定手机号码】，输入手机号码，点击【获取验证码】，输入收到的验证码，点击【确认解绑】即可。";
            content2 = "如果绑定的邮箱或手机不可用，请提交以下资料：";
            content3 = "1、荝哆游戏账号；\n2、游戏名称、所在区服、角色名称；\n3、账号注册时间和地点；\n4、最近登录时间和地点；\n4、充值成功订单的截图（订单可以在用户中心查询充值卡请提供卡号和密码。）";
            break;
        case 5:
            title = "活动/礼包问题";
            content1 = "访问【荝哆游戏】，点击【礼包】，搜索游戏领取礼包。";
            // Empty rather than null, so the second content view is blank for this topic.
            content2 = "";
            content3 = "您可以使用电脑或手机登录荝哆游戏礼包中心获取。礼包激活码只能使用在荝哆游戏所下载的游戏，并且一个激活码只能使用一次。获取页均有使用说明。";
            break;
        case 3:
            title = "支付问题";
            content1 = "请确认您的账户信息输入正确并且有足够的可用金额。";
            content2 = "当您确认已扣款但未充值成功时，请您提交以下材料：";
            content3 = "1、荝哆游戏帐号；\n2、游戏名称、所在区服、角色名称；\n3、账号注册时间和地点；\n4、最近登录时间和地点；\n5、充值成功订单截图（订单可以在用户中心查询；充值卡请提供卡号和密码）。";
            break;
        case 6:
            title = "找回账号";
            content1 = "请您先尝试使用印象中的账号、手机号、邮箱和密码登陆。";
            content2 = "如无法找回荝哆游戏账号，请您提交以下材料：";
            content3 = "1、游戏名称、所在区服、角色名称、角色等级；\n2、账号注册时间、地点；\n3、您所使用过的所有手机号码;\n4、您所使用过的所有邮箱地址；\n5、充值成功订单截图（订单可以在用户中心查询；充值卡请提供卡号和密码）。";
            break;
        case 7:
            title = "找回密码";
            content1 = "请您登陆荝哆游戏，通过绑定邮箱或手机找回或修改密码。";
            content2 = "如果绑定的邮箱或手机不可用，请您提交以下材料：";
            content3 = "1、游戏名称、所在区服、角色名称；\n2、账号注册时间和地点；\n3、您所使用过的所有手机号码；\n4、充值成功订单截图（订单可以在用户中心查询；充值卡请提供卡号和密码）。";
            break;
        case 8:
            title = "游戏内容";
            content1 = "请您描述具体问题，提供出现问题时的截图。";
            content2 = "并请您提交以下材料：";
            content3 = "1、荝哆游戏帐号；\n2、所在区服；\n3、角色名称；\n4、角色ID；\n5、出现问题的具体时间；\n6、充值成功订单截图（订单可以在用户中心查询；充值卡请提供卡号和密码）。";
            break;
        }
        showQuestionContent(title, content1, content2, content3);
    }

    final void openFeedback() {
        // finish() only marks this activity to close and the method keeps running, so the feedback
        // activity still starts.
        finish();
        Intent intent = new Intent(this, ActivityGmFeedback.class);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "jd_activity_gm_question"));
        Button closeBtn = (Button) ResourceUtil.findView(this, "jd_btnClose");
        closeBtn.setOnClickListener(new GmQuestionCloseListener(this));
        Intent intent = getIntent();
        // With no "index" extra this defaults to 0, the first topic.
        int questionIndex = intent.getIntExtra("index", 0);
        fillQuestionByIndex(questionIndex);
        Button submitBtn = (Button) ResourceUtil.findView(this, "jd_btn_submit");
        // An INVISIBLE view keeps its layout space but can't be tapped while hidden, even though
        // the listener is still attached.
        submitBtn.setVisibility(View.INVISIBLE);
        submitBtn.setOnClickListener(new GmQuestionSubmitListener(this));
    }

}
