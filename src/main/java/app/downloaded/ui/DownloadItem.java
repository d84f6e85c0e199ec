/*
 * Immutable serializable record of one download: its path, link, and a state string that the
 * adapter tests against "false".
 */
package app.downloaded.ui;

import java.io.Serializable;

public final class DownloadItem implements Serializable {

  public final String path;
  public final String link;
  public final String state;

  public DownloadItem(String path, String link, String state) {
    this.path = path;
    this.link = link;
    this.state = state;
  }

}
