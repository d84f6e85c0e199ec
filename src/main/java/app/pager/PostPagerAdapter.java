/*
 * Feeds a ViewPager2 with one MediaPageFragment per MediaItem in the list it is given, holding
 * that list by reference so the list's current size sets the page count.
 */
package app.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PostPagerAdapter extends FragmentStateAdapter {
    public final List<MediaItem> items;

    public PostPagerAdapter(FragmentActivity fragmentActivity, List<MediaItem> items) {
        super(fragmentActivity);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * One page per media row, its record handed on as the string arguments the page reads.
     */
    @Override
    public final Fragment createFragment(int position) {
        MediaItem item = items.get(position);
        Bundle args = new Bundle();
        // Keys must match the ones MediaPageFragment reads in onCreate, spelled exactly as here,
        // including "storge_path"; a mismatch leaves that argument null in the page.
        args.putString("storge_path", item.storagePath);
        args.putString("link", item.link);
        args.putString("profile_img", item.profileImage);
        args.putString("username", item.username);
        args.putString("content_text", item.contentText);
        args.putString("is_video", item.isVideo);
        MediaPageFragment fragment = new MediaPageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
