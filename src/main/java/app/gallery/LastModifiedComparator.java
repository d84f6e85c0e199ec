/*
 * Raw comparator that casts both arguments to File and compares their modification times.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

/** Orders files from newest to oldest. */
public final class LastModifiedComparator
    implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        long firstModified = firstFile.lastModified();
        long secondModified = secondFile.lastModified();
        // Compares instead of subtracting, so no long difference is narrowed to int. Example:
        // times 200 and 100 give -1, so the file at 200 sorts first.
        if (secondModified < firstModified) {
            return -1;
        } else if (firstModified < secondModified) {
            return 1;
        } else {
            return 0;
        }
    }
}
