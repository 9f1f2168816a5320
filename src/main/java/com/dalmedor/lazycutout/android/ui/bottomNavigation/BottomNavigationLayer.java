/*
 * Builds the bottom navigation bar, ties it to the activity's NavController, and listens on the
 * MessageMgr bus. The constructor registers for codes 2010 and 2009. initView must then run once
 * the activity layout holding the nav host fragment is in place. On 2010 the layer unregisters
 * both codes and forwards 1001. On 2009 it shows a toast and requests the OSS config again, so
 * failures keep retrying until 2010 arrives.
 */
package com.dalmedor.lazycutout.android.ui.bottomNavigation;

import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerBottomNavigationBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

public class BottomNavigationLayer extends BaseLayer implements MessageHandler {
    private static final String TAG = BottomNavigationLayer.class.toString();
    private AppCompatActivity context;
    public LayerBottomNavigationBinding binding;
    NavController navController;

    public BottomNavigationLayer(AppCompatActivity activity) {
        context = activity;
        binding = LayerBottomNavigationBinding.inflate(context.getLayoutInflater());
        // Both registrations live until a 2010 message arrives, and this instance stays referenced
        // by MessageMgr until then.
        MessageMgr.getInstance().addMessageListener(2010, this);
        MessageMgr.getInstance().addMessageListener(2009, this);
    }

    public void initView() {
        // The 88 dip height is converted by DensityUtil.dip2pxH and truncated to int pixels.
        float bottomHeight = DensityUtil.dip2pxH(context, 88);
        ((ConstraintLayout.LayoutParams) binding.navView.getLayoutParams()).height = (int) bottomHeight;

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_dashboard, R.id.navigation_home)
                .build();
        // findNavController throws if the view with this id has no NavController, so the activity
        // content must already be set.
        navController = Navigation.findNavController(context, R.id.nav_host_fragment_activity_main);
        // The action bar setup needs the activity to have a support action bar. The two ids above
        // count as top-level destinations, so they show no Up arrow.
        NavigationUI.setupActionBarWithNavController(context, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // When the stored flag reads false, code 1065 is sent on every initView call.
        boolean acceptPrivacyPolicy = SharedPreferencesUtil.getInstance().getBoolean("acceptPrivacyPolicy");
        if (!acceptPrivacyPolicy)
            MessageMgr.getInstance().sendMessage(1065);
    }

    public ViewBinding getBinding() {
        return binding;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2010:
                // After unregistering both codes, any later 2009 or 2010 message is ignored by
                // this layer.
                MessageMgr.getInstance().removeMessageListener(2010, this);
                MessageMgr.getInstance().removeMessageListener(2009, this);
                MessageMgr.getInstance().sendMessage(1001);
                break;
            case 2009:
                // config request failed: notify and retry
                Toast.makeText(context, R.string.server_connect_fail, Toast.LENGTH_LONG).show();
                // Each failure triggers one more request with no limit, so repeated failures give
                // repeated toasts and requests.
                ServicesOSS.getInstance(context).requestOssConfig();
                break;
        }
    }

    /**
     * navController is assigned only in initView, which must run before this method.
     */
    public void refreshDashboard() {
        navController.navigate(R.id.navigation_dashboard);
    }

    public boolean onKeyBack() {
        return false;
    }
}
