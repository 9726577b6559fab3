/*
 * Drives the login, registration, saved-account, password-reset and phone-binding screens by view
 * name, typing and clicking. It then checks the toasts, the screen opened next, and the session
 * and AccountStore state that the server replies leave behind.
 */
package com.almevia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {
    @Test
    public void registerRefusesMismatchedPasswordsThenLogsTheNewAccountIn() throws Exception {
        sdk.login();
        // This test expects login to open ActivityPreLogin, whose btnQuickLogin leads to
        // registration.
        click(next(ActivityPreLogin.class), "btnQuickLogin");
        ActivityRegist regist = next(ActivityRegist.class);
        // The account field comes prefilled, and the session must end up with that value.
        String account = text(regist, "jd_editTextAccount");
        type(regist, "jd_editTextPwd1", "secret1");
        type(regist, "jd_editTextPwd2", "secret2");
        click(regist, "jd_btnRegist");
        // Mismatched passwords, secret1 against secret2, are refused with a toast and the screen
        // stays open.
        waitToast("确认密码不一致");
        type(regist, "jd_editTextPwd2", "secret1");
        click(regist, "jd_btnRegist");
        // The screen closes only on a successful reply. The session, lastLogin, firstLogin and the
        // float icon are checked after it, and the device registration report is awaited because
        // it arrives later.
        waitFor(regist::isFinishing);
        assertEquals(account, sdk.session.getAccount());
        assertEquals(account, AccountStore.lastLogin);
        assertFalse(JediPlatform.firstLogin);
        assertTrue(sdk.floatingView != null);
        waitFor(() -> AccountStore.deviceRegistered);
    }

    @Test
    public void registrationRefusesUncheckedAgreementShortAccountAndATakenName() throws Exception {
        String taken = register("secret1");
        sdk.login();
        click(next(ActivityLogin.class), "btnQuickRegister");
        ActivityRegist regist = next(ActivityRegist.class);
        type(regist, "jd_editTextPwd1", "secret1");
        type(regist, "jd_editTextPwd2", "secret1");
        // The first click unchecks the agreement box, so the box is expected to start checked; the
        // click below checks it again.
        click(regist, "jd_checkBoxUserAgree");
        click(regist, "jd_btnRegist");
        waitToast("请先同意用户协议。");
        click(regist, "jd_checkBoxUserAgree");
        // "abc" has 3 characters, below the 6 to 14 that the toast names.
        type(regist, "jd_editTextAccount", "abc");
        click(regist, "jd_btnRegist");
        waitToast("账号密码必须为6-14位");
        // A well-formed name that register() already used is refused by the server, and the form
        // stays open.
        type(regist, "jd_editTextAccount", taken);
        click(regist, "jd_btnRegist");
        waitToast("账号已存在");
        assertFalse(regist.isFinishing());
    }

    @Test
    public void networkFailureKeepsTheLoginForm() throws Exception {
        register("secret1");
        // Port 1 on the loopback address is expected to have no listener, so the login request
        // fails with the network toast; startGame sets entryUrl again for the next test.
        Config.entryUrl = "http://127.0.0.1:1/entry.php";
        sdk.login();
        ActivityLogin login = next(ActivityLogin.class);
        click(login, "btnLogin");
        waitFor(() -> ShadowToast.showedToast("网络连接失败，请检查你的网络!"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithGoodAndWrongPassword() throws Exception {
        String account = register("secret1");
        sdk.login();
        ActivityLogin login = next(ActivityLogin.class);
        // The form opens with the last account filled in, so only the password is typed.
        type(login, "jd_editTextPwd", "wrong1");
        click(login, "btnLogin");
        waitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        type(login, "jd_editTextPwd", "secret1");
        click(login, "btnLogin");
        waitFor(login::isFinishing);
        assertEquals(account, sdk.session.getAccount());
    }

    @Test
    public void silentLoginWithTheSavedAccountOnTheNextStart() throws Exception {
        String account = register("secret1");
        // After a restart with the remember box left on, login signs in with the saved password
        // without any input, and the screen finishes by itself.
        restart();
        sdk.login();
        ActivityLogin login = next(ActivityLogin.class);
        waitFor(login::isFinishing);
        assertEquals(account, sdk.session.getAccount());
    }

    @Test
    public void failedSilentLoginShowsTheForm() throws Exception {
        String account = register("secret1");
        // Overwriting the saved password with "changed" makes the silent login after the restart
        // fail with the wrong-password toast.
        AccountStore.saveAccount(JediPlatform.activity, account, "changed");
        restart();
        sdk.login();
        ActivityLogin login = next(ActivityLogin.class);
        waitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertTrue(JediPlatform.firstLogin);
    }

    @Test
    public void chooseAndDeleteSavedAccounts() throws Exception {
        String first = register("secret1");
        String second = register("secret2");
        sdk.login();
        ActivityLogin login = next(ActivityLogin.class);
        // The popup lists both saved accounts; tapping row 0 fills the form with the first account
        // and its password and closes the popup.
        click(login, "btnListAccount");
        assertTrue(login.accountPopup.isShowing());
        assertEquals(2, login.accountAdapter.getCount());
        login.accountAdapter.getView(0, null, null).performClick();
        assertEquals(first, text(login, "jd_editTextAccount"));
        assertEquals("secret1", text(login, "jd_editTextPwd"));
        assertFalse(login.accountPopup.isShowing());
        click(login, "btnListAccount");
        // Deleting row 0 from the reopened popup leaves one account, and the popup height then
        // becomes the account input's height plus 10.
        login.accountAdapter.getView(0, null, null).findViewById(ResourceUtil.getId(login, "jd_btn_delete")).performClick();
        assertEquals(1, login.accountAdapter.getCount());
        assertEquals(login.accountInput.getHeight() + 10, login.accountPopup.getHeight());
        // The restart checks that the deletion was stored: only the second account remains, at
        // index 0.
        restart();
        assertEquals(1, AccountStore.accounts.length());
        assertEquals(second, AccountStore.accounts.getJSONObject(0).getString("account"));
    }

    @Test
    public void rememberBoxIsKeptAcrossARestart() throws Exception {
        register("secret1");
        sdk.login();
        ((CheckBox) ResourceUtil.findView(next(ActivityLogin.class), "jd_checkbox_auto_login")).setChecked(false);
        // The unchecked remember box must survive the restart; after it, no progress dialog is
        // expected and firstLogin stays true.
        restart();
        sdk.login();
        ActivityLogin login = next(ActivityLogin.class);
        assertFalse(((CheckBox) ResourceUtil.findView(login, "jd_checkbox_auto_login")).isChecked());
        assertNull(HttpPoster.progressDialog);
        assertTrue(JediPlatform.firstLogin);
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() throws Exception {
        // registerWithPhone leaves an account with 13800000001 bound, which the reset flow needs.
        String account = registerWithPhone("13800000001");
        sdk.login();
        ActivityLogin login = next(ActivityLogin.class);
        click(login, "textViewForgetPwd");
        ActivityFindPwd find = next(ActivityFindPwd.class);
        // Sending a code with the account field empty is refused first.
        click(find, "jd_btnSendCode");
        waitToast("请输入账号");
        type(find, "jd_editTextAccount", account);
        click(find, "jd_btnSendCode");
        // A successful send closes ActivityFindPwd and opens ActivityNewPwd, where the code the
        // server recorded for that phone is typed.
        waitFor(find::isFinishing);
        ActivityNewPwd newPwd = next(ActivityNewPwd.class);
        type(newPwd, "jd_editTextVerifyCode", server.sentCode("13800000001"));
        type(newPwd, "jd_editTextPwd1", "renewed1");
        type(newPwd, "jd_editTextPwd2", "renewed1");
        click(newPwd, "jd_btnChangePwd");
        waitToast("密码修改成功");
        // The login screen opened earlier is still open and accepts the new password.
        type(login, "jd_editTextPwd", "renewed1");
        click(login, "btnLogin");
        waitFor(login::isFinishing);
    }

    @Test
    public void forgotPasswordNeedsABoundPhone() throws Exception {
        String account = register("secret1");
        sdk.login();
        click(next(ActivityLogin.class), "textViewForgetPwd");
        ActivityFindPwd find = next(ActivityFindPwd.class);
        type(find, "jd_editTextAccount", account);
        click(find, "jd_btnSendCode");
        // Without a bound phone the send is refused and the screen stays open.
        waitToast("该账号未绑定手机");
        assertFalse(find.isFinishing());
    }

    @Test
    public void bindAPhoneAfterLogin() throws Exception {
        register("secret1");
        // After the restart, the silent login is expected to open ActivityBindPhone for an account
        // with no phone.
        restart();
        sdk.login();
        next(ActivityLogin.class);
        waitFor(() -> sdk.session != null);
        ActivityBindPhone bind = next(ActivityBindPhone.class);
        // "1380000" has 7 digits and is refused before any request; "13800000002" has 11 and is
        // sent.
        type(bind, "jd_editPhone", "1380000");
        click(bind, "jd_btnGetCode");
        waitToast("请输入正确的手机号码");
        type(bind, "jd_editPhone", "13800000002");
        click(bind, "jd_btnGetCode");
        waitToast("验证码已发送");
        // "000000" is expected not to match the server's code. The recorded code then binds the
        // phone and updates the session.
        type(bind, "jd_editVerifyCode", "000000");
        click(bind, "jd_btnBind");
        waitToast("验证码错误");
        type(bind, "jd_editVerifyCode", server.sentCode("13800000002"));
        click(bind, "jd_btnBind");
        waitFor(bind::isFinishing);
        assertEquals("13800000002", sdk.session.getPhone());
    }
}
