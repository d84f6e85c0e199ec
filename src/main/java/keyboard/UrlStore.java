/*
 * Records a visit in the browser history through the shared database helper, and does nothing
 * while that helper is unset.
 */
package keyboard;

import android.webkit.URLUtil;

import app.data.VD_Data_Base;

/**
 * Writes visited pages into the browser's history.
 */
public final class UrlStore {

    private UrlStore() {
    }

    /**
     * Adds the page, or, when it is stored already and updateExisting is set, marks it as
     * visited again. Only web addresses are kept.
     */
    public static void saveUrl(String title, String url, boolean updateExisting) {
        if (VD_Data_Base.helper == null || !URLUtil.isNetworkUrl(url)) return;
        // getIsFounded is 0 when the address is not stored yet, and then a row is added whatever
        // updateExisting says.
        if (VD_Data_Base.helper.findUrl(url).getIsFounded() == 0) {
            VD_Data_Base.helper.addHistory(title, url);
        } else if (updateExisting) {
            VD_Data_Base.helper.touchHistory(title, url);
        }
    }
}
