package app.instagram;

import java.io.Serializable;

public final class ProgressInfo implements Serializable {
    public final String name;
    public final String url;
    public final int total;
    public final int index;

    public ProgressInfo(int total, int index, String name, String url) {
        this.name = name;
        this.url = url;
        this.total = total;
        this.index = index;
    }
}
