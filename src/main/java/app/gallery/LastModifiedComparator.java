package app.gallery;

import java.io.File;
import java.util.Comparator;

/** Orders files from newest to oldest. */
public final class LastModifiedComparator
    implements Comparator {

    @Override
    public int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        long lastModified = file.lastModified();
        long lastModified2 = file2.lastModified();
        // The larger timestamp sorts first, so 2000 comes before 1000. lastModified is 0 for
        // missing files, so they sort last.
        if (lastModified2 < lastModified) {
            return -1;
        } else if (lastModified < lastModified2) {
            return 1;
        } else {
            return 0;
        }
    }
}
