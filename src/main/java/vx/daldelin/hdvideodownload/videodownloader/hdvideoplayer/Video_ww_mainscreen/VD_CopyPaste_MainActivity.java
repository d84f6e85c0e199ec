/*
 * Receives links shared into the app and routes them to per-platform download screens. onCreate
 * pulls the first web URL out of a shared text extra, or out of the extra set by its own
 * notification, into shareUrl. It then registers a clipboard listener and wires one click listener
 * per platform button, each given this activity. notifyCopiedLink posts a high-priority
 * notification for copied text naming a supported site, and tapping it reopens this activity with
 * that text. askStoragePermissions requests the permissions matching the running SDK through
 * Dexter listeners bound to a target class.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.Dexter;

import ads.AdManager;

import app.listeners.ChingariClickListener;
import app.listeners.ClipboardChangeListener;
import app.listeners.GalleryClickListener;
import app.listeners.InstaVideoClickListener;
import app.listeners.PermissionErrorStarter;
import app.listeners.PermissionsCheckListener;
import app.listeners.ShareChatClickListener;
import app.listeners.TwitterClickListener;
import app.listeners.VideoActivityClickListener;
import app.listeners.VideoFragmentClickListener;

import androidx.core.app.NotificationCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.regex.Matcher;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import config.AppConfig;

public class VD_CopyPaste_MainActivity extends AppCompatActivity {
    /**
     * Request code of the notification PendingIntent; with FLAG_UPDATE_CURRENT, a newer copy
     * replaces the extras of the older pending intent.
     */
    public static final int REQUEST_CODE = 0;
    /**
     * Self-reference set in onCreate and again in onResume; notifyCopiedLink uses it as its
     * context.
     */
    public VD_CopyPaste_MainActivity activity;
    public ImageView whatsappButton, instagramButton, chingariButton, shareChatButton;
    public ImageView twitterButton, facebookButton;
    public ImageView galleryButton;
    public ClipboardManager clipboardManager;
    public String key = "";
    public String shareUrl = "";

    public static void askStoragePermissions(VD_CopyPaste_MainActivity context, Class<?> cls) {
        String[] permissions = new String[0];
        // Android 13 and later use the split media read permissions, and 6 to 12 the read and
        // write storage pair; below 6 the array stays empty because permissions were granted at
        // install.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            permissions = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        // Both listeners get the activity and the target class; onSameThread delivers Dexter's
        // callbacks on the calling thread.
        Dexter.withContext(context).withPermissions(permissions).withListener(new PermissionsCheckListener(context, cls)).withErrorListener(new PermissionErrorStarter(context, cls)).onSameThread().check();
    }
    public final void notifyCopiedLink(String text) {
        if (text.contains("instagram.com") || text.contains("facebook.com") || text.contains("fb") || text.contains("twitter.com") || text.contains("sharechat") || text.contains("roposo") || text.contains("chingari")) {
            Intent intent = new Intent(this.activity, VD_CopyPaste_MainActivity.class);
            // With CLEAR_TOP and the standard launch mode, activities above an existing instance
            // are closed and it is recreated, so onCreate reads the new extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Notification", text);
            PendingIntent pendingIntent = PendingIntent.getActivity(this.activity, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) this.activity.getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                // Channels exist only from Android 8; the id and name are both the app name, and
                // the builder below posts to that same id.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.activity, getResources().getString(R.string.app_name));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setColor(getResources().getColor(R.color.black));
            builder.setLargeIcon(BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_launcher));
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(text);
            builder.setChannelId(getResources().getString(R.string.app_name));
            builder.setFullScreenIntent(pendingIntent, true);
            // The fixed id 1 makes each new copied link replace the previous notification.
            notificationManager.notify(1, builder.build());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_main_copypaste);
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this,findViewById(R.id.native_container),1);
        }
        TextView title=findViewById(R.id.title_head);
        title.setText("Paste Link");
        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener((view -> onBackPressed()));
        chingariButton = (ImageView) findViewById(R.id.rvChingari);
        facebookButton = (ImageView) findViewById(R.id.rvFB);
        galleryButton = (ImageView) findViewById(R.id.rvGallery);
        instagramButton = (ImageView) findViewById(R.id.rvInsta);
        shareChatButton = (ImageView) findViewById(R.id.rvShareChat);
        twitterButton = (ImageView) findViewById(R.id.rvTwitter);
        whatsappButton = findViewById(R.id.rvWhatsApp);
        this.activity = this;
        clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (this.activity.getIntent().getExtras() != null) {
            Iterator<String> it = this.activity.getIntent().getExtras().keySet().iterator();
            while (it.hasNext()) {
                this.key = it.next();
                if (this.key.equals("android.intent.extra.TEXT")) {
                    this.shareUrl = String.valueOf(this.activity.getIntent().getExtras().getCharSequence(this.key));
                    this.shareUrl = extractUrl(this.shareUrl);
                    // Extras after the text (a title, a stream) must not clear the link found.
                    break;
                } else {
                    // Each other key read before the text resets shareUrl, so an intent without
                    // text ends with an empty link.
                    this.shareUrl = "";
                }
            }
            // Reopened from the "Copied text" notification: its link is the one to pass on.
            if (this.activity.getIntent().hasExtra("Notification")) {
                this.shareUrl = extractUrl(this.activity.getIntent().getStringExtra("Notification"));
            }
        }
        if (clipboardManager != null) {
            // A listener is added on each creation, and each one holds this activity.
            clipboardManager.addPrimaryClipChangedListener(new ClipboardChangeListener(this));
        }

        instagramButton.setOnClickListener(new InstaVideoClickListener(this));
        whatsappButton.setOnClickListener(new VideoActivityClickListener(this));
        facebookButton.setOnClickListener(new VideoFragmentClickListener(this));
        twitterButton.setOnClickListener(new TwitterClickListener(this));
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        shareChatButton.setOnClickListener(new ShareChatClickListener(this));
        chingariButton.setOnClickListener(new ChingariClickListener(this));
        AppConfig.init();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this,findViewById(R.id.native_container),1);
        }

        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static String extractUrl(String text) {
        // find() rather than matches() lets surrounding words be ignored; the first URL-like run
        // wins, and no match yields an empty string.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (!matcher.find()) {
            return "";
        }
        return matcher.group();
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(VD_CopyPaste_MainActivity.this
                , () -> VD_CopyPaste_MainActivity.this.finish(), AdManager.spareFlagK);
    }
}
