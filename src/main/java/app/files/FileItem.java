/*
 * Holds a display name and a file path as an immutable, serializable pair; MediaScanTask reads the
 * path of the selected item.
 */
package app.files;

import java.io.Serializable;

public final class FileItem implements Serializable {
    public final String name;
    public final String path;


    public FileItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

}
