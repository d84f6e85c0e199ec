/*
 * Gathers the entries of the shared Movies folder, and the Music folder when Movies exists. It
 * sorts them newest first, keeps regular files whose absolute path contains "_Download", and shows
 * them in a two-column staggered grid. The scan runs only in onCreateView, so the list reflects
 * the folders as they were when the view was last built. Resuming only sets the activity title.
 */
package app.gallery;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.videolist.MediaAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class MoviesMusicFragment extends Fragment {

    /**
     * Final, so each rebuilt view clears and refills this same list rather than making a new one.
     */
    public final ArrayList<String> filePaths = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView noResultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.vd_fragment_gallary, container, false);
        noResultView = view.findViewById(R.id.tv_NoResult);
        this.recyclerView = view.findViewById(R.id.recyclerView);

        // Two spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        this.recyclerView.setLayoutManager(layoutManager);

        File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

        ArrayList files = new ArrayList();
        // A null listFiles result makes Arrays.asList throw, and the catch swallows it. A failed
        // Movies listing leaves the list empty, while a failed Music listing keeps the Movies
        // entries.
        try {
            if (moviesDir != null && moviesDir.isDirectory()) {
                files.addAll(Arrays.asList(moviesDir.listFiles()));
                File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                if (!(musicDir == null || !musicDir.isDirectory())) {
                    files.addAll(Arrays.asList(musicDir.listFiles()));
                }
            }
        } catch (Exception ignored) {
        }
        // With fewer than two entries, sorting would not change the order.
        if (files.size() > 1) {
            Collections.sort(files, new LastModifiedComparator());
        }
        // Cleared so a view created again for the same fragment lists each file once.
        this.filePaths.clear();
        if (files.size() > 0) {
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                // Directories and other non-regular entries are dropped; filtering keeps the
                // newest-first order.
                if (!file.isFile()) {
                    continue;
                }
                if (file.getAbsolutePath().contains("_Download") || file.getAbsolutePath().contains("_Download")) {
                    this.filePaths.add(file.getAbsolutePath());
                }
            }
        }
        // A new adapter is built over the refilled path list each time the view is created.
        this.recyclerView.setAdapter(new MediaAdapter(requireContext(), filePaths));

        // An empty list covers missing folders, caught failures and folders with no matching files
        // alike.
        if(filePaths.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            this.noResultView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            this.noResultView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset on every resume, overriding whatever the activity showed before.
        requireActivity().setTitle("My Download");
    }
}
