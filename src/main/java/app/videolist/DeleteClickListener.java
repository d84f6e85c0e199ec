package app.videolist;

import android.view.View;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener {

    /** The adapter. */
    public final FileListAdapter adapter;

    /** The position. */
    public final int position;

    /**
     * Instantiates a new listener for the row at the given position.
     *
     * @param position the position
     * @param file     the file
     */
    public DeleteClickListener(FileListAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only forwards the row position; any deletion is up to the listener. The position is the
        // one captured at bind time.
        this.adapter.listener.onItemClick(this.position);
    }
}
