/*
 * Handles the close button of a tab row: it reads the row position at click time and passes it to
 * the adapter's listener with action code 1.
 */
package app.ui;

import android.view.View;

import app.listeners3.TabActionHandler;

public final class TabCloseClickListener implements View.OnClickListener {
    public final TabListAdapter adapter;
    public final TabListAdapter.TabViewHolder holder;

    public TabCloseClickListener(TabListAdapter adapter, TabListAdapter.TabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        TabListAdapter.TabListener listener = this.adapter.listener;
        if (listener != null) {
            // Read at click time, not at bind time, so the position follows later moves; it can be
            // NO_POSITION while the row is being removed.
            int adapterPosition = this.holder.getAdapterPosition();
            ((TabActionHandler) listener).onTabAction(adapterPosition, 1);
        }
    }
}
