package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a state string and the list of video entries. The list is stored and returned as given, so
 * callers share the same list object.
 */
public class VD_VideoModel implements Serializable {
  private String state;
  private List<VideoItem> videos;

  public String getState() {
    return state;
  }

  public List<VideoItem> getVideos() {
    return videos;
  }

  public void setState(String str) {
    this.state = str;
  }

  public void setVideos(List<VideoItem> list) {
    this.videos = list;
  }

  /**
   * One video entry. Numbers stay 0 and strings stay null until their setters are called.
   */
  public static class VideoItem {
    private int bitrate;
    private int duration;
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

    public void setBitrate(int i) {
      this.bitrate = i;
    }

    public void setDuration(int i) {
      this.duration = i;
    }

    public void setSize(double d) {
      this.size = d;
    }

    public void setSource(String str) {
      this.source = str;
    }

    public void setText(String str) {
      this.text = str;
    }

    public void setThumb(String str) {
      this.thumb = str;
    }

    public void setType(String str) {
      this.type = str;
    }

    public void setUrl(String str) {
      this.url = str;
    }
  }
}
