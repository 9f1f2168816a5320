/*
 * Drives MainActivity through account screens against a StubServer that each test starts in setUp
 * and stops in tearDown. The tests check results in three places: the preferences through
 * SharedPreferencesUtil, the views, and the server itself, through its accessors or a direct
 * API.getUserInfo call. WeChat is faked in two ways: installWechat adds its package with its
 * certificate, and its answers arrive by starting WXEntryActivity or WXPayEntryActivity with an
 * intent built by fromWechat. Tests that need WeChat's token exchange also start a WechatServer on
 * port 443. Background answers are awaited with AppHost.waitFor, so the helpers' order of taps and
 * waits matters.
 */
package com.dalmedor.lazycutout.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerAccountInfoBinding;
import com.dalmedor.lazycutout.android.databinding.LayerAutopayXieyiBinding;
import com.dalmedor.lazycutout.android.databinding.LayerBuyvipBinding;
import com.dalmedor.lazycutout.android.databinding.LayerLoginBinding;
import com.dalmedor.lazycutout.android.databinding.LayerMemberagreementBinding;
import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyBinding;
import com.dalmedor.lazycutout.android.databinding.LayerProblemfeedbackBinding;
import com.dalmedor.lazycutout.android.databinding.LayerSettingsBinding;
import com.dalmedor.lazycutout.android.databinding.LayerUseragreementBinding;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.dalmedor.lazycutout.android.wxapi.WXEntryActivity;
import com.dalmedor.lazycutout.android.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.WechatServer;

/**
 * Account jobs from the start: login, buy VIP, settings, account info, delete account,
 * logout, legal pages and feedback, on the stand-in server and the sign-in and billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Compared exactly with the latest toast, so it must match the app's text for an unticked
     * agreement box, punctuation included.
     */
    private static final String AGREE_FIRST = "请同意《用户协议》和《隐私策略》";
    private StubServer server;
    /** The WeChat app's signing certificate (public), which the WeChat SDK compares with the installed app's. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Before
    public void setUp() throws Exception {
        // Starting the server also points API's base URL at it, which must happen before any
        // activity launches so that the app's first requests go to this server.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Each test gets a fresh server, so orders, users and feedbacks from one test never reach
        // the next.
        server.stop();
    }

    // ---------------------------------------------------------------- login

    @Test
    public void phoneLoginFromHomeStoresTheSessionAndShowsTheName() throws Exception {
        // launchToHome leaves the dashboard tab selected, so home() switches to Home, where the
        // login row is.
        MainActivity activity = home(AppHost.launchToHome());
        activity.findViewById(R.id.home_login_layout).performClick();
        AppHost.idle();
        LayerLoginBinding login = (LayerLoginBinding) activity.getLoginLayer().getBinding();
        assertTrue(login.getRoot().isShown());

        // The agreement box must be ticked first; without it both login buttons only show
        // AGREE_FIRST, as loginIsRefusedWithoutTheAgreementTick shows.
        login.loginCheckbox.performClick();
        login.oneclickSubmitBackground.performClick();
        // The login layer hides only once the login answer has been handled, so its hiding marks
        // the end of the background round trip.
        AppHost.waitFor(() -> !login.getRoot().isShown());

        // the number-auth stand-in's token made a user with a phone number on the server
        String token = prefs().getString("token");
        // The number comes from the server, so only its length of 11 is fixed; the stored mobile
        // must match the server's, and the home label shows the stored nickname.
        String mobile = userInfo(token).getAsJsonObject("data").get("mobile").getAsString();
        assertEquals(11, mobile.length());
        assertEquals(mobile, prefs().getString("mobile"));
        assertEquals(prefs().getString("nickname"), ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
    }

    @Test
    public void loginIsRefusedWithoutTheAgreementTick() throws Exception {
        MainActivity activity = home(AppHost.launchToHome());
        activity.findViewById(R.id.home_login_layout).performClick();
        AppHost.idle();
        LayerLoginBinding login = (LayerLoginBinding) activity.getLoginLayer().getBinding();

        // Neither tap sends anything: each only shows the toast. The reset between them makes the
        // second assertion depend on the second tap, not on a toast left over from the first.
        login.oneclickSubmitBackground.performClick();
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        login.oneclickWechat.performClick();
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
        // Time for any background login to finish, so that the empty token below means no session
        // was stored, not that one has not arrived yet.
        Thread.sleep(500);
        AppHost.idle();
        assertEquals("", prefs().getString("token"));
        assertTrue(login.getRoot().isShown());
    }

    @Test
    public void wechatLoginWithoutTheWechatAppSaysItIsNotInstalled() {
        MainActivity activity = home(AppHost.launchToHome());
        activity.findViewById(R.id.home_login_layout).performClick();
        AppHost.idle();
        LayerLoginBinding login = (LayerLoginBinding) activity.getLoginLayer().getBinding();

        login.loginCheckbox.performClick();
        // No com.tencent.mm package is installed in this test, so the tap ends at the
        // not-installed toast and no token is stored.
        login.oneclickWechat.performClick();
        assertEquals(activity.getString(R.string.You_havent_installed_WeChat_client), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("token"));
    }

    @Test
    public void wechatLoginSwapsWechatsCodeAndSignsIn() throws Exception {
        // Port 443 is the standard HTTPS port. The server is stopped in finally so that a failed
        // assertion cannot leave the port bound for later tests.
        WechatServer wechat = WechatServer.start(443);
        try {
            MainActivity activity = home(AppHost.launchToHome());
            activity.findViewById(R.id.home_login_layout).performClick();
            AppHost.idle();
            LayerLoginBinding login = (LayerLoginBinding) activity.getLoginLayer().getBinding();
            // Installed after the login layer opens but before the tap, which is when the WeChat
            // check runs.
            installWechat();
            login.loginCheckbox.performClick();
            login.oneclickWechat.performClick();

            // authorize gives a code for a user named 微信小明, and answerAsWechat delivers it to the
            // app. The token appears once the app has exchanged the code and signed in; the home
            // label is awaited on its own because it can update after the token is stored.
            answerAsWechat(wechat.authorize("微信小明"));
            AppHost.waitFor(() -> !"".equals(prefs().getString("token")));
            assertEquals("微信小明", userInfo(prefs().getString("token")).getAsJsonObject("data").get("nickname").getAsString());
            AppHost.waitFor(() -> "微信小明".equals(((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString()));
            // A WeChat login also marks the account as WeChat-bound in the preferences.
            assertTrue(prefs().getBoolean("is_bind_wx"));
        } finally {
            wechat.stop();
        }
    }

    // ---------------------------------------------------------------- buy VIP

    @Test
    public void wechatPayOrderIsMadeButTheUserStaysUnpaid() throws Exception {
        // The argument only sets is_bind_wx; is_vip is stored as false, and the server, which has
        // no payment for this user, keeps it so.
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        LayerBuyvipBinding buy = openBuyVip(activity);
        // the goods list from goodsPayConfig, the first one chosen
        assertEquals(2, buy.buyvipCenter.getAdapter().getItemCount());
        // The label and tip come from the first goods item, which is chosen by default; here that
        // item costs 18 yuan and renews itself.
        assertEquals("确认协议并以18元开通会员", buy.buyvipButtonText.getText().toString());
        assertEquals("到期自动续费，可随时取消", buy.buyvipTips.getText().toString());

        // the user cancels in WeChat
        payInWechat(buy, BaseResp.ErrCode.ERR_USER_CANCEL);
        // An order is made on the server before WeChat answers. A cancel has errCode -2
        // (ERR_USER_CANCEL), shown as 支付失败：-2 with a full-width colon, and the payment dialog
        // closes.
        AppHost.waitFor(() -> server.orders(token).size() == 1);
        assertEquals("支付失败：-2", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, buy.buyvipLayDialog.getVisibility());

        // WeChat says paid; the app asks the server, which has no payment for the order
        payInWechat(buy, BaseResp.ErrCode.ERR_OK);
        // The second payment makes a second order; both conditions are awaited together.
        AppHost.waitFor(() -> server.orders(token).size() == 2 && buy.buyvipLayDialog.getVisibility() == View.GONE);
        // Even after WeChat reports success, the user is not a member: neither the stored flag nor
        // the server's user record changes, because the server has no payment for the order.
        assertFalse(prefs().getBoolean("is_vip"));
        assertFalse(userInfo(token).getAsJsonObject("data").get("is_vip").getAsBoolean());
        buy.buyvipFinish.performClick();
        AppHost.idle();
        // After the buy screen closes, Home still shows the not-VIP banner.
        assertTrue(activity.findViewById(R.id.home_notVip).isShown());
    }

    @Test
    public void alipayOrderWithoutTheAlipayAppLeavesTheUserUnpaid() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        LayerBuyvipBinding buy = openBuyVip(activity);
        // No method is tapped in the dialog, so the confirm below uses the dialog's default, which
        // this test expects to be Alipay.
        buy.buyvipButton.performClick();
        AppHost.waitFor(() -> buy.buyvipLayDialog.getVisibility() == View.VISIBLE);

        // Alipay's SDK answers 5000 (repeated request) within 3 s of the clock's start, and the
        // test clock starts at 0; later, with no Alipay app and alipay.com out of reach, it
        // answers 4000 at once instead of opening its web checkout
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        buy.buyvipLayDialogConfirm.performClick();
        // String.valueOf turns a null toast text, the case before any toast appears, into "null",
        // so the check is false instead of throwing. Alipay's failure prefix has a half-width
        // colon, unlike WeChat's.
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败:"));
        // Exactly one order was made, and the failed payment changed neither the local flag nor
        // the server.
        assertEquals(1, server.orders(token).size());
        assertFalse(prefs().getBoolean("is_vip"));
        assertFalse(userInfo(token).getAsJsonObject("data").get("is_vip").getAsBoolean());
    }

    @Test
    public void aMemberIsNotSoldVipAgain() throws Exception {
        String token = returningUser(true);
        // Marked paid on the server only; Home learns of it from the server's answer, hence the
        // wait, and shows the expiry date from setPaid.
        server.setPaid(token, true, "2030-01-01");
        MainActivity activity = home(AppHost.launchToHome());
        AppHost.waitFor(() -> activity.findViewById(R.id.home_isVip).isShown());
        assertEquals("VIP到期时间：2030-01-01", ((TextView) activity.findViewById(R.id.home_vipTime)).getText().toString());

        // the dashboard's VIP button stays open to members
        activity.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle();
        activity.findViewById(R.id.dashboard_btnVip).performClick();
        AppHost.idle();
        // The buy screen opens for a member too; it is the buy button that refuses, and it does so
        // before any order or payment dialog.
        LayerBuyvipBinding buy = (LayerBuyvipBinding) activity.getBuyVipLayer().getBinding();
        buy.buyvipButton.performClick();
        AppHost.waitFor(() -> "您已经是会员了，不需要重复购买".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, buy.buyvipLayDialog.getVisibility());
        // No order was created for the member.
        assertTrue(server.orders(token).isEmpty());
    }

    @Test
    public void membershipAndAutoRenewAgreementsOpenFromBuyVip() throws Exception {
        returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        LayerBuyvipBinding buy = openBuyVip(activity);

        buy.buyvipHuiyuanfuwuxieyi.performClick();
        AppHost.idle();
        // The agreement pages open from UiMgr's layers over the buy screen, each loading its own
        // fixed URL.
        LayerMemberagreementBinding member = (LayerMemberagreementBinding) UiMgr.getInstance().getMemberAgreementLayer().getBinding();
        assertTrue(member.getRoot().isShown());
        assertEquals("https://docs.example/hyxieyi.html", Shadows.shadowOf(member.userAgreementWebview).getLastLoadedUrl());
        member.memberAgreementReturn.performClick();
        AppHost.idle();
        assertFalse(member.getRoot().isShown());

        buy.buyvipZidongxufeixieyi.performClick();
        AppHost.idle();
        LayerAutopayXieyiBinding autoPay = (LayerAutopayXieyiBinding) UiMgr.getInstance().getAutoPayXieYiLayer().getBinding();
        assertTrue(autoPay.getRoot().isShown());
        assertEquals("https://docs.example/zdxfxieyi.html", Shadows.shadowOf(autoPay.userAgreementWebview).getLastLoadedUrl());
        autoPay.memberAgreementReturn.performClick();
        AppHost.idle();
        assertFalse(autoPay.getRoot().isShown());
        // Closing both agreements leaves the buy screen showing below them.
        assertTrue(buy.getRoot().isShown());
    }

    // ---------------------------------------------------------------- settings, legal pages

    @Test
    public void settingsShowTheVersionAndCopyTheSupportEmail() throws Exception {
        MainActivity activity = home(AppHost.launchToHome());
        LayerSettingsBinding settings = openSettings(activity);
        // The label must show the installed package's version name, which is checked to be
        // non-empty so the comparison cannot pass on two empty strings.
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertTrue(versionName != null && !versionName.isEmpty());
        assertEquals(versionName, settings.settingsVersion.getText().toString());
        // This test signs no one in, so logout is hidden; logoutFromSettingsEndsTheSession checks
        // the signed-in case.
        assertEquals(View.GONE, settings.settingsLogout.getVisibility());

        settings.settingsEmail.performClick();
        AppHost.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", clipboard.getText().toString());
        // The confirmation comes in the main top layer, not as a toast, and its confirm button
        // hides it without idling.
        ViewGroup top = activity.findViewById(R.id.main_layerTop);
        assertTrue(top.isShown());
        assertEquals("The support address support@mail.example was copied.",
                ((TextView) top.findViewById(R.id.main_layerDialog_message)).getText().toString());
        top.findViewById(R.id.settings_dialog_confirm).performClick();
        assertFalse(top.isShown());

        settings.settingsReturn.performClick();
        AppHost.idle();
        // Returning hides the settings layer itself.
        assertFalse(settings.getRoot().isShown());
    }

    @Test
    public void privacyPolicyAndUserAgreementOpenFromSettings() {
        MainActivity activity = home(AppHost.launchToHome());
        LayerSettingsBinding settings = openSettings(activity);

        settings.settingsPrivacyPolicy.performClick();
        AppHost.idle();
        LayerPrivacypolicyBinding privacy = (LayerPrivacypolicyBinding) activity.getPrivacyPolicyLayer().getBinding();
        assertTrue(privacy.getRoot().isShown());
        // The last URL the WebView loaded is read from Robolectric's shadow, so the page is never
        // fetched.
        assertEquals("https://docs.example/yszhengce.html", Shadows.shadowOf(privacy.privacyPolicyWebview).getLastLoadedUrl());
        privacy.privacyPolicyReturn.performClick();
        AppHost.idle();
        assertFalse(privacy.getRoot().isShown());

        settings.settingsUserAgreement.performClick();
        AppHost.idle();
        LayerUseragreementBinding agreement = (LayerUseragreementBinding) activity.getUserAgreementLayer().getBinding();
        assertTrue(agreement.getRoot().isShown());
        assertEquals("https://docs.example/yhxieyi.html", Shadows.shadowOf(agreement.userAgreementWebview).getLastLoadedUrl());
        agreement.userAgreementReturn.performClick();
        AppHost.idle();
        assertFalse(agreement.getRoot().isShown());
        // Each legal page returns to settings, which stay open below it.
        assertTrue(settings.getRoot().isShown());
    }

    // ---------------------------------------------------------------- account info, delete account

    @Test
    public void accountInfoShowsTheAccountAndBindsThePhone() throws Exception {
        // A signed-in user without WeChat binding and with an empty stored mobile, so both of
        // those rows read 未绑定.
        String token = returningUser(false);
        MainActivity activity = home(AppHost.launchToHome());
        LayerAccountInfoBinding account = openAccountInfo(activity);
        assertEquals("小明", value(account.accountInfoLogin));
        assertEquals("未绑定", value(account.accountInfoPhone));
        assertEquals("未绑定", value(account.accountInfoWechat));

        // WeChat binding needs the WeChat app
        account.accountInfoWechat.performClick();
        assertEquals(activity.getString(R.string.You_havent_installed_WeChat_client), ShadowToast.getTextOfLatestToast());
        // Without the WeChat app the flag is not set, so a later WeChat answer would not be taken
        // as a binding.
        assertFalse(prefs().getBoolean("fromAccountInfoLayer"));

        // the phone through the number-auth stand-in
        account.accountInfoPhone.performClick();
        // The phone row reuses the number-auth flow used by login; the stored mobile then matches
        // the server's.
        AppHost.waitFor(() -> !"".equals(prefs().getString("mobile")));
        assertEquals(prefs().getString("mobile"), userInfo(token).getAsJsonObject("data").get("mobile").getAsString());
        account.accountInfoReturn.performClick();
        AppHost.idle();
        ((LayerSettingsBinding) activity.getSettingsLayer().getBinding()).settingsAccountInfo.performClick();
        // Leaving and reopening account info shows the new number in the same binding object, so
        // the layer keeps one binding across openings.
        AppHost.idle();
        assertEquals(prefs().getString("mobile"), value(account.accountInfoPhone));
    }

    @Test
    public void bindingWechatFromAccountInfoReachesTheServer() throws Exception {
        WechatServer wechat = WechatServer.start(443);
        try {
            String token = returningUser(false);
            installWechat();
            LayerAccountInfoBinding account = openAccountInfo(home(AppHost.launchToHome()));
            account.accountInfoWechat.performClick();
            // The flag marks the next WeChat answer as a binding for the current account rather
            // than a new login.
            assertTrue(prefs().getBoolean("fromAccountInfoLayer"));

            answerAsWechat(wechat.authorize("微信小明"));
            // Binding kept the session: the token is unchanged, the server now holds the WeChat
            // nickname, and the flag is cleared after use.
            AppHost.waitFor(() -> "已绑定".equals(value(account.accountInfoWechat)));
            assertEquals("微信小明", userInfo(token).getAsJsonObject("data").get("nickname").getAsString());
            assertEquals(token, prefs().getString("token"));
            assertFalse(prefs().getBoolean("fromAccountInfoLayer"));
        } finally {
            wechat.stop();
        }
    }

    @Test
    public void cancellingTheDeleteDialogKeepsTheAccount() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        ViewGroup dialog = openDeleteDialog(activity);
        assertTrue(dialog.isShown());

        dialog.findViewById(R.id.main_layerDialog_btnCancel).performClick();
        AppHost.idle();
        assertFalse(dialog.isShown());
        // Gives any request time to reach the server, so the unchanged token and the server's code
        // 0 show that no deletion was sent.
        Thread.sleep(300);
        assertEquals(token, prefs().getString("token"));
        assertEquals(0, userInfo(token).get("code").getAsInt());
    }

    @Test
    public void deletingTheAccountWipesTheSessionButKeepsThePrivacyAcceptance() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        ViewGroup dialog = openDeleteDialog(activity);
        dialog.findViewById(R.id.main_layerDialog_btnConfirm).performClick();
        // The wait ends once the local session is cleared.
        AppHost.waitFor(() -> "".equals(prefs().getString("token")));

        // The privacy acceptance survives deletion, so the consent dialog is not shown again; the
        // server answers code 100 for the old token instead of 0.
        assertTrue(prefs().getBoolean("acceptPrivacyPolicy"));
        assertEquals("", prefs().getString("nickname"));
        assertEquals(100, userInfo(token).get("code").getAsInt());
        AppHost.waitFor(() -> activity.getString(R.string.destroyed_account).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.Please_login), ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
    }

    @Test
    public void aRefusedAccountDeletionKeepsTheSession() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        ViewGroup dialog = openDeleteDialog(activity);
        // Must be set before the confirm tap: the server refuses the next destroyAccount call with
        // this message, which the app shows as a toast.
        server.failNext("destroyAccount", "注销失败");
        dialog.findViewById(R.id.main_layerDialog_btnConfirm).performClick();

        AppHost.waitFor(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the token, nickname and server account all stay as they were.
        assertEquals(token, prefs().getString("token"));
        assertEquals("小明", prefs().getString("nickname"));
        assertEquals(0, userInfo(token).get("code").getAsInt());
    }

    // ---------------------------------------------------------------- logout

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        assertEquals("小明", ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
        LayerSettingsBinding settings = openSettings(activity);
        // With a stored token, the logout row is shown in settings; it was hidden in
        // settingsShowTheVersionAndCopyTheSupportEmail.
        assertTrue(settings.settingsLogout.isShown());

        settings.settingsLogout.performClick();
        AppHost.idle();
        // Logout uses the same shared dialog view as account deletion, with its own title and
        // message.
        ViewGroup dialog = activity.findViewById(R.id.main_layerDialog);
        assertEquals("Log out", ((TextView) dialog.findViewById(R.id.main_layerDialog_title)).getText().toString());
        assertEquals("Log out of your account?", ((TextView) dialog.findViewById(R.id.main_layerDialog_message)).getText().toString());
        dialog.findViewById(R.id.main_layerDialog_btnConfirm).performClick();
        AppHost.idle();

        // The local session is cleared by the time the main thread is idle, and the privacy
        // acceptance is kept.
        assertEquals("", prefs().getString("token"));
        assertTrue(prefs().getBoolean("acceptPrivacyPolicy"));
        assertFalse(settings.getRoot().isShown());
        assertEquals(activity.getString(R.string.Please_login), ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
        // Awaited rather than asserted at once: the server's state is checked only when a
        // getUserInfo answer shows code 100.
        AppHost.waitFor(() -> userInfo(token).get("code").getAsInt() == 100);
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        MainActivity activity = home(AppHost.launchToHome());
        openSettings(activity).settingsProblemFeedback.performClick();
        AppHost.idle();
        LayerProblemfeedbackBinding feedback = (LayerProblemfeedbackBinding) activity.getProblemFeedbackLayer().getBinding();
        assertTrue(feedback.getRoot().isShown());
        // Opening the feedback layer fetches an image code from the server. The test waits for it,
        // then sleeps and idles so the app has handled its answer before the fields are filled.
        AppHost.waitFor(() -> !"".equals(server.lastImageCode()));
        Thread.sleep(300);
        AppHost.idle();

        feedback.problemFeedbackEtContent.setText("抠图边缘有白边");
        feedback.problemFeedbackEtPhone.setText("13800000000");
        // The code the server last issued, which the submission must carry.
        feedback.problemFeedbackEtImageCode.setText(server.lastImageCode());
        feedback.problemFeedbackBtnSubmit.performClick();
        // The layer hides once the submission has been answered.
        AppHost.waitFor(() -> !feedback.getRoot().isShown());

        assertEquals(1, server.feedbacks().size());
        // Element 1 of the stored feedback holds the content text.
        assertEquals("抠图边缘有白边", server.feedbacks().get(0)[1]);
        assertEquals(activity.getString(R.string.Your_feedback_was_submitted_successfully), ShadowToast.getTextOfLatestToast());
        // Settings, which opened the feedback layer, show again below it.
        assertTrue(activity.getSettingsLayer().getBinding().getRoot().isShown());
    }

    // ---------------------------------------------------------------- helpers

    private static SharedPreferencesUtil prefs() {
        // The instance TestHostApplication clears before each test, so this reads the current
        // test's preferences.
        return SharedPreferencesUtil.getInstance();
    }

    /** Taps the Home tab of the bottom navigation. */
    private static MainActivity home(MainActivity activity) {
        activity.findViewById(R.id.navigation_home).performClick();
        AppHost.idle();
        return activity;
    }

    /** A user signed in earlier (by WeChat on the stand-in server) as 小明; returns the token. */
    private String returningUser(boolean wechatBound) {
        // login gives the server's token for this union id. The preferences are written straight
        // to the file SharedPreferencesUtil reads, with commit, so they are on disk before
        // launchToHome starts the app.
        String token = server.login("wx-union-xiaoming");
        RuntimeEnvironment.getApplication().getSharedPreferences("lazycutout", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("nickname", "小明").putString("mobile", "")
                .putString("headimgurl", "").putBoolean("is_bind_wx", wechatBound).putBoolean("is_vip", false)
                .putString("vip_expire_time", "").commit();
        return token;
    }

    private static LayerSettingsBinding openSettings(MainActivity activity) {
        activity.findViewById(R.id.home_button_settings).performClick();
        AppHost.idle();
        LayerSettingsBinding settings = (LayerSettingsBinding) activity.getSettingsLayer().getBinding();
        assertTrue(settings.getRoot().isShown());
        return settings;
    }

    private static LayerAccountInfoBinding openAccountInfo(MainActivity activity) {
        openSettings(activity).settingsAccountInfo.performClick();
        AppHost.idle();
        LayerAccountInfoBinding account = (LayerAccountInfoBinding) activity.getAccountInfoLayer().getBinding();
        assertTrue(account.getRoot().isShown());
        return account;
    }

    /** Settings → account info → delete account: the confirmation dialog. */
    private static ViewGroup openDeleteDialog(MainActivity activity) {
        openAccountInfo(activity).accountInfoBtnDestroyAccount.performClick();
        AppHost.idle();
        // The shared dialog view also used by logout; the confirm and cancel buttons are found
        // inside it.
        return activity.findViewById(R.id.main_layerDialog);
    }

    /** Home's "not VIP" banner, once the server said so, to the buy-VIP screen with its goods. */
    private static LayerBuyvipBinding openBuyVip(MainActivity activity) throws InterruptedException {
        // Home shows the banner only after the server has said the user is not VIP, so it is
        // awaited before the tap.
        AppHost.waitFor(() -> activity.findViewById(R.id.home_notVip).isShown());
        activity.findViewById(R.id.home_notVip).performClick();
        AppHost.idle();
        LayerBuyvipBinding buy = (LayerBuyvipBinding) activity.getBuyVipLayer().getBinding();
        assertTrue(buy.getRoot().isShown());
        // The goods arrive from the server after the screen opens; the price label containing 元
        // shows that the first item has been applied.
        AppHost.waitFor(() -> buy.buyvipCenter.getAdapter().getItemCount() > 0 && buy.buyvipButtonText.getText().toString().contains("元"));
        return buy;
    }

    /** Pays the chosen goods with WeChat Pay; WeChat answers with errCode. */
    private static void payInWechat(LayerBuyvipBinding buy, int errCode) throws InterruptedException {
        buy.buyvipButton.performClick();
        AppHost.waitFor(() -> buy.buyvipLayDialog.getVisibility() == View.VISIBLE);
        // WeChat is picked explicitly, unlike the Alipay test, which leaves the default.
        buy.buyvipLayDialogWechat.performClick();
        buy.buyvipLayDialogConfirm.performClick();
        // Gives the order request and the app's call to WeChat time to happen before the answer
        // arrives.
        Thread.sleep(500);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // create() alone is enough: the entry screen's onCreate passes itself to ServicesWechat,
        // which handles the intent.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat(resp)).create();
        AppHost.idle();
    }

    /** The value an account row shows next to its label. */
    private static String value(ViewGroup row) {
        // Relies on each row's layout putting its label first and its value at child index 1.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /** The server's answer to getUserInfo for a token. */
    private static JsonObject userInfo(String token) {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // Asks the server directly, outside the app's screens. orTimeout makes join throw after 10
        // s instead of hanging; the answer's code and data fields are what the tests read.
        API.getUserInfo(token, null, answer::complete);
        return new Gson().fromJson(answer.orTimeout(10, TimeUnit.SECONDS).join(), JsonObject.class);
    }

    /** The WeChat app, with the signature the WeChat SDK checks before it calls the app. */
    private static void installWechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // Signature(String) takes the certificate as hex text, the form the installed package's
        // signature is compared in.
        info.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        // Robolectric's package manager then reports the package as installed with this signature.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** What the WeChat app does once the user agrees to sign in: it hands the app a code. */
    private static void answerAsWechat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The answer carries this state value back together with the code.
        resp.state = "lazycutout";
        // A finishing screen shows that ServicesWechat received the intent and handled it.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWechat(resp)).create().get().isFinishing());
    }

    /** The intent the WeChat app starts an entry screen with to hand back an answer. */
    private static Intent fromWechat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the answer's fields, such as the code or errCode, as extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x28000000;
        // The checksum extra is built from the same content, version and package given above, so
        // changing any of them means passing the new value to that call too.
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }
}
