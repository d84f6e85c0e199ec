/*
 * Maps a file path to its MediaStore images content URI by querying the _data column, and adds a
 * row for a file that exists but is not indexed.
 */
package media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * MediaStore lookups shared by the screens that delete media (moved from
 * Video_VD_VideoDownloadedActivity, which keeps using it through a static import).
 */
public final class MediaUris {

  private MediaUris() {
  }

  /**
   * Same lookup as audioUri, but in the images table.
   */
  public static Uri imageUri(Context context, File file) {
    String file2 = file.getAbsolutePath();
    Cursor managedQuery = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{file2}, null);
    if (managedQuery != null && managedQuery.moveToFirst()) {
      return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), String.valueOf(managedQuery.getInt(managedQuery.getColumnIndex("_id"))));
    } else if (file.exists()) {
      ContentValues contentValues = new ContentValues();
      contentValues.put("_data", file2);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    } else {
      // With no row and no file, the result is null, which callers must handle.
      return null;
    }
  }
}
