/*
 * Lists templates, showing each one's effect image through Picasso with a round transform and
 * without the memory cache. When showProgress is set, a row hides its name and image behind a
 * spinner until the load succeeds or fails. A tap starts a background thread that sends message
 * 2001 and loads the template by id through TemplateUtil. When loading completes it sends an event
 * map as message 2017, then message 1032 with the id and the loaded photo layers.
 */
package com.dalmedor.lazycutout.android.ui.dashboard;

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
import com.dalmedor.lazycutout.android.model.ITemplateDownloadCompleted;
import com.dalmedor.lazycutout.android.model.resp.Template;
import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;
import com.dalmedor.lazycutout.android.utils.TemplateUtil;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAdapter extends RecyclerView.Adapter {
    private static final String TAG = CustomAdapter.class.toString();

    private AppCompatActivity context;
    private List<Template> templateItems;
    /**
     * Defaults to false, so rows normally skip all visibility switching.
     */
    boolean showProgress = false;

    public CustomAdapter(final AppCompatActivity context, final List<Template> templateItems){
        this.context = context;
        this.templateItems = templateItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.rowlayout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TextView name = holder.itemView.findViewById(R.id.name);
        final ImageView image = holder.itemView.findViewById(R.id.image);
        final CircularProgressIndicator progress = holder.itemView.findViewById(R.id.dashboard_templateProgress);

        final Template dataItem = templateItems.get(position);

        String url = dataItem.getEffect_url();

        // The name is always cleared here, so a recycled row never shows old text.
        name.setText("");

        // A null or empty url starts no load and leaves visibility as it was.
        if(url != null && !"".equals(url)){
            if(showProgress){
                name.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }

            // NO_CACHE skips the memory-cache lookup, so every bind fetches the image again.
            Picasso.get().load(url)
                    .placeholder(context.getResources().getDrawable(R.mipmap.blank))
                    .transform(new RoundTransform(context))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .noFade()
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Success and error restore the same views, so the spinner is hidden
                            // whatever the outcome.
                            if(showProgress){
                                name.setVisibility(View.VISIBLE);
                                image.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if(showProgress){
                                name.setVisibility(View.VISIBLE);
                                image.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                            }
                        }
                    });
        }

        // The listener is replaced on every bind, so it always captures the template now at this
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Template loading runs off the UI thread, with message 2001 sent before it
                // starts.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MessageMgr.getInstance().sendMessage(2001);

                        TemplateUtil.loadTemplate(
                                context,
                                dataItem.getId(),
                                new ITemplateDownloadCompleted() {
                                    @Override
                                    public void onCompeleted(List<BasePhotoLayer> photoLayers) {

                                        // The event map carries the event name and the clicked
                                        // template's id.
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("eventName", "Homepage_Feeds_Click");
                                        data.put("id", dataItem.getId());

                                        MessageMgr.getInstance().sendMessage(2017, data);


                                        // Passes the id and the loaded layers on once loading has
                                        // finished.
                                        MessageMgr.getInstance().sendMessage(1032, dataItem.getId(), photoLayers);
                                    }
                                });
                    }
                }).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return templateItems.size();
    }
}
