/*
 * Shows the downloads from Video_VD_DclassApp.appHelper in a three-column grid, with a text view
 * shown instead when the list is empty. onCreateView finds both views, and each onResume builds a
 * new adapter over a fresh getDownloads() result. Clicks in the adapter lead to OpenItemAction,
 * which starts the item screen through launcher. When that screen returns, the callback reloads
 * the list into the current adapter.
 */
package app.downloaded.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

/**
 * Implements ItemListener so the adapter can hold it; the adapter later casts it back to this
 * class to reach the activity and launcher.
 */
public class DownloadedFragment extends Fragment implements ItemListener {
public TextView emptyView;
  public RecyclerView recyclerView;
  public DownloadedAdapter adapter;

  public final ActivityResultLauncher<Intent> launcher;

  public DownloadedFragment() {
      ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
      // On any returned result, the list is reloaded from appHelper into the existing adapter, so
      // onResume() must already have created it.
      ActivityResultCallback<ActivityResult> callback = (result) -> {
          adapter.items = Video_VD_DclassApp.appHelper.getDownloads();
          adapter.notifyDataSetChanged();
      };
      // Registration for a result is only allowed before the fragment is created.
      launcher = registerForActivityResult(contract, callback);
  }

  @Override
  public final void onResume() {
      super.onResume();

          // A new adapter is built on every resume, replacing the old one, so OpenItemAction,
          // which reads fragment.adapter, indexes the list loaded here.
          adapter = new DownloadedAdapter(this);
          adapter.items = Video_VD_DclassApp.appHelper.getDownloads();

          // Fixed size tells RecyclerView that adapter changes don't alter its own dimensions, so
          // it can skip relayout of itself.
          recyclerView.setHasFixedSize(true);
          recyclerView.setDrawingCacheEnabled(true);
          recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

          // The span count of 3 places three cells per row.
          var layoutManager = new GridLayoutManager(getActivity(), 3);

          recyclerView.setLayoutManager(layoutManager);
          recyclerView.setItemAnimator(null);
          recyclerView.setAdapter(adapter);

          // Unlike getItemCount(), this check needs a non-null list.
          if (adapter.items.size() == 0) {
              // The result callback doesn't repeat this check, so these visibilities stay as set
              // here until the next resume.
              emptyView.setVisibility(View.VISIBLE);
              recyclerView.setVisibility(View.GONE);
          } else {
              emptyView.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
          }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          View view = inflater.inflate(R.layout.vd_frag_downloaded, container, false);
          // onResume() dereferences both views, so they must be assigned here before it runs.
          emptyView = view.findViewById(R.id.tv_NoResult);
          recyclerView = view.findViewById(R.id.lista);
          return view;
  }
}
