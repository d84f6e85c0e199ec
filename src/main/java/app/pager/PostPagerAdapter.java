package app.pager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import host.HostActivity;

/**
 * Page adapter over the list it is given; the list is kept as passed, so later changes to it
 * change the page count.
 */
public final class PostPagerAdapter extends FragmentStateAdapter {
    public final List<MediaItem> items;

    public PostPagerAdapter(HostActivity fragmentActivity, ArrayList items) {
        super(fragmentActivity);
        this.items = items;
    }

    @Override
    public final int c() {
        return items.size();
    }
}
