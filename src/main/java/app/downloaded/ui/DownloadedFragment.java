package app.downloaded.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.l_2;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import contracts.StartForResult;

import launch.RegistryProvider;
import launch.ResultLauncher;

import results.ResultCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

/**
 * Lists downloaded items in a three-column grid, or shows the empty-state text when there are
 * none.
 */
public class DownloadedFragment extends l_2 implements ItemListener {
public TextView emptyView;
  public RecyclerView recyclerView;
  public DownloadedAdapter adapter;

  public final ResultLauncher launcher;

  public DownloadedFragment() {
      StartForResult contract = new StartForResult();
      // On any returned result, the list is reloaded from appHelper into the existing adapter, so
      // E() must already have created it.
      ResultCallback callback = (result) -> {
          adapter.items = Video_VD_DclassApp.appHelper.getDownloadedItems();
          adapter.f();
      };
      RegistryProvider registryProvider = new RegistryProvider(this);

      // Registration for a result is only allowed before the fragment is created.
      if (j_3 > 1) {
          throw new IllegalStateException("Fragment " + this
                  + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
      }
      // The same reference is given to both the registration and the launcher.
      AtomicReference reference = new AtomicReference<>();
      m_2 registration = new m_2(this, registryProvider, reference, contract, callback);
      if (j_3 >= 0) {
          registration.a();
      } else {
          a0.add(registration);
      }
      launcher = new ResultLauncher(reference);
  }

  @Override
  public final void E() {
      M = true;
      g();

          // Clicks and the result callback both reach the adapter through this field, so it must
          // be set here before either can happen.
          adapter = new DownloadedAdapter(this);
          adapter.items = Video_VD_DclassApp.appHelper.getDownloadedItems();

          // With a fixed size, adapter updates do not force the grid to re-measure itself.
          recyclerView.setHasFixedSize(true);
          recyclerView.setDrawingCacheEnabled(true);
          recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

          g();
          var layoutManager = new GridLayoutManager(3);

          recyclerView.setLayoutManager(layoutManager);
          // With no item animator, the reload after a result redraws without change animations.
          recyclerView.setItemAnimator(null);
          recyclerView.setAdapter(adapter);

          // Unlike c(), this check needs a non-null list.
          if (adapter.items.size() == 0) {
              emptyView.setVisibility(View.VISIBLE);
              recyclerView.setVisibility(View.GONE);
          } else {
              emptyView.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
          }
  }

  @Override
  public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          View view = inflater.inflate(R.layout.vd_frag_downloaded, container, false);
          // E() dereferences both views, so they must be assigned here before it runs.
          emptyView = view.findViewById(R.id.tv_NoResult);
          recyclerView = view.findViewById(R.id.lista);
          return view;
  }
}
