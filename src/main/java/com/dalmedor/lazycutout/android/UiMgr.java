package com.dalmedor.lazycutout.android;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.databinding.ActivityMainBinding;
import com.dalmedor.lazycutout.android.type.IDialogConfirm;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.buyvip.AutoPayXieYiLayer;
import com.dalmedor.lazycutout.android.ui.buyvip.MemberAgreementLayer;
import com.dalmedor.lazycutout.android.ui.dialog.DialogLayer;
import com.dalmedor.lazycutout.android.ui.share.ShareLayer;

/**
 * Shows layers in the four stacked containers of the main screen: scene at the bottom, then menu,
 * pop and top. Each level holds one layer at a time; replacing puts the layer's root view in the
 * container and then calls its initView, so a layer refreshes itself on every show. Hiding a level
 * empties its container and forgets its layer. The dialog container is filled by showDialog and
 * emptied by MainActivity on 2008. All calls touch views, so they belong on the main thread.
 */
public class UiMgr {
    /**
     * Levels from bottom to top.
     */
    public enum LayerLevel {
        Scene, Menu, Pop, Top
    }

    private static UiMgr instance;

    private AppCompatActivity context;
    private ActivityMainBinding binding;

    private BaseLayer lastScene;
    private BaseLayer lastMenu;
    private BaseLayer lastPop;

    private ShareLayer shareLayer;
    private MemberAgreementLayer memberAgreementLayer;
    private AutoPayXieYiLayer autoPayXieYiLayer;

    private UiMgr() {
    }

    public static synchronized UiMgr getInstance() {
        if (instance == null) {
            instance = new UiMgr();
        }
        return instance;
    }

    public void init(AppCompatActivity context, ActivityMainBinding binding) {
        this.context = context;
        this.binding = binding;
        // Layers built for an earlier activity belong to its views.
        lastScene = null;
        lastMenu = null;
        lastPop = null;
        shareLayer = null;
        memberAgreementLayer = null;
        autoPayXieYiLayer = null;
    }

    public void replaceScene(BaseLayer layer) {
        show(binding.mainLayerScene, layer.getBinding().getRoot());
        lastScene = layer;
        layer.initView();
    }

    public void replaceMenu(BaseLayer layer) {
        show(binding.mainLayerMenu, layer.getBinding().getRoot());
        lastMenu = layer;
        layer.initView();
    }

    public void replacePop(BaseLayer layer) {
        show(binding.mainLayerPop, layer.getBinding().getRoot());
        lastPop = layer;
        layer.initView();
    }

    public void replaceTop(BaseLayer layer) {
        show(binding.mainLayerTop, layer.getBinding().getRoot());
        layer.initView();
    }

    /**
     * Shows a bare view (a small dialog) on the top level; hideTop removes it.
     */
    public void showInTop(View view) {
        show(binding.mainLayerTop, view);
    }

    public void hideMenu() {
        hide(binding.mainLayerMenu);
        lastMenu = null;
    }

    public void hidePop() {
        hide(binding.mainLayerPop);
        lastPop = null;
    }

    public void hideTop() {
        hide(binding.mainLayerTop);
    }

    /**
     * Shows a DialogLayer in the dialog container. Its cancel, close and confirm buttons all send
     * 2008, on which MainActivity empties the container; confirm calls dialogConfirm first.
     * buttonStyle 1 shows the first button row, any other value the second.
     */
    public void showDialog(String title, String message, IDialogConfirm dialogConfirm, int buttonStyle) {
        DialogLayer dialogLayer = new DialogLayer(context, title, message, dialogConfirm);
        dialogLayer.setButtonStyle(buttonStyle);
        show(binding.mainLayerDialog, dialogLayer.getBinding().getRoot());
        dialogLayer.initView();
    }

    /**
     * The highest level that shows something, for the back key. Top may hold a bare view from
     * showInTop, so it has no layer to ask.
     */
    public LayerLevel getCurTopLayer() {
        if (binding.mainLayerTop.getChildCount() > 0) {
            return LayerLevel.Top;
        }
        if (lastPop != null) {
            return LayerLevel.Pop;
        }
        if (lastMenu != null) {
            return LayerLevel.Menu;
        }
        return LayerLevel.Scene;
    }

    public BaseLayer getLastScene() {
        return lastScene;
    }

    public BaseLayer getLastMenu() {
        return lastMenu;
    }

    public BaseLayer getLastPop() {
        return lastPop;
    }

    public ShareLayer getShareLayer() {
        if (shareLayer == null) {
            shareLayer = new ShareLayer(context);
        }
        return shareLayer;
    }

    public MemberAgreementLayer getMemberAgreementLayer() {
        if (memberAgreementLayer == null) {
            memberAgreementLayer = new MemberAgreementLayer(context);
        }
        return memberAgreementLayer;
    }

    public AutoPayXieYiLayer getAutoPayXieYiLayer() {
        if (autoPayXieYiLayer == null) {
            autoPayXieYiLayer = new AutoPayXieYiLayer(context);
        }
        return autoPayXieYiLayer;
    }

    private void show(RelativeLayout container, View view) {
        container.removeAllViews();
        container.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
    }

    private void hide(RelativeLayout container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
