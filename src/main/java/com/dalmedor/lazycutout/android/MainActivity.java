/*
 * Hosts every screen of the app as a layer inside one activity, stacking them in UiMgr at four
 * levels (Scene, Menu, Pop, Top), plus a dialog container and a loading overlay held directly in
 * the view binding. onCreate initializes UiMgr, SharedPreferencesUtil, Umeng and the sharing
 * services, shows the start layer as the first scene, then subscribes this activity to a long list
 * of numeric message IDs on MessageMgr; onDestroy unsubscribes the same list. Other code drives
 * navigation by sending those IDs, and handleMessage turns each into layer swaps, status bar color
 * changes, confirmation dialogs backed by API calls, or loading and toast feedback, reading extra
 * data from msg.arg1 and msg.obj. Each layer is built lazily by its getter and then cached, so
 * values one message stores on a layer are still there when a later message reads them. The back
 * key is forwarded to whichever layer is on top.
 */
package com.dalmedor.lazycutout.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalmedor.lazycutout.android.databinding.ActivityMainBinding;
import com.dalmedor.lazycutout.android.model.resp.DelTemplateWorkResp;
import com.dalmedor.lazycutout.android.services.ServicesKuaishou;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.services.ServicesQQ;
import com.dalmedor.lazycutout.android.services.ServicesTiktok;
import com.dalmedor.lazycutout.android.services.ServicesWechat;
import com.dalmedor.lazycutout.android.services.ServicesWeibo;
import com.dalmedor.lazycutout.android.type.IDialogConfirm;
import com.dalmedor.lazycutout.android.ui.ErrorLayer;
import com.dalmedor.lazycutout.android.ui.bottomNavigation.BottomNavigationLayer;
import com.dalmedor.lazycutout.android.ui.buyvip.BuyVipLayer;
import com.dalmedor.lazycutout.android.ui.camera.CameraLayer;
import com.dalmedor.lazycutout.android.ui.certificates.CertificatesSelectorHeightDialogLayer;
import com.dalmedor.lazycutout.android.ui.certificates.CertificatesSelectorLayer;
import com.dalmedor.lazycutout.android.ui.certificates.CertificatesSelectorWidthDialogLayer;
import com.dalmedor.lazycutout.android.ui.daily.DailyLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.EditPhotoLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.ManualCutoutLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.StrokeLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.ToolManualCutoutLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.beauty.FaceMakeupLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.beauty.LiquifyFaceLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.beauty.RetouchSkinLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.certificates.EditCertificatesLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.dmh.EditDmhLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.enhanceFace.EditEnhanceFaceLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.enhanceFace.EnhanceFacePreviewLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.erasePerson.EditErasePersonLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.filter.EditFilterLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.background.ToolbarChangeBackgroundLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.template.ToolbarChangeTemplateLayer;
import com.dalmedor.lazycutout.android.ui.guide.GuideLayer;
import com.dalmedor.lazycutout.android.ui.history.HistoryLayer;
import com.dalmedor.lazycutout.android.ui.login.LoginLayer;
import com.dalmedor.lazycutout.android.ui.mytemplate.MyTemplateLayer;
import com.dalmedor.lazycutout.android.ui.pickup.PickUpPhotoLayer;
import com.dalmedor.lazycutout.android.ui.settings.AccountInfoLayer;
import com.dalmedor.lazycutout.android.ui.settings.PrivacyPolicyDialogLayer;
import com.dalmedor.lazycutout.android.ui.settings.PrivacyPolicyLayer;
import com.dalmedor.lazycutout.android.ui.settings.ProblemFeedbackLayer;
import com.dalmedor.lazycutout.android.ui.settings.SettingsLayer;
import com.dalmedor.lazycutout.android.ui.settings.UserAgreementLayer;
import com.dalmedor.lazycutout.android.ui.share.CertificatesShareLayer;
import com.dalmedor.lazycutout.android.ui.share.SharePlatformsLayer;
import com.dalmedor.lazycutout.android.ui.start.StartLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.FullscreenUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/*** 主页面 ***/
public class MainActivity extends AppCompatActivity implements MessageHandler {
    /**
     * The tag is the class's toString, for example "class
     * com.dalmedor.lazycutout.android.MainActivity", not the simple class name.
     */
    private static final String TAG = MainActivity.class.toString();

    /**
     * Never assigned in the code shown; when non-null, message 1001 stops it with shutdownNow
     * before leaving the start scene, so whatever it schedules cannot keep running afterwards.
     */
    private ScheduledExecutorService pool = null;

    private static final String BACKGROUND_DEFAULT_COLOR = "#301F30";

    /**
     * Inflated in onCreate and handed to UiMgr; handleMessage also uses it directly for the
     * loading overlay (mainLayerLoading, loadingText) and the dialog container (mainLayerDialog),
     * so it must be set before any message arrives.
     */
    private ActivityMainBinding binding;
    /**
     * Cached layer instances, each created on first use by its getter and then reused for the
     * activity's lifetime; fields are null until the matching getter runs, so other code should go
     * through the getters rather than read these fields.
     */
    private CameraLayer cameraLayer;
    private CertificatesSelectorLayer certificatesSelectorLayer;
    private CertificatesShareLayer certificatesShareLayer;
    private EditCertificatesLayer editCertificatesLayer;
    private LiquifyFaceLayer editLiquifyFaceLayer;
    private FaceMakeupLayer editFaceMakeupLayer;
    private RetouchSkinLayer editRetouchSkinLayer;
    private EnhanceFacePreviewLayer enhanceFacePreviewLayer;
    private EditErasePersonLayer editErasePersonLayer;
    private EditEnhanceFaceLayer editEnhanceFaceLayer;
    private EditFilterLayer editFilterLayer;
    private EditDmhLayer editDmhLayer;
    private BuyVipLayer buyVipLayer;
    private PrivacyPolicyDialogLayer privacyPolicyDialogLayer;
    private ToolbarChangeTemplateLayer toolChangeTemplateLayer;
    private ToolbarChangeBackgroundLayer toolChangeBackgroundLayer;
    private ToolManualCutoutLayer toolManualCutoutLayer;
    private ErrorLayer errorLayer;
    private SharePlatformsLayer sharePlatformsLayer;
    private MyTemplateLayer myTemplateLayer;
    private DailyLayer dailyLayer;
    private HistoryLayer historyLayer;
    private StrokeLayer strokeLayer;
    private ManualCutoutLayer manualCutoutLayer;
    private StartLayer startLayer;
    private GuideLayer guideLayer;
    private BottomNavigationLayer bottomNavigationLayer;
    private LoginLayer loginLayer;
    private SettingsLayer settingsLayer;
    private AccountInfoLayer accountInfoLayer;
    private PrivacyPolicyLayer privacyPolicyLayer;
    private UserAgreementLayer userAgreementLayer;
    private ProblemFeedbackLayer problemFeedbackLayer;
    private PickUpPhotoLayer pickUpPhotoLayer;

    private EditPhotoLayer editPhotoLayer;

    /**
     * Lazy getter: the first call builds the layer with this activity as its context and every
     * later call returns that same object, which is what lets a case in handleMessage call the
     * getter several times in a row and configure one instance.
     */
    public FaceMakeupLayer getEditFaceMakeupLayer() {
        if (editFaceMakeupLayer == null) {
            editFaceMakeupLayer = new FaceMakeupLayer(this);
        }
        return editFaceMakeupLayer;
    }

    public RetouchSkinLayer getEditRetouchSkinLayer() {
        if (editRetouchSkinLayer == null) {
            editRetouchSkinLayer = new RetouchSkinLayer(this);
        }
        return editRetouchSkinLayer;
    }

    /**
     * Shown as a pop by message 1097 and closed by 1098.
     */
    public EnhanceFacePreviewLayer getEnhanceFacePreviewLayer() {
        if (enhanceFacePreviewLayer == null) {
            enhanceFacePreviewLayer = new EnhanceFacePreviewLayer(this);
        }
        return enhanceFacePreviewLayer;
    }

    /**
     * Message 1088 shows this as a pop and only then hands it the bitmap from msg.obj.
     */
    public CertificatesShareLayer getCertificatesShareLayer() {
        if (certificatesShareLayer == null) {
            certificatesShareLayer = new CertificatesShareLayer(this);
        }
        return certificatesShareLayer;
    }

    /**
     * Used as a menu layer: message 1085 shows it and passes the bitmap plus the arg1 value to
     * setShareTo; 1086 hides the menu again.
     */
    public EditCertificatesLayer getEditCertificatesLayer() {
        if (editCertificatesLayer == null) {
            editCertificatesLayer = new EditCertificatesLayer(this);
        }
        return editCertificatesLayer;
    }

    /**
     * Message 1083 shows this as a pop and then gives it the bitmap and the arg1 share target;
     * 1084 closes the pop.
     */
    public LiquifyFaceLayer getEditLiquifyFaceLayer() {
        if (editLiquifyFaceLayer == null) {
            editLiquifyFaceLayer = new LiquifyFaceLayer(this);
        }
        return editLiquifyFaceLayer;
    }

    /**
     * Only reached from message 1081 once camera permission is granted; startCamera is called
     * after the layer is placed in the menu level.
     */
    public CameraLayer getCameraLayer() {
        if (cameraLayer == null) {
            cameraLayer = new CameraLayer(this);
        }
        return cameraLayer;
    }

    /**
     * Message 1079 clears the top and pop levels before placing this in the menu level, so nothing
     * stays stacked above it.
     */
    public CertificatesSelectorLayer getCertificatesSelectorLayer() {
        if (certificatesSelectorLayer == null) {
            certificatesSelectorLayer = new CertificatesSelectorLayer(this);
        }
        return certificatesSelectorLayer;
    }

    public EditErasePersonLayer getEditErasePersonLayer() {
        if (editErasePersonLayer == null) {
            editErasePersonLayer = new EditErasePersonLayer(this);
        }
        return editErasePersonLayer;
    }

    public EditEnhanceFaceLayer getEditEnhanceFaceLayer() {
        if (editEnhanceFaceLayer == null) {
            editEnhanceFaceLayer = new EditEnhanceFaceLayer(this);
        }
        return editEnhanceFaceLayer;
    }

    public EditFilterLayer getEditFilterLayer() {
        if (editFilterLayer == null) {
            editFilterLayer = new EditFilterLayer(this);
        }
        return editFilterLayer;
    }

    public EditDmhLayer getEditDmhLayer() {
        if (editDmhLayer == null) {
            editDmhLayer = new EditDmhLayer(this);
        }
        return editDmhLayer;
    }

    /**
     * The instance keeps the status bar color handed in by message 1067, and message 1068 reads it
     * back to restore the bar when the layer closes, so both messages must hit the same cached
     * object.
     */
    public BuyVipLayer getBuyVipLayer() {
        if (buyVipLayer == null) {
            buyVipLayer = new BuyVipLayer(this);
        }
        return buyVipLayer;
    }

    /**
     * Shown in the menu level by message 1065 and dismissed by 1066, which also touches
     * ServicesOSS.
     */
    public PrivacyPolicyDialogLayer getPrivacyPolicyDialogLayer() {
        if (privacyPolicyDialogLayer == null) {
            privacyPolicyDialogLayer = new PrivacyPolicyDialogLayer(this);
        }
        return privacyPolicyDialogLayer;
    }

    public ToolManualCutoutLayer getToolManualCutoutLayer() {
        if (toolManualCutoutLayer == null) {
            toolManualCutoutLayer = new ToolManualCutoutLayer(this);
        }
        return toolManualCutoutLayer;
    }

    public ToolbarChangeTemplateLayer getToolChangeTemplateLayer() {
        if (toolChangeTemplateLayer == null) {
            toolChangeTemplateLayer = new ToolbarChangeTemplateLayer(this);
        }
        return toolChangeTemplateLayer;
    }

    public ToolbarChangeBackgroundLayer getToolChangeBackgroundLayer() {
        if (toolChangeBackgroundLayer == null) {
            toolChangeBackgroundLayer = new ToolbarChangeBackgroundLayer(this);
        }
        return toolChangeBackgroundLayer;
    }

    /**
     * Receives its text from message 2003 after being placed in the top level; 2004 hides it.
     */
    public ErrorLayer getErrorLayer() {
        if (errorLayer == null) {
            errorLayer = new ErrorLayer(this);
        }
        return errorLayer;
    }

    /**
     * Holds the bitmap to share between messages 1049 and 1050; 1050 sets it back to null so the
     * layer stops referencing the image once hidden.
     */
    public SharePlatformsLayer getSharePlatformsLayer() {
        if (sharePlatformsLayer == null) {
            sharePlatformsLayer = new SharePlatformsLayer(this);
        }
        return sharePlatformsLayer;
    }

    /**
     * After a successful template delete in message 1048 the cached instance is rebuilt with
     * initView, so the list reflects the server state without reopening the layer.
     */
    public MyTemplateLayer getMyTemplateLayer() {
        if (myTemplateLayer == null) {
            myTemplateLayer = new MyTemplateLayer(this);
        }
        return myTemplateLayer;
    }

    public DailyLayer getDailyLayer() {
        if (dailyLayer == null) {
            dailyLayer = new DailyLayer(this);
        }
        return dailyLayer;
    }

    /**
     * Reloaded with initView after a successful delete in message 1047, the same way the template
     * layer is after 1048.
     */
    public HistoryLayer getHistoryLayer() {
        if (historyLayer == null) {
            historyLayer = new HistoryLayer(this);
        }
        return historyLayer;
    }

    public StrokeLayer getStrokeLayer() {
        if (strokeLayer == null) {
            strokeLayer = new StrokeLayer(this);
        }
        return strokeLayer;
    }

    public ManualCutoutLayer getManualCutoutLayer() {
        if (manualCutoutLayer == null) {
            manualCutoutLayer = new ManualCutoutLayer(this);
        }
        return manualCutoutLayer;
    }

    /**
     * Becomes the first scene in onCreate; it is replaced when message 1001 arrives.
     */
    public StartLayer getStartLayer() {
        if (startLayer == null) {
            startLayer = new StartLayer(this);
        }
        return startLayer;
    }

    /**
     * Chosen by message 1001 only while the stored guide_finish flag is false.
     */
    public GuideLayer getGuideLayer() {
        if (guideLayer == null) {
            guideLayer = new GuideLayer(this);
        }
        return guideLayer;
    }

    /**
     * The scene most flows return to: messages 1001, 1002, 1026 (on confirm), 1035, 1070, 1073,
     * 1076, 1078 and 1090 all replace the current scene with it; 1082 also calls refreshDashboard
     * on it.
     */
    public BottomNavigationLayer getBottomNavigationLayer() {
        if (bottomNavigationLayer == null) {
            bottomNavigationLayer = new BottomNavigationLayer(this);
        }
        return bottomNavigationLayer;
    }

    public SettingsLayer getSettingsLayer() {
        if (settingsLayer == null) {
            settingsLayer = new SettingsLayer(this);
        }
        return settingsLayer;
    }

    public AccountInfoLayer getAccountInfoLayer() {
        if (accountInfoLayer == null) {
            accountInfoLayer = new AccountInfoLayer(this);
        }
        return accountInfoLayer;
    }

    public PrivacyPolicyLayer getPrivacyPolicyLayer() {
        if (privacyPolicyLayer == null) {
            privacyPolicyLayer = new PrivacyPolicyLayer(this);
        }
        return privacyPolicyLayer;
    }

    public UserAgreementLayer getUserAgreementLayer() {
        if (userAgreementLayer == null) {
            userAgreementLayer = new UserAgreementLayer(this);
        }
        return userAgreementLayer;
    }

    public ProblemFeedbackLayer getProblemFeedbackLayer() {
        if (problemFeedbackLayer == null) {
            problemFeedbackLayer = new ProblemFeedbackLayer(this);
        }
        return problemFeedbackLayer;
    }

    /**
     * Stores the status bar color passed by message 1014 so message 1015 can restore it; a fresh
     * instance would lose that color, which is why the cached one matters here.
     */
    public LoginLayer getLoginLayer() {
        if (loginLayer == null) {
            loginLayer = new LoginLayer(this);
        }
        return loginLayer;
    }

    /**
     * The picker is shared by several entry messages that set a different origin value with
     * setFromWhere before showing it; message 1017 reads that value back when the picker closes,
     * so it must be the same instance.
     */
    public PickUpPhotoLayer getPickUpPhotoLayer() {
        if (pickUpPhotoLayer == null) {
            pickUpPhotoLayer = new PickUpPhotoLayer(this);
        }
        return pickUpPhotoLayer;
    }

    /**
     * Reused across every edit entry (1025, 1031, 1032); those messages call resetAll first so
     * state from a previous edit session does not carry into the new one.
     */
    public EditPhotoLayer getEditPhotoLayer() {
        if (editPhotoLayer == null) {
            editPhotoLayer = new EditPhotoLayer(this);
        }
        return editPhotoLayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as the content view before UiMgr.init, because init
        // receives the binding and the layers are attached into its views.
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 全局管理器的init
        UiMgr.getInstance().init(this, binding);
        // Preferences must be ready before any message arrives, since handleMessage reads the
        // token and flags from SharedPreferencesUtil on every call.
        SharedPreferencesUtil.getInstance().init(this);

        // 友盟初始化
        UMConfigure.setLogEnabled(true);
        // Umeng pre-initialization with an app key and a channel name; onUmengEventObject later
        // reports events through MobclickAgent.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "VIVO");
        // Lets Umeng record custom events, which message 2017 sends through onUmengEventObject.
        UMConfigure.setProcessEvent(true);

        // 微信初始化
        ServicesWechat.getInstance().init(this);
        // 抖音初始化
        ServicesTiktok.getInstance().init(this);
        // 快手初始化
        ServicesKuaishou.getInstance().init(this);

        // 显示启动页
        UiMgr.getInstance().replaceScene(getStartLayer());

        // 注册消息事件
        MessageMgr.getInstance().addMessageListener(1001, this);
        // Every ID subscribed here is unsubscribed one by one in onDestroy, so an ID added to one
        // list has to be added to the other; an ID that has no case in handleMessage falls to the
        // default branch and does nothing.
        MessageMgr.getInstance().addMessageListener(1002, this);
        MessageMgr.getInstance().addMessageListener(1003, this);
        MessageMgr.getInstance().addMessageListener(1004, this);
        MessageMgr.getInstance().addMessageListener(1005, this);
        MessageMgr.getInstance().addMessageListener(1006, this);
        MessageMgr.getInstance().addMessageListener(1007, this);
        MessageMgr.getInstance().addMessageListener(1008, this);
        MessageMgr.getInstance().addMessageListener(1009, this);
        MessageMgr.getInstance().addMessageListener(1010, this);
        MessageMgr.getInstance().addMessageListener(1011, this);
        MessageMgr.getInstance().addMessageListener(1012, this);
        MessageMgr.getInstance().addMessageListener(1013, this);
        MessageMgr.getInstance().addMessageListener(1014, this);
        MessageMgr.getInstance().addMessageListener(1015, this);
        MessageMgr.getInstance().addMessageListener(1016, this);
        MessageMgr.getInstance().addMessageListener(1017, this);
        MessageMgr.getInstance().addMessageListener(2012, this);
        MessageMgr.getInstance().addMessageListener(2001, this);
        MessageMgr.getInstance().addMessageListener(2002, this);
        MessageMgr.getInstance().addMessageListener(2008, this);
        MessageMgr.getInstance().addMessageListener(1025, this);
        MessageMgr.getInstance().addMessageListener(1026, this);
        MessageMgr.getInstance().addMessageListener(2007, this);
        MessageMgr.getInstance().addMessageListener(1033, this);
        MessageMgr.getInstance().addMessageListener(1034, this);
        MessageMgr.getInstance().addMessageListener(1035, this);
        MessageMgr.getInstance().addMessageListener(1036, this);
        MessageMgr.getInstance().addMessageListener(1037, this);
        MessageMgr.getInstance().addMessageListener(1039, this);
        MessageMgr.getInstance().addMessageListener(1040, this);
        MessageMgr.getInstance().addMessageListener(1041, this);
        MessageMgr.getInstance().addMessageListener(1042, this);
        MessageMgr.getInstance().addMessageListener(1043, this);
        MessageMgr.getInstance().addMessageListener(1044, this);
        MessageMgr.getInstance().addMessageListener(1045, this);
        MessageMgr.getInstance().addMessageListener(1046, this);
        MessageMgr.getInstance().addMessageListener(1047, this);
        MessageMgr.getInstance().addMessageListener(1048, this);
        MessageMgr.getInstance().addMessageListener(1018, this);
        MessageMgr.getInstance().addMessageListener(1019, this);
        MessageMgr.getInstance().addMessageListener(1031, this);
        MessageMgr.getInstance().addMessageListener(1049, this);
        MessageMgr.getInstance().addMessageListener(1050, this);
        MessageMgr.getInstance().addMessageListener(2003, this);
        MessageMgr.getInstance().addMessageListener(2004, this);
        MessageMgr.getInstance().addMessageListener(1051, this);
        MessageMgr.getInstance().addMessageListener(1052, this);
        MessageMgr.getInstance().addMessageListener(1057, this);
        MessageMgr.getInstance().addMessageListener(1058, this);
        MessageMgr.getInstance().addMessageListener(1061, this);
        MessageMgr.getInstance().addMessageListener(1062, this);
        MessageMgr.getInstance().addMessageListener(1032, this);
        MessageMgr.getInstance().addMessageListener(1065, this);
        MessageMgr.getInstance().addMessageListener(1066, this);
        MessageMgr.getInstance().addMessageListener(1067, this);
        MessageMgr.getInstance().addMessageListener(1068, this);
        MessageMgr.getInstance().addMessageListener(1069, this);
        MessageMgr.getInstance().addMessageListener(1070, this);
        MessageMgr.getInstance().addMessageListener(1072, this);
        MessageMgr.getInstance().addMessageListener(1073, this);
        MessageMgr.getInstance().addMessageListener(1020, this);
        MessageMgr.getInstance().addMessageListener(1075, this);
        MessageMgr.getInstance().addMessageListener(1076, this);
        MessageMgr.getInstance().addMessageListener(1021, this);
        MessageMgr.getInstance().addMessageListener(1077, this);
        MessageMgr.getInstance().addMessageListener(1078, this);
        MessageMgr.getInstance().addMessageListener(1022, this);
        MessageMgr.getInstance().addMessageListener(1079, this);
        MessageMgr.getInstance().addMessageListener(1080, this);
        MessageMgr.getInstance().addMessageListener(1081, this);
        MessageMgr.getInstance().addMessageListener(1082, this);
        MessageMgr.getInstance().addMessageListener(1083, this);
        MessageMgr.getInstance().addMessageListener(1084, this);
        MessageMgr.getInstance().addMessageListener(1085, this);
        MessageMgr.getInstance().addMessageListener(1086, this);
        MessageMgr.getInstance().addMessageListener(1087, this);
        MessageMgr.getInstance().addMessageListener(1088, this);
        MessageMgr.getInstance().addMessageListener(1089, this);
        MessageMgr.getInstance().addMessageListener(1090, this);
        MessageMgr.getInstance().addMessageListener(1091, this);
        MessageMgr.getInstance().addMessageListener(1092, this);
        MessageMgr.getInstance().addMessageListener(1094, this);
        MessageMgr.getInstance().addMessageListener(1095, this);
        MessageMgr.getInstance().addMessageListener(1097, this);
        MessageMgr.getInstance().addMessageListener(1098, this);
        MessageMgr.getInstance().addMessageListener(1102, this);
        MessageMgr.getInstance().addMessageListener(1103, this);
        MessageMgr.getInstance().addMessageListener(1104, this);
        MessageMgr.getInstance().addMessageListener(1105, this);
        MessageMgr.getInstance().addMessageListener(2017, this);
        MessageMgr.getInstance().addMessageListener(1109, this);
        MessageMgr.getInstance().addMessageListener(1110, this);
        MessageMgr.getInstance().addMessageListener(1111, this);
        MessageMgr.getInstance().addMessageListener(1112, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the subscriptions made in onCreate, so MessageMgr no longer calls this destroyed
        // activity; messages sent after this point are not delivered here.
        super.onDestroy();

        MessageMgr.getInstance().removeMessageListener(1001, this);
        MessageMgr.getInstance().removeMessageListener(1002, this);
        MessageMgr.getInstance().removeMessageListener(1003, this);
        MessageMgr.getInstance().removeMessageListener(1004, this);
        MessageMgr.getInstance().removeMessageListener(1005, this);
        MessageMgr.getInstance().removeMessageListener(1006, this);
        MessageMgr.getInstance().removeMessageListener(1007, this);
        MessageMgr.getInstance().removeMessageListener(1008, this);
        MessageMgr.getInstance().removeMessageListener(1009, this);
        MessageMgr.getInstance().removeMessageListener(1010, this);
        MessageMgr.getInstance().removeMessageListener(1011, this);
        MessageMgr.getInstance().removeMessageListener(1012, this);
        MessageMgr.getInstance().removeMessageListener(1013, this);
        MessageMgr.getInstance().removeMessageListener(1014, this);
        MessageMgr.getInstance().removeMessageListener(1015, this);
        MessageMgr.getInstance().removeMessageListener(1016, this);
        MessageMgr.getInstance().removeMessageListener(1017, this);
        MessageMgr.getInstance().removeMessageListener(2012, this);
        MessageMgr.getInstance().removeMessageListener(2001, this);
        MessageMgr.getInstance().removeMessageListener(2002, this);
        MessageMgr.getInstance().removeMessageListener(2008, this);
        MessageMgr.getInstance().removeMessageListener(1025, this);
        MessageMgr.getInstance().removeMessageListener(1026, this);
        MessageMgr.getInstance().removeMessageListener(2007, this);
        MessageMgr.getInstance().removeMessageListener(1033, this);
        MessageMgr.getInstance().removeMessageListener(1034, this);
        MessageMgr.getInstance().removeMessageListener(1035, this);
        MessageMgr.getInstance().removeMessageListener(1036, this);
        MessageMgr.getInstance().removeMessageListener(1037, this);
        MessageMgr.getInstance().removeMessageListener(1039, this);
        MessageMgr.getInstance().removeMessageListener(1040, this);
        MessageMgr.getInstance().removeMessageListener(1041, this);
        MessageMgr.getInstance().removeMessageListener(1042, this);
        MessageMgr.getInstance().removeMessageListener(1043, this);
        MessageMgr.getInstance().removeMessageListener(1044, this);
        MessageMgr.getInstance().removeMessageListener(1045, this);
        MessageMgr.getInstance().removeMessageListener(1046, this);
        MessageMgr.getInstance().removeMessageListener(1047, this);
        MessageMgr.getInstance().removeMessageListener(1048, this);
        MessageMgr.getInstance().removeMessageListener(1018, this);
        MessageMgr.getInstance().removeMessageListener(1019, this);
        MessageMgr.getInstance().removeMessageListener(1031, this);
        MessageMgr.getInstance().removeMessageListener(1049, this);
        MessageMgr.getInstance().removeMessageListener(1050, this);
        MessageMgr.getInstance().removeMessageListener(2003, this);
        MessageMgr.getInstance().removeMessageListener(2004, this);
        MessageMgr.getInstance().removeMessageListener(1051, this);
        MessageMgr.getInstance().removeMessageListener(1052, this);
        MessageMgr.getInstance().removeMessageListener(1057, this);
        MessageMgr.getInstance().removeMessageListener(1058, this);
        MessageMgr.getInstance().removeMessageListener(1061, this);
        MessageMgr.getInstance().removeMessageListener(1062, this);
        MessageMgr.getInstance().removeMessageListener(1032, this);
        MessageMgr.getInstance().removeMessageListener(1065, this);
        MessageMgr.getInstance().removeMessageListener(1066, this);
        MessageMgr.getInstance().removeMessageListener(1067, this);
        MessageMgr.getInstance().removeMessageListener(1068, this);
        MessageMgr.getInstance().removeMessageListener(1069, this);
        MessageMgr.getInstance().removeMessageListener(1070, this);
        MessageMgr.getInstance().removeMessageListener(1072, this);
        MessageMgr.getInstance().removeMessageListener(1073, this);
        MessageMgr.getInstance().removeMessageListener(1020, this);
        MessageMgr.getInstance().removeMessageListener(1075, this);
        MessageMgr.getInstance().removeMessageListener(1076, this);
        MessageMgr.getInstance().removeMessageListener(1021, this);
        MessageMgr.getInstance().removeMessageListener(1077, this);
        MessageMgr.getInstance().removeMessageListener(1078, this);
        MessageMgr.getInstance().removeMessageListener(1022, this);
        MessageMgr.getInstance().removeMessageListener(1079, this);
        MessageMgr.getInstance().removeMessageListener(1080, this);
        MessageMgr.getInstance().removeMessageListener(1081, this);
        MessageMgr.getInstance().removeMessageListener(1082, this);
        MessageMgr.getInstance().removeMessageListener(1083, this);
        MessageMgr.getInstance().removeMessageListener(1084, this);
        MessageMgr.getInstance().removeMessageListener(1085, this);
        MessageMgr.getInstance().removeMessageListener(1086, this);
        MessageMgr.getInstance().removeMessageListener(1087, this);
        MessageMgr.getInstance().removeMessageListener(1088, this);
        MessageMgr.getInstance().removeMessageListener(1089, this);
        MessageMgr.getInstance().removeMessageListener(1090, this);
        MessageMgr.getInstance().removeMessageListener(1091, this);
        MessageMgr.getInstance().removeMessageListener(1092, this);
        MessageMgr.getInstance().removeMessageListener(1094, this);
        MessageMgr.getInstance().removeMessageListener(1095, this);
        MessageMgr.getInstance().removeMessageListener(1097, this);
        MessageMgr.getInstance().removeMessageListener(1098, this);
        MessageMgr.getInstance().removeMessageListener(1102, this);
        MessageMgr.getInstance().removeMessageListener(1103, this);
        MessageMgr.getInstance().removeMessageListener(1104, this);
        MessageMgr.getInstance().removeMessageListener(1105, this);
        MessageMgr.getInstance().removeMessageListener(2017, this);
        MessageMgr.getInstance().removeMessageListener(1109, this);
        MessageMgr.getInstance().removeMessageListener(1110, this);
        MessageMgr.getInstance().removeMessageListener(1111, this);
        MessageMgr.getInstance().removeMessageListener(1112, this);
    }

    /**
     * Runtime permissions exist only from API 23, so older versions skip the check. The method
     * reads every permission the manifest requests, keeps those not yet granted and asks for all
     * of them in one request with code 1; for example, if CAMERA is granted and
     * READ_EXTERNAL_STORAGE is not, only the storage permission is requested. Any exception from
     * the package lookup or the request is caught and printed, so the method never throws.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
                //获取所有已经申请的权限
                String[] permissionStrings = info.requestedPermissions;

                //权限没有申请，用来存储未申请权限的数组
                List<String> noPermissions = new ArrayList<>();

                //遍历获取
                for (String permission : permissionStrings) {
                    //权限没有允许，说明未申请
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        noPermissions.add(permission);
                    }
                }
                //遍历结束，判断没有的权限是否存储起来了
                if (noPermissions.size() > 0) {
                    //转为数组
                    String[] permissions = noPermissions.toArray(new String[noPermissions.size()]);
                    //申请，1 为随意指定，与onRequestPermissionsResult回调方法中requestCode作为判断
                    if (permissions != null) {
                        requestPermissions(permissions, 1);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only delegates to the superclass; request codes 12 (storage) and 13 (camera) used in
        // handleMessage get no follow-up here, so nothing reopens the picker or camera when the
        // user grants the permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every activity result: code 13 with RESULT_OK sends message 1024, and
        // independently of the request code the result is then forwarded to the QQ or Weibo
        // service picked by the stored share_tag.
        Log.d(TAG, "onActivityResult, requestCode:" + requestCode + " , resultCode:" + resultCode);

        if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                MessageMgr.getInstance().sendMessage(1024);
            }
        }

        // The stored share_tag is compared against string resource IDs, so whoever writes it must
        // store R.string.qq_friend or R.string.weibo itself, not the text of those strings; any
        // other value leaves the result unforwarded.
        int shareTag = SharedPreferencesUtil.getInstance().getInt("share_tag");
        switch (shareTag) {
            case R.string.qq_friend:
                // QQ分享的回调
                ServicesQQ.getInstance().onActivityResultData(requestCode, resultCode, data);
                break;
            case R.string.weibo:
                // 微博授权的回调
                ServicesWeibo.getInstance().authorizeCallback(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to the last layer of whichever level UiMgr reports as topmost, and that
        // layer's onKeyBack result is returned as this method's result; for example, with a pop
        // showing over a menu only the pop sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (UiMgr.getInstance().getCurTopLayer()) {
                case Scene:
                    return UiMgr.getInstance().getLastScene().onKeyBack();
                case Menu:
                    return UiMgr.getInstance().getLastMenu().onKeyBack();
                case Pop:
                    return UiMgr.getInstance().getLastPop().onKeyBack();
                default:
                    break;
            }
        }
        // Every other key, and a back press when no level is reported, returns false without
        // calling the superclass handler.
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once per message and captured by the dialog callbacks below, so a confirm button
        // uses the token as it was when the message arrived, even if the dialog stays open while
        // it changes.
        String token = SharedPreferencesUtil.getInstance().getString("token");
        switch (msg.what) {
            case 1001:
                // 启动页结束
                if (pool != null) {
                    pool.shutdownNow();
                }
                // On the first launches guide_finish is false, so the guide scene is shown with a
                // white status bar; once the flag is true the start layer goes straight to the
                // bottom navigation scene.
                if (!SharedPreferencesUtil.getInstance().getBoolean("guide_finish")) {
                    UiMgr.getInstance().replaceScene(getGuideLayer());
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                } else {
                    UiMgr.getInstance().replaceScene(getBottomNavigationLayer());
                }
                break;
            case 1002:
                UiMgr.getInstance().replaceScene(getBottomNavigationLayer());
                break;
            case 1003:
                // Same menu as messages 1006 and 1012, but this entry also switches the status bar
                // to white.
                UiMgr.getInstance().replaceMenu(getSettingsLayer());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                break;
            case 1004:
                // Restores the pink status bar color before hiding the menu; message 2012 sends
                // this right after logout.
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#E563D9");
                UiMgr.getInstance().hideMenu();
                break;
            case 1005:
                UiMgr.getInstance().replaceMenu(getAccountInfoLayer());
                break;
            case 1006:
            case 1012:
                UiMgr.getInstance().replaceMenu(getSettingsLayer());
                break;
            case 1007:
                // Top-level layers sit above pop and menu layers; messages 1008 and 1010 hide
                // whichever top layer is showing.
                UiMgr.getInstance().replaceTop(getPrivacyPolicyLayer());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#ffffff");
                break;
            case 1008:
            case 1010:
                UiMgr.getInstance().hideTop();
                break;
            case 1009:
                UiMgr.getInstance().replaceTop(getUserAgreementLayer());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#ffffff");
                break;
            case 1011:
                UiMgr.getInstance().replaceMenu(getProblemFeedbackLayer());
                break;
            case 1013: {
                // 注销账号
                String title = getResources().getString(R.string.destroy_account);
                String message = getResources().getString(R.string.dialog_destroy_account);
                // The last argument (1 here, 2 for the exit-edit dialog) is passed through to
                // UiMgr.showDialog as a dialog variant.
                UiMgr.getInstance().showDialog(title, message, new IDialogConfirm() {
                    @Override
                    public void onConfirm() {
                        API.destroyAccount(token, null, new HttpSuccess() {
                            @Override
                            public void callback(String body) {
                                DelTemplateWorkResp resp = (new Gson()).fromJson(body, DelTemplateWorkResp.class);
                                // A nonzero code from the server stops here and its msg is shown
                                // as a toast through message 2007; nothing local is cleared in
                                // that case.
                                if (resp.getCode() != 0) {
                                    MessageMgr.getInstance().sendMessage(2007, resp.getMsg());
                                    return;
                                }
                                // Wipes all stored preferences, token included, and then writes
                                // acceptPrivacyPolicy back as true so that one flag survives the
                                // wipe; message 2014 follows for whoever listens for it.
                                SharedPreferencesUtil.getInstance().clear();
                                SharedPreferencesUtil.getInstance().putBoolean("acceptPrivacyPolicy", true);
                                MessageMgr.getInstance().sendMessage(2014);
                                // runOnUiThread makes the toast run on the UI thread whichever
                                // thread delivers the HTTP callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String text = getResources().getString(R.string.destroyed_account);
                                        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    }
                }, 1);
                break;
            }
            case 1014:
                // 显示登录界面
                UiMgr.getInstance().replacePop(getLoginLayer());
                // msg.obj must be non-null: its string form is the status bar color the login
                // layer restores on close, for example a sender passing "#E563D9" gets that pink
                // back when message 1015 closes the layer, while the bar is white in between.
                getLoginLayer().setStatusBarColorWhenLoginLayerClose(msg.obj.toString());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                break;
            case 1015:
                // Restores the color saved by message 1014 before hiding the pop, then sends 2011
                // so other listeners can react to the login layer closing.
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, getLoginLayer().getStatusBarColorWhenLoginLayerClose());
                UiMgr.getInstance().hidePop();
                MessageMgr.getInstance().sendMessage(2011);
                break;
            case 1016:
                // 显示选择照片界面
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Without storage permission the picker is not opened: a request with code 12
                    // is made and the loading overlay is hidden; the user must send the message
                    // again after granting.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
                    binding.mainLayerLoading.setVisibility(View.GONE);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                    // The origin comes from arg1 and is stored before initViewForMan prepares the
                    // picker, and the layer is placed in the pop level only after both.
                    getPickUpPhotoLayer().setFromWhere(msg.arg1);
                    getPickUpPhotoLayer().initViewForMan();
                    UiMgr.getInstance().replacePop(getPickUpPhotoLayer());
                }
                break;
            case 1017:
                // "选择照片"关闭时的处理
                if (getPickUpPhotoLayer().getFromWhere() == 3) {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#E563D9");
                }
                UiMgr.getInstance().hidePop();
                break;
            case 1018:
                // Same permission guard as 1016. Here the picker gets origin 1 and is initialized
                // for item selection before it is shown, as 1016 does for persons.
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
                    binding.mainLayerLoading.setVisibility(View.GONE);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                    getPickUpPhotoLayer().setFromWhere(1);
                    getPickUpPhotoLayer().initViewForItem();
                    UiMgr.getInstance().replacePop(getPickUpPhotoLayer());
                }
                break;
            // Same permission guard; the picker entries differ only in the origin they store: 1016
            // uses arg1, 1018 uses 1, 1019 uses 5, 1020 uses 6, 1021 uses 7, 1022 uses 8 and 1087
            // uses 9. Only 1016 and 1018 call an init method before showing.
            case 1019:
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
                    binding.mainLayerLoading.setVisibility(View.GONE);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                    getPickUpPhotoLayer().setFromWhere(5);
                    UiMgr.getInstance().replacePop(getPickUpPhotoLayer());
                }
                break;
            case 1020:
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
                    binding.mainLayerLoading.setVisibility(View.GONE);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                    getPickUpPhotoLayer().setFromWhere(6);
                    UiMgr.getInstance().replacePop(getPickUpPhotoLayer());
                }
                break;
            case 1021:
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
                    binding.mainLayerLoading.setVisibility(View.GONE);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                    getPickUpPhotoLayer().setFromWhere(7);
                    UiMgr.getInstance().replacePop(getPickUpPhotoLayer());
                }
                break;
            case 1022:
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
                    binding.mainLayerLoading.setVisibility(View.GONE);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                    getPickUpPhotoLayer().setFromWhere(8);
                    UiMgr.getInstance().replacePop(getPickUpPhotoLayer());
                }
                break;
            case 1025:
                // 载入图片后前往编辑页
                UiMgr.getInstance().hideMenu();
                // resetAll runs before the layer becomes the scene so old edits are not shown, and
                // loadImageFromBitmap runs last so the origin from arg1 and cutout type 0 are
                // already set when the image loads; msg.obj must be a Bitmap or the cast throws.
                getEditPhotoLayer().resetAll();
                UiMgr.getInstance().replaceScene(getEditPhotoLayer());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                getEditPhotoLayer().setFromWhere(msg.arg1);
                getEditPhotoLayer().setCutoutType(0);
                getEditPhotoLayer().loadImageFromBitmap((Bitmap) msg.obj);
                break;
            case 1026: {
                // 退出编辑页的确认
                String title = getResources().getString(R.string.dialog_title_exit);
                String message = getResources().getString(R.string.dialog_editPhoto_exit);
                // Confirming discards the edit scene for the bottom navigation scene; cancelling
                // leaves the edit scene in place.
                UiMgr.getInstance().showDialog(title, message, new IDialogConfirm() {
                    @Override
                    public void onConfirm() {
                        UiMgr.getInstance().replaceScene(getBottomNavigationLayer());
                    }
                }, 2);
                break;
            }
            case 1031:
                // Same sequence as message 1025, but with a fixed origin of 1 and cutout type 1.
                UiMgr.getInstance().hideMenu();
                getEditPhotoLayer().resetAll();
                UiMgr.getInstance().replaceScene(getEditPhotoLayer());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                getEditPhotoLayer().setFromWhere(1);
                getEditPhotoLayer().setCutoutType(1);
                getEditPhotoLayer().loadImageFromBitmap((Bitmap) msg.obj);
                break;
            case 1032: {
                // 缓存图片后前往编辑页
                int templateId = msg.arg1;
                UiMgr.getInstance().hideMenu();
                getEditPhotoLayer().resetAll();
                UiMgr.getInstance().replaceScene(getEditPhotoLayer());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                getEditPhotoLayer().setFromWhere(2);
                getEditPhotoLayer().setCutoutType(0);
                getEditPhotoLayer().setTemplateId(templateId);
                getEditPhotoLayer().resetBottomTool();
                getEditPhotoLayer().loadFromCacheList((List) msg.obj);
                break;
            }
            case 1033:
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                // The share layer comes from UiMgr rather than a getter here, and it receives the
                // bitmap only after it is placed in the menu level.
                UiMgr.getInstance().replaceMenu(UiMgr.getInstance().getShareLayer());
                UiMgr.getInstance().getShareLayer().loadImageFromBitmap((Bitmap) msg.obj);
                break;
            case 1034:
                UiMgr.getInstance().hideMenu();
                break;
            case 1035:
                UiMgr.getInstance().hideMenu();
                // Hides the menu first and then returns to the bottom navigation scene, so no menu
                // is left over the new scene.
                UiMgr.getInstance().replaceScene(getBottomNavigationLayer());
                break;
            case 1036:
                UiMgr.getInstance().replacePop(getManualCutoutLayer());
                // arg1 is passed along with the Bitmap to createBitmap after the pop is shown;
                // message 1037 closes it.
                getManualCutoutLayer().createBitmap(msg.arg1, (Bitmap) msg.obj);
                break;
            case 1037:
                UiMgr.getInstance().hidePop();
                break;
            case 1039:
                // 展示描边编辑界面
                UiMgr.getInstance().replaceMenu(getStrokeLayer());
                // Shown in the menu level, not as a pop.
                getStrokeLayer().createBitmap((Bitmap) msg.obj);
                break;
            case 1040:
                UiMgr.getInstance().hidePop();
                break;
            case 1041:
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                // History, daily and template lists each open as a pop with a white status bar;
                // messages 1042, 1044 and 1046 only hide the pop and do not change the bar color.
                UiMgr.getInstance().replacePop(getHistoryLayer());
                break;
            case 1042:
            case 1044:
            case 1046:
                UiMgr.getInstance().hidePop();
                break;
            case 1043:
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                UiMgr.getInstance().replacePop(getDailyLayer());
                break;
            case 1045:
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                UiMgr.getInstance().replacePop(getMyTemplateLayer());
                break;
            case 1047: {
                // msg.obj holds the IDs to delete as one string, which is inserted into the
                // confirmation text and sent unchanged to API.delPng.
                String ids = msg.obj.toString();
                String title = getResources().getString(R.string.delete_fav);
                String message = String.format(getResources().getString(R.string.dialog_delete_fav), ids);
                UiMgr.getInstance().showDialog(title, message, new IDialogConfirm() {
                    @Override
                    public void onConfirm() {
                        API.delPng(token, ids, null, new HttpSuccess() {
                            @Override
                            public void callback(String body) {
                                DelTemplateWorkResp resp = (new Gson()).fromJson(body, DelTemplateWorkResp.class);
                                // On success the toast, the history reload and message 2006 all
                                // run on the UI thread; a nonzero code is reported through message
                                // 2007 with the server text.
                                if (resp.getCode() == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String text = getResources().getString(R.string.delete_success);
                                            Toast.makeText(MainActivity.this, text, Toast.LENGTH_LONG).show();
                                            getHistoryLayer().initView();
                                            MessageMgr.getInstance().sendMessage(2006);
                                        }
                                    });
                                } else {
                                    MessageMgr.getInstance().sendMessage(2007, resp.getMsg());
                                }
                            }
                        });
                    }
                }, 1);
                break;
            }
            case 1048: {
                // Same flow as message 1047 for saved templates: API.delTempletWork is called and
                // on success only the template list is reloaded, with no 2006 sent.
                String ids1 = msg.obj.toString();
                String title1 = getResources().getString(R.string.delete_mytemplate);
                String message1 = String.format(getResources().getString(R.string.dialog_delete_mytemplate), ids1);
                UiMgr.getInstance().showDialog(title1, message1, new IDialogConfirm() {
                    @Override
                    public void onConfirm() {
                        API.delTempletWork(token, ids1, null, new HttpSuccess() {
                            @Override
                            public void callback(String body) {
                                DelTemplateWorkResp resp = (new Gson()).fromJson(body, DelTemplateWorkResp.class);
                                if (resp.getCode() == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String text = getResources().getString(R.string.delete_success);
                                            Toast.makeText(MainActivity.this, text, Toast.LENGTH_LONG).show();
                                            getMyTemplateLayer().initView();
                                        }
                                    });
                                } else {
                                    MessageMgr.getInstance().sendMessage(2007, resp.getMsg());
                                }
                            }
                        });
                    }
                }, 1);
                break;
            }
            case 1049:
                // 打开分享到各个平台的弹窗
                getSharePlatformsLayer().setBitmap((Bitmap) msg.obj);
                UiMgr.getInstance().replaceTop(getSharePlatformsLayer());
                break;
            case 1050:
                // 隐藏分享到各个平台的弹窗
                getSharePlatformsLayer().setBitmap(null);
                UiMgr.getInstance().hideTop();
                break;
            case 1051:
                UiMgr.getInstance().replaceMenu(getToolChangeBackgroundLayer());
                break;
            case 1052:
            case 1058:
            case 1062:
                UiMgr.getInstance().hideMenu();
                break;
            case 1057:
                UiMgr.getInstance().replaceMenu(getToolChangeTemplateLayer());
                break;
            case 1065:
                UiMgr.getInstance().replaceMenu(getPrivacyPolicyDialogLayer());
                break;
            case 1066:
                UiMgr.getInstance().hideMenu();
                // The menu is hidden first, then ServicesOSS.getInstance is called with this
                // activity and its return value is not used; only the side effects of getInstance
                // matter here.
                ServicesOSS.getInstance(MainActivity.this);
                break;
            case 1067:
                // 进入购买会员界面
                getBuyVipLayer().setStatusBarColorWhenClose(msg.obj.toString());
                UiMgr.getInstance().replaceMenu(getBuyVipLayer());
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFC8E8");
                break;
            case 1068:
                FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, getBuyVipLayer().getStatusBarColorWhenClose());
                UiMgr.getInstance().hideMenu();
                break;
            case 1069:
                // Scene-level editors (1069, 1072, 1075, 1077) are made the scene before their
                // bitmap is set; messages 1070, 1073, 1076 and 1078 leave each of them for the
                // bottom navigation scene.
                UiMgr.getInstance().replaceScene(getEditDmhLayer());
                getEditDmhLayer().setBitmap((Bitmap) msg.obj);
                break;
            case 1070:
            case 1073:
            case 1076:
            case 1078:
                UiMgr.getInstance().replaceScene(getBottomNavigationLayer());
                break;
            case 1072:
                UiMgr.getInstance().replaceScene(getEditFilterLayer());
                getEditFilterLayer().setBitmap((Bitmap) msg.obj);
                break;
            case 1075:
                UiMgr.getInstance().replaceScene(getEditEnhanceFaceLayer());
                getEditEnhanceFaceLayer().setBitmap((Bitmap) msg.obj);
                // Enhancement starts as soon as the bitmap is set, without further user action.
                getEditEnhanceFaceLayer().EnhanceFace();
                break;
            case 1077:
                UiMgr.getInstance().replaceScene(getEditErasePersonLayer());
                getEditErasePersonLayer().createBitmap((Bitmap) msg.obj);
                // The same Bitmap object is handed both to createBitmap and to
                // setCacheOriginalBitmap.
                getEditErasePersonLayer().setCacheOriginalBitmap((Bitmap) msg.obj);
                break;
            case 1079:
                UiMgr.getInstance().hideTop();
                UiMgr.getInstance().hidePop();
                UiMgr.getInstance().replaceMenu(getCertificatesSelectorLayer());
                break;
            case 1080:
                UiMgr.getInstance().hideMenu();
                break;
            case 1081:
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Unlike the storage cases, a denied camera permission does not hide the
                    // loading overlay; the request uses code 13, the same number onActivityResult
                    // checks for RESULT_OK.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.CAMERA}, 13);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#000000");
                    UiMgr.getInstance().replaceMenu(getCameraLayer());
                    getCameraLayer().startCamera();
                }
                break;
            case 1082:
                // The dashboard is refreshed before the menu is hidden so the bottom navigation is
                // up to date when it becomes visible again.
                getBottomNavigationLayer().refreshDashboard();
                UiMgr.getInstance().hideMenu();
                break;
            case 1083:
                UiMgr.getInstance().replacePop(getEditLiquifyFaceLayer());
                // arg1 is passed to setShareTo after the bitmap is set; messages 1102 and 1104
                // follow the same order for their own pop layers.
                getEditLiquifyFaceLayer().createBitmap((Bitmap) msg.obj);
                getEditLiquifyFaceLayer().setShareTo(msg.arg1);
                break;
            case 1084:
                UiMgr.getInstance().hidePop();
                break;
            case 1085:
                UiMgr.getInstance().replaceMenu(getEditCertificatesLayer());
                getEditCertificatesLayer().setBitmap((Bitmap) msg.obj);
                getEditCertificatesLayer().setShareTo(msg.arg1);
                break;
            case 1086:
                UiMgr.getInstance().hideMenu();
                break;
            case 1087:
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
                    binding.mainLayerLoading.setVisibility(View.GONE);
                } else {
                    FullscreenUtil.setStatusBarBackgroundColor(MainActivity.this, "#FFFFFF");
                    getPickUpPhotoLayer().setFromWhere(9);
                    UiMgr.getInstance().replacePop(getPickUpPhotoLayer());
                }
                break;
            case 1088:
                UiMgr.getInstance().replacePop(getCertificatesShareLayer());
                getCertificatesShareLayer().setBitmap((Bitmap) msg.obj);
                break;
            case 1089:
                UiMgr.getInstance().hidePop();
                break;
            case 1090:
                // Clears the top, pop and menu levels in that order and then replaces the scene,
                // returning the app to the bottom navigation with nothing stacked above it.
                UiMgr.getInstance().hideTop();
                UiMgr.getInstance().hidePop();
                UiMgr.getInstance().hideMenu();
                UiMgr.getInstance().replaceScene(getBottomNavigationLayer());
                break;
            case 1091: {
                // 显示宽度选择弹窗
                binding.mainLayerDialog.removeAllViews();
                CertificatesSelectorWidthDialogLayer certificatesSelectorWidthDialogLayer = new CertificatesSelectorWidthDialogLayer(MainActivity.this);
                binding.mainLayerDialog.addView(certificatesSelectorWidthDialogLayer.getBinding().getRoot());
                certificatesSelectorWidthDialogLayer.setUnit(msg.obj.toString());
                certificatesSelectorWidthDialogLayer.setLimit(msg.arg1);
                certificatesSelectorWidthDialogLayer.initView();
                binding.mainLayerDialog.setVisibility(View.VISIBLE);
                break;
            }
            case 1092:
            case 1095:
                binding.mainLayerDialog.removeAllViews();
                binding.mainLayerDialog.setVisibility(View.GONE);
                break;
            case 1094: {
                // 显示高度选择弹窗
                binding.mainLayerDialog.removeAllViews();
                CertificatesSelectorHeightDialogLayer certificatesSelectorHeightDialogLayer = new CertificatesSelectorHeightDialogLayer(MainActivity.this);
                binding.mainLayerDialog.addView(certificatesSelectorHeightDialogLayer.getBinding().getRoot());
                certificatesSelectorHeightDialogLayer.setUnit(msg.obj.toString());
                certificatesSelectorHeightDialogLayer.setLimit(msg.arg1);
                certificatesSelectorHeightDialogLayer.initView();
                binding.mainLayerDialog.setVisibility(View.VISIBLE);
                break;
            }
            case 1097:
                UiMgr.getInstance().replacePop(getEnhanceFacePreviewLayer());
                break;
            case 1098:
                UiMgr.getInstance().hidePop();
                break;
            case 1102:
                UiMgr.getInstance().replacePop(getEditRetouchSkinLayer());
                getEditRetouchSkinLayer().createBitmap((Bitmap) msg.obj);
                getEditRetouchSkinLayer().setShareTo(msg.arg1);
                break;
            case 1103:
            case 1105:
                UiMgr.getInstance().hidePop();
                break;
            case 1104:
                UiMgr.getInstance().replacePop(getEditFaceMakeupLayer());
                getEditFaceMakeupLayer().createBitmap((Bitmap) msg.obj);
                getEditFaceMakeupLayer().setShareTo(msg.arg1);
                break;
            case 1109:
                // Agreement layers shown at the top level come from UiMgr rather than a getter
                // here; messages 1110 and 1112 hide them.
                UiMgr.getInstance().replaceTop(UiMgr.getInstance().getMemberAgreementLayer());
                break;
            case 1110:
                UiMgr.getInstance().hideTop();
                break;
            case 1111:
                UiMgr.getInstance().replaceTop(UiMgr.getInstance().getAutoPayXieYiLayer());
                break;
            case 1112:
                UiMgr.getInstance().hideTop();
                break;
            case 2001:
                Log.d(TAG, "MessageDefine.showLoading");
                // Posted to the UI thread so a sender on any thread can show the overlay; a null
                // or empty obj sets the text to "" so a previous message is not left on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg.obj != null && !"".equals(msg.obj.toString())) {
                            binding.loadingText.setText(msg.obj.toString());
                        } else {
                            binding.loadingText.setText("");
                        }
                        binding.mainLayerLoading.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case 2002:
                Log.d(TAG, "MessageDefine.showLoading");
                // Hides the loading overlay on the UI thread; some other cases instead hide it
                // directly without posting.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.mainLayerLoading.setVisibility(View.GONE);
                    }
                });
                break;
            case 2003:
                binding.mainLayerLoading.setVisibility(View.GONE);
                // Hides the loading overlay first so the error layer is not covered, then shows
                // msg.obj's text in it; message 2004 closes it.
                UiMgr.getInstance().replaceTop(getErrorLayer());
                getErrorLayer().setText(msg.obj.toString());
                break;
            case 2004:
                UiMgr.getInstance().hideTop();
                break;
            case 2007:
                // msg.obj must be non-null; it is the text shown, for example the msg field of a
                // failed server response.
                Toast.makeText(MainActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
            case 2008:
                binding.mainLayerDialog.removeAllViews();
                binding.mainLayerDialog.setVisibility(View.GONE);
                break;
            case 2012: {
                // 退出登录
                String title = getResources().getString(R.string.exit);
                String message = getResources().getString(R.string.dialog_exit);
                UiMgr.getInstance().showDialog(title, message, new IDialogConfirm() {
                    @Override
                    public void onConfirm() {
                        // The logout call passes null for both callbacks, so its result is ignored
                        // and the local wipe happens at once; acceptPrivacyPolicy is written back
                        // as true, then 2013 is sent, and 1004 restores the pink bar and hides the
                        // menu.
                        API.logout(token, null, null);
                        SharedPreferencesUtil.getInstance().clear();
                        SharedPreferencesUtil.getInstance().putBoolean("acceptPrivacyPolicy", true);
                        MessageMgr.getInstance().sendMessage(2013);
                        MessageMgr.getInstance().sendMessage(1004);
                    }
                }, 1);
                break;
            }
            case 2017:
                // msg.obj must be a Map with an "eventName" entry.
                onUmengEventObject((Map) msg.obj);
                break;
            default:
                break;
        }
    }

    private void autoFinishStartLayer() {
    }

    public void onUmengEventObject(Map<String, Object> map) {
        // The event name is taken from the map's eventName entry and the whole map, that entry
        // included, is sent as the event's attributes; a missing entry makes the toString call
        // throw.
        MobclickAgent.onEventObject(MainActivity.this, map.get("eventName").toString(), map);
    }
}
