/*
 * Collects an e-mail address for the PIN lock, in one of two modes fixed by the "IS_SET_EMAIL"
 * extra. In set mode, reached from the lock screen after a new PIN is chosen, it stores the e-mail
 * together with the "PASSWORD" extra and continues through an entry interstitial handled by
 * SetPinAdCallback. Otherwise it compares the typed address with the stored one, ignoring case,
 * and on a match shows the stored PIN in a dialog. Both modes share default SharedPreferences keys
 * with VD_LockScreenActivity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdCallback;
import ads.AdManager;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import java.util.Locale;

import app.ui.DialogShowListener;
import pinlock.EmailTextWatcher;
import keyboard.HideKeyboardTask;
import pinlock.ResetPinBackClickListener;
import pinlock.ResetPinOkClickListener;
import pinlock.SetPinAdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

public class VD_ResetPinActivity extends BaseActivity implements View.OnClickListener {

    public String email = "";
    /**
     * Stays false when the intent has no extras; the forgotten-PIN link and the lock screen's
     * retry dialog open this screen that way, which selects verify mode.
     */
    public boolean isSetEmail = false;
    public TextView verifyButton;
    public SharedPreferences prefs;
    public EditText emailInput;
    public TextView titleView;
    public static final int NO_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_reset_pin);

        // Banner placement follows the same spareFlagF rule as the lock screen: 0 loads it here
        // once, 1 loads it on each resume.
        if (AdManager.spareFlagF == 0) {
            AdManager adManager = AdManager.getInstance(VD_ResetPinActivity.this);
            ViewGroup adContainer = findViewById(R.id.native_container);
            adManager.showBannerAd(VD_ResetPinActivity.this, adContainer, 1);
        }

        findViewById(R.id.iv_back).setOnClickListener(new ResetPinBackClickListener(this));

        verifyButton = findViewById(R.id.btnVerify);
        titleView = findViewById(R.id.title_head);
        emailInput = findViewById(R.id.edtTitle);

        emailInput.addTextChangedListener(new EmailTextWatcher(this));

        titleView.setText(getString(R.string.retrieving_forgotten_pin));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSetEmail = bundle.getBoolean("IS_SET_EMAIL");
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(Video_VD_DclassApp.instance);
        verifyButton.setOnClickListener(this);

    }

    // Non-empty and shaped like an e-mail address
    private static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnVerify) {
            email = emailInput.getText().toString().trim();
            if (email.isEmpty()) {
                Toast.makeText(this, "Please Enter Email", Toast.LENGTH_SHORT).show();
            } else if (!isValidEmail(email)) {
                Toast.makeText(this, "Please Enter Valid Email", Toast.LENGTH_SHORT).show();
            } else if (isSetEmail) {
                prefs.edit().putString("private_lock_email", email).apply();
                // Stores the PIN handed over by the lock screen's set mode under the same key that
                // screen already wrote.
                prefs.edit().putString("private_lock_key", getIntent().getStringExtra("PASSWORD")).apply();
                AdManager.getInstance(VD_ResetPinActivity.this).showInterstitialOnEnter(VD_ResetPinActivity.this, new SetPinAdCallback(this), AdManager.spareFlagK);

            } else {
                View view = this.getCurrentFocus();
                Handler handler = new Handler();
                // Hides the keyboard from a task posted with a 1 ms delay, using whichever view
                // has focus at that moment.
                handler.postDelayed(new HideKeyboardTask(view, this), 1);
                String pin = prefs.getString("private_lock_key", "");
                String storedEmail = prefs.getString("private_lock_email", "");
                if (storedEmail.trim().toLowerCase(Locale.ROOT).equals(email.toLowerCase(Locale.ROOT))) {
                    verifyButton.setVisibility(View.VISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("PIN RETRIEVE");
                    builder.setMessage("Your Pin is " + pin);
                    builder.setPositiveButton(getString(R.string.ok), new ResetPinOkClickListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogShowListener(dialog));
                    dialog.show();
                } else {
                    Toast.makeText(this, "Email Does Not Match", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * As on the lock screen, back only finishes once the back interstitial reports onAdClosed.
     */
    @Override
    public final void onBackPressed() {

        AdManager.getInstance(VD_ResetPinActivity.this).showInterstitialOnBack(VD_ResetPinActivity.this, new AdCallback() {

            @Override
            public void onAdClosed() {

                finish();


            }


        }, AdManager.spareFlagK);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // This is the spareFlagF == 1 path, which reloads the banner into slot 1 on every resume.
        if (AdManager.spareFlagF == 1) {
            AdManager adManager = AdManager.getInstance(VD_ResetPinActivity.this);
            ViewGroup adContainer = findViewById(R.id.native_container);
            adManager.showBannerAd(VD_ResetPinActivity.this, adContainer, 1);
        }

    }
}
