/*
 * Shows the files of the folder in AppConfig.downloadsDir as a three-column grid inside the
 * gallery activity. populateFileList runs on each resume and on each pull through
 * GalleryRefreshListener; it rereads the folder, installs a new adapter and switches between the
 * grid and a no-result label. A tap goes to the ad manager with a GalleryOpenAction, which later
 * reads this fragment's files and galleryActivity to open the full view.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.AdManager;

import app.videolist.FileListAdapter;

import listeners.ItemClickListener;

import java.io.File;
import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_GalleryActivity;

import config.AppConfig;

/**
 * Gallery Fragment
 */

public class DownloadsGalleryFragment
    extends Fragment
    implements ItemClickListener {

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Rebuilt on each populateFileList call; GalleryOpenAction sends this list to the full view,
     * so tap positions index into it.
     */
    public ArrayList<File> files;
    public RecyclerView recyclerView;
    public TextView noResultView;
    /**
     * Set on attach and again on resume; used as the adapter context and by GalleryOpenAction to
     * start the full view.
     */
    public VD_GalleryActivity galleryActivity;

    public DownloadsGalleryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vd_fragment_history, container, false);

        recyclerView = view.findViewById(R.id.rv_fileList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        noResultView = view.findViewById(R.id.tv_NoResult);
        swipeRefresh.setOnRefreshListener(new GalleryRefreshListener(this));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("m");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be VD_GalleryActivity; with any other activity the cast throws
        // ClassCastException.
        galleryActivity = (VD_GalleryActivity) getActivity();
        populateFileList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        galleryActivity = (VD_GalleryActivity) context;
    }

    /**
     * Needs the views from onCreateView, so it can only run after the view exists; each call
     * starts from an empty list in the unsorted order listFiles returns.
     */
    public final void populateFileList() {
        files = new ArrayList<>();
        final var directory = AppConfig.downloadsDir;
        File[] fileList = directory.listFiles();

        // listFiles gives null when the folder is missing or unreadable; then files stays empty,
        // the old adapter stays in place, and the check below shows the label.
        if (fileList != null) {
            for (File file : fileList) {
                files.add(file);
            }
            FileListAdapter adapter = new FileListAdapter(galleryActivity, files, this);
            recyclerView.setAdapter(adapter);
        }

        // Empty covers both a null listing and a folder with no entries.
        if (files.size() == 0) {
            noResultView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int pos) {
        // GalleryOpenAction does its work in onAdClosed, so the full view opens only when the ad
        // manager reports the ad closed.
        final var adManager = AdManager.getInstance(galleryActivity);
        final var openAction = new GalleryOpenAction(this, pos);
        adManager.showInterstitialOnEnter(galleryActivity, openAction, AdManager.spareFlagK);
    }
}
