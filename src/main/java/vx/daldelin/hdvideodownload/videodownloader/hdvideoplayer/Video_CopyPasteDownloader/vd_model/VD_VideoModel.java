/*
 * Holds one parsed response: a state string plus a list of video entries, where each entry carries
 * bitrate, duration, size, source, text, thumbnail, type and URL. Values pass through plain
 * getters and setters with no checks, so nulls and any numbers are stored as given. The list
 * returned by getVideos is the same object that was passed to setVideos.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_model;

import java.io.Serializable;
import java.util.List;

public class VD_VideoModel implements Serializable {
  private String state;
  private List<VideoItem> videos;

  public String getState() {
    return state;
  }

  public List<VideoItem> getVideos() {
    return videos;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setVideos(List<VideoItem> videos) {
    this.videos = videos;
  }

  /**
   * Static nested, so an entry holds no reference to an enclosing VD_VideoModel and can be created
   * and filled on its own.
   */
  public static class VideoItem {
    private int bitrate;
    private int duration;
    /**
     * Size is a double while bitrate and duration are ints, so only size can keep a fractional
     * value.
     */
    private double size;
    private String source;
    private String text;
    private String thumb;
    private String type;
    private String url;

    public int getBitrate() {
      return this.bitrate;
    }

    public int getDuration() {
      return this.duration;
    }


    public double getSize() {
      return this.size;
    }

    public String getSource() {
      return this.source;
    }

    public String getText() {
      return this.text;
    }

    public String getThumb() {
      return this.thumb;
    }

    public String getType() {
      return this.type;
    }

    public String getUrl() {
      return this.url;
    }

    public void setBitrate(int bitrate) {
      this.bitrate = bitrate;
    }

    public void setDuration(int duration) {
      this.duration = duration;
    }

    public void setSize(double size) {
      this.size = size;
    }

    public void setSource(String source) {
      this.source = source;
    }

    public void setText(String text) {
      this.text = text;
    }

    public void setThumb(String thumb) {
      this.thumb = thumb;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }
}
