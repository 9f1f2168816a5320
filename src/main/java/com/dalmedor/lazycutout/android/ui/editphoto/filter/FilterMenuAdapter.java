/*
 * Binds the filter entries to a horizontal menu, marking the selected one with an overlay image
 * and text colour, and turns a tap into a filter request. A tap is ignored while isRunning is set.
 * Otherwise it sets the flag, sends progress and tracking messages, moves the selection to the
 * tapped name and sends message 1074. EditFilterLayer handles that message and clears the flag
 * through setRunning once the filter finishes or fails.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.filter;

import android.graphics.Color;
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

public class FilterMenuAdapter extends RecyclerView.Adapter {
    private static final String TAG = FilterMenuAdapter.class.getCanonicalName();

    /**
     * Shared with EditFilterLayer, which resets the selection in this same list.
     */
    List<FilterMenuItem> dmhMenuItems;
    AppCompatActivity context;

    /**
     * Busy flag, true from a tap until the layer calls setRunning(false).
     */
    boolean isRunning = false;

    public FilterMenuAdapter(AppCompatActivity context, List<FilterMenuItem> dmhMenuItems) {
        this.context = context;
        this.dmhMenuItems = dmhMenuItems;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_edit_dmh_menu_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.dashboard_menu_image);
        TextView text = holder.itemView.findViewById(R.id.dashboard_menu_text);

        FilterMenuItem item = dmhMenuItems.get(position);
        image.setBackgroundResource(item.getResId());
        text.setText(item.getName());

        if (item.isSelected()) {
            // The no-filter entry gets no overlay even when selected, only the highlighted text
            // colour.
            if (!item.getName().equals("无特效")) {
                image.setImageResource(R.drawable.filter_selected);
            } else {
                image.setImageDrawable(null);
            }
            text.setTextColor(Color.parseColor("#E563D9"));
        } else {
            image.setImageDrawable(null);
            text.setTextColor(Color.parseColor("#333333"));
        }

        // The listener captures this position's item, and each rebind replaces it with the item
        // now at that position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRunning) {
                    return;
                }
                // Set before any message is sent, so a second tap while a request is pending
                // returns at the check above.
                isRunning = true;
                MessageMgr.getInstance().sendMessage(2001, "处理中，请稍后");
                MessageMgr.getInstance().sendMessage(2017, new HashMap<String, String>() {{
                    put("eventName", "Filter_Operation");
                    put("click", item.getName());
                }});
                for (int i = 0; i < dmhMenuItems.size(); i++) {
                    // Matching is by name, so entries sharing a name would be selected together.
                    boolean eq = dmhMenuItems.get(i).getName().equals(item.getName());
                    if (eq) {
                        dmhMenuItems.get(i).setSelected(true);
                    } else {
                        dmhMenuItems.get(i).setSelected(false);
                    }
                }
                // Redraws every row so the previous selection loses its highlight.
                notifyDataSetChanged();
                MessageMgr.getInstance().sendMessage(1074, item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dmhMenuItems.size();
    }
}
