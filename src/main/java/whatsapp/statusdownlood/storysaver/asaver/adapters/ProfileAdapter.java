/*
 * Binds MediaItem entries into rows showing a circular image loaded by Glide from each item's
 * path. Tapping a row opens RecentImageGalleryActivity with the item's name and its bind position
 * as extras. There is no selection state, so every tap opens the gallery.
 */
package whatsapp.statusdownlood.storysaver.asaver.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.activity.RecentImageGalleryActivity;
import whatsapp.statusdownlood.storysaver.asaver.models.MediaItem;

public class ProfileAdapter extends RecyclerView.Adapter {
    /**
     * Kept as passed in, not copied, so the caller's list decides what rows exist.
     */
    ArrayList<MediaItem> items;
    private Context context;

    public ProfileAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The click listener captures the name and position at bind time, so a tap reports the entry
     * that was at this position when bound.
     */
    public void bindItem(ProfileViewHolder holder, final int position) {
        MediaItem cameraRollModel = items.get(position);
        final String filePath=cameraRollModel.getPath();
        final String fileName=cameraRollModel.getName();
        // The path string is given straight to Glide, and Glide.with(context) ties the load to
        // that context.
        Glide.with(context).load(filePath).into(holder.profileImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent i = new Intent(context, RecentImageGalleryActivity.class);
                    i.putExtra("fileName", fileName);
                    i.putExtra("filePosition", position);
                    context.startActivity(i);
                }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != items ? items.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because createProfileViewHolder is the only source of holders.
        ProfileViewHolder viewHolder = (ProfileViewHolder)holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProfileViewHolder(parent, viewType);
    }

    public ProfileViewHolder createProfileViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_image_recyler_view, parent, false);

        return new ProfileViewHolder(itemLayoutView);
    }

    /**
     * Caches the circular image view found in the row layout.
     */
    class ProfileViewHolder extends RecyclerView.ViewHolder{
        CircleImageView profileImage;

        public ProfileViewHolder(View view) {
            super(view);
            profileImage=(CircleImageView)view.findViewById(R.id.imgProfile);
        }

    }
}
