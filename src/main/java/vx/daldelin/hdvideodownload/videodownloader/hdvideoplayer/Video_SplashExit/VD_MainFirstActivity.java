/*
 * Runs the app's tool hub screen: a banner ad, navigation buttons, and a random quote with refresh
 * and share. On API 23 and above, the photo and video gallery buttons first request media
 * permissions through Dexter, and the target screen goes to the permission listeners. The other
 * buttons, and the gallery buttons on older devices, show an interstitial ad and open the next
 * screen only from its callback. Quotes are parsed once from a bundled JSON asset into the list
 * that showRandomQuote draws from. A back press also goes through an interstitial before the
 * activity finishes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;

import app.listeners3.ActivityStarter;
import app.listeners3.FirstLaunchPermissionListener;
import app.listeners3.FirstLaunchPermissionErrorListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_ModelRendomQuots;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_BioMainActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CaptionScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_HashTagScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_PhotosFragment;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

public class VD_MainFirstActivity extends AppCompatActivity {

    public ImageView pasteButton;
    /**
     * Starts as an empty list, so showRandomQuote still works when the asset is empty or
     * unreadable.
     */
    public ArrayList<VD_ModelRendomQuots> quotes = new ArrayList();

    public ImageView bioButton;
    public ImageView captionButton;
    public ImageView hashTagButton;
    public ImageView photoGalleryButton;
    public TextView quoteText;
    public ImageView refreshButton;
    public ImageView shareButton;
    public ImageView videoGalleryButton;

    /**
     * The permission set depends on the API level. API 33 and up asks for READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO, API 23 to 32 asks for read and write external storage, and older levels
     * pass an empty array. nextClass goes to both the result listener and the error listener.
     */
    public static void requestPermissionThen(VD_MainFirstActivity activity, Class<?> nextClass) {
        String[] perms;
        if (Build.VERSION.SDK_INT >= 33) {
            perms = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        } else if (Build.VERSION.SDK_INT >= 23) {
            perms = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            perms = new String[0];
        }
        // onSameThread asks Dexter to deliver the listener callbacks on the calling thread, which
        // here is the UI thread handling the click.
        Dexter.withContext(activity)
                .withPermissions(perms)
                .withListener(new FirstLaunchPermissionListener(activity, nextClass))
                .withErrorListener(new FirstLaunchPermissionErrorListener(activity, nextClass))
                .onSameThread()
                .check();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_main_first);

        // spareFlagF decides when the banner loads. With 0 it loads once here; with 1 it loads in
        // onResume each time the screen returns; with any other value this class shows none.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) VD_MainFirstActivity.this.findViewById(R.id.native_container), 1);
        }
        ((TextView) findViewById(R.id.title_head)).setSelected(true);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VD_MainFirstActivity.this.onBackPressed();
            }
        });

        this.pasteButton = (ImageView) findViewById(R.id.tvPaste);
        this.quoteText = (TextView) findViewById(R.id.txtData);
        this.refreshButton = (ImageView) findViewById(R.id.icon_refresh);
        this.shareButton = (ImageView) findViewById(R.id.icon_share);
        this.hashTagButton = (ImageView) findViewById(R.id.ivHashTag);
        this.captionButton = (ImageView) findViewById(R.id.ivCaption);
        this.bioButton = (ImageView) findViewById(R.id.ivBio);
        this.photoGalleryButton = (ImageView) findViewById(R.id.tvPhotoGallery);
        this.videoGalleryButton = (ImageView) findViewById(R.id.tvVideoGallery);

        photoGalleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On API 23 and above the gallery opens only through the permission flow. Below
                // that, the interstitial's ActivityStarter opens it directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    VD_MainFirstActivity.requestPermissionThen(VD_MainFirstActivity.this, VD_PhotosFragment.class);
                    return;
                }
                AdManager.getInstance(VD_MainFirstActivity.this).showInterstitialOnEnter(VD_MainFirstActivity.this, new ActivityStarter(VD_MainFirstActivity.this, VD_PhotosFragment.class), AdManager.spareFlagK);
            }
        });

        videoGalleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    VD_MainFirstActivity.requestPermissionThen(VD_MainFirstActivity.this, VM_VideosFragment.class);
                    return;
                }
                AdManager.getInstance(VD_MainFirstActivity.this).showInterstitialOnEnter(VD_MainFirstActivity.this, new ActivityStarter(VD_MainFirstActivity.this, VM_VideosFragment.class), AdManager.spareFlagK);
            }
        });

        pasteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(VD_MainFirstActivity.this).showInterstitialOnEnter(VD_MainFirstActivity.this, new AdCallback() {
                    public void onAdClosed() {
                        Intent pasteIntent = new Intent(VD_MainFirstActivity.this, VD_CopyPaste_MainActivity.class);
                        // The paste path is the only one that clears VD_Audio_Activity.lockPending
                        // before starting its screen.
                        VD_Audio_Activity.lockPending = false;
                        VD_MainFirstActivity.this.startActivity(pasteIntent);
                    }
                }, AdManager.spareFlagK);
            }
        });
        try {
            InputStream is = getAssets().open("quots_rendom.json");
            // available() is taken as the whole asset length, and the asset is read in a single
            // call into a buffer of that size.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // A zero size skips parsing and leaves quotes unchanged.
            if (size > 0) {
                // Gson needs the anonymous TypeToken subclass to keep the
                // ArrayList<VD_ModelRendomQuots> element type during deserialization.
                this.quotes = new Gson().fromJson(new String(buffer), new TypeToken<ArrayList<VD_ModelRendomQuots>>() {
                }.getType());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // On a read failure the exception message is toasted, and the screen carries on with
            // whatever quotes list it already had.
            Toast.makeText(this, ex.getMessage(), 0).show();
        }
        // Shows a quote as soon as the screen is built; the refresh button repeats the same draw.
        showRandomQuote();
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRandomQuote();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shares the text currently in quoteText, so after a refresh the new quote is
                // sent. If no quotes loaded, whatever the view already holds is sent.
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("text/plain");
                share.putExtra("android.intent.extra.SUBJECT", VD_MainFirstActivity.this.getResources().getString(R.string.app_name));
                share.putExtra("android.intent.extra.TEXT", quoteText.getText());
                share.addFlags(1);
                try {
                    // Failures to launch the chooser are only printed.
                    startActivity(Intent.createChooser(share, getString(R.string.share_via)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        hashTagButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(VD_MainFirstActivity.this).showInterstitialOnEnter(VD_MainFirstActivity.this, new AdCallback() {
                    public void onAdClosed() {
                        Intent hashTagIntent = new Intent(VD_MainFirstActivity.this, VD_HashTagScreenActivity.class);
                        VD_MainFirstActivity.this.startActivity(hashTagIntent);
                    }
                }, AdManager.spareFlagK);
            }
        });

        captionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(VD_MainFirstActivity.this).showInterstitialOnEnter(VD_MainFirstActivity.this, new AdCallback() {
                    public void onAdClosed() {
                        Intent captionIntent = new Intent(VD_MainFirstActivity.this, VD_CaptionScreenActivity.class);
                        VD_MainFirstActivity.this.startActivity(captionIntent);
                    }
                }, AdManager.spareFlagK);
            }
        });

        bioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(VD_MainFirstActivity.this).showInterstitialOnEnter(VD_MainFirstActivity.this, new AdCallback() {
                    public void onAdClosed() {
                        Intent bioIntent = new Intent(VD_MainFirstActivity.this, VD_BioMainActivity.class);
                        VD_MainFirstActivity.this.startActivity(bioIntent);
                    }
                }, AdManager.spareFlagK);
            }
        });

    }

    /**
     * With no quotes loaded, nothing on screen changes. With 5 quotes, nextInt(5) yields 0 to 4,
     * always a valid index. Consecutive draws can repeat the same quote.
     */
    public final void showRandomQuote() {
        // The index is drawn from the loaded quotes.
        int index = quotes.isEmpty() ? 0 : new Random().nextInt(quotes.size());
        if (quotes.size() > 0) {
            quoteText.setText(quotes.get(index).getQuotes());
        }
    }

    /**
     * super.onBackPressed is not called, so the screen closes only when AdManager invokes
     * onAdClosed.
     */
    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            public void onAdClosed() {
                VD_MainFirstActivity.this.finish();
            }
        }, AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This pairs with the check in onCreate. With spareFlagF set to 1, the banner is requested
        // on every resume, including the first one after onCreate.
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) VD_MainFirstActivity.this.findViewById(R.id.native_container), 1);
        }
    }
}
