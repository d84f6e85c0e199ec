/*
 * Deletes single files, empties directories and replaces one file with another, turning a failed
 * operation into an exception instead of a false return. The shared instance field holds the one
 * implementation. Each operation does its work inside a try and passes any Throwable through
 * rethrow, so checked IOExceptions escape without a throws clause. replaceFile builds on delete,
 * so the target is removed before the rename is tried.
 */
package app.fileutil;

import java.io.File;
import java.io.IOException;

public interface FileOps {
    FileOps instance = new FileOpsImpl();

    void delete(File file);

    void deleteRecursively(File file);

    void replaceFile(File from, File to);

    class FileOpsImpl implements FileOps {
        @Override
        public final void delete(File file) {
            try {
                // A false return counts as a failure only if the file still exists, so deleting a
                // file that is already gone succeeds quietly.
                if (!file.delete() && file.exists()) {
                    throw new IOException("failed to delete " + file);
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public final void deleteRecursively(File file) {
            // listFiles returns null for a path that is not a directory or cannot be read, and
            // that case becomes an IOException. The directory passed in is emptied but is not
            // itself deleted.
            File[] childFiles = file.listFiles();
            try {
                if (childFiles == null) {
                    throw new IOException("not a readable directory: " + file);
                }
                for (File child : childFiles) {
                    // Subdirectories are emptied first because File.delete fails on a directory
                    // that still has entries.
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    }
                    if (!child.delete()) {
                        throw new IOException("failed to delete " + child);
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public final void replaceFile(File from, File to) {
            try {
                // The target is removed first so that renameTo is not blocked by an existing
                // destination. If the rename then fails, the old target is already gone.
                delete(to);
                if (!from.renameTo(to)) {
                    throw new IOException("failed to rename " + from + " to " + to);
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Passes checked exceptions on without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original Throwable is thrown unchanged. The
            // RuntimeException return type only lets callers write "throw rethrow(...)"; the
            // method never returns.
            throw (T) thrown;
        }
    }
}
