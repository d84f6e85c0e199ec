/*
 * Plays a local or remote video whose path comes in the "PathVideo" extra, using a VideoView with
 * its own play/pause button, seek bar and time labels. The helper classes from app.listeners2 are
 * each given this activity. onPause records the playback position and sets the static locked flag
 * when VD_Audio_Activity.lockPending is set. onResume rebuilds the video, seeks back to that
 * position and, if locked, shows an interstitial and then replaces this screen with the lock
 * screen. Back navigation always goes through an interstitial before finishing.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import base.BaseActivity;

import ads.AdCallback;
import ads.AdManager;

import app.listeners2.HideVideoControlsTask;
import app.listeners2.VideoControlsToggleListener;
import app.listeners2.VideoPlayPauseClickListener;
import app.listeners2.VideoProgressUpdater;
import app.listeners2.VideoSeekBarListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public class VD_VideoPlayerActivity extends BaseActivity {
    public String videoPath;
    public VideoView videoView;
    public ImageView playPauseButton;
    public RelativeLayout videoLayout;
    public LinearLayout progressLayout;
    /**
     * Decides in onResume whether playback resumes paused or playing.
     */
    public boolean paused = false;
    public boolean playing = true;
    public TextView currentTimeText, totalTimeText;
    public SeekBar seekBar;
    public Handler handler;
    /**
     * Set in onPrepared as milliseconds and stored as doubles, then cast for formatTime and the
     * seek bar.
     */
    public double currentPosition;
    public double duration;
    /**
     * Written in onPause and used by onResume to seek. It is 0 until the first pause, so the first
     * resume seeks to the start.
     */
    public int savedPosition;

    /**
     * Static, so it survives this instance. It is set in onPause while
     * VD_Audio_Activity.lockPending is set, and cleared only after the lock-screen or back ad
     * closes.
     */
    public static boolean locked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vm_hvd_activity_video_player);
        ImageView backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoView = findViewById(R.id.videoView);
        // When the extra is missing, videoPath is null, and setupVideo's catch-all handler absorbs
        // whatever Uri.parse or setVideoURI throws.
        videoPath = getIntent().getStringExtra("PathVideo");
        playPauseButton = findViewById(R.id.play_pause);
        videoLayout = findViewById(R.id.videoview_layout);
        progressLayout = findViewById(R.id.showProgress);
        // Time and SeekBar
        seekBar = findViewById(R.id.seekbar);
        currentTimeText = findViewById(R.id.current);
        totalTimeText = findViewById(R.id.total);
        handler = new Handler();
        // onResume calls setupVideo again, so on first launch the URI is set twice.
        setupVideo();
        playPauseButton.setOnClickListener(new VideoPlayPauseClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        setupVideo();
        playPauseButton.setOnClickListener(new VideoPlayPauseClickListener(this));
        // The same task is posted to hide the controls 5000 ms after each resume and handed to the
        // layout's tap listener.
        HideVideoControlsTask hideVideoControlsTask = new HideVideoControlsTask(this);
        new Handler().postDelayed(hideVideoControlsTask, 5000);
        videoLayout.setOnClickListener(new VideoControlsToggleListener(this, hideVideoControlsTask));
        // Either branch seeks to savedPosition. For example, leaving at 42 000 ms stores 42000 in
        // onPause, and coming back resumes at 42 s, paused or playing according to paused.
        if (paused) {
            videoView.pause();
            videoView.seekTo(savedPosition);
            playPauseButton.setImageResource(R.drawable.vm_play);
        } else {
            videoView.seekTo(savedPosition);
            playPauseButton.setImageResource(R.drawable.vm_pause);
            videoView.start();
        }
        // Only after onPause has set locked: once the ad closes, the lock and pending flags are
        // cleared, the lock screen opens with actType "open_it" and no transition animation, and
        // this activity finishes.
        if (locked) {
            AdManager.getInstance(VD_VideoPlayerActivity.this).showInterstitialOnEnter(VD_VideoPlayerActivity.this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(VD_VideoPlayerActivity.this, VD_LockScreenActivity.class);
                    locked = false;
                    VD_FullViewActivity.pendingLock = false;
                    intent.putExtra("actType", "open_it");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }, AdManager.spareFlagK);
        }

    }


    /**
     * Each call parses videoPath again, restarts playback and reattaches the prepared and
     * completion listeners. Any exception is caught and only printed.
     */
    public void setupVideo() {
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
            // Playback is started before the listeners are set, so duration and the seek bar are
            // filled in only when onPrepared fires.
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    currentPosition = videoView.getCurrentPosition();
                    duration = videoView.getDuration();
                    totalTimeText.setText(formatTime((long) duration));
                    currentTimeText.setText(formatTime((long) currentPosition));
                    // The seek bar's max is the duration in ms, so its progress is measured in
                    // milliseconds.
                    seekBar.setMax((int) duration);
                    Handler handler = new Handler();
                    // The updater gets this new local Handler, not the handler field, and first
                    // runs 1000 ms after prepare. Every prepare posts another one.
                    handler.postDelayed(new VideoProgressUpdater(VD_VideoPlayerActivity.this, handler), 1000);
                    seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(VD_VideoPlayerActivity.this));
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // On completion only the icon changes; the paused flag is left as it was.
                    playPauseButton.setImageResource(R.drawable.vm_play);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into h/m/s after an int cast, so the input range is up to
     * Integer.MAX_VALUE ms. Example: 3 723 000 gives 1 h, (62 % 60) = 2 min and (3000 / 1000) = 3
     * s, shown as "01:02:03". 125 000 gives 0 h, so the short form "02:05" is used.
     */
    public String formatTime(long millis) {
        int time = (int) millis;
        int hours = time / 3600000;
        int minutes = (time / 60000) % 60;
        int seconds = (time % 60000) / 1000;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onBackPressed() {
        // Both branches wait for the back interstitial to close. With lockPending set, they also
        // clear all three lock flags and open VD_Audio_Activity before finishing.
        if (VD_Audio_Activity.lockPending) {
            AdManager.getInstance(VD_VideoPlayerActivity.this).showInterstitialOnBack(VD_VideoPlayerActivity.this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    locked = false;
                    VD_FullViewActivity.pendingLock = false;
                    VD_Audio_Activity.lockPending = false;
                    startActivity(new Intent(VD_VideoPlayerActivity.this, VD_Audio_Activity.class));
                    finish();
                }
            }, AdManager.spareFlagK);
        } else {
            AdManager.getInstance(VD_VideoPlayerActivity.this).showInterstitialOnBack(VD_VideoPlayerActivity.this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            }, AdManager.spareFlagK);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        savedPosition = videoView.getCurrentPosition();
        // locked is only ever set here, never cleared, so it stays true until an ad callback
        // resets it.
        if (VD_Audio_Activity.lockPending) {
            locked=true;
        }
    }

}
