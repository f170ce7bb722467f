/*
 * Shows image thumbnails from a list of ImageItem paths in a grid and supports a multi-select
 * mode. A long press switches the shared checkboxVisibility flag to visible, marks that item,
 * refreshes every row and then notifies the registered long-click listener. In that mode a tap
 * toggles the row's checkbox, and the checkbox listener writes the new state back into the list.
 * Outside that mode a tap opens one of two gallery activities, chosen by mediaType.
 * toggleSelectAll and clearSelection rewrite every entry and refresh the whole list, and
 * clearSelection also hides the checkboxes again.
 */
package whatsapp.statusdownlood.storysaver.asaver.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.activity.RecentImageGalleryActivity;
import whatsapp.statusdownlood.storysaver.asaver.activity.SavedImageGalleryActivity;
import whatsapp.statusdownlood.storysaver.asaver.models.ImageItem;
import whatsapp.statusdownlood.storysaver.asaver.extras.SmoothCheckBox;

public class ImageAdapter extends  RecyclerView.Adapter {
    /**
     * Stored as passed in, not copied, so the caller's list sees each entry that selection changes
     * replace.
     */
    ArrayList<ImageItem> items;
    private Context context;
    /**
     * Picks the gallery opened on tap; a value other than the two checked in onClick makes taps
     * outside selection mode do nothing.
     */
    int mediaType;
    ImageLongClickListener longClickListener;
    /**
     * One flag for all rows: GONE is normal mode and VISIBLE is selection mode. bindItem reads it,
     * so rows already on screen only change after notifyDataSetChanged.
     */
    int checkboxVisibility=View.GONE;
    File imagesDir=new File(Environment.getExternalStorageDirectory()+"/InstaSave For Images/");
    File savedDir=new File(Environment.getExternalStorageDirectory()+"/InstaSave For Saved Images/");
    /**
     * context must be an Activity, because bindItem casts it to read the screen width.
     */
    public ImageAdapter(Context context, ArrayList<ImageItem> items, int mediaType) {
        this.context = context;
        this.items = items;
        this.mediaType=mediaType;
    }


    /**
     * Counts the selected entries, then deselects all if every one is selected and selects all
     * otherwise; for example, 3 of 5 selected gives 5 selected, and 5 of 5 gives none. Each entry
     * is replaced by a new ImageItem built only from the old path and the new flag.
     */
    public void toggleSelectAll() {
        int checkCount = 0;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSelected()== true) {
                checkCount = checkCount + 1;
            }
        }

        if (checkCount == items.size()) {
            for (int i = 0; i < items.size(); i++) {
                ImageItem cameraRollModel = new ImageItem();
                cameraRollModel.setFilePath(items.get(i).getFilePath());
                cameraRollModel.setSelected(false);
                items.set(i, cameraRollModel);
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                ImageItem cameraRollModel = new ImageItem();
                cameraRollModel.setFilePath(items.get(i).getFilePath());
                cameraRollModel.setSelected(true);
                items.set(i, cameraRollModel);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Callers here pass View.VISIBLE, so the full refresh shows every row's checkbox with the
     * pressed row already ticked.
     */
    public void enterSelectionMode(int position,int state){
        checkboxVisibility=state;
        ImageItem cameraRollModel = new ImageItem();
        cameraRollModel.setFilePath(items.get(position).getFilePath());
        cameraRollModel.setSelected(true);
        items.set(position, cameraRollModel);
        notifyDataSetChanged();
    }
    /**
     * Thumbnails are sized to a third of the screen width less 10 px, in integer pixels; a 1080 px
     * wide screen gives (1080-10)/3 = 356 by 180.
     */
    public void bindItem(final ImageViewHolder holder, final int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width  = displayMetrics.widthPixels;
        ImageItem cameraRollModel = items.get(position);
        final String filePath=cameraRollModel.getFilePath();
        final String fileName=cameraRollModel.getFileName();
        Log.e("file path in adapter "+position+"  ",filePath);
        final Boolean isselected=cameraRollModel.getSelected();
        // A null path leaves the holder untouched, so it keeps whatever image and listeners a
        // previous bind set.
        if(filePath!=null) {
            Glide.with(context).load(new File(filePath)).override((width-10)/3,180).centerCrop().crossFade().into(holder.imageView);
            holder.checkBox.setVisibility(checkboxVisibility);
            // The checkbox state comes from the model, so a recycled holder shows this row's
            // selection. The previous row's listener is dropped first, so it cannot write this
            // row's state into that row's item.
            holder.checkBox.setOnCheckedChangeListener((SmoothCheckBox.OnCheckedChangeListener) null);
            holder.checkBox.setChecked(isselected);
            holder.checkBox.setTag(filePath);
            // The listeners capture this bind's position, so they act on the entry that was at
            // that position when the row was bound.
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    try{
                        enterSelectionMode(position,View.VISIBLE);
                        // The item is marked before the callback runs, so the listener sees the
                        // updated list; if no listener was set, the catch swallows the failure and
                        // selection mode still starts.
                        longClickListener.onItemLongClick(position);
                    }
                    catch (Exception e){
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });
            // Outside selection mode the checkbox is hidden and keeps the null listener set above,
            // so nothing writes back to the list.
            if(checkboxVisibility==View.VISIBLE) {
                holder.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        // Replaces the entry instead of changing it, building it only from the
                        // path and the new checked state.
                        ImageItem cameraRollModel1 = new ImageItem();
                        cameraRollModel1.setFilePath(items.get(position).getFilePath());
                        if(isChecked){
                            cameraRollModel1.setSelected(true);
                            items.set(position, cameraRollModel1);
                        }else if(!isChecked){
                            cameraRollModel1.setSelected(false);
                            items.set(position, cameraRollModel1);
                        }
                    }
                });
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode a tap toggles the checkbox, which fires the listener above
                    // and updates the list entry.
                    if(checkboxVisibility!=View.VISIBLE) {
                        // 72 opens the recent gallery, 387 the saved gallery
                        if(mediaType==72) {
                            Intent i = new Intent(context, RecentImageGalleryActivity.class);
                            // The gallery gets the item's name and its bind position as extras.
                            i.putExtra("fileName", fileName);
                            i.putExtra("filePosition", position);
                            context.startActivity(i);
                        }
                        else if (mediaType==387){
                            Intent s = new Intent(context, SavedImageGalleryActivity.class);
                            s.putExtra("fileName",fileName);
                            s.putExtra("filePosition", position);
                            context.startActivity(s);
                        }
                    }else {
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            });

        }
    }
    public void setItemLongClickListener(ImageLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Leaves selection mode and deselects every entry; the refresh then hides all checkboxes.
     */
    public void clearSelection(){
        checkboxVisibility=View.GONE;
        for (int i = 0; i < items.size(); i++) {
            ImageItem cameraRollModel = new ImageItem();
            cameraRollModel.setFilePath(items.get(i).getFilePath());
            cameraRollModel.setSelected(false);
            items.set(i, cameraRollModel);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return (null != items ? items.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds ImageViewHolder instances.
        ImageViewHolder viewHolder = (ImageViewHolder)holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the parent while
        // RecyclerView attaches it itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_for_image_recycler, parent, false);

        return new ImageViewHolder(itemLayoutView);
    }
    /**
     * Called after the adapter has already entered selection mode and marked the pressed item.
     */
    public interface ImageLongClickListener {
        void onItemLongClick(int position);
    }
    /**
     * Looks up the thumbnail and checkbox once per row so binds do not search the view tree again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        SmoothCheckBox checkBox;

        public ImageViewHolder(View view) {
            super(view);
            imageView=(ImageView)view.findViewById(R.id.img);
            checkBox=(SmoothCheckBox)view.findViewById(R.id.chkbox);
        }


    }

}
