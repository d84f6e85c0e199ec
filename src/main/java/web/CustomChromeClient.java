/*
 * Handles WebView browser events for one Activity. When a page plays video full screen, it swaps
 * the WebView for a full-screen container, and it answers geolocation prompts with an Allow/Deny
 * dialog. For page file inputs it opens a chooser that offers a file picker plus a camera capture.
 * It passes progress, title, icon, permission requests and the custom-view show and hide events on
 * to the LoginListener host. customView and customViewCallback link onShowCustomView to the later
 * onHideCustomView, and filePathCallback and cameraPhotoPath stay pending until the activity
 * receives the chooser result.
 */
package web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class CustomChromeClient extends WebChromeClient {
    /**
     * Both this poster and loadingView are created on first request and then reused for every
     * later request.
     */
    public Bitmap defaultVideoPoster;
    public View loadingView;
    public final LoginListener host;
    /**
     * Holds the thread started by each onHideCustomView, and each call replaces the previous
     * reference.
     */
    public OrientationResetThread orientationThread;
    public final FrameLayout container;
    public final WebView webView;
    /**
     * Not null while a full-screen view is shown, which is what tells onHideCustomView it has work
     * to do.
     */
    public View customView;
    public CustomViewCallback customViewCallback;
    /**
     * Pending page callback for the last file chooser, answered from outside this class once the
     * chooser returns its result.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String cameraPhotoPath;
    public final Activity activity;
    public final Context context;

    /**
     * Makes an empty file in the public Pictures folder, with a name like
     * img_<yyyyMMdd_HHmmss>_<random digits>.jpg because createTempFile adds the digits; it throws
     * IOException if the file cannot be created.
     */
    public static File createImageFile()
            throws IOException {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String formattedDate = df.format(new Date());

        String imageFileName = "img_" + formattedDate + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName,".jpg",storageDir);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (defaultVideoPoster == null) {
            defaultVideoPoster = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.default_video_poster);
        }

        return defaultVideoPoster;
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            loadingView = inflater.inflate(R.layout.vd_video_loading_progress, null);
        }

        return loadingView;
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage cm) {
        return super.onConsoleMessage(cm);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions
            .Callback callback) {
        // Each of the three outcomes answers the callback: Allow grants, while Deny and cancelling
        // refuse, and the last argument false means the choice is not remembered.
        new AlertDialog.Builder(activity)
                .setTitle("Location")
                .setMessage(origin + " wants to use your location")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onHideCustomView() {
        // Nothing is shown, so the host and the WebView are left as they are.
        if (customView == null) {
            return;
        }

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        customView.setVisibility(View.GONE);
        try {
            // Any exception from removing the view is swallowed so that the rest of the restore
            // still runs.
            container.removeView(customView);
        } catch (Exception ignored) {
        }
        customView = null;
        container.setVisibility(View.GONE);
        // Tells WebView that the full-screen view is gone, using the callback stored by
        // onShowCustomView.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        host.onHideCustomView();
        // Orientation was locked to landscape in onShowCustomView, and this thread hands it back
        // to the sensor a second later.
        orientationThread = new OrientationResetThread();
        orientationThread.start();
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        host.onPermissionRequest(request);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        String url = view.getUrl();
        host.onProgressChanged(url, progress);
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedIcon(final WebView view, final Bitmap icon) {
        host.onReceivedIcon(icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        host.onReceivedTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
            filePathCallback, FileChooserParams fileChooserParams) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {  // Marshmallow+
            int writePermission = PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA);
            // If either permission is missing it asks for both and returns false, so WebView does
            // not wait on filePathCallback and the user has to try the input again.
            if(writePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED)
            {
                String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return false;
            }
        }

        // Request whichever storage/camera permissions are still missing
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA" };
        // Example: with write and camera both missing, all three permissions are requested; with
        // only write missing, write and read; with only camera missing, camera alone.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        } else if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        }

        // A callback still pending from an earlier chooser is answered with null, which ends that
        // request as cancelled before the new one replaces it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On IOException photoFile stays null, and the camera intent is still offered but
                // carries no output location.
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Keeps the path as a file: URI string so the code that handles the result can
                // read where the photo went.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                // FileProvider needs a provider declared under the authority packageName +
                // ".provider"; without one, getUriForFile throws IllegalArgumentException.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile));
            }
        } else {
            // When no camera app can handle the intent, the chooser offers only the file picker.
            takePictureIntent = null;
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits results to content that can be
        // opened as a stream.
        contentSelectionIntent.setType("*/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        if (takePictureIntent != null) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { takePictureIntent });
        }
        // Request code 1 brings the result back to the activity's onActivityResult, where
        // filePathCallback has to be answered.
        activity.startActivityForResult(chooserIntent, 1);

        // Returning true tells WebView that this class will invoke filePathCallback.
        return true;

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The landscape lock, fullscreen flag and hidden WebView are applied before the check
        // below, so a second request also changes them and then has its view dismissed at once.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView.setVisibility(View.GONE);
        host.onShowCustomView(view);

        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        container.addView(view);
        customView = view;
        customViewCallback = callback;
        container.setVisibility(View.VISIBLE);
    }

    public CustomChromeClient(final Context context, final FrameLayout container, final WebView
            webView, final LoginListener host) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.container = container;
        this.webView = webView;
        this.host = host;
    }

    private class OrientationResetThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // sleep is static, so this pauses the thread running it for 1000 ms before posting
                // the orientation change to the UI thread.
                OrientationResetThread.this.sleep(1000);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
