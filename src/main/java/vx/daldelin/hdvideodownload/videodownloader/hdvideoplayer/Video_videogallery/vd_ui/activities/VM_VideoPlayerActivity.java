/*
 * Plays one video, taken from the VideoUrl intent extra, in a VideoView with a play/pause button,
 * a seek bar and current and total time labels. setupVideo loads and starts the video; once it is
 * prepared, it fills the labels and seek bar and schedules ProgressUpdater after one second.
 * onPause saves the playback position. Each onResume sets the video up again, seeks back to that
 * position, then plays or stays paused according to the paused flag, and schedules
 * HideControlsRunnable after five seconds. Back presses show an interstitial ad and finish once it
 * closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities;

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

import ads.AdCallback;
import ads.AdManager;
import base.BaseActivity;

import player.HideControlsRunnable;
import player.PlayPauseClickListener;
import player.ProgressUpdater;
import player.SeekListener;
import player.ToggleControlsClickListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VM_VideoPlayerActivity extends BaseActivity {
  public ImageView playPause;
  
  public boolean playing = true;
  
  /**
   * The position in milliseconds saved by onPause and restored by onResume; it is 0 until the
   * first pause, so the first resume seeks to the start.
   */
  public int savedPosition;
  
  public LinearLayout progressLayout;
  
  public SeekBar seekBar;
  
  public TextView currentTime;
  
  public TextView totalTime;
  
  /**
   * Millisecond values held as doubles; they are cast to long for formatTime and to int for the
   * seek bar maximum.
   */
  public double positionMs;
  
  public double durationMs;
  
  public Handler handler;
  
  public RelativeLayout videoLayout;
  
  public VideoView videoView;
  
  public String videoUrl;
  
  public boolean paused = false;
  
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vm_hvd_activity_video_player);
    this.videoView = (VideoView)findViewById(R.id.videoView);
    this.playPause = (ImageView)findViewById(R.id.play_pause);
    this.videoLayout = (RelativeLayout)findViewById(R.id.videoview_layout);
    this.progressLayout = (LinearLayout)findViewById(R.id.showProgress);
    this.videoUrl = getIntent().getStringExtra("VideoUrl");
    this.seekBar = (SeekBar)findViewById(R.id.seekbar);
    this.currentTime = (TextView)findViewById(R.id.current);
    this.totalTime = (TextView)findViewById(R.id.total);
    this.handler = new Handler();
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
          public void onClick(View view) {
           onBackPressed();
          }
        });
    setupVideo();
    this.playPause.setOnClickListener(new PlayPauseClickListener(this));
  }
  
  public final void onResume() {
    super.onResume();
    // This runs after onCreate's setupVideo as well, so the URI is set again on every resume,
    // including the first.
    setupVideo();
    this.playPause.setOnClickListener(new PlayPauseClickListener(this));
    // The same runnable instance is handed to ToggleControlsClickListener below.
    HideControlsRunnable hideRunnable = new HideControlsRunnable(this);
    (new Handler()).postDelayed(hideRunnable, 5000L);
    this.videoLayout.setOnClickListener(new ToggleControlsClickListener(this, hideRunnable));
    // seekTo runs in both branches, so a resumed video continues from savedPosition rather than
    // from the start where setupVideo left it.
    if (this.paused) {
      this.videoView.pause();
      this.videoView.seekTo(this.savedPosition);
      this.playPause.setImageResource(R.drawable.vm_play);
    } else {
      this.videoView.seekTo(this.savedPosition);
      this.playPause.setImageResource(R.drawable.vm_pause);
      this.videoView.start();
    } 
  }
  
  public final void setupVideo() {
    try {
      MediaController mediaController = new MediaController(this);
      mediaController.setAnchorView((View)this.videoView);
      Uri videoUri = Uri.parse(this.videoUrl);
      this.videoView.setVideoURI(videoUri);
      this.videoView.start();
      // Duration and position are read only in onPrepared, because the duration is not known until
      // the media is prepared.
      this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
              VM_VideoPlayerActivity.this.positionMs = VM_VideoPlayerActivity.this.videoView.getCurrentPosition();
              VM_VideoPlayerActivity.this.durationMs = VM_VideoPlayerActivity.this.videoView.getDuration();
              VM_VideoPlayerActivity.this.totalTime.setText(VM_VideoPlayerActivity.this.formatTime((long)VM_VideoPlayerActivity.this.durationMs));
              VM_VideoPlayerActivity.this.currentTime.setText(VM_VideoPlayerActivity.this.formatTime((long)VM_VideoPlayerActivity.this.positionMs));
              VM_VideoPlayerActivity.this.seekBar.setMax((int)VM_VideoPlayerActivity.this.durationMs);
              final Handler handler = new Handler();
              final ProgressUpdater progressUpdater = new ProgressUpdater(VM_VideoPlayerActivity.this, handler);
              handler.postDelayed(progressUpdater, 1000L);
              VM_VideoPlayerActivity.this.seekBar.setOnSeekBarChangeListener(new SeekListener(VM_VideoPlayerActivity.this));
            }
          });
      this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
              VM_VideoPlayerActivity.this.playPause.setImageResource(R.drawable.vm_play);
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  public final String formatTime(long milliseconds) {
    String output;
    // Splits milliseconds into parts: for example, 3,725,000 gives 1 h, 2 min, 5 s, shown as
    // 01:02:05, while 125,000 gives 02:05 with no hour field.
    int totalMillis = (int)milliseconds;
    int seconds = totalMillis % 60000 / 1000;
    int minutes = totalMillis / 60000 % 60;
    int hours = totalMillis / 3600000;
    if (hours > 0) {
      output = String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds) });
    } else {
      output = String.format("%02d:%02d", new Object[] { Integer.valueOf(minutes), Integer.valueOf(seconds) });
    } 
    return output;
  }

  @Override
  public final void onBackPressed() {
    AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
      @Override
      public final void onAdClosed() {
        finish();
      }
    }, AdManager.spareFlagK);
  }

  public final void onPause() {
    super.onPause();
    this.savedPosition = this.videoView.getCurrentPosition();
  }
}
