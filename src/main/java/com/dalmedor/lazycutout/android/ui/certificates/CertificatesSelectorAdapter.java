/*
 * Binds CertificatesSelectorItem entries to layer_certificates_item rows in a RecyclerView. Each
 * row shows a title and subtitle, and the selected entry gets a different background and a check
 * image. Taps go to each item's own click listener, so selection changes happen outside the
 * adapter. After such a change, the list has to be updated and a notify call made to redraw the
 * rows.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;

import java.util.List;

public class CertificatesSelectorAdapter extends RecyclerView.Adapter {
    private static final String TAG = CertificatesSelectorAdapter.class.getCanonicalName();

    AppCompatActivity context;
    /**
     * The list is held by reference, and getItemCount and onBindViewHolder read it directly, so
     * any change to it must be followed by a notify call.
     */
    List<CertificatesSelectorItem> certificatesSelectorItemList;
    boolean isRunning = false;

    public CertificatesSelectorAdapter(AppCompatActivity context, List<CertificatesSelectorItem> certificatesSelectorItemList) {
        this.context = context;
        this.certificatesSelectorItemList = certificatesSelectorItemList;
    }

    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_certificates_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are found by id on every bind rather than cached in the holder.
        ImageView photothumbnailItemThumbnail = holder.itemView.findViewById(R.id.certificates_item_bg);
        TextView titel = holder.itemView.findViewById(R.id.certificates_item_title);
        TextView subTitel = holder.itemView.findViewById(R.id.certificates_item_subTitle);
        ImageView isSelected = holder.itemView.findViewById(R.id.image_gougou);

        CertificatesSelectorItem item = certificatesSelectorItemList.get(position);
        titel.setText(item.getTitle());
        subTitel.setText(item.getSubTitle());
        // A selected item gets the _r background with the check visible, and any other item gets
        // the _w background with the check hidden. Setting both states on every bind stops a
        // recycled row from keeping an old mark.
        photothumbnailItemThumbnail.setImageResource(item.isSelected() ? R.mipmap.certificatesselector_item_bg_r:R.mipmap.certificatesselector_item_bg_w);
        isSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and captures this position's item, so a recycled row
        // always reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                item.getClickedListener().onClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return certificatesSelectorItemList.size();
    }
}
