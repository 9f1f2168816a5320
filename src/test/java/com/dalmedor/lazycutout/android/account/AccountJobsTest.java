package com.dalmedor.lazycutout.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

/**
 * Account jobs from the start (J30–J37): login, buy VIP, settings, account info, delete account,
 * logout, legal pages and feedback, on the stand-in server and the sign-in and billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String AGREE_FIRST = "请同意《用户协议》和《隐私策略》";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---------------------------------------------------------------- J30 login

    @Test
    public void phoneLoginFromHomeStoresTheSessionAndShowsTheName() throws Exception {
        MainActivity activity = home(AppHost.launchToHome());
        activity.findViewById(R.id.home_login_layout).performClick();
        AppHost.idle();
        LayerLoginBinding login = (LayerLoginBinding) activity.getLoginLayer().getBinding();
        assertTrue(login.getRoot().isShown());

        login.loginCheckbox.performClick();
        login.oneclickSubmitBackground.performClick();
        AppHost.waitFor(() -> !login.getRoot().isShown());

        // the number-auth stand-in's token made a user with a phone number on the server
        String token = prefs().getString("token");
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

        login.oneclickSubmitBackground.performClick();
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        login.oneclickWechat.performClick();
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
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
        login.oneclickWechat.performClick();
        assertEquals(activity.getString(R.string.You_havent_installed_WeChat_client), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("token"));
    }

    @Test
    public void wxEntryActivityHandsWechatsLoginAnswerOnToServicesWechat() {
        AppHost.launchToHome();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        resp.state = "lazycutout";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat(resp)).create().get();
        // ServicesWechat took the answer (it starts the code exchange, which needs
        // api.weixin.qq.com) and closed the entry screen
        assertTrue(entry.isFinishing());
    }

    // ---------------------------------------------------------------- J31 buy VIP

    @Test
    public void wechatPayOrderIsMadeButTheUserStaysUnpaid() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        LayerBuyvipBinding buy = openBuyVip(activity);
        // the goods list from goodsPayConfig, the first one chosen
        assertEquals(2, buy.buyvipCenter.getAdapter().getItemCount());
        assertEquals("确认协议并以18元开通会员", buy.buyvipButtonText.getText().toString());
        assertEquals("到期自动续费，可随时取消", buy.buyvipTips.getText().toString());

        // the user cancels in WeChat
        payInWechat(buy, BaseResp.ErrCode.ERR_USER_CANCEL);
        AppHost.waitFor(() -> server.orders(token).size() == 1);
        assertEquals("支付失败：-2", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, buy.buyvipLayDialog.getVisibility());

        // WeChat says paid; the app asks the server, which has no payment for the order
        payInWechat(buy, BaseResp.ErrCode.ERR_OK);
        AppHost.waitFor(() -> server.orders(token).size() == 2 && buy.buyvipLayDialog.getVisibility() == View.GONE);
        assertFalse(prefs().getBoolean("is_vip"));
        assertFalse(userInfo(token).getAsJsonObject("data").get("is_vip").getAsBoolean());
        buy.buyvipFinish.performClick();
        AppHost.idle();
        assertTrue(activity.findViewById(R.id.home_notVip).isShown());
    }

    @Test
    public void alipayOrderWithoutTheAlipayAppLeavesTheUserUnpaid() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        LayerBuyvipBinding buy = openBuyVip(activity);
        buy.buyvipButton.performClick();
        AppHost.waitFor(() -> buy.buyvipLayDialog.getVisibility() == View.VISIBLE);

        // Alipay's SDK answers 5000 (repeated request) within 3 s of the clock's start, and the
        // test clock starts at 0; later, with no Alipay app and alipay.com out of reach, it
        // answers 4000 at once instead of opening its web checkout
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        buy.buyvipLayDialogConfirm.performClick();
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败:"));
        assertEquals(1, server.orders(token).size());
        assertFalse(prefs().getBoolean("is_vip"));
        assertFalse(userInfo(token).getAsJsonObject("data").get("is_vip").getAsBoolean());
    }

    @Test
    public void aMemberIsNotSoldVipAgain() throws Exception {
        String token = returningUser(true);
        server.setPaid(token, true, "2030-01-01");
        MainActivity activity = home(AppHost.launchToHome());
        AppHost.waitFor(() -> activity.findViewById(R.id.home_isVip).isShown());
        assertEquals("VIP到期时间：2030-01-01", ((TextView) activity.findViewById(R.id.home_vipTime)).getText().toString());

        // the dashboard's VIP button stays open to members
        activity.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle();
        activity.findViewById(R.id.dashboard_btnVip).performClick();
        AppHost.idle();
        LayerBuyvipBinding buy = (LayerBuyvipBinding) activity.getBuyVipLayer().getBinding();
        buy.buyvipButton.performClick();
        AppHost.waitFor(() -> "您已经是会员了，不需要重复购买".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, buy.buyvipLayDialog.getVisibility());
        assertTrue(server.orders(token).isEmpty());
    }

    @Test
    public void membershipAndAutoRenewAgreementsOpenFromBuyVip() throws Exception {
        returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        LayerBuyvipBinding buy = openBuyVip(activity);

        buy.buyvipHuiyuanfuwuxieyi.performClick();
        AppHost.idle();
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
        assertTrue(buy.getRoot().isShown());
    }

    // ---------------------------------------------------------------- J32 settings, J36 legal pages

    @Test
    public void settingsShowTheVersionAndCopyTheSupportEmail() throws Exception {
        MainActivity activity = home(AppHost.launchToHome());
        LayerSettingsBinding settings = openSettings(activity);
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertTrue(versionName != null && !versionName.isEmpty());
        assertEquals(versionName, settings.settingsVersion.getText().toString());
        assertEquals(View.GONE, settings.settingsLogout.getVisibility());

        settings.settingsEmail.performClick();
        AppHost.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", clipboard.getText().toString());
        ViewGroup top = activity.findViewById(R.id.main_layerTop);
        assertTrue(top.isShown());
        top.findViewById(R.id.settings_dialog_confirm).performClick();
        assertFalse(top.isShown());

        settings.settingsReturn.performClick();
        AppHost.idle();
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
        assertTrue(settings.getRoot().isShown());
    }

    // ---------------------------------------------------------------- J33 account info, J34 delete

    @Test
    public void accountInfoShowsTheAccountAndBindsThePhone() throws Exception {
        String token = returningUser(false);
        MainActivity activity = home(AppHost.launchToHome());
        LayerAccountInfoBinding account = openAccountInfo(activity);
        assertEquals("小明", value(account.accountInfoLogin));
        assertEquals("未绑定", value(account.accountInfoPhone));
        assertEquals("未绑定", value(account.accountInfoWechat));

        // WeChat binding needs the WeChat app
        account.accountInfoWechat.performClick();
        assertEquals(activity.getString(R.string.You_havent_installed_WeChat_client), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("fromAccountInfoLayer"));

        // the phone through the number-auth stand-in
        account.accountInfoPhone.performClick();
        AppHost.waitFor(() -> !"".equals(prefs().getString("mobile")));
        assertEquals(prefs().getString("mobile"), userInfo(token).getAsJsonObject("data").get("mobile").getAsString());
        account.accountInfoReturn.performClick();
        AppHost.idle();
        ((LayerSettingsBinding) activity.getSettingsLayer().getBinding()).settingsAccountInfo.performClick();
        AppHost.idle();
        assertEquals(prefs().getString("mobile"), value(account.accountInfoPhone));
    }

    @Test
    public void cancellingTheDeleteDialogKeepsTheAccount() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        openAccountInfo(activity).accountInfoBtnDestroyAccount.performClick();
        AppHost.idle();
        ViewGroup dialog = activity.findViewById(R.id.main_layerDialog);
        assertTrue(dialog.isShown());

        dialog.findViewById(R.id.main_layerDialog_btnCancel).performClick();
        AppHost.idle();
        assertFalse(dialog.isShown());
        Thread.sleep(300);
        assertEquals(token, prefs().getString("token"));
        assertEquals(0, userInfo(token).get("code").getAsInt());
    }

    @Test
    public void deletingTheAccountWipesTheSessionButKeepsThePrivacyAcceptance() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        openAccountInfo(activity).accountInfoBtnDestroyAccount.performClick();
        AppHost.idle();
        ViewGroup dialog = activity.findViewById(R.id.main_layerDialog);
        dialog.findViewById(R.id.main_layerDialog_btnConfirm).performClick();
        AppHost.waitFor(() -> "".equals(prefs().getString("token")));

        assertTrue(prefs().getBoolean("acceptPrivacyPolicy"));
        assertEquals("", prefs().getString("nickname"));
        assertEquals(100, userInfo(token).get("code").getAsInt());
        AppHost.waitFor(() -> activity.getString(R.string.destroyed_account).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.Please_login), ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
    }

    // ---------------------------------------------------------------- J35 logout

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        String token = returningUser(true);
        MainActivity activity = home(AppHost.launchToHome());
        assertEquals("小明", ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
        LayerSettingsBinding settings = openSettings(activity);
        assertTrue(settings.settingsLogout.isShown());

        settings.settingsLogout.performClick();
        AppHost.idle();
        ViewGroup dialog = activity.findViewById(R.id.main_layerDialog);
        dialog.findViewById(R.id.main_layerDialog_btnConfirm).performClick();
        AppHost.idle();

        assertEquals("", prefs().getString("token"));
        assertTrue(prefs().getBoolean("acceptPrivacyPolicy"));
        assertFalse(settings.getRoot().isShown());
        assertEquals(activity.getString(R.string.Please_login), ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
        AppHost.waitFor(() -> userInfo(token).get("code").getAsInt() == 100);
    }

    // ---------------------------------------------------------------- J37 feedback

    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        MainActivity activity = home(AppHost.launchToHome());
        openSettings(activity).settingsProblemFeedback.performClick();
        AppHost.idle();
        LayerProblemfeedbackBinding feedback = (LayerProblemfeedbackBinding) activity.getProblemFeedbackLayer().getBinding();
        assertTrue(feedback.getRoot().isShown());
        AppHost.waitFor(() -> !"".equals(server.lastImageCode()));
        Thread.sleep(300);
        AppHost.idle();

        feedback.problemFeedbackEtContent.setText("抠图边缘有白边");
        feedback.problemFeedbackEtPhone.setText("13800000000");
        feedback.problemFeedbackEtImageCode.setText(server.lastImageCode());
        feedback.problemFeedbackBtnSubmit.performClick();
        AppHost.waitFor(() -> !feedback.getRoot().isShown());

        assertEquals(1, server.feedbacks().size());
        assertEquals("抠图边缘有白边", server.feedbacks().get(0)[1]);
        assertEquals(activity.getString(R.string.Your_feedback_was_submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSettingsLayer().getBinding().getRoot().isShown());
    }

    // ---------------------------------------------------------------- helpers

    private static SharedPreferencesUtil prefs() {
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

    /** Home's "not VIP" banner, once the server said so, to the buy-VIP screen with its goods. */
    private static LayerBuyvipBinding openBuyVip(MainActivity activity) throws InterruptedException {
        AppHost.waitFor(() -> activity.findViewById(R.id.home_notVip).isShown());
        activity.findViewById(R.id.home_notVip).performClick();
        AppHost.idle();
        LayerBuyvipBinding buy = (LayerBuyvipBinding) activity.getBuyVipLayer().getBinding();
        assertTrue(buy.getRoot().isShown());
        AppHost.waitFor(() -> buy.buyvipCenter.getAdapter().getItemCount() > 0 && buy.buyvipButtonText.getText().toString().contains("元"));
        return buy;
    }

    /** Pays the chosen goods with WeChat Pay; WeChat answers with errCode. */
    private static void payInWechat(LayerBuyvipBinding buy, int errCode) throws InterruptedException {
        buy.buyvipButton.performClick();
        AppHost.waitFor(() -> buy.buyvipLayDialog.getVisibility() == View.VISIBLE);
        buy.buyvipLayDialogWechat.performClick();
        buy.buyvipLayDialogConfirm.performClick();
        Thread.sleep(500);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat(resp)).create();
        AppHost.idle();
    }

    /** The value an account row shows next to its label. */
    private static String value(ViewGroup row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /** The server's answer to getUserInfo for a token. */
    private static JsonObject userInfo(String token) {
        CompletableFuture<String> answer = new CompletableFuture<>();
        API.getUserInfo(token, null, answer::complete);
        return new Gson().fromJson(answer.orTimeout(10, TimeUnit.SECONDS).join(), JsonObject.class);
    }

    /** The intent the WeChat app starts an entry screen with to hand back an answer. */
    private static Intent fromWechat(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }
}
