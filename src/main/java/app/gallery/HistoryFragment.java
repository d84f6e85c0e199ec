/*
 * Lists the files of one folder, fixed at construction, in a three-column grid that uses the same
 * layout as the other gallery tabs. Each resume and each pull through HistoryRefreshListener calls
 * populateFileList. That call rereads the folder, installs a new layout manager and adapter, and
 * shows either the refresh container or the no-result label. A tap goes to the ad manager with a
 * HistoryOpenAction, which later reads files and activity from this fragment to open the full
 * view.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.AdManager;

import config.AppConfig;

import app.videolist.FileListAdapter;

import listeners.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * Downloads History related class
 */

public final class HistoryFragment
    extends Fragment
    implements ItemClickListener {

    /**
     * Never reassigned, so an instance shows the same folder for its whole life.
     */
    public final File directory;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<File> files;
    public RecyclerView recyclerView;
    public TextView noResultView;
    /**
     * Taken from getActivity on attach and again on resume; used as the adapter and layout context
     * and by HistoryOpenAction.
     */
    public FragmentActivity activity;

    public HistoryFragment(final File directory) {
        this.directory = directory;
    }

    /**
     * Used by the system to recreate the tab from its class name. The gallery's only tab of this
     * kind lists the Josh folder.
     */
    public HistoryFragment() {
        this(AppConfig.joshSource);
    }

    @Override public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
            {
        final var view = inflater.inflate(
                R.layout.vd_fragment_history,
                container,
                false);

        recyclerView = view.findViewById(R.id.rv_fileList);
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        noResultView = view.findViewById(R.id.tv_NoResult);
        // No layout manager is set here; the grid gets one on the first populateFileList call,
        // which onResume makes.
        swipeRefresh.setOnRefreshListener(new HistoryRefreshListener(this));
        return view;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("m");
        }
    }

    @Override public void onResume() {
        super.onResume();
        activity = getActivity();
        populateFileList();
    }

    @Override public void onAttach(final Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Uses the views found in onCreateView, so it must not run before them.
     */
    public final void populateFileList() {
        files = new ArrayList<>();
        // A fresh three-column manager is made on every call.
        final var gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        final var fileList = directory.listFiles();
        final View contentView;
        // A null listing (folder missing or unreadable) leaves the previous adapter in place; only
        // a non-null listing replaces it.
        if (fileList != null) {
            files.addAll(Arrays.asList(fileList));
            final var adapter = new FileListAdapter(activity, files, this);
            recyclerView.setAdapter(adapter);
            // Both an empty listing and a null listing hide the refresh container and show the
            // label.
            if(fileList.length > 0) {
                noResultView.setVisibility(View.GONE);
                contentView = swipeRefresh;
            } else {
                swipeRefresh.setVisibility(View.GONE);
                contentView = noResultView;
            }
        }  else {
            swipeRefresh.setVisibility(View.GONE);
            contentView = noResultView;
        }
        // Applied last, so a folder that was empty and now has files makes the hidden refresh
        // container visible again.
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(final int pos) {
        final var adManager = AdManager.getInstance(activity);
        // HistoryOpenAction acts only when the ad manager reports the ad closed.
        final var action = new HistoryOpenAction(this, pos);
        adManager.showInterstitialOnEnter(activity, action, AdManager.spareFlagK);
    }
}
