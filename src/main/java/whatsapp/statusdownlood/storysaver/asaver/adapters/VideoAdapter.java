/*
 * Shows video entries from a list of ImageItem paths as thumbnails in a grid, with the same
 * multi-select mode as ImageAdapter. A long press sets the shared checkboxVisibility flag to
 * visible, marks the item, refreshes all rows and then calls the registered listener. In selection
 * mode taps toggle checkboxes, whose listener writes each state back into the list. Outside it a
 * tap starts VideoPlayer with the adapter's type and the entry's path. clearSelection leaves the
 * mode, and toggleSelectAll selects or deselects everything.
 */
package whatsapp.statusdownlood.storysaver.asaver.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import whatsapp.statusdownlood.storysaver.asaver.activity.VideoPlayer;
import whatsapp.statusdownlood.storysaver.asaver.models.ImageItem;
import whatsapp.statusdownlood.storysaver.asaver.extras.SmoothCheckBox;

public class VideoAdapter extends  RecyclerView.Adapter {
    /**
     * Held by reference, so selection changes replace entries in the caller's own list.
     */
    ArrayList<ImageItem> items;
    private Context context;
    /**
     * Passed to VideoPlayer as the "type" extra on every tap outside selection mode.
     */
    int mediaType;
    VideoLongClickListener longClickListener;

    /**
     * Shared by all rows: GONE hides the checkboxes, VISIBLE shows them. Rows only pick up a
     * change after notifyDataSetChanged rebinds them.
     */
    int checkboxVisibility=View.GONE;

    /**
     * context has to be an Activity, because bindItem casts it to get the display metrics.
     */
    public VideoAdapter(Context context, ArrayList<ImageItem> items, int type) {
        this.context = context;
        this.mediaType=type;
        this.items = items;
    }


    /**
     * If every entry is selected, all are cleared; otherwise all are set. With 2 of 4 selected,
     * all 4 end up selected. An empty list counts as all selected and stays empty.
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
     * Sets the shared visibility, marks the pressed entry as selected, and rebinds every row so
     * all checkboxes appear.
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
     * The thumbnail size is (screen width - 10) / 3 by 180 px, using integer division; a 720 px
     * screen gives 236 by 180.
     */
    public void bindItem(final VideoViewHolder holder, final int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width  = displayMetrics.widthPixels;

        ImageItem cameraRollModel = items.get(position);
        final String filePath=cameraRollModel.getFilePath();
        Log.e("file path in adapter "+position+"  ",filePath);
        final Boolean isSelected=cameraRollModel.getSelected();

        // Rows with a null path get no image or listeners from this bind.
        if(filePath!=null) {
            Glide.with(context).load(new File(filePath)).override((width-10)/3,180).centerCrop().crossFade().into(holder.imageView);
            holder.checkBox.setVisibility(checkboxVisibility);
            // Drops the previous row's listener, which would write this row's state into that row.
            holder.checkBox.setOnCheckedChangeListener((SmoothCheckBox.OnCheckedChangeListener) null);
            holder.checkBox.setChecked(isSelected);
            holder.checkBox.setTag(filePath);
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    try{
                        // Marking happens first, so the listener sees the list already in
                        // selection mode; with no listener set, the swallowed exception leaves the
                        // mode entered.
                        enterSelectionMode(position,View.VISIBLE);
                        longClickListener.onItemLongClick(position);
                    }
                    catch (Exception e){
                    }
                    // true consumes the long press, which stops the tap listener from also firing.
                    return true;
                }
            });
            // The write-back listener is attached only in selection mode; otherwise the null set
            // above leaves none.
            if(checkboxVisibility==View.VISIBLE) {
                holder.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        // Each change swaps in a new ImageItem built from the path and the checked
                        // state.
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

                    // Toggling the checkbox here fires the listener above, which updates the list
                    // entry.
                    if(checkboxVisibility==View.VISIBLE) {
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }else {
                        Intent vit=new Intent(context, VideoPlayer.class);
                        vit.putExtra("type",mediaType);
                        // The path is read from the list at tap time, not from the filePath
                        // captured at bind, so it follows whatever entry is at this position when
                        // tapped.
                        vit.putExtra("Vplay",items.get(position).getFilePath());
                        context.startActivity(vit);
                        }

                }
            });

        }

    }

    public void setItemLongClickListener(VideoLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Returns to normal mode and clears every entry's flag, then rebinds so the checkboxes hide.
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
        // A null list yields zero rows.
        return (null != items ? items.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createVideoViewHolder is the only source of holders.
        VideoViewHolder viewHolder = (VideoViewHolder)holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the image grid; attachToRoot is false because RecyclerView
        // adds the row.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_for_image_recycler, parent, false);

        return new VideoViewHolder(itemLayoutView);
    }
    /**
     * Invoked after selection mode has started and the pressed entry is marked.
     */
    public interface VideoLongClickListener {
        void onItemLongClick(int position);
    }
    /**
     * Caches the thumbnail and checkbox views of one row.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        SmoothCheckBox checkBox;

        public VideoViewHolder(View view) {
            super(view);
            imageView=(ImageView)view.findViewById(R.id.img);
            checkBox=(SmoothCheckBox) view.findViewById(R.id.chkbox);
        }


    }

}
