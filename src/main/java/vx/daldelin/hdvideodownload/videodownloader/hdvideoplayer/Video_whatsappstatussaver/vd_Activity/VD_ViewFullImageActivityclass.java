/*
 * Shows one status image full screen and lets the user share it, plus either delete it or save a
 * copy, depending on the static viewMode. onCreate reads the MediaFileItem from the "file" extra,
 * chooses which button is visible and attaches the click handlers. Saving decodes the bitmap from
 * the item's URI and writes it into DCIM/StatusDownloaderNew through saveImage. Deleting stores
 * the path in filePath and opens a confirm dialog; deleteImage maps that path to a MediaStore row
 * and routes a refused delete through deleteLauncher. viewMode must be set before the activity
 * starts, because both onCreate and the share handler read it.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import media.MediaFileItem;
import data.StoragePaths;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.listeners3.DialogDismissClickListener;
import listeners.DeleteClickListener;
import listeners.DeleteResultCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_ViewFullImageActivityclass extends BaseActivity {
    public ImageView fullImageView;
    public MediaFileItem mediaItem;
    public ImageView backButton;
    public TextView titleView;
    public ImageView saveButton;
    public TextView deleteMessageText;
    public TextView confirmButton;
    public TextView cancelButton;
    public ImageView shareButton;
    public ImageView deleteButton;
    /**
     * Set from mediaItem.uri only by the delete button's handler, so deleteImage sees a path only
     * after that button has been tapped.
     */
    public String filePath;
    /**
     * Static and shared by every instance: 111 means delete mode with FileProvider sharing, and
     * any other value means save mode with the item's URI shared as is.
     */
    public static int viewMode;


    /**
     * Resolves filePath to a MediaStore content URI and deletes that row. An existing row is
     * looked up by its DATA column; failing that, a file still on disk gets a fresh row inserted
     * so there is a URI to delete. With neither, it only shows a toast.
     */
    public static void deleteImage(VD_ViewFullImageActivityclass activity) {
        File file = new File(activity.filePath);
        String absolutePath = file.getAbsolutePath();
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
        Uri uri;
        if (cursor != null && cursor.moveToFirst()) {
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri contentUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(contentUri, "" + id);
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absolutePath);
                // Inserting a row that holds only DATA makes the media store aware of the file so
                // the delete below has a target.
                uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = null;
            }
        }

        if (uri == null) {
            Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Media owned by another app makes this throw SecurityException instead of
                // deleting.
                resolver.delete(uri, null, null);

            } catch (SecurityException securityException) {
                // Media owned by another app needs the user's confirmation before it can be deleted
                PendingIntent pendingIntent = null;

                // createDeleteRequest exists only from API 30, so on older versions pendingIntent
                // stays null and nothing more happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList<Uri> uriArrayList = new ArrayList<>();
                    uriArrayList.add(uri);
                    pendingIntent = MediaStore.createDeleteRequest(resolver, uriArrayList);
                }

                if (pendingIntent != null) {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
                    // The system confirmation dialog opens here, and its outcome is delivered to
                    // DeleteResultCallback through deleteLauncher.
                    activity.deleteLauncher.launch(intentSenderRequest);
                }
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_view_full_image_resource);

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title_head);
        deleteButton = findViewById(R.id.fab_delete);
        titleView.setText("Preview");


        backButton.setOnClickListener(((view) -> {
            onBackPressed();
        }));
        fullImageView = findViewById(R.id.full_iv);

        shareButton = findViewById(R.id.fab_share);
        saveButton = findViewById(R.id.fab_save);
        // Mode 111 shows delete and hides save, and every other mode does the reverse.
        if (viewMode == 111) {
            deleteButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);

        } else {
            deleteButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        }


        // Without the extra, the method returns before any save, share or delete handler is
        // attached, so those buttons do nothing.
        if (getIntent().hasExtra("file")) {
            mediaItem = getIntent().getParcelableExtra("file");
            if (mediaItem != null) {
                fullImageView.setImageURI(Uri.parse(mediaItem.uri));
            }

            File file = new File(StoragePaths.basePath + File.separator + mediaItem.fileName);

            file.exists();
        } else {
            Toast.makeText(this, R.string.error_while_show_image, Toast.LENGTH_SHORT).show();
            return;
        }

        // Decodes the full bitmap from the item's URI and passes it to saveImage; any exception,
        // including IOException from saving, is caught with no message.
        saveButton.setOnClickListener(view -> {
            if (mediaItem != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(mediaItem.uri));
                    saveImage(mediaItem.fileName, bitmap);
                } catch (Exception e) {
                }

            } else {
                Toast.makeText(VD_ViewFullImageActivityclass.this, R.string.unable_to_save_image, Toast.LENGTH_SHORT).show();
            }

        });

        // In mode 111 the item's uri is treated as a file path and wrapped by FileProvider under
        // the packageName + ".provider" authority, while other modes parse it directly as a URI.
        shareButton.setOnClickListener(view -> {
            String mediaPath = mediaItem.uri;

            Uri uri;
            if (viewMode == 111) {
                String authority = getPackageName() + ".provider";
                uri = FileProvider.getUriForFile(this, authority, new File(mediaPath));
            } else {
                uri = Uri.parse(mediaPath);
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image Using"));

        });

        // Builds a confirm dialog that cannot be cancelled by back or outside taps. Yes passes the
        // FileProvider URI to DeleteClickListener, and no passes the dialog to
        // DialogDismissClickListener.
        deleteButton.setOnClickListener(view -> {
            filePath = mediaItem.uri;
            String authority = getPackageName() + ".provider";
            Uri uri = FileProvider.getUriForFile(this, authority, new File(filePath));

            Dialog dialog = new Dialog(VD_ViewFullImageActivityclass.this, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.delete_doalo);
            dialog.setCancelable(false);
            TextView deleteTitle = dialog.findViewById(R.id.tvdele);
            deleteTitle.setText(R.string.delete);
            deleteMessageText = dialog.findViewById(R.id.tvde);
            deleteMessageText.setText("Are You Sure You Want Delete?");
            deleteMessageText.setSelected(true);
            confirmButton = dialog.findViewById(R.id.tvSave);
            cancelButton = dialog.findViewById(R.id.tvCancel);
            cancelButton.setText(R.string.no);
            cancelButton.setSelected(true);
            confirmButton.setText(R.string.yes);
            confirmButton.setSelected(true);
            confirmButton.setOnClickListener(new DeleteClickListener(this, uri));
            cancelButton.setOnClickListener(new DialogDismissClickListener(dialog));
            dialog.show();

        });
    }

    /**
     * Writes bitmap as fileName under DCIM/StatusDownloaderNew unless a file with that path
     * already exists, in which case it only shows a toast. The existence check always uses the
     * file path, on every API level.
     */
    public final void saveImage(String fileName, Bitmap bitmap) throws IOException {
        OutputStream outputStream = null;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "StatusDownloaderNew" + File.separator + fileName);

        if (file.exists()) {

            Toast.makeText(this, "Already Downloaded", Toast.LENGTH_SHORT).show();
        } else {
            // From Android 10 the file goes through a MediaStore row with RELATIVE_PATH, so the
            // app writes through the resolver rather than to the path directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "StatusDownloaderNew");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                outputStream = resolver.openOutputStream(imageUri);
            } else {
                // Before Android 10 the folder is created if missing and written directly, and a
                // scan broadcast asks the media scanner to index the new file.
                String imageRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "StatusDownloaderNew";

                File imageFolder = new File(imageRootPath);

                if (!imageFolder.exists()) {
                    imageFolder.mkdir();
                }

                File imageFile = new File(imageRootPath, fileName);

                outputStream = new FileOutputStream(imageFile);

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(imageFile.getPath()));
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);

            }

            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();

            outputStream.flush();
            outputStream.close();
        }


    }

    /**
     * Registered as a field initialiser, so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new DeleteResultCallback(this));

    @Override
    public final void onBackPressed() {
        // finish runs only from onAdClosed, so the screen stays open until the ad callback fires.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }


}
