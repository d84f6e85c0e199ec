/*
 * Hosts a tabbed gallery: five fragments in a ViewPager joined to a TabLayout, with each tab's
 * view replaced by one inflated from custom_tab. AdManager.spareFlagF decides whether the banner
 * in native_container is loaded once at creation or on every resume. Back presses finish the
 * screen after the interstitial callback runs.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import ads.AdManager;

import base.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import config.AppConfig;

import app.downloaded.ui.DownloadedFragment;

import app.gallery.DownloadsGalleryFragment;
import app.gallery.HistoryFragment;
import app.gallery.MoviesMusicFragment;
import app.gallery.StatusGalleryFragment;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.GalleryBackClickListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_GalleryActivity extends BaseActivity {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public VD_GalleryActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // A value of 0 loads the banner once here, 1 loads it on each resume, and any other value
        // shows none.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance((this)).showBannerAd((this), (ViewGroup) findViewById(R.id.native_container), 2);
        }

        backButton = (ImageView)findViewById(R.id.iv_back);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        activity = VD_GalleryActivity.this;

        // Tab order follows insertion order, and each title is the string passed with its
        // fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HistoryFragment(AppConfig.joshSource), "Josh");
        adapter.addFragment(new DownloadsGalleryFragment(), "Sharechat");
        adapter.addFragment(new DownloadedFragment(), "Instagram");
        adapter.addFragment(new MoviesMusicFragment(), "Facebook");
        adapter.addFragment(new StatusGalleryFragment(), "Twitter");
        viewPager.setAdapter(adapter);
        // With five pages, keeping four on each side means every fragment stays alive once it is
        // created.
        viewPager.setOffscreenPageLimit(4);
        // Creates one tab per adapter page from getPageTitle, so it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new GalleryBackClickListener(this));

        // Each tab gets a freshly inflated view; the cast requires the root of custom_tab to be a
        // TextView, or it throws ClassCastException.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab,  null);
            tab.setCustomView((TextView) tabView);
        }

        viewPager.addOnPageChangeListener(new SimpleOnPageChangeListener());

        AppConfig.load();
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance((this)).showInterstitialOnBack((this), () -> finish(), AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance((this)).showBannerAd((this), (ViewGroup) findViewById(R.id.native_container), 2);
        }
    }

    /**
     * fragments and titles are parallel lists kept in step by addFragment, so the same index gives
     * a page and its title. Behaviour 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible
     * page reaches the resumed state.
     */
    public final class TabPagerAdapter extends FragmentStatePagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager, 1);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns the stored instance rather than building a new fragment on each call.
            return fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
