/*
 * Shows stored history entries in a RecyclerView, one row per item with its title and URL, and
 * turns taps into calls to the listener's onHistoryAction with an adapter position and an action
 * code. A tap on the row sends code 0. A tap on the settings icon opens a themed popup menu, and
 * the chosen item is matched by its title to a code from 21 to 24. Whatever listener is assigned
 * is cast to VD_ScreenHistory.HistoryActionHandler; while it is null, taps do nothing. Positions
 * are read when the tap happens, not when the row was bound.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_history;

import util.ViewInflater;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Holds the list given to the constructor, so the row count and contents follow whatever the
     * owner puts in it once RecyclerView is told of the change.
     */
    public final List<VD_store_model_history> items;
    /**
     * Set from outside after construction. While it is null, taps call no handler. Any other value
     * must be a VD_ScreenHistory.HistoryActionHandler, or the casts in the click paths throw
     * ClassCastException.
     */
    public HistoryListener listener;

    /**
     * Declares no methods; the click paths cast the listener to the handler type to call
     * onHistoryAction.
     */
    public interface HistoryListener {
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView settingsButton;
        public final TextView titleView;
        public final TextView urlView;

        public HistoryViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.txtTitle);
            this.urlView = (TextView) view.findViewById(R.id.txtUrl);
            this.settingsButton = (ImageView) view.findViewById(R.id.imgSettings);
        }
    }

    /**
     * The raw list is stored unchecked, so an element that is not a VD_store_model_history only
     * fails, with ClassCastException, when its row is bound.
     */
    public HistoryAdapter(Activity activity, ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids shift when entries are inserted or removed above a
        // row.
        return (long) position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(ViewInflater.inflate(parent, R.layout.vd_row_history, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows made by onCreateViewHolder are filled; any other holder type is left
        // untouched.
        if (holder instanceof HistoryViewHolder) {
            VD_store_model_history item = this.items.get(position);
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            String title = item.getTitle();
            historyViewHolder.titleView.setText(title);
            historyViewHolder.urlView.setText(item.getUrl());
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HistoryListener historyListener = HistoryAdapter.this.listener;
                    if (historyListener != null) {
                        // Read at tap time so that moves since binding are counted; while the row
                        // has no current position this is -1 (RecyclerView.NO_POSITION), and it is
                        // passed on as is.
                        int clickedPosition = holder.getAdapterPosition();
                        ((VD_ScreenHistory.HistoryActionHandler) historyListener).onHistoryAction(clickedPosition, 0);
                    }
                }
            };
            holder.itemView.setOnClickListener(itemClickListener);
            // A new menu listener is built on each bind; it keeps the holder and asks it for its
            // position only when an item is picked.
            HistoryMenuClickListener historyMenuClickListener = new HistoryMenuClickListener(this, historyViewHolder, holder);
            historyViewHolder.settingsButton.setOnClickListener(historyMenuClickListener);
        }
    }

    public final class HistoryMenuClickListener implements View.OnClickListener {
        public final HistoryAdapter adapter;
        public final HistoryViewHolder viewHolder;
        public final RecyclerView.ViewHolder holder;

        @Override
        public final void onClick(View view) {
            // Wraps the activity in the MyPopupOtherStyle theme so the popup takes that style; the
            // popup is anchored to the row's settings icon.
            ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this.adapter.activity, R.style.MyPopupOtherStyle);
            PopupMenu popupMenu = new PopupMenu(themeWrapper, this.viewHolder.settingsButton);
            try {
                // Force the popup to show the menu item icons
                for (Field field : popupMenu.getClass().getDeclaredFields()) {
                    // Finds PopupMenu's private mPopup field by name and calls
                    // setForceShowIcon(true) on the object it holds through reflection. If the
                    // field is absent or the call throws, the trace is printed and the menu still
                    // shows, without icons.
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object popupHelper = field.get(popupMenu);
                        Class.forName(popupHelper.getClass().getName()).getMethod("setForceShowIcon", Boolean.TYPE).invoke(popupHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Menu items come from R.menu.pop_up; their titles must use the same string resources
            // that onMenuItemClick compares against.
            popupMenu.getMenuInflater().inflate(R.menu.pop_up, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new HistoryMenuItemListener(this));
            popupMenu.show();
        }

        public HistoryMenuClickListener(HistoryAdapter historyAdapter, HistoryViewHolder historyViewHolder, RecyclerView.ViewHolder viewHolder) {
            this.adapter = historyAdapter;
            this.viewHolder = historyViewHolder;
            this.holder = viewHolder;
        }

        public final class HistoryMenuItemListener implements PopupMenu.OnMenuItemClickListener {
            public final HistoryMenuClickListener clickListener;

            public HistoryMenuItemListener(HistoryMenuClickListener historyMenuClickListener) {
                this.clickListener = historyMenuClickListener;
            }

            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                HistoryListener historyListener;
                int position;
                int action;
                // With no listener, every pick is still reported as handled by returning true, and
                // nothing else happens.
                if (clickListener.adapter.listener == null) {
                    return true;
                }
                // Items are told apart by comparing titles with the activity's localized strings,
                // so a menu title that differs from these matches nothing. For example, picking
                // the item titled with R.string.share reports the row's current position with code
                // 22.
                if (menuItem.getTitle().equals(clickListener.adapter.activity.getResources().getString(R.string.open_new_tab))) {
                    historyListener = clickListener.adapter.listener;
                    position = clickListener.holder.getAdapterPosition();
                    action = 21;
                } else if (menuItem.getTitle().equals(clickListener.adapter.activity.getResources().getString(R.string.share))) {
                    historyListener = clickListener.adapter.listener;
                    position = clickListener.holder.getAdapterPosition();
                    action = 22;
                } else if (menuItem.getTitle().equals(clickListener.adapter.activity.getResources().getString(R.string.copy_link))) {
                    historyListener = clickListener.adapter.listener;
                    position = clickListener.holder.getAdapterPosition();
                    action = 23;
                } else if (!menuItem.getTitle().equals(clickListener.adapter.activity.getResources().getString(R.string.delete))) {
                    return true;
                } else {
                    historyListener = clickListener.adapter.listener;
                    position = clickListener.holder.getAdapterPosition();
                    action = 24;
                }
                ((VD_ScreenHistory.HistoryActionHandler) historyListener).onHistoryAction(position, action);
                return true;
            }
        }
    }
}
