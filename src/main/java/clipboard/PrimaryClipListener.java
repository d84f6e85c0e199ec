package clipboard;

import android.content.ClipboardManager;

/** Base of the screens' clipboard watchers: told each time the clipboard's content changes. */
public abstract class PrimaryClipListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
