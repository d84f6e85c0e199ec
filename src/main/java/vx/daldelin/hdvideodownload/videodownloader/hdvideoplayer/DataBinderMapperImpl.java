package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import a1.b_2;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
  static {
    new SparseIntArray(0);
  }

  /**
   * Returns the base-adapters mapper as the only dependency, in a list sized for that single
   * entry.
   */
  @Override
  public List<b_2> a() {
    ArrayList<b_2> result = new ArrayList<b_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
