/*
 * Builds a size dialog where the user types a width and a height, picks pixels or millimetres, and
 * for millimetres a DPI, then posts the size through MessageMgr. The constructor inflates the
 * binding and wires the buttons, the two horizontal lists and the two text watchers; initView
 * fills the unit and DPI lists with the pixel entry and 72 selected. unitType and numberLimit are
 * shared state: the unit listener changes them together, and the watchers and confirm read them.
 * Confirm rechecks both fields against the current limit, converts millimetres to pixels with the
 * selected DPI, sends message 1108 with the result, hides the keyboard and sends 1101, as cancel
 * does.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.component.HorizontalSpaceItemDecoration;
import com.dalmedor.lazycutout.android.databinding.LayerChangesizeDialogBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size.OnChangeSizeDialogDpiItemClickedListener;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size.OnChangeSizeDialogUnitItemClickedListener;
import com.dalmedor.lazycutout.android.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeSizeDialogLayer extends BaseLayer {
    AppCompatActivity context;
    LayerChangesizeDialogBinding binding;
    List<ChangeSizeDialogUnitItem> changeSizeDialogUnitItemList = new ArrayList<>();
    List<ChangeSizeDialogDpiItem> changeSizeDialogDpiItemList = new ArrayList<>();
    ChangeSizeDialogUnitAdapter changeSizeDialogUnitAdapter;
    ChangeSizeDialogDpiAdapter changeSizeDialogDpiAdapter;
    /**
     * Upper bound for either field in the current unit: 5000 while PX and 400 while MM, kept in
     * step with unitType by the unit listener.
     */
    int numberLimit = 5000;
    enum UnitType{
        PX,MM
    }
    /**
     * Starts as PX to match the pixel entry that initView marks selected and the 5000 limit above.
     */
    UnitType unitType = UnitType.PX;
    public ChangeSizeDialogLayer(AppCompatActivity context){
        this.context = context;
        binding = LayerChangesizeDialogBinding.inflate(context.getLayoutInflater());

        //取消按钮
        binding.changeSizeDialogFinish.setOnClickListener(onCancelClickedListener);
        // Both cancel views share one listener. The listener fields are already set at this point,
        // because Java runs field initializers before the constructor body even though they are
        // declared further down.
        binding.changeSizeDialogBtnCancel.setOnClickListener(onCancelClickedListener);
        //确定按钮
        binding.changeSizeDialogBtnConfirm.setOnClickListener(onConfirmClickedListener);
        //初始化单位列表
        RecyclerView recyclerViewUnit = binding.changeSizeDialogRvUnit;
        recyclerViewUnit.setLayoutManager(new LinearLayoutManager(this.context,RecyclerView.HORIZONTAL,false));
        changeSizeDialogUnitAdapter = new ChangeSizeDialogUnitAdapter(this.context,changeSizeDialogUnitItemList);
        recyclerViewUnit.setAdapter(changeSizeDialogUnitAdapter);
        // Both lists use a 15 dp gap between items, converted to pixels with DensityUtil.dip2pxW.
        recyclerViewUnit.addItemDecoration(new HorizontalSpaceItemDecoration((int)DensityUtil.dip2pxW(this.context,15)));
        //初始化dpi列表
        RecyclerView recyclerViewDpi = binding.changeSizeDialogRvDpi;
        recyclerViewDpi.setLayoutManager(new LinearLayoutManager(this.context,RecyclerView.HORIZONTAL,false));
        changeSizeDialogDpiAdapter = new ChangeSizeDialogDpiAdapter(this.context,changeSizeDialogDpiItemList);
        recyclerViewDpi.setAdapter(changeSizeDialogDpiAdapter);
        recyclerViewDpi.addItemDecoration(new HorizontalSpaceItemDecoration((int)DensityUtil.dip2pxW(this.context,15)));


        //初始化宽度EditText
        binding.changeSizeDialogEdittextWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the tip and skips parsing, since parseInt would reject
                // an empty string.
                if("".equals(s.toString())){
                    binding.changeSizeDialogTips.setVisibility(View.GONE);
                    return;
                }
                try{
                    // Typing past the limit replaces the text with the limit; for example, 5001 in
                    // PX becomes 5000. setText runs this watcher again at once with the new text,
                    // which takes the else branch, and VISIBLE is set after that so the tip stays
                    // shown.
                    if(Integer.parseInt(s.toString())>numberLimit){
                        binding.changeSizeDialogEdittextWidth.setText(""+numberLimit);
                        binding.changeSizeDialogTips.setVisibility(View.VISIBLE);
                    }else{
                        // Within the limit, the tip follows the other field, so it stays up while
                        // the height is still too large and is hidden only when both fit.
                        String height = binding.changeSizeDialogEdittextHeight.getText().toString();
                        if("".equals(height)){
                            binding.changeSizeDialogTips.setVisibility(View.GONE);
                        }else{
                            if(Integer.parseInt(height) > numberLimit){
                                binding.changeSizeDialogTips.setVisibility(View.VISIBLE);
                            }else{
                                binding.changeSizeDialogTips.setVisibility(View.GONE);
                            }
                        }
                    }
                }catch (NumberFormatException e){
                    // Text that parseInt rejects, such as a value past Integer.MAX_VALUE, is
                    // replaced by the limit. The nested pass then sets the tip from the height
                    // field alone.
                    binding.changeSizeDialogEdittextWidth.setText(""+numberLimit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //初始化高度EditText
        binding.changeSizeDialogEdittextHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the width watcher with the two fields swapped, so a change to one
                // watcher's rules belongs in both.
                if("".equals(s.toString())){
                    binding.changeSizeDialogTips.setVisibility(View.GONE);
                    return;
                }
                try{
                    if(Integer.parseInt(s.toString())>numberLimit){
                        binding.changeSizeDialogEdittextHeight.setText(""+numberLimit);
                        binding.changeSizeDialogTips.setVisibility(View.VISIBLE);
                    }else{
                        String width = binding.changeSizeDialogEdittextWidth.getText().toString();
                        if("".equals(width)){
                            binding.changeSizeDialogTips.setVisibility(View.GONE);
                        }else{
                            if(Integer.parseInt(width) > numberLimit){
                                binding.changeSizeDialogTips.setVisibility(View.VISIBLE);
                            }else{
                                binding.changeSizeDialogTips.setVisibility(View.GONE);
                            }
                        }
                    }
                }catch (NumberFormatException e){
                    // As for width, an unparsable height becomes the limit, and the nested pass
                    // sets the tip from the width field.
                    binding.changeSizeDialogEdittextHeight.setText(""+numberLimit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        // Entries are appended to the same lists the adapters hold, and notifyDataSetChanged then
        // makes the lists show them.
        ChangeSizeDialogUnitItem itemPx = new ChangeSizeDialogUnitItem();
        itemPx.setName("像素");
        // Exactly one unit starts selected, the pixel one, matching the PX default of unitType.
        itemPx.setSelected(true);
        itemPx.setClickedListener(onChangeSizeDialogUnitItemClickedListener);
        ChangeSizeDialogUnitItem itemMm = new ChangeSizeDialogUnitItem();
        itemMm.setName("毫米");
        itemMm.setClickedListener(onChangeSizeDialogUnitItemClickedListener);
        changeSizeDialogUnitItemList.add(itemPx);
        changeSizeDialogUnitItemList.add(itemMm);
        changeSizeDialogUnitAdapter.notifyDataSetChanged();

        ChangeSizeDialogDpiItem dpi72 = new ChangeSizeDialogDpiItem();
        dpi72.setName("72");
        // 72 starts selected, so getSelectedDpi has an entry to find once initView has run. The
        // DPI names are parsed back as integers there, so they must stay digit-only.
        dpi72.setSelected(true);
        dpi72.setClickedListener(onChangeSizeDialogDpiItemClickedListener);
        ChangeSizeDialogDpiItem dpi150 = new ChangeSizeDialogDpiItem();
        dpi150.setName("150");
        dpi150.setClickedListener(onChangeSizeDialogDpiItemClickedListener);
        ChangeSizeDialogDpiItem dpi300 = new ChangeSizeDialogDpiItem();
        dpi300.setName("300");
        dpi300.setClickedListener(onChangeSizeDialogDpiItemClickedListener);
        changeSizeDialogDpiItemList.add(dpi72);
        changeSizeDialogDpiItemList.add(dpi150);
        changeSizeDialogDpiItemList.add(dpi300);
        changeSizeDialogDpiAdapter.notifyDataSetChanged();

    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }
    OnChangeSizeDialogUnitItemClickedListener onChangeSizeDialogUnitItemClickedListener =
            new OnChangeSizeDialogUnitItemClickedListener() {
                @Override
                public void onClicked(ChangeSizeDialogUnitItem item) {
                    // The unit is chosen by comparing the tapped name with the two labels set in
                    // initView. A name matching neither leaves unit and limit unchanged but still
                    // moves the selection below, so renaming a label in initView requires the same
                    // change here.
                    if(item.getName().equals("毫米")){
                        unitType = UnitType.MM;
                        numberLimit = 400;
                        // MM shows the DPI label and list and sets the tip text for the 400 limit;
                        // PX hides them again.
                        binding.changeSizeDialogLabelDpi.setVisibility(View.VISIBLE);
                        binding.changeSizeDialogRvDpi.setVisibility(View.VISIBLE);
                        binding.changeSizeDialogTips.setText("* 宽度、高度大小请勿超过400mm");
                    }else if(item.getName().equals("像素")){
                        unitType = UnitType.PX;
                        numberLimit = 5000;
                        binding.changeSizeDialogLabelDpi.setVisibility(View.GONE);
                        binding.changeSizeDialogRvDpi.setVisibility(View.GONE);
                        binding.changeSizeDialogTips.setText("* 宽度、高度大小请勿超过5000px");
                    }
                    // Names are unique in initView, so exactly the tapped entry ends selected.
                    // Text already typed is not rechecked against the new limit here, only on
                    // confirm.
                    for(int i=0;i<changeSizeDialogUnitItemList.size();i++){
                        ChangeSizeDialogUnitItem thisItem = changeSizeDialogUnitItemList.get(i);
                        thisItem.setSelected(thisItem.getName().equals(item.getName()));
                    }
                    changeSizeDialogUnitAdapter.notifyDataSetChanged();
                }
            };

    OnChangeSizeDialogDpiItemClickedListener onChangeSizeDialogDpiItemClickedListener =
            new OnChangeSizeDialogDpiItemClickedListener() {
                @Override
                public void onClicked(ChangeSizeDialogDpiItem item) {
                    // The same single-selection pass for DPI. Only the flags change here; the
                    // conversion reads them at confirm time.
                    for(int i=0;i<changeSizeDialogDpiItemList.size();i++){
                        ChangeSizeDialogDpiItem thisItem = changeSizeDialogDpiItemList.get(i);
                        thisItem.setSelected(thisItem.getName().equals(item.getName()));
                    }
                    changeSizeDialogDpiAdapter.notifyDataSetChanged();
                }
            };

    View.OnClickListener onCancelClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try{
                // getCurrentFocus returns null when no view has focus, and the catch then skips
                // hiding the keyboard; message 1101 is sent either way.
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }catch (NullPointerException e){}
            MessageMgr.getInstance().sendMessage(1101);
        }
    };
    View.OnClickListener onConfirmClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String widthText = binding.changeSizeDialogEdittextWidth.getText().toString();
            String heightText = binding.changeSizeDialogEdittextHeight.getText().toString();
            // If either field is empty, the tip is shown and nothing is sent.
            if(widthText.equals("") || heightText.equals("")){
                binding.changeSizeDialogTips.setVisibility(View.VISIBLE);
                return;
            }
            int intWidth = Integer.parseInt(widthText);
            int intHeight = Integer.parseInt(heightText);
            // The limit is checked again here because a unit switch lowers it without touching
            // text already typed. For example, 1000 entered as pixels is refused after switching
            // to millimetres.
            if(intWidth > numberLimit || intHeight > numberLimit){
                binding.changeSizeDialogTips.setVisibility(View.VISIBLE);
                return;
            }
            if(unitType == UnitType.MM){
                // Millimetres become pixels as mm / 25.4 * dpi, truncated. For example, 100 mm at
                // 300 dpi gives 1181, and the 400 mm limit at 300 dpi gives 4724.
                int dpi = getSelectedDpi();
                //进行单位转换
                intWidth = (int)(((float)intWidth)/25.4f*dpi);
                intHeight = (int)(((float)intHeight)/25.4f*dpi);
            }
            // Width and height always reach MessageMgr in pixels; in PX they are sent exactly as
            // typed.
            MessageMgr.getInstance().sendMessage(1108,
                    intWidth,intHeight);
            try{
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }catch (NullPointerException e){}
            // Message 1101 is sent last, after the keyboard is hidden, as in cancel.
            MessageMgr.getInstance().sendMessage(1101);
        }
    };

    private int getSelectedDpi(){
        // Returns the first selected DPI parsed from its name, or 0 when the list is empty or no
        // entry is selected, as before initView.
        int result = 0;
        for(int i=0;i<changeSizeDialogDpiItemList.size();i++){
            if(changeSizeDialogDpiItemList.get(i).isSelected()){
                result = Integer.parseInt(changeSizeDialogDpiItemList.get(i).getName());
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
}
