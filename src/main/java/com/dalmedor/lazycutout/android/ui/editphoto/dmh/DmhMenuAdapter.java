/*
 * Builds the rows of a horizontal effect menu and turns a tap into a request. Each row shows its
 * item's icon and name. A click maps the item's icon resource to an operation string, then
 * broadcasts message 2001 with a wait text and message 1071 carrying that string. The isRunning
 * flag makes the adapter ignore every tap after the first accepted one until the owning layer
 * calls setRunning(false).
 */
package com.dalmedor.lazycutout.android.ui.editphoto.dmh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;

import java.util.List;

public class DmhMenuAdapter extends RecyclerView.Adapter{

    List<DmhMenuItem> dmhMenuItems;

    AppCompatActivity context;
    /**
     * Set to true on the first accepted click; within this class it is cleared only through
     * setRunning.
     */
    boolean isRunning = false;

    public DmhMenuAdapter(AppCompatActivity context, List<DmhMenuItem> dmhMenuItems){
        this.context = context;
        this.dmhMenuItems = dmhMenuItems;
    }

    public void setRunning(boolean isRunning){
        this.isRunning = isRunning;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and a view that
        // already has a parent cannot be added again.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_edit_dmh_menu_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.dashboard_menu_image);
        TextView text = holder.itemView.findViewById(R.id.dashboard_menu_text);
        DmhMenuItem item = dmhMenuItems.get(position);
        image.setImageResource(item.getResId());
        text.setText(item.getName());

        // A fresh listener is set on every bind, so a recycled row's click uses the item just
        // bound and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(isRunning){
                    return;
                }
                isRunning = true;
                var resId = item.getResId();
                // Stays empty for any icon the switch does not list, such as the first menu item's
                // dmh_null. The edit layer treats an empty operation as a request to show the
                // original image again.
                String operation = "";
                switch (resId){
                    case R.mipmap.dmh_3d:
                        operation = "3d";
                        break;
                    case R.mipmap.dmh_art:
                        operation = "artstyle";
                        break;
                    case R.mipmap.dmh_qb:
                        operation = "sketch";
                        break;
                    case R.mipmap.dmh_rm:
                        operation = "anime";
                        break;
                    case R.mipmap.dmh_sh:
                        operation = "handdrawn";
                        break;
                }

                MessageMgr.getInstance().sendMessage(2001, "处理中，请稍后");
                // EditDmhLayer listens for message 1071 and either restores or uploads its bitmap,
                // depending on whether this string is empty.
                MessageMgr.getInstance().sendMessage(1071, operation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dmhMenuItems.size();
    }


}
