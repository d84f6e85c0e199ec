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
        View inflate = inflater.inflate(R.layout.vd_fragment_gallary, container, false);
        noResultView = inflate.findViewById(R.id.tv_NoResult);
        this.recyclerView = inflate.findViewById(R.id.recyclerView);

        // Two columns. Orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        this.recyclerView.setLayoutManager(layoutManager);

        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

        ArrayList arrayList = new ArrayList();
        // Any failure here, including a null listing, is swallowed. The list keeps whatever was
        // added before the failure.
        try {
            // Music is scanned only when Movies is a directory.
            if (file != null && file.isDirectory()) {
                arrayList.addAll(Arrays.asList(file.listFiles()));
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                if (!(externalStoragePublicDirectory == null || !externalStoragePublicDirectory.isDirectory())) {
                    arrayList.addAll(Arrays.asList(externalStoragePublicDirectory.listFiles()));
                }
            }
        } catch (Exception unused) {
        }
        // Sorted newest first. Lists with fewer than two items skip the sort.
        if (arrayList.size() > 1) {
            Collections.sort(arrayList, new LastModifiedComparator());
        }
        // Cleared so a view created again for the same fragment lists each file once.
        this.filePaths.clear();
        if (arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                File file2 = (File) it.next();
                // Directories are skipped. Only files whose absolute path contains "_Download" are
                // kept.
                if (!file2.isFile()) {
                    continue;
                }
                if (file2.getAbsolutePath().contains("_Download") || file2.getAbsolutePath().contains("_Download")) {
                    this.filePaths.add(file2.getAbsolutePath());
                }
            }
        }
        // The adapter receives path strings in the sorted order, not File objects.
        this.recyclerView.setAdapter(new MediaAdapter(requireContext(), filePaths));

        // An empty result shows the no-result text in place of the grid.
        if(filePaths.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            this.noResultView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            this.noResultView.setVisibility(View.GONE);
        }

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, replacing any title set while the fragment was away.
        requireActivity().setTitle("My Download");
    }
}
