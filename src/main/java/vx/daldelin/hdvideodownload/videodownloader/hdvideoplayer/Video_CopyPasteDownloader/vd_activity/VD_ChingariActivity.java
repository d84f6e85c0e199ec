/*
 * Screen with one link field. onResume fills the field, and the download button checks the text
 * and the connection before passing the link to AppUtils.fetchVideoLinks with the source tag
 * chingari. The first link returned is queued under a time-stamped file name. AppConfig's shared
 * progress dialog is shown before the fetch and dismissed first thing in its callback.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity;

import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import keyboard.AppUtils;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * Chingari downloader: the link comes from the hub ("CopyIntent") or the clipboard, the page's
 * video is found with AppUtils.fetchVideoLinks and saved in Download/StatusSaver/Chingari.
 */
public class VD_ChingariActivity extends AppCompatActivity {
    public EditText urlInput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd_layout_global_ui);
        ((TextView) findViewById(R.id.title_head)).setText("Chingari Downloader");
        urlInput = findViewById(R.id.et_text);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.tv_paste).setOnClickListener(view -> pasteLink());
        findViewById(R.id.login_btn1).setOnClickListener(view -> download());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a link copied in another app appears on return, replacing
        // typed text whenever the hub extra or the clipboard holds a chingari link.
        pasteLink();
    }

    /** Fills the field with the hub's link, else the clipboard's text, when it names chingari. */
    public void pasteLink() {
        String link = getIntent().getStringExtra("CopyIntent");
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The hub's extra takes priority. The clipboard is read only when the extra is missing or
        // empty and the clip's first item has text.
        if ((link == null || link.isEmpty()) && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {
            link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        }
        // Text without chingari leaves the field as it is, so unrelated clipboard content is never
        // pasted.
        if (link != null && link.contains("chingari")) {
            urlInput.setText(link);
        }
    }

    public void download() {
        String link = urlInput.getText().toString();
        // Empty text and text without chingari get separate messages, and both stop before any
        // network check.
        if (link.isEmpty()) {
            AppConfig.showMessage(this, getString(R.string.enter_url));
            return;
        }
        if (!link.contains("chingari")) {
            AppConfig.showMessage(this, getString(R.string.enter_valid_url));
            return;
        }
        // getActiveNetworkInfo returns null when there is no network at all; that case is handled
        // together with a network that is present but not connected.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        AppConfig.showProgress(this);
        AppUtils.fetchVideoLinks(this, link, "", "chingari", (status, model, list, cookieHeader) -> {
            AppConfig.progressDialog.dismiss();
            // An empty list means no video was found. The dialog is dismissed before this check,
            // so it never stays on screen.
            if (list.isEmpty()) {
                Toast.makeText(this, "Enter Valid Link", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first link is used. For example, a clock reading of 123456 ms saves
            // chingari_123456.mp4 under /StatusSaver/Chingari/, and the field is then cleared.
            AppConfig.startDownload(this, list.get(0).getN_link_url(), "/StatusSaver/Chingari/", "chingari_" + System.currentTimeMillis() + ".mp4");
            urlInput.setText("");
        });
    }
}
