package whatsapp.statusdownlood.storysaver.asaver.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.adapters.ImageAdapter;
import whatsapp.statusdownlood.storysaver.asaver.adapters.VideoAdapter;
import whatsapp.statusdownlood.storysaver.asaver.models.ImageItem;

/**
 * One tab of the recent and saved screens: the files of a folder on external storage whose names
 * end in one of the endings, in the order listFiles gives, in a 3-column grid. A missing folder
 * gives an empty grid. type is the adapter's media type: 72 recent, 387 saved.
 */
public abstract class GridFragment extends Fragment {
    final String folder;
    final int type;
    final boolean videos;
    final String[] endings;

    GridFragment(String folder, int type, boolean videos, String... endings) {
        this.folder = folder;
        this.type = type;
        this.videos = videos;
        this.endings = endings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<ImageItem> items = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory() + folder).listFiles();
        if (files != null) {
            for (File file : files) {
                for (String ending : endings) {
                    if (file.getName().endsWith(ending)) {
                        ImageItem item = new ImageItem();
                        item.setFilePath(file.getAbsolutePath());
                        items.add(item);
                    }
                }
            }
        }
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_grid, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(videos ? new VideoAdapter(getActivity(), items, type) : new ImageAdapter(getActivity(), items, type));
        return grid;
    }
}
