/*
 * Shows one album image and its name, and handles two results from other activities. onCreate
 * reads the name and position from the intent and swaps the shared static item list for
 * AlbumCache.mediaList when a position is given. It then loads the image whose path arrives under
 * poss. On the delete code, onActivityResult rescans a deleted item's path; on the save code, it
 * copies a temporary JPEG from app storage into the shared Pictures collection through MediaStore.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.activities.albums;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import ads.AdCallback;
import ads.AdManager;

import app.model.SavedMedia;

import cache.AlbumCache;

import prefs.PreferenceHelper;

import adapters.ItemAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_DisplayAlbumItemActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares this list. onCreate may replace it with
     * AlbumCache.mediaList, and onActivityResult indexes it with position.
     */
    public static List<SavedMedia> albumItems = new ArrayList<>();
    /**
     * Set to 1000 and 9000 in the constructor; onActivityResult compares incoming request codes
     * with them.
     */
    public final int deleteRequestCode;
    public final int saveRequestCode;
    public TextView titleView;
    public ImageView backButton, albumImage;
    public String source;
    public int position;
    public String albumName;
    public ItemAdapter adapter;

    public VD_DisplayAlbumItemActivity() {
        deleteRequestCode = 1000;
        saveRequestCode = 9000;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_display_album_item);
        titleView = findViewById(R.id.title_head);
        backButton = findViewById(R.id.iv_back);
        PreferenceHelper.getInstance(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Read here with default 0; the second read below uses -1 so it can tell a missing
            // extra apart from position 0.
            position = intent.getIntExtra("pos", 0);
            albumName = intent.getStringExtra("name");

        }
        titleView.setText(albumName);

        albumImage = findViewById(R.id.display_album_image);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            int index = startIntent.getIntExtra("pos", -1);
            source = startIntent.getStringExtra("fromPreference");
            // Both halves reduce to index != -1, so source never changes the outcome. When pos is
            // absent, albumItems keeps whatever list an earlier instance left in it.
            if (index != -1 && source == null || index != -1 && source != null) {
                position = index;
                albumItems = AlbumCache.mediaList;
            }
            String imagePath = startIntent.getStringExtra("poss");
            // Glide shows the launcher icon while the image loads and also when loading fails.
            Glide.with(VD_DisplayAlbumItemActivity.this)
                    .load(imagePath)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(albumImage);
        }
        adapter = new ItemAdapter(albumItems);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }








    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == deleteRequestCode && resultCode == RESULT_OK) {
            // The username field of the item at position is used as a file path, and scanning that
            // path lets the media store update its entry for the file.
            File deletedFile = new File(albumItems.get(position).username);
            MediaScannerConnection.scanFile(VD_DisplayAlbumItemActivity.this, new String[]{deletedFile.getPath()}, null, new ScanCompletedListener());
            adapter.notifyDataSetChanged();
            adapter = new ItemAdapter(albumItems);
            Toast.makeText(this, "delete", Toast.LENGTH_SHORT).show();
        }

        if (requestCode == saveRequestCode && resultCode == RESULT_OK) {
            // Source is tempImage.jpeg in a Pictures folder inside the app's internal files
            // directory. If that file is missing or cannot be decoded, decodeFile returns null and
            // nothing is saved.
            File imageFile = new File(getFilesDir(), "Pictures/" + "tempImage" + ".jpeg");
            Bitmap originalBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                try {
                    long timeStamp = System.currentTimeMillis();
                    // The media columns take seconds, for example 12345678 ms becomes 12345 s. The
                    // name keeps milliseconds so two saves within one second still get different
                    // names. DATE_TAKEN alone takes milliseconds.
                    long timeStampWithoutMilli = timeStamp / 1000;

                    // For timeStamp 12345678 the name is the app name followed by
                    // _IMG_12345678.jpg, and the folder is named after the app.
                    String photoName = getString(R.string.app_name) + "_IMG_" + timeStamp + ".jpg";
                    String folderName = getString(R.string.app_name) + File.separator;

                    //Insert the new image into MediaStore
                    ContentValues values;
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, photoName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeStampWithoutMilli);
                    values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeStampWithoutMilli);
                    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeStamp);
                    // Holds the decoded bitmap's in-memory byte count (width × height × bytes per
                    // pixel), for example 4000000 for a 1000 × 1000 bitmap at 4 bytes per pixel.
                    // This is not the size of the JPEG written later.
                    values.put(MediaStore.Images.ImageColumns.SIZE, originalBitmap.getByteCount());
                    values.put(MediaStore.Images.ImageColumns.WIDTH, originalBitmap.getWidth());
                    values.put(MediaStore.Images.ImageColumns.HEIGHT, originalBitmap.getHeight());

                    // Stays empty on Android 10 and later, where the scan step below is skipped;
                    // older versions set it to the target path.
                    String filePath = "";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android 10 the store itself places the file under Pictures/<app
                        // name>/. IS_PENDING 1 keeps the row hidden from other apps until its
                        // bytes are written.
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
                        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    } else {
                        // Older versions need a real path. mkdir creates only the last folder
                        // level, so the public Pictures directory must already exist.
                        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + folderName);
                        if (!directory.exists()) {
                            directory.mkdir();
                        }
                        filePath = new File(directory, photoName).getAbsolutePath();
                        values.put(MediaStore.MediaColumns.DATA, filePath);
                    }

                    // Inserting the row returns the content uri, whose output stream then receives
                    // the JPEG at quality 100.
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    OutputStream output = getContentResolver().openOutputStream(uri);
                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    if (output != null) {
                        output.close();
                    }
                    // Cleared so the update sends only the pending flag and does not rewrite every
                    // column; setting it back to 0 makes the finished file visible to other apps.
                    values.clear();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        getContentResolver().update(uri, values, null, null);
                    } else if (filePath != null && !filePath.isEmpty()) {
                        try {
                            // On older versions this scan registers the new file with the media
                            // store; ScanCompletedListener ignores the result.
                            MediaScannerConnection.scanFile(VD_DisplayAlbumItemActivity.this, new String[]{filePath}, null, new ScanCompletedListener());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }
}
