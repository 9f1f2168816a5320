/*
 * Shows a VIP purchase screen and runs payment for the chosen plan. initView fetches the goods
 * config, fills the horizontal list and selects the first plan through onClicked, which keeps only
 * the clicked plan selected and updates the button text and tips. The buy button checks the login
 * token and the server's is_vip flag before showing the payment dialog. Confirm either runs Alipay
 * (order request, blocking PayTask on a new thread, then findPay) or WeChat (order request, then
 * ServicesWechat.payReq, with the result arriving in handleMessage, which calls findPay with the
 * stored out_trade_no). On success both paths save vip_expire_time and is_vip, hide the dialog and
 * send message 2018.
 */
package com.dalmedor.lazycutout.android.ui.buyvip;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.component.HorizontalSpaceItemDecoration;
import com.dalmedor.lazycutout.android.databinding.LayerBuyvipBinding;
import com.dalmedor.lazycutout.android.databinding.LayerTuidingDialogBinding;
import com.dalmedor.lazycutout.android.model.resp.GoodsPayConfigResp;
import com.dalmedor.lazycutout.android.model.resp.PayWechatResp;
import com.dalmedor.lazycutout.android.model.resp.goods_item;
import com.dalmedor.lazycutout.android.services.ServicesWechat;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Items call back into onClicked through OnBuyVipItemClickListener, and the constructor registers
 * this layer as the MessageHandler for message 2016.
 */
public class BuyVipLayer extends BaseLayer implements OnBuyVipItemClickListener, MessageHandler {
    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Set by the two icons in the payment dialog and read when the confirm button is clicked; ALI
     * is the starting choice.
     */
    enum PayType {
        ALI, WECHAT
    }

    private static final String TAG = BuyVipLayer.class.getName();

    AppCompatActivity context;
    LayerBuyvipBinding binding;
    BuyVipAdapter buyVipAdapter;
    /**
     * The adapter holds this same list object, so it is refilled in place with clear and addAll
     * rather than reassigned; a new list would leave the adapter showing the old one.
     */
    List<BuyVipItem> buyVipItemList = new ArrayList<>();
    /**
     * Only stored and returned by the getter and setter here; nothing in this class applies it.
     */
    private String statusBarColorWhenClose = "#FFFFFF";
    /**
     * Written by the WeChat order callback and read by handleMessage when the WeChat result
     * arrives. The Alipay path keeps its own local order number instead.
     */
    String out_trade_no = "";
    PayType payType = PayType.ALI;

    /**
     * Inflates the view, registers for message 2016 and wires every click handler. The plan list
     * stays empty until initView loads it.
     */
    public BuyVipLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerBuyvipBinding.inflate(context.getLayoutInflater());

        // Registration happens at construction, so a WeChat result sent as message 2016 reaches
        // handleMessage for as long as this layer is registered.
        MessageMgr.getInstance().addMessageListener(2016, this);

        binding.buyvipFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1068);
            }
        });

        RecyclerView recyclerView = binding.buyvipCenter;
        // Horizontal and not reversed, so the first plan in the server's order is leftmost.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        buyVipAdapter = new BuyVipAdapter(context, buyVipItemList);
        recyclerView.setAdapter(buyVipAdapter);
        // A gap of 10 converted by DensityUtil.dip2pxH is put between plan cards.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration((int) DensityUtil.dip2pxH(context, 10)));


        binding.buyvipButton.setRadius(50, 50, 50, 50);
        binding.buyvipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty token leads to message 1014 with a colour argument and stops before any
                // network request.
                String token = SharedPreferencesUtil.getInstance().getString("token");
                if ("".equals(token)) {
                    MessageMgr.getInstance().sendMessage(1014,"#FFC8E8");

                    return;
                }

                // The callback is not taken to run on the UI thread, so the toast and the dialog
                // change below are posted with runOnUiThread.
                API.getUserInfo(token, null, new HttpSuccess() {
                    @Override
                    public void callback(String responseString) {
                        JsonObject responseData = new Gson().fromJson(responseString, JsonObject.class);

                        JsonObject data = responseData.getAsJsonObject("data");

                        // Only a false is_vip opens the payment dialog; a true value only shows a
                        // toast.
                        boolean is_vip = data.get("is_vip").getAsBoolean();

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (is_vip) {
                                    Toast.makeText(context, "您已经是会员了，不需要重复购买", Toast.LENGTH_LONG).show();
                                } else {
                                    binding.buyvipLayDialog.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });

            }
        });

        // Close and cancel both only hide the dialog; payType keeps its last choice.
        binding.buyvipLayDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.buyvipLayDialog.setVisibility(View.GONE);
            }
        });

        binding.buyvipLayDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.buyvipLayDialog.setVisibility(View.GONE);
            }
        });

        // Each pay icon sets payType and swaps both images, so exactly one icon shows the selected
        // artwork.
        binding.buyvipLayDialogAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = PayType.ALI;
                binding.buyvipLayDialogAli.setImageResource(R.mipmap.pay_ali_selected);
                binding.buyvipLayDialogWechat.setImageResource(R.mipmap.pay_wechat);
            }
        });

        binding.buyvipLayDialogWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = PayType.WECHAT;
                binding.buyvipLayDialogAli.setImageResource(R.mipmap.pay_ali);
                binding.buyvipLayDialogWechat.setImageResource(R.mipmap.pay_wechat_selected);
            }
        });

        binding.buyvipLayDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The plan comes from the selected flag that onClicked maintains; its item id is
                // sent as a string through the + "" concatenation.
                BuyVipItem buyVipItem = getSelectedBuyVipItem();
                switch (payType) {
                    case ALI:

                        API.payAli(SharedPreferencesUtil.getInstance().getString("token"),
                                buyVipItem.getItemid() + "",
                                null,
                                new HttpSuccess() {
                                    @Override
                                    public void callback(String responseString) {
                                        JsonObject responseData = new Gson().fromJson(responseString, JsonObject.class);
                                        // A non-zero code sends message 2007 with the server's msg
                                        // and starts no payment.
                                        int code = responseData.get("code").getAsInt();
                                        if (code != 0) {
                                            String msg = responseData.get("msg").getAsString();
                                            MessageMgr.getInstance().sendMessage(2007, msg);
                                            return;
                                        }
                                        JsonObject data = responseData.getAsJsonObject("data");
                                        String out_trade_no = data.get("out_trade_no").getAsString();
                                        String type = data.get("type").getAsString();
                                        // param is the order string passed unchanged to
                                        // PayTask.payV2.
                                        String param = data.get("param").getAsString();


                                        // Alipay's payV2 blocks, so it runs off the UI thread
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(context);
                                                // payV2 blocks until the Alipay flow finishes and
                                                // returns its result as a key-value map.
                                                Map<String, String> result = alipay.payV2(param, true);
                                                Log.i("msp", result.toString());
                                                String resultKey = null;
                                                String resultValue = null;
                                                java.util.Set<String> keys = result.keySet();
                                                // Only the resultStatus and result entries are kept;
                                                // any other keys are ignored.
                                                for (String key : keys) {
                                                    if (TextUtils.equals(key, "resultStatus")) {
                                                        resultKey = result.get(key);
                                                    }
                                                    if (TextUtils.equals(key, "result")) {
                                                        resultValue = result.get(key);
                                                    }

                                                }
                                                // Only the exact status "9000" takes the success
                                                // branch. Any other status goes to the failure
                                                // toast, and so does a missing key, because
                                                // TextUtils.equals(null, "9000") is false.
                                                if (TextUtils.equals(resultKey, "9000")) {
                                                    com.tencent.mm.opensdk.utils.Log.d(TAG, "该笔订单是否真实支付成功，需要依赖服务端的异步通知");
                                                    com.tencent.mm.opensdk.utils.Log.d(TAG, "支付成功：" + resultValue);
                                                    // The order number for the query is read from the
                                                    // result JSON under alipay_trade_app_pay_response,
                                                    // not from the order response above.
                                                    JsonObject alipay_trade_app_pay_response = new Gson().fromJson(resultValue, JsonObject.class).getAsJsonObject("alipay_trade_app_pay_response");
                                                    String out_trade_no = alipay_trade_app_pay_response.get("out_trade_no").getAsString();
                                                    // Payment is confirmed by asking the server through
                                                    // findPay, and the stored VIP state comes from that
                                                    // reply rather than from the Alipay result.
                                                    API.findPay(SharedPreferencesUtil.getInstance().getString("token"),
                                                            out_trade_no,
                                                            null,
                                                            new HttpSuccess() {
                                                                @Override
                                                                public void callback(String responseString) {
                                                                    com.tencent.mm.opensdk.utils.Log.d(TAG, "支付宝查单：" + responseString);

                                                                    context.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Here the reply is parsed inside the UI runnable.
                                                                            // The WeChat path parses it on the callback thread
                                                                            // before posting.
                                                                            JsonObject data = new Gson().fromJson(responseString, JsonObject.class).getAsJsonObject("data");
                                                                            String vip_expire_time = data.get("vip_expire_time").getAsString();
                                                                            boolean is_vip = data.get("is_vip").getAsBoolean();

                                                                            // Saved under the keys vip_expire_time and is_vip so
                                                                            // the VIP state survives after this layer is gone.
                                                                            SharedPreferencesUtil.getInstance().putString("vip_expire_time", vip_expire_time);
                                                                            SharedPreferencesUtil.getInstance().putBoolean("is_vip", is_vip);


                                                                            Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
                                                                            binding.buyvipLayDialog.setVisibility(View.GONE);

                                                                            // Sent only after the VIP state is saved and the
                                                                            // dialog is hidden.
                                                                            MessageMgr.getInstance().sendMessage(2018);
                                                                        }
                                                                    });


                                                                }
                                                            });


                                                } else {
                                                    com.tencent.mm.opensdk.utils.Log.d(TAG, "该笔订单真实的支付结果，需要依赖服务端的异步通知");

                                                    // resultValue is reassigned in the loop, so it is
                                                    // not effectively final; the anonymous Runnable
                                                    // needs this final copy to capture it.
                                                    String finalResult = resultValue;
                                                    context.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(context, "支付失败:" + finalResult, Toast.LENGTH_LONG).show();
                                                        }
                                                    });


                                                }
                                            }
                                        };

                                        // Each confirm click on the Alipay path starts a new
                                        // thread after its order request succeeds.
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }
                                });

                        break;
                    case WECHAT:
                        API.payWechat(SharedPreferencesUtil.getInstance().getString("token"),
                                buyVipItem.getItemid() + "",
                                null,
                                new HttpSuccess() {
                                    @Override
                                    public void callback(String responseString) {
                                        // The reply is mapped straight onto PayWechatResp instead
                                        // of being read as a raw JsonObject like the Alipay reply.
                                        PayWechatResp payWechatResp = new Gson().fromJson(responseString, PayWechatResp.class);
                                        if (payWechatResp.getCode() != 0) {
                                            MessageMgr.getInstance().sendMessage(2007, payWechatResp.getMsg());
                                            return;
                                        }
                                        // Stored in the field because the result comes back later
                                        // as a message; a second order made before that result
                                        // overwrites the number that findPay will query.
                                        out_trade_no = payWechatResp.getData().getOut_trade_no();
                                        // The whole response is handed to ServicesWechat, and
                                        // nothing further happens here until message 2016 arrives.
                                        ServicesWechat.getInstance().payReq(payWechatResp);
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });


        // One listener serves the dialog's background, close and confirm views, and each of them
        // only hides the top view.
        View.OnClickListener finishDialogCloseAutoPay = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiMgr.getInstance().hideTop();
            }
        };
        binding.closeAutoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog binding is inflated and shown with showInTop on every click, and
                // its listeners are attached after it is shown.
                LayerTuidingDialogBinding tuidingBinding = LayerTuidingDialogBinding.inflate(context.getLayoutInflater());
                UiMgr.getInstance().showInTop(tuidingBinding.getRoot());

                tuidingBinding.closeAutoPayDialogBg.setOnClickListener(finishDialogCloseAutoPay);
                tuidingBinding.closeAutoPayDialogClose.setOnClickListener(finishDialogCloseAutoPay);
                tuidingBinding.closeAutoPayDialogConfirm.setOnClickListener(finishDialogCloseAutoPay);

                tuidingBinding.closeAutoPayDialogConfirm.setRadius(90, 90, 90, 90);
            }
        });


        // Each of these four links only sends its own message id with no argument.
        binding.userAgreementURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1009);
            }
        });
        binding.privacyPolicyURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1007);
            }
        });
        binding.buyvipHuiyuanfuwuxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1109);
            }
        });

        binding.buyvipZidongxufeixieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1111);
            }
        });

    }

    /**
     * Only message 2016 is handled; every other message id falls through to default and does
     * nothing.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // WeChat pay result; arg1 holds the error code, 0 on success
            case 2016:
                // A non-zero arg1 shows the code in a toast, hides the dialog and skips the server
                // query.
                if (msg.arg1 != 0) {
                    Toast.makeText(context, "支付失败：" + msg.arg1, Toast.LENGTH_LONG).show();
                    binding.buyvipLayDialog.setVisibility(View.GONE);
                    return;
                }

                // Queries the order number from the most recent WeChat order response.
                API.findPay(SharedPreferencesUtil.getInstance().getString("token"),
                        out_trade_no,
                        null,
                        new HttpSuccess() {
                            @Override
                            public void callback(String responseString) {
                                com.tencent.mm.opensdk.utils.Log.d(TAG, "微信支付查单out_trade_no:" + responseString);
                                // The reply is parsed and the VIP state saved on the callback
                                // thread; only the toast, the dialog and message 2018 go through
                                // runOnUiThread.
                                JsonObject data = new Gson().fromJson(responseString, JsonObject.class).getAsJsonObject("data");
                                String vip_expire_time = data.get("vip_expire_time").getAsString();
                                boolean is_vip = data.get("is_vip").getAsBoolean();

                                SharedPreferencesUtil.getInstance().putString("vip_expire_time", vip_expire_time);
                                SharedPreferencesUtil.getInstance().putBoolean("is_vip", is_vip);

                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
                                        binding.buyvipLayDialog.setVisibility(View.GONE);
                                        MessageMgr.getInstance().sendMessage(2018);

                                    }
                                });


                            }
                        });
                break;
            default:
                break;
        }
    }

    public String getStatusBarColorWhenClose() {
        return statusBarColorWhenClose;
    }

    public void setStatusBarColorWhenClose(String statusBarColorWhenClose) {
        this.statusBarColorWhenClose = statusBarColorWhenClose;
    }

    /**
     * Joins the stream's lines with no separator, because readLine drops line endings; for example
     * "a\nb" becomes "ab". If reading throws, the reader and stream are closed and null is
     * returned.
     */
    public static String getStringByInputStream_2(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String mLine;
            while ((mLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(mLine);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            try {
                inputStream.close();
                bufferedReader.close();
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Loads the plan list from the server; until its callback runs, the list and adapter stay
     * empty.
     */
    @Override
    public void initView() {
        API.goodsPayConfig(null, new HttpSuccess() {
            @Override
            public void callback(String responseString) {
                GoodsPayConfigResp goodsPayConfigResp = new Gson().fromJson(responseString, GoodsPayConfigResp.class);


                // Only code 0 builds items; any other code sends message 2007 with the server msg
                // and leaves the list unchanged.
                if (goodsPayConfigResp.getCode() == 0) {
                    List<BuyVipItem> buyVipItemList = new ArrayList<>();
                    // Each goods_item field is copied into a new BuyVipItem. The item starts
                    // unselected, isAuto_pay is passed to setAuto_play, and this layer is set as
                    // its click listener.
                    for(int i=0;i<goodsPayConfigResp.getData().getGoods_item().length;i++)
                    {
                        goods_item item = goodsPayConfigResp.getData().getGoods_item()[i]   ;

                        BuyVipItem buyVipItem = new BuyVipItem();
                        buyVipItem.setItemid(item.getItemid());
                        buyVipItem.setTitle(item.getName());
                        buyVipItem.setSubTitle(item.getSort_desc());
                        buyVipItem.setPrice(item.getShow_money());
                        buyVipItem.setLongDesc(item.getLong_desc());
                        buyVipItem.setDesc(item.getDesc());
                        buyVipItem.setSelected(false);
                        buyVipItem.setAuto_play(item.isAuto_pay());
                        buyVipItem.setOnBuyVipItemClickListener(BuyVipLayer.this);

                        buyVipItemList.add(buyVipItem);
                    }


                    // The list is filled on the callback thread in this local list; the adapter's
                    // list takes it over on the UI thread, with the refresh and first selection.
                    BuyVipLayer.this.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BuyVipLayer.this.buyVipItemList.clear();
                            BuyVipLayer.this.buyVipItemList.addAll(buyVipItemList);
                            buyVipAdapter.notifyDataSetChanged();
                            // Selecting index 0 also sets the button text and tips, so the screen
                            // never shows the config without a chosen plan.
                            onClicked(0);

                        }
                    });
                } else {
                    MessageMgr.getInstance().sendMessage(2007, goodsPayConfigResp.getMsg());
                }
            }
        });

    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    /**
     * One pass marks only the clicked index selected. With three plans and position 1, items 0 and
     * 2 are cleared, item 1 is set, and a price of "68" puts 68 into the button text before 元.
     */
    @Override
    public void onClicked(int position) {
        for (int i = 0; i < buyVipItemList.size(); i++) {
            if (i == position) {
                buyVipItemList.get(i).setSelected(true);
                binding.buyvipButtonText.setText("确认协议并以" + buyVipItemList.get(i).getPrice() + "元开通会员");
            } else {
                buyVipItemList.get(i).setSelected(false);
            }
        }

        // A full refresh is used because up to two cards change state, the old selection and the
        // new one.
        buyVipAdapter.notifyDataSetChanged();


        // The tips show the long description only for an auto-pay plan with a non-empty one;
        // otherwise they are cleared so an earlier plan's text does not remain.
        BuyVipItem currentItem = buyVipItemList.get(position);
        if (currentItem.isAuto_play() && !"".equals(currentItem.getLongDesc())) {
            binding.buyvipTips.setText(currentItem.getLongDesc());
        } else {
            binding.buyvipTips.setText("");
        }
    }


    /**
     * Returns the first item flagged selected, or null when none is.
     */
    private BuyVipItem getSelectedBuyVipItem() {
        for (int i = 0; i < buyVipItemList.size(); i++) {
            if (buyVipItemList.get(i).isSelected()) {
                return buyVipItemList.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
}
