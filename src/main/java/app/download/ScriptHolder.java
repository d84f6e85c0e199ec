/*
 * Holds one static SharedClient, created once when this class is initialized.
 */
package app.download;

import app.common.SharedClient;

public final class ScriptHolder {
    public static final SharedClient sharedClient;

    static {
        sharedClient = new SharedClient();
    }
}
