/*
 * Plain holder for one hashtag category: title and colour are fixed by the constructor, while the
 * image name stays null until setImage is called.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model;

/**
 * One hashtag category row: its name and colour from the database, and the image asset name
 * derived from the name.
 */
public class VD_store_model_hashtag {
    private final String title;
    private final String color;
    private String image;

    public VD_store_model_hashtag(String title, String color) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
