/*
 * Supplies a WebChromeClient whose console-message hook only returns the base class's default
 * result, adding no handling.
 */
package app.download;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }
}
