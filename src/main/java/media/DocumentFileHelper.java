/*
 * Picks between a file-backed and a content-backed DocumentFile based on the URI's scheme.
 */
package media;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Wraps a status URI as a DocumentFile: a file:// URI as a plain file, any other as a single
 * document.
 */
public final class DocumentFileHelper {

    private DocumentFileHelper() {
    }

    public static DocumentFile getDocumentFile(Context context, Uri uri) throws URISyntaxException {
        if ("file".equals(uri.getScheme())) {
            // Rebuilding the string as a java.net.URI lets File take a decoded absolute path; a
            // string that is not a valid URI throws URISyntaxException to the caller.
            return DocumentFile.fromFile(new File(new URI(uri.toString())));
        }
        // fromSingleUri wraps a single document and cannot list children.
        return DocumentFile.fromSingleUri(context, uri);
    }
}
