/*
 * Supplies the current epoch time in milliseconds, which the ad callbacks store as load
 * timestamps.
 */
package ads;

import java.util.Date;

public final class AdLoaderFactory {

    public static long now() {
        return new Date().getTime();
    }

    public AdLoaderFactory() {
    }
}
