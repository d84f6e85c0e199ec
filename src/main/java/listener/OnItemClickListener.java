/*
 * A one-method callback that receives the list position of a tapped row.
 */
package listener;

/** Told which row of a file list was tapped (FileListAdapter's rows). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
