/*
 * Holds a LoadFilesTask so the list's click code can reach its fragment, and implements the
 * adapter's empty listener interface.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

public final class AudioActionHandler implements
        AudioListAdapter.AudioActionListener {


    public final VD_fragmentAudioContents.LoadFilesTask refreshTask;

    public AudioActionHandler(VD_fragmentAudioContents.LoadFilesTask loadFilesTask) {
        this.refreshTask = loadFilesTask;
    }


}
