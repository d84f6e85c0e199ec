/*
 * Feeds a ViewPager with full-screen pages for a list of files, each with a Glide preview and
 * play, share and delete buttons. Each page's view is also its key, which destroyItem and
 * isViewFromObject rely on. Play runs PlayPagerAction from an ad callback. Delete removes the file
 * on disk and then asks the owning activity to drop the item. Share picks video or generic sharing
 * by extension.
 */
package app.videolist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.AdManager;

import java.io.File;
import java.util.ArrayList;

import config.AppConfig;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

/**
 * The Class FullViewPagerAdapter.
 */
public final class FullViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final Context context;
    public final ArrayList<File> files;
    public final LayoutInflater inflater;
    public final VD_FullViewActivity activity;

    public FullViewPagerAdapter(Context context, ArrayList<File> files, VD_FullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }


    @Override

    public final void destroyItem(ViewGroup container, int position, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        container.removeView((View) object);
    }

    @Override

    public final int getCount() {
        return files.size();
    }

    @Override

    public final int getItemPosition(Object object) {
        // POSITION_NONE, so pages are rebuilt whenever the data changes
        return POSITION_NONE;
    }

    /**
     * Nothing is saved or restored, so after recreation the pager rebuilds its pages from the
     * current list.
     */
    @Override

    public final void restoreState(android.os.Parcelable state, ClassLoader loader) {
    }

    @Override

    public final android.os.Parcelable saveState() {
        return null;
    }

    @Override

    public final Object instantiateItem(ViewGroup container, final int position) {
        // The list reference is read once for building this page. The click handlers below read
        // adapter.files again at click time.
        final ArrayList<File> items = files;
        View itemView = inflater.inflate(R.layout.vd_slidingimages_layout, container, false);
        final ImageView playButton = (ImageView) itemView.findViewById(R.id.im_vpPlay);
        ImageView share = (ImageView) itemView.findViewById(R.id.im_share);
        final ImageView delete = (ImageView) itemView.findViewById(R.id.im_delete);

        final ImageView imageView = (ImageView) itemView.findViewById(R.id.im_fullViewImage);
        // A failed image load is ignored, so the page is still added and its buttons still wired.
        try {
            com.bumptech.glide.Glide.with(context).load(items.get(position).getPath()).into(imageView);
        } catch (Exception ignored) {
        }


        // The page is added to the container before it is returned, as PagerAdapter expects from
        // instantiateItem.
        container.addView(itemView, 0);

        // Play is shown for names ending in .mp4 or .webm. The match is case-sensitive, so "a.MP4"
        // hides it.
        if (items.get(position).getName().endsWith(".mp4") || items.get(position).getName().endsWith(".webm")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {
                final Activity activity = (Activity) FullViewPagerAdapter.this.context;
                // The position is captured when the page is built. It stays correct only because
                // pages are rebuilt when the list changes (getItemPosition returns POSITION_NONE).
                AdManager.getInstance(activity).showInterstitialOnEnter(activity, new PlayPagerAction(FullViewPagerAdapter.this, position), AdManager.spareFlagK);
            }

        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {
                FullViewPagerAdapter adapter = FullViewPagerAdapter.this;
                // The activity is told to remove the item only when File.delete returns true. On
                // failure the page is left as it is.
                if (adapter.files.get(position).delete())
                    adapter.activity.removeItem(position);
            }

        });
        share.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {
                FullViewPagerAdapter adapter = FullViewPagerAdapter.this;
                // The extension is the text from the last dot, so "a.mp4" is shared as a video and
                // "a.webm" as a plain file. A name without a dot makes substring throw here.
                if (adapter.files.get(position).getName().substring(adapter.files.get(position).getName().lastIndexOf(".")).equals(".mp4"))
                    AppConfig.shareVideo(adapter.context, adapter.files.get(position).getPath());
                else
                    AppConfig.shareFile(adapter.context, adapter.files.get(position).getPath());
            }

        });

        return itemView;
    }

    @Override

    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the page key, so a page matches its own view.
        return view.equals(object);
    }

}
