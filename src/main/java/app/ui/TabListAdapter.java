/*
 * RecyclerView adapter for the browser tab list. Each row shows a tab title and a favicon loaded
 * through Glide. Row and close-button clicks go through TabRowClickListener and
 * TabCloseClickListener, which report the position to listener with codes 0 and 1. A tab titled
 * about:blank shows the homepage label and the default icon.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_tab;

import util.ViewInflater;

public final class TabListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Clicks are ignored while this is null; the click handlers cast it to TabActionHandler, so
     * any value assigned must implement that too.
     */
    public TabListener listener;
    /**
     * Stored as passed in, not copied, so the adapter reads the caller's list.
     */
    public final List<VD_store_model_tab> tabs;
    public String currentUrl;
    /**
     * Has no methods; the callback actually invoked is TabActionHandler.onTabAction.
     */
    public interface TabListener {
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView closeButton;
        public final ImageView faviconView;
        public final TextView titleView;

        public TabViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tvUrl);
            this.closeButton = view.findViewById(R.id.imgClose);
            this.faviconView = view.findViewById(R.id.imgFavicon);
        }
    }

    public TabListAdapter(Context context, ArrayList<VD_store_model_tab> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(ViewInflater.inflate(parent, R.layout.vd_row_web_tabs, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) viewHolder;
        VD_store_model_tab tabItem = this.tabs.get(position);
        // about:blank, in any letter case, is shown as the homepage label instead of the raw
        // title.
        String titleString = tabItem.getTitleTab().equalsIgnoreCase("about:blank") ? this.context.getResources().getString(R.string.homepage) : tabItem.getTitleTab();
        tabViewHolder.titleView.setText(titleString);
        tabViewHolder.titleView.setSelected(true);
        RequestBuilder<Drawable> requestBuilder;
        // The stored bitmap is used only for a real page; a blank tab or a null bitmap falls back
        // to the bundled default icon.
        if (tabItem.getBitmapTab() != null && !tabItem.getTitleTab().equalsIgnoreCase("about:blank")) {
            requestBuilder = Glide.with(this.context).asDrawable().load(tabItem.getBitmapTab()).dontAnimate();
        } else {
            requestBuilder = Glide.with(this.context).load(R.drawable.fcon_for_default_web).dontAnimate();
        }
        requestBuilder.into(tabViewHolder.faviconView);
        // Fresh listeners are made on each bind; they keep the holder and look up its position
        // when clicked.
        tabViewHolder.itemView.setOnClickListener(new TabRowClickListener(this, tabViewHolder));
        tabViewHolder.closeButton.setOnClickListener(new TabCloseClickListener(this, tabViewHolder));
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the position, so an item's id changes when a tab before it is removed.
        return (long) position;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    public final void setCurrentUrl(String url) {
        this.currentUrl = url;
    }
}
