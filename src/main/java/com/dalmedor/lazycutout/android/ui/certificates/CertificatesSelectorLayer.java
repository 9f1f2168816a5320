/*
 * Builds the ID-photo size picker screen: it inflates the layout, fills a vertical list with eight
 * preset sizes, and toggles between that list and a custom width/height panel. Preset clicks go
 * through the shared item listener, which marks one item selected and updates the head preview.
 * Custom width and height come back as messages 1106 and 1107 and are stored in fields. The unit
 * and dpi dialogs are pushed with UiMgr.replaceTop and write unitType or dpi back before hiding.
 * Pressing next turns the current choice into a pixel size, saves it with a name and millimetre
 * size in SharedPreferences, then sends message 1081.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import android.graphics.Color;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.dalmedor.lazycutout.android.component.VSpaceItemDecoration;
import com.dalmedor.lazycutout.android.databinding.LayerCertificatesSelectorBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificatesSelectorLayer extends BaseLayer implements MessageHandler {
    private static final String TAG = CertificatesSelectorLayer.class.getName();
    AppCompatActivity context;
    LayerCertificatesSelectorBinding binding;
    CertificatesSelectorAdapter certificatesSelectorAdapter;
    List<CertificatesSelectorItem> certificatesSelectorItemList = new ArrayList<>();
    /**
     * Custom width and height as last received through messages 1106 and 1107, read in whatever
     * unit is selected when next is pressed; 0 means not entered yet, which the next button
     * rejects.
     */
    int certificatesWidth = 0;
    int certificatesHeight = 0;

    public CertificatesSelectorLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerCertificatesSelectorBinding.inflate(context.getLayoutInflater());
        binding.certificatesSizeNormal.setRadius(30, 30, 30, 30);
        binding.certificatesSizeOther.setRadius(30, 30, 30, 30);
        binding.certificatesSelectorCorWidth.setRadius(30, 30, 30, 30);
        binding.certificatesSelectorCorHeight.setRadius(30, 30, 30, 30);
        // Switching to custom size reports the operation through message 2017 with an event map,
        // hides the preset list in favour of the custom panel, and resets the preview to a generic
        // head with blank millimetre labels.
        binding.certificatesSizeOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> data = new HashMap<>();
                data.put("eventName", "Idphoto_Operation");
                data.put("operation", "custom_size");

                MessageMgr.getInstance().sendMessage(2017, data);

                sizeType = SizeType.custom;
                binding.certificatesSizeNormalImage.setVisibility(View.GONE);
                binding.certificatesSizeOtherImage.setVisibility(View.VISIBLE);
                binding.certificatesSizeNormalText.setTextColor(Color.parseColor("#333333"));
                binding.certificatesSizeOtherText.setTextColor(Color.parseColor("#FFFFFF"));
                binding.certificatesLayOther.setVisibility(View.VISIBLE);
                binding.certificatesRecyclerView.setVisibility(View.GONE);

                binding.certificatesHead.setImageResource(R.mipmap.female_head_0);
                binding.certificatesHeadWidth.setText("");
                binding.certificatesHeadHeight.setText("");

            }
        });
        // Switching back reverses the visibility and colour changes and redraws the preview from
        // the preset that is still flagged selected, so the earlier preset choice survives a trip
        // to the custom panel.
        binding.certificatesSizeNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> data = new HashMap<>();
                data.put("eventName", "Idphoto_Operation");
                data.put("operation", "normal_size");

                MessageMgr.getInstance().sendMessage(2017, data);

                sizeType = SizeType.nornal;
                binding.certificatesSizeNormalImage.setVisibility(View.VISIBLE);
                binding.certificatesSizeOtherImage.setVisibility(View.GONE);
                binding.certificatesSizeNormalText.setTextColor(Color.parseColor("#FFFFFF"));
                binding.certificatesSizeOtherText.setTextColor(Color.parseColor("#333333"));
                binding.certificatesLayOther.setVisibility(View.GONE);
                binding.certificatesRecyclerView.setVisibility(View.VISIBLE);

                setSelectedByCertificatesSelectorItem(getSelectedCertificatesSelectorItem());
            }
        });
        // Each subtitle must keep the form "WxHmm   WxHpx" with exactly three spaces, because the
        // next button and the preview split on those spaces and on "x" to read sizes; the first
        // entry starts selected so a selection exists before any click.
        certificatesSelectorItemList.clear();
        CertificatesSelectorItem certificatesSelectorItem;

        certificatesSelectorItem = new CertificatesSelectorItem("一寸照", "25x35mm   295x413px", R.mipmap.female_head_1, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItem.setSelected(true);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        certificatesSelectorItem = new CertificatesSelectorItem("二寸照", "35x49mm   413x579px", R.mipmap.female_head_1, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        certificatesSelectorItem = new CertificatesSelectorItem("小一照", "22x32mm   260x378px", R.mipmap.female_head_2, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        certificatesSelectorItem = new CertificatesSelectorItem("小二照", "35x45mm   413x531px", R.mipmap.female_head_4, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        certificatesSelectorItem = new CertificatesSelectorItem("大一寸照", "33x48mm   390x567px", R.mipmap.female_head_2, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        certificatesSelectorItem = new CertificatesSelectorItem("大二寸照", "35x53mm   413x626px", R.mipmap.female_head_3, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        certificatesSelectorItem = new CertificatesSelectorItem("三寸照", "55x84mm   650x992px", R.mipmap.female_head_3, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        certificatesSelectorItem = new CertificatesSelectorItem("四寸照", "76x100mm   898x1181px", R.mipmap.female_head_5, onCertificatesSelectorItemClickedListener);
        certificatesSelectorItemList.add(certificatesSelectorItem);

        binding.certificatesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        certificatesSelectorAdapter = new CertificatesSelectorAdapter(context, certificatesSelectorItemList);
        binding.certificatesRecyclerView.setAdapter(certificatesSelectorAdapter);

        // Extra vertical spacing of 15 dip between rows is added only on a screen reporting
        // exactly 1080x2198 pixels; every other screen uses the list without this decoration.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm.widthPixels == 1080 && dm.heightPixels == 2198) {
            binding.certificatesRecyclerView.addItemDecoration(
                    new VSpaceItemDecoration((int) DensityUtil.dip2pxH(context, 15)));
        }

        binding.certificatesNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int width, height;
                // Custom mode needs both dimensions; a zero in either shows a toast and returns
                // before any preference is written or 1081 is sent.
                if (sizeType == SizeType.custom) {
                    if (certificatesWidth == 0 || certificatesHeight == 0) {
                        Toast.makeText(context, "请输入自定义尺寸", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (unitType == UnitType.mm) {
                            // Millimetres go to inches and then to pixels at the chosen dpi: 35 mm
                            // at 300 dpi gives 35 / 25.4 * 300 = 413.4, truncated to 413.
                            float w = certificatesWidth / 25.4f; // 转成英寸
                            float h = certificatesHeight / 25.4f; // 转成英寸
                            width = (int) (w * dpi);
                            height = (int) (h * dpi);

                            SharedPreferencesUtil.getInstance().putString("CertificatesSize", certificatesWidth + "x" + certificatesHeight);
                        } else {
                            width = certificatesWidth;
                            height = certificatesHeight;

                            // In pixel mode the stored millimetre size is derived at a fixed 300
                            // dpi rather than the chosen dpi, and truncated: 413 px gives 413 /
                            // 300 * 25.4 = 34.97, stored as 34.
                            int sw = (int) ((certificatesWidth / 300f) * 25.4f);
                            int sh = (int) ((certificatesHeight / 300f) * 25.4f);

                            SharedPreferencesUtil.getInstance().putString("CertificatesSize", sw + "x" + sh);
                        }

                        SharedPreferencesUtil.getInstance().putString("CertificatesSizeName", "自定义尺寸照片");
                    }
                } else {
                    // For a preset the pixel size comes from the subtitle: "25x35mm   295x413px"
                    // splits to "295x413px", loses "px", and yields width 295 and height 413,
                    // while the millimetre half "25x35" is saved as CertificatesSize.
                    CertificatesSelectorItem certificatesSelectorItem = getSelectedCertificatesSelectorItem();
                    String s = certificatesSelectorItem.getSubTitle().split("   ")[1].replace("px", "");
                    width = Integer.parseInt(s.split("x")[0]);
                    height = Integer.parseInt(s.split("x")[1]);

                    SharedPreferencesUtil.getInstance().putString("CertificatesSizeName", certificatesSelectorItem.getTitle());
                    SharedPreferencesUtil.getInstance().putString("CertificatesSize", certificatesSelectorItem.getSubTitle().split("   ")[0].replace("mm", ""));
                }

                // Both branches have set width and height by this point, and 1081 is sent only
                // after all preference writes are done.
                SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", width);
                SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", height);
                MessageMgr.getInstance().sendMessage(1081);
            }
        });
        binding.certificatesFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1080);
            }
        });

        binding.certificatesSelectorCorWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit label's text, not unitType, picks the payload: 400 with "mm" while it
                // shows the millimetre label, otherwise 5000 with "px"; the height box below does
                // the same with message 1094.
                if (binding.certificatesUnitText.getText().equals("毫米")) {
                    MessageMgr.getInstance().sendMessage(1091, 400, "mm");
                } else {
                    MessageMgr.getInstance().sendMessage(1091, 5000, "px");
                }
            }
        });
        binding.certificatesSelectorCorHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.certificatesUnitText.getText().equals("毫米")) {
                    MessageMgr.getInstance().sendMessage(1094, 400, "mm");
                } else {
                    MessageMgr.getInstance().sendMessage(1094, 5000, "px");
                }
            }
        });
        binding.certificatesUnitImage.setOnClickListener(onUnitClickedListener);
        binding.certificatesUnitText.setOnClickListener(onUnitClickedListener);
        binding.certificatesDpiImage.setOnClickListener(onDpiClickedListener);
        binding.certificatesDpiText.setOnClickListener(onDpiClickedListener);
        binding.certificatesDpiText2.setOnClickListener(onDpiClickedListener);

        // Registers for the custom width (1106) and height (1107) results, which handleMessage
        // below receives.
        MessageMgr.getInstance().addMessageListener(1106, this);
        MessageMgr.getInstance().addMessageListener(1107, this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only stores the number and echoes it into its box; no unit conversion happens here, and
        // switching units later does not clear these values.
        switch (msg.what) {
            case 1106:
                certificatesWidth = msg.arg1;
                binding.certificatesSelectorCusWidth.setText("" + certificatesWidth);
                break;
            case 1107:
                certificatesHeight = msg.arg1;
                binding.certificatesSelectorCusHeight.setText("" + certificatesHeight);
                break;
        }
    }

    /**
     * Returns the first item flagged selected, or null if none is flagged.
     */
    private CertificatesSelectorItem getSelectedCertificatesSelectorItem() {
        for (int i = 0; i < certificatesSelectorItemList.size(); i++) {
            if (certificatesSelectorItemList.get(i).isSelected()) {
                return certificatesSelectorItemList.get(i);
            }
        }
        return null;
    }

    /**
     * Shows the item's preview image and parses the millimetre half of its subtitle, so "35x49mm"
     * becomes the labels "35mm" and "49mm".
     */
    private void setSelectedByCertificatesSelectorItem(CertificatesSelectorItem certificatesSelectorItem) {
        binding.certificatesHead.setImageResource(certificatesSelectorItem.getPreiewResId());
        String title = certificatesSelectorItem.getSubTitle().split("   ")[0].replace("mm", "");
        String width = title.split("x")[0];
        String height = title.split("x")[1];
        binding.certificatesHeadWidth.setText(width + "mm");
        binding.certificatesHeadHeight.setText(height + "mm");
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    /**
     * nornal shows the preset list and makes next read the selected preset; custom shows the
     * width/height panel and makes next read the custom fields.
     */
    public enum SizeType {
        nornal, custom
    }

    /**
     * Reports the clicked title through message 2017, then selects every item whose title and
     * subtitle both match and clears all others; with the eight distinct presets that is exactly
     * one. The preview is redrawn for the match and the whole adapter is refreshed so each row
     * redraws its selected state.
     */
    private OnCertificatesSelectorItemClickedListener onCertificatesSelectorItemClickedListener = new OnCertificatesSelectorItemClickedListener() {
        @Override
        public void onClicked(CertificatesSelectorItem certificatesSelectorItem) {

            Map<String, String> data = new HashMap<>();
            data.put("eventName", "Idphoto_Operation");
            data.put("normal_size", certificatesSelectorItem.getTitle());
            MessageMgr.getInstance().sendMessage(2017, data);

            for (int i = 0; i < certificatesSelectorItemList.size(); i++) {
                CertificatesSelectorItem csi = certificatesSelectorItemList.get(i);
                if (csi.getTitle().equals(certificatesSelectorItem.title) && csi.getSubTitle().equals(certificatesSelectorItem.getSubTitle())) {
                    csi.setSelected(true);
                    setSelectedByCertificatesSelectorItem(csi);
                } else {
                    csi.setSelected(false);
                }
            }
            certificatesSelectorAdapter.notifyDataSetChanged();
        }
    };

    public enum UnitType {
        mm, px
    }

    /**
     * Starts at mm and changes only through the unit dialog callbacks below.
     */
    UnitType unitType = UnitType.mm;
    private View.OnClickListener onUnitClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CertificatesUnitSelectorDialog certificatesUnitSelectorDialog = new CertificatesUnitSelectorDialog(context);
            // The dialog is pushed before its callbacks are attached; each callback updates the
            // label text, unitType and both mm/px suffixes together, then pops the dialog with
            // hideTop.
            UiMgr.getInstance().replaceTop(certificatesUnitSelectorDialog);
            certificatesUnitSelectorDialog.setOnPxClicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.certificatesUnitText.setText("像素");
                    unitType = UnitType.px;
                    binding.certificatesWidth2.setText("px");
                    binding.certificatesHeight2.setText("px");
                    UiMgr.getInstance().hideTop();
                }
            });
            certificatesUnitSelectorDialog.setOnMmClicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.certificatesUnitText.setText("毫米");
                    unitType = UnitType.mm;
                    binding.certificatesWidth2.setText("mm");
                    binding.certificatesHeight2.setText("mm");
                    UiMgr.getInstance().hideTop();
                }
            });
        }
    };

    /**
     * Print density used only when converting custom millimetre sizes; starts at 300 and is
     * replaced by whatever the dpi dialog reports, which any of the three dpi views can open.
     */
    int dpi = 300;
    SizeType sizeType = SizeType.nornal;
    private View.OnClickListener onDpiClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CertificatesDpiSelectorDialog certificatesDpiSelectorDialog = new CertificatesDpiSelectorDialog(context);
            UiMgr.getInstance().replaceTop(certificatesDpiSelectorDialog);
            certificatesDpiSelectorDialog.onDpiClicked(new CertificatesDpiSelectorDialogListener() {
                @Override
                public void onDpiClicked(int dpi) {
                    binding.certificatesDpiText2.setText(dpi + "");
                    // The outer field is named explicitly because the parameter dpi shadows it.
                    CertificatesSelectorLayer.this.dpi = dpi;
                    UiMgr.getInstance().hideTop();
                }
            });
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
}
