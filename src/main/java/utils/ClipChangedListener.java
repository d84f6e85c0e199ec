package utils;

import clipboard.PrimaryClipListener;

/** The Twitter screen's name for the clipboard watcher base, PrimaryClipListener. */
public abstract class ClipChangedListener extends PrimaryClipListener {
}
