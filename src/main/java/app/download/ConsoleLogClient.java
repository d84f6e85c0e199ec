/*
 * Chrome client whose console-message handler returns WebChromeClient's default result, leaving
 * console output unhandled here.
 */
package app.download;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleLogClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }
}
