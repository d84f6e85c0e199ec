package listeners;

import androidx.viewpager.widget.ViewPager;

/** The gallery pager's page listener: the tabs follow the pages on their own, so it does nothing more. */
public final class GalleryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
