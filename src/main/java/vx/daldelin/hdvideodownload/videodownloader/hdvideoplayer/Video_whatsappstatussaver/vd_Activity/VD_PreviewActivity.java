/*
 * Plays one media item, passed as a MediaFileItem in the "file" extra, with ExoPlayer, and lets
 * the user share it, save a copy under DCIM/StatusDownloaderNew, or delete it. The static
 * sourceMode decides which of these buttons appear and how the item's uri is read: 121 shows
 * delete and treats uri as a plain file path, and any other value shows save and treats it as a
 * URI string. onCreate binds the views, prepares the player paused and attaches every listener.
 * onPause pauses the player and onDestroy releases it. The delete button stores the path in
 * filePath, which deleteMedia later resolves to a MediaStore URI, using deleteLauncher when a
 * direct delete is refused.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import media.MediaFileItem;
import media.MediaUris;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import bf.DeleteConfirmClickListener;
import bf.VD_ActivityResultCallback;
import app.listeners3.DialogDismissClickListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_PreviewActivity extends AppCompatActivity {

    public StyledPlayerView playerView;
    public ImageView playPauseButton, shareButton, saveButton, deleteButton, backButton;
    public TextView titleView, cancelText, messageText, confirmText;

    public String filePath;
    public ExoPlayer player;
    public String mediaUrl;

    /**
     * Being static, this must hold the intended value before onCreate runs, because onCreate and
     * the share listener both read it.
     */
    public static int sourceMode = 0;

    public MediaFileItem mediaFile;

    public LinearLayout pauseLayout;

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, which registerForActivityResult requires; the result of the system delete prompt
     * goes to the VD_ActivityResultCallback built with this activity.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new VD_ActivityResultCallback(this));

    /**
     * Deletes the file named by activity.filePath, which must already be set, since new File(null)
     * throws. Names ending in .webp get their URI from MediaUris.imageUri; any other name is
     * looked up in the video table by absolute path.
     */
    public static void deleteMedia(VD_PreviewActivity activity) {
        File file = new File(activity.filePath);
        Uri uri;
        if (file.getName().endsWith(".webp")) {
            uri = MediaUris.imageUri(activity, file);
        } else {
            String absolutePath = file.getAbsolutePath();
            Cursor cursor = activity.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
                            new String[]{absolutePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
            } else if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", absolutePath);
                uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = null;
            }
            // The cursor is closed on both the found and not-found paths, after the id has been
            // read.
            if (cursor != null) {
                cursor.close();
            }
        }
        // When no URI could be resolved the user sees a toast and nothing is deleted.
        if (uri == null) {
            Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
        } else {
            ContentResolver contentResolver = activity.getContentResolver();
            try {
                contentResolver.delete(uri, null, null);
            } catch (SecurityException e) {
                // Without direct delete rights, ask the user through the system delete request
                PendingIntent pendingIntent;
                // createDeleteRequest exists only from API 30. Below that pendingIntent stays
                // null, so the SecurityException ends here with no prompt and nothing deleted.
                if (Build.VERSION.SDK_INT >= 30) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(uri);
                    pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris);
                } else {
                    pendingIntent = null;
                }
                if (pendingIntent != null) {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
                    // The system asks the user to confirm; the outcome arrives in the callback
                    // registered on deleteLauncher.
                    activity.deleteLauncher.launch(request);
                }
            }
        }
    }

    /**
     * Builds a single-file progressive source, using the app name as the user agent and letting
     * the default extractors detect the container from the stream.
     */
    public final ProgressiveMediaSource buildMediaSource(Uri uri) {
        String userAgent = getString(R.string.app_name);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_preview);

        playerView = findViewById(R.id.exo_player);
        pauseLayout = findViewById(R.id.playerPause);
        playPauseButton = findViewById(R.id.playPause);
        shareButton = findViewById(R.id.fab_share_video);
        saveButton = findViewById(R.id.fab_save_video);
        deleteButton = findViewById(R.id.fab_delete_video);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title_head);

        // Mode 121 offers deletion in place of saving; every other mode offers saving only.
        if (sourceMode == 121){
            saveButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }else {
            saveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

        titleView.setText("Preview");
        titleView.setSelected(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Without this extra, mediaFile and mediaUrl stay null, so Uri.parse in the player setup
        // below throws inside its try and the player is left unprepared.
        if (getIntent().hasExtra("file")) {
            mediaFile = getIntent().getParcelableExtra("file");
            mediaUrl = mediaFile.uri;
        }

        // The background is chosen from getPlayWhenReady() before the toggle, so it reflects the state
        // before the toggle.
        pauseLayout.setOnClickListener(view -> {

            // For example, while playing the play icon is set and playback stops; while paused the
            // icon is removed and playback starts.
            playPauseButton.setBackground((player.getPlayWhenReady()) ? getResources().getDrawable(R.drawable.ic_play_vd) : null);
            player.setPlayWhenReady(!player.getPlayWhenReady());

        });

        // Errors while building or preparing the player are only printed, so the screen still
        // opens, just without playback.
        try {
            player = new ExoPlayer.Builder(this).build();
            // The view is given a ForwardingPlayer that wraps the player, while pause, resume and
            // release act directly on the underlying player.
            ForwardingPlayer forwardingPlayer = new ForwardingPlayer(player);
            playerView.setPlayer(forwardingPlayer);
            playerView.setShowNextButton(false);
            playerView.setShowPreviousButton(false);

            ProgressiveMediaSource mediaSource = buildMediaSource(Uri.parse(mediaUrl));
            // Prepared with playWhenReady false, so nothing plays until the user taps pauseLayout.
            player.prepare(mediaSource);
            player.setPlayWhenReady(false);
            // The view layout and the video scaling both use fit, so the whole frame stays visible
            // with letterboxing.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source URI is the item's uri. The destination name reuses its file
                // name, so a file of the same name already in the folder counts as downloaded.
                Uri sourceUri = Uri.parse(mediaFile.uri);
                String fileName = mediaFile.fileName;
                // destPath is used only for the existence check; the copy below writes through
                // MediaStore or a separately built path.
                String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "StatusDownloaderNew" + File.separator + fileName;
                File destFile = new File(destPath);
                if (destFile.exists()) {
                    Toast.makeText(VD_PreviewActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    // From API 30 the copy goes through a MediaStore insert rather than a direct
                    // file path.
                    if (Build.VERSION.SDK_INT > 29) {
                        final ContentValues contentValues = new ContentValues();
                        String folderName = "StatusDownloaderNew";

                        // RELATIVE_PATH places the new row in DCIM/StatusDownloaderNew, the same
                        // folder checked above.
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + folderName);
                        contentValues.put(MediaStore.MediaColumns.TITLE, fileName);
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds.
                        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                        // IS_PENDING 1 hides the new entry from other apps until the copy
                        // completes and the flag is cleared below.
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        final Uri uri = getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);

                        // Any failure from here on, including a null insert result, ends in a
                        // toast with the exception message.
                        // The streams are closed however the copy ends.
                        try (
                            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");

                            FileOutputStream output = new FileOutputStream(pfd.getFileDescriptor());

                            InputStream input = getContentResolver().openInputStream(sourceUri);
                        ) {
                            // Copies in 8 KB chunks until read returns zero or end of stream.
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = input.read(buf)) > 0) {
                                output.write(buf, 0, len);
                            }
                            output.close();
                            input.close();
                            pfd.close();

                            // Clearing the values and writing IS_PENDING 0 publishes the finished
                            // file; the success toast comes only after this update.
                            contentValues.clear();
                            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            getContentResolver().update(uri, contentValues, null, null);
                            Toast.makeText(VD_PreviewActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(VD_PreviewActivity.this, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();

                            e.printStackTrace();

                        }
                    } else {

                        // A file:// status (the folder listing) is copied from its own folder.
                        String sourceFolder = new File(sourceUri.getPath()).getParent();

                        // A content URI is treated as a document-tree URI whose document id has
                        // the form volume:relative path, such as "primary:Statuses", and is mapped
                        // back to a folder on disk.
                        if ("content".equals(sourceUri.getScheme())) {

                            String path = null;
                            String[] idParts = DocumentsContract.getTreeDocumentId(sourceUri).split(":");
                            String volumeId = null;

                            if (idParts.length > 0) {
                                volumeId = idParts[0];
                            }

                            try {

                                // From API 30 the volumes are listed with the public StorageVolume
                                // API; otherwise the same fields are read through reflection.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    StorageManager storageManager = (StorageManager) VD_PreviewActivity.this.getSystemService(Context.STORAGE_SERVICE);

                                    for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                                        // The primary volume matches the id "primary"; any other
                                        // volume matches when its UUID equals the id's volume
                                        // part.
                                        if (storageVolume.isPrimary() && "primary".equals(volumeId)) {
                                            path = storageVolume.getDirectory().getPath();
                                            break;
                                        }
                                        String volumeUuid = storageVolume.getUuid();
                                        if (volumeUuid != null && volumeUuid.equals(volumeId)) {
                                            path = storageVolume.getDirectory().getPath();
                                            break;
                                        }
                                    }

                                } else {
                                    StorageManager storageManager = (StorageManager) VD_PreviewActivity.this.getSystemService(Context.STORAGE_SERVICE);

                                    // Reflection calls getVolumeList, getUuid, getPath and
                                    // isPrimary, following the same matching rules as the branch
                                    // above.
                                    Class<?> storageVolumeClass = Class.forName("android.os.storage.StorageVolume");

                                    Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");

                                    Method getUuid = storageVolumeClass.getMethod("getUuid");

                                    Method getPath = storageVolumeClass.getMethod("getPath");

                                    Method isPrimary = storageVolumeClass.getMethod("isPrimary");

                                    Object volumes = getVolumeList.invoke(storageManager);

                                    final int length = Array.getLength(volumes);

                                    for (int i = 0; i < length; i++) {

                                        Object volume = Array.get(volumes, i);
                                        String volumeUuid = (String) getUuid.invoke(volume);

                                        if (((Boolean) isPrimary.invoke(volume)) && "primary".equals(volumeId)) {
                                            path = (String) getPath.invoke(volume);
                                            break;
                                        }
                                        if (volumeUuid != null && volumeUuid.equals(volumeId)) {

                                            path = (String) getPath.invoke(volume);

                                            break;
                                        }

                                    }

                                }

                            } catch (Exception exception) {
                                // Any failure while resolving the volume leaves path null, so the
                                // source folder stays the root separator set just below.
                                path = null;
                            }

                            // Reset to the root before the resolved volume path and folder are
                            // joined; it stays the root when no volume matched.
                            sourceFolder = File.separator;

                            if (path != null) {

                                if (path.endsWith(File.separator)) {
                                    path = path.substring(0, path.length() - 1);
                                }

                                // Example: path "/storage/emulated/0" with id "primary:Statuses"
                                // gives subFolder "Statuses" and sourceFolder
                                // "/storage/emulated/0/Statuses". With id "primary:", split drops
                                // the empty tail, so subFolder becomes "/", is trimmed to "", and
                                // sourceFolder is just the volume path.
                                String[] parts = DocumentsContract.getTreeDocumentId(sourceUri).split(":");
                                String subFolder;

                                if (parts.length < 2 || parts[1] == null) {
                                    subFolder = File.separator;
                                } else {
                                    subFolder = parts[1];
                                }

                                if (subFolder.endsWith(File.separator)) {

                                    subFolder = subFolder.substring(0, subFolder.length() - 1);

                                }

                                if(subFolder.length() >0) {
                                    if (subFolder.startsWith(File.separator)) {
                                        sourceFolder = path + subFolder;
                                    } else {
                                        sourceFolder = path + File.separator + subFolder;
                                    }
                                } else {
                                    sourceFolder= path;
                                }
                            }
                        }

                        // The destination folder is created when missing; the result of mkdirs is
                        // not checked, so a failure shows up only when the output stream is
                        // opened.
                        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "StatusDownloaderNew/");
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        // Source and destination both end with the status's file name, so the copy
                        // keeps the same name, for example ".../Statuses/" + fileName.
                        sourceFolder = sourceFolder + "/";

                        String destFolder = String.valueOf(folder) + "/";

                        try {
                            InputStream in = new FileInputStream((sourceFolder + fileName));
                            OutputStream out = new FileOutputStream(destFolder + fileName);

                            // Copies in 1 KB chunks until end of stream, then flushes and closes
                            // the output before the success toast.
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                            in.close();
                            out.flush();
                            out.close();
                            Toast.makeText(VD_PreviewActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                        } catch (FileNotFoundException fe) {
                        } catch (Exception e) {
                        }

                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In mode 121, uri is a plain file path. It is wrapped through FileProvider
                // with authority "<package>.provider"; any other mode already holds a URI string.
                String mediaPath = mediaFile.uri;
                Uri shareUri;
                // FileProvider resolves the path only when it lies under a root configured for the
                // "<package>.provider" authority.
                if (sourceMode == 121){
                    shareUri = FileProvider.getUriForFile(VD_PreviewActivity.this, getPackageName() + ".provider", new File(mediaPath));
                }else {
                    shareUri = Uri.parse(mediaPath);
                }

                // The send intent carries the video as EXTRA_STREAM and, as EXTRA_TEXT, a line
                // built from the app name and the package name.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("video/*");

                final String shareText = getResources().getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(sendIntent, "Share Image Using"));
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the path that deleteMedia reads. In this mode the item's uri is a plain
                // file path.
                filePath = mediaFile.uri;
                File fileToDelete = new File(filePath);
                // Built before the dialog opens and handed to the confirm listener, so it always
                // names the file shown on this screen.
                Uri providerUri = FileProvider.getUriForFile(VD_PreviewActivity.this, getPackageName() + ".provider", fileToDelete);

                final Dialog dialog = new Dialog(VD_PreviewActivity.this, R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.vd_delete_dialog);
                // Not cancelable, so the dialog closes only through its own buttons.
                dialog.setCancelable(false);

                TextView deleteTitle = dialog.findViewById(R.id.tvdele);
                deleteTitle.setText(R.string.delete);
                messageText = dialog.findViewById(R.id.tvde);
                messageText.setText("Are You Sure You Want Delete?");
                messageText.setSelected(true);
                confirmText = dialog.findViewById(R.id.tvSave);
                cancelText = dialog.findViewById(R.id.tvCancel);
                cancelText.setText(R.string.no);
                cancelText.setSelected(true);
                confirmText.setText(R.string.yes);
                confirmText.setSelected(true);

                // Yes is handled by DeleteConfirmClickListener with this activity and the provider
                // URI; No only dismisses the dialog.
                confirmText.setOnClickListener(new DeleteConfirmClickListener(VD_PreviewActivity.this,providerUri));
                cancelText.setOnClickListener(new DialogDismissClickListener(dialog));
                dialog.show();

            }
        });
    }

    @Override
    public final void onDestroy() {
        // The player is released before super.onDestroy so its resources are freed while the
        // activity still exists.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // The activity finishes only from onAdClosed, so leaving always waits for the AdManager
        // callback.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            // Playback pauses when the screen leaves the foreground, but the player is kept and
            // resumes only when the user taps again.
            player.setPlayWhenReady(false);
        }
    }
}
