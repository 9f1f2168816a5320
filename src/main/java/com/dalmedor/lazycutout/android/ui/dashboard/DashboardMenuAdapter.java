/*
 * Binds the fixed tool menu of the dashboard. Each row shows an item's icon and name. A click
 * sends an event map with 2017 naming the tool, then sends a MessageMgr message specific to that
 * tool. The action is chosen by the item's icon resource ID, so an item whose icon matches no case
 * sends nothing.
 */
package com.dalmedor.lazycutout.android.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardMenuAdapter extends RecyclerView.Adapter {
    AppCompatActivity context;
    List<DashboardMenuItem> dashboardMenuItemList;

    public DashboardMenuAdapter(AppCompatActivity context, List<DashboardMenuItem> dashboardMenuItemList) {
        this.context = context;
        this.dashboardMenuItemList = dashboardMenuItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dashboard_menu_item, parent, false);
        // MyHolder serves only as a plain holder. The row's views are looked up again on each
        // bind.
        RecyclerView.ViewHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView ivOne = (ImageView) holder.itemView.findViewById(R.id.dashboard_menu_image);
        TextView textView = holder.itemView.findViewById(R.id.dashboard_menu_text);
        final DashboardMenuItem item = dashboardMenuItemList.get(position);
        ivOne.setImageResource(item.getResId());
        textView.setText(item.getName());

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled view acts on its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("eventName", "Homepage_Operation");
                // The action is matched by icon, not by position or name. The event map is sent
                // only inside a matching case.
                switch (item.getResId()) {
                    // IDPhoto 证件照
                    case R.mipmap.icon_zjz:
                        map.put("operation", "idphoto");
                        MessageMgr.getInstance().sendMessage(2017, map);

                        MessageMgr.getInstance().sendMessage(1079);
                        break;
                    // Filter 滤镜
                    case R.mipmap.icon_filter:
                        map.put("operation", "filter");
                        MessageMgr.getInstance().sendMessage(2017, map);

                        MessageMgr.getInstance().sendMessage(1020);
                        break;
                    // Beauty 美颜
                    case R.mipmap.icon_my:
                        map.put("operation", "beauty");
                        MessageMgr.getInstance().sendMessage(2017, map);

                        // Unlike the other tools, beauty reuses message 1016, with argument 10
                        // where the album buttons pass 1.
                        MessageMgr.getInstance().sendMessage(1016, 10);
                        break;
                    // Cartoon 动漫化
                    case R.mipmap.icon_dmh:
                        map.put("operation", "cartoon");
                        MessageMgr.getInstance().sendMessage(2017, map);

                        MessageMgr.getInstance().sendMessage(1019);
                        break;
                    // Erase 消除笔
                    case R.mipmap.icon_xcb:
                        map.put("operation", "erase");
                        MessageMgr.getInstance().sendMessage(2017, map);

                        MessageMgr.getInstance().sendMessage(1022);
                        break;
                    // Repair 照片修复
                    case R.mipmap.icon_xf:
                        map.put("operation", "repair");
                        MessageMgr.getInstance().sendMessage(2017, map);

                        MessageMgr.getInstance().sendMessage(1097);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always six items as built by DashboardFragment, since the list is never changed after
        // construction.
        return dashboardMenuItemList.size();
    }
}
