/*
 * Shows a numeric PIN keypad that guards the private files area, in one of three modes chosen at
 * start from the stored PIN and the "actType" extra. With no stored PIN it saves the first
 * complete entry and hands it to VD_ResetPinActivity to pair with a recovery e-mail. With
 * "open_it" it checks the entry and opens VD_Audio_Activity; otherwise it asks for the current PIN
 * and then switches into set mode. Keypad buttons feed onDigitPressed, which edits the
 * CirclePinField, and the field's completion listener runs the mode logic. Most exits clear
 * VD_Audio_Activity.lockPending before finishing.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdCallback;
import ads.AdManager;

import base.BaseActivity;

import com.poovam.pinedittextfield.CirclePinField;

import com.poovam.pinedittextfield.PinField;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public class VD_LockScreenActivity extends BaseActivity {

    public CirclePinField pinField;
    public TextView forgetPinView;
    public TextView titleView;
    public TextView guideView;
    public SharedPreferences prefs;
    /**
     * Holds one of the TYPE_ constants. It is -1 only until onCreate picks a mode, and change mode
     * moves it to TYPE_SET_PIN once the current PIN matches.
     */
    public int pinMode = -1;
    /**
     * PIN read once from "private_lock_key" in onCreate; empty means none has been set yet.
     */
    public String savedPin = "";
    /**
     * Counts wrong entries in open mode. The dialog appears exactly when it reaches 3, and
     * answering "No" puts it back to 0.
     */
    public int retryCount = 0;
    /**
     * Taken from the "actType" extra; it stays empty when the intent carries no extras.
     */
    public String actType = "";
    public TextView titleHead;
    public int maxLength = 0;

    /**
     * Possible pinMode values: choose a new PIN, unlock the private files, or confirm the current
     * PIN before changing it.
     */
    static final int TYPE_SET_PIN = 0;
    static final int TYPE_OPEN_LOCK = 1;
    static final int TYPE_CHANGE_PIN = 2;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_lock_screen);

        // Banner placement depends on spareFlagF: 0 loads it once here at creation, while 1 loads
        // it in onResume on every resume instead.
        if (AdManager.spareFlagF == 0) {
            AdManager adManager = AdManager.getInstance(VD_LockScreenActivity.this);
            ViewGroup adContainer = findViewById(R.id.native_container);
            adManager.showBannerAd(VD_LockScreenActivity.this, adContainer, 2);
        }


        // Tab 3 just goes back. Tab 1 sets the static VD_MainActivityVideos.switchToHomeTab flag
        // and then goes back through the same ad flow. Tab 2 is handled by Tab2ClickListener.
        findViewById(R.id.realtiveTab3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VD_LockScreenActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.realtiveTab1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VD_MainActivityVideos.switchToHomeTab = true;
                VD_LockScreenActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.realtiveTab2).setOnClickListener(new Tab2ClickListener(this));


        // titleHead and titleView both point to R.id.title_head, so the "Vault" text set here is
        // replaced by the mode title chosen further down.
        titleHead = findViewById(R.id.title_head);
        titleHead.setText("Vault");
        titleHead.setSelected(true);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView = findViewById(R.id.title_head);
        guideView = findViewById(R.id.txtPinGuide);
        forgetPinView = findViewById(R.id.txtForgetPin);

        // wire keypad buttons
        findViewById(R.id.digipad1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit1Clicked(view);
            }
        });

        findViewById(R.id.digipad2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit2Clicked(view);
            }
        });

        findViewById(R.id.digipad3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit3Clicked(view);
            }
        });

        findViewById(R.id.digipad4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit4Clicked(view);
            }
        });

        findViewById(R.id.digipad5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit5Clicked(view);
            }
        });

        findViewById(R.id.digipad6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit6Clicked(view);
            }
        });
        findViewById(R.id.digipad7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit7Clicked(view);
            }
        });
        findViewById(R.id.digipad8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit8Clicked(view);
            }
        });
        findViewById(R.id.digipad9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit9Clicked(view);
            }
        });

        findViewById(R.id.digipad0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit0Clicked(view);
            }
        });

        // The right-hand keypad key acts as backspace and is passed on as digit -1.
        findViewById(R.id.digipadRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackspaceClicked(view);
            }
        });

        // The extras are optional. Without them actType stays "", so a device that already has a
        // PIN lands in change mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            actType = bundle.getString("actType");
        }
        // Uses the application's default preferences, which VD_ResetPinActivity also reads and
        // writes under the same "private_lock_key" and "private_lock_email" keys.
        prefs = PreferenceManager.getDefaultSharedPreferences(Video_VD_DclassApp.instance);
        savedPin = prefs.getString("private_lock_key", "");

        // The order of checks matters: an empty stored PIN forces set mode even when actType is
        // "open_it". With a stored PIN, "open_it" (any letter case) gives open mode and every
        // other value gives change mode.
        if (savedPin.isEmpty()) {
            pinMode = TYPE_SET_PIN;
            titleView.setText(getString(R.string.set_PIN));
            guideView.setText(getString(R.string.set_your_PIN));
        } else if (actType.equalsIgnoreCase("open_it")) {
            pinMode = TYPE_OPEN_LOCK;
            titleView.setText(getString(R.string.private_files));
            guideView.setText(getString(R.string.enter_your_PIN));
        } else {
            pinMode = TYPE_CHANGE_PIN;
            titleView.setText(R.string.change_PIN);
            guideView.setText(R.string.enter_current_PIN);
        }

        // Setup CirclePinField listener
        pinField = findViewById(R.id.circleField);
        // CirclePinField calls this once the entry is complete, so every mode decision happens
        // here rather than in the keypad handlers.
        pinField.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String enteredText) {

                if (pinMode == TYPE_SET_PIN) {
                        // The PIN is saved right away, so it takes effect even if the user leaves
                        // the e-mail screen without confirming an address.
                        prefs.edit().putString("private_lock_key", enteredText).apply();

                        // the e-mail screen stores the PIN passed as PASSWORD together with the e-mail
                        Intent intent = new Intent(VD_LockScreenActivity.this, VD_ResetPinActivity.class);
                        intent.putExtra("IS_SET_EMAIL", true);
                        intent.putExtra("PASSWORD", enteredText);
                        startActivity(intent);
                        finish();

                } else if (pinMode == TYPE_OPEN_LOCK) { // Verify existing PIN
                    // The entry must match savedPin exactly. On success lockPending is cleared
                    // before VD_Audio_Activity starts and this screen closes, with no interstitial
                    // on this path.
                    if (enteredText.equals(savedPin)) {
                        VD_Audio_Activity.lockPending = false;
                        startActivity(new Intent(VD_LockScreenActivity.this, VD_Audio_Activity.class));
                        finish();

                    } else {
                        // The field is cleared before counting. For example, misses 1 and 2 each
                        // show the wrong_pin toast, and miss 3 shows the dialog with no toast.
                        // "Yes" opens the reset screen without extras, which puts it in e-mail
                        // verify mode. "No" resets the count, so misses 4 and 5 toast again and
                        // miss 6 brings the dialog back.
                        pinField.setText(""); // Clear input
                        retryCount++;
                        if (retryCount == 3) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(VD_LockScreenActivity.this);
                            builder.setTitle("Forgot Password?");
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    startActivity(new Intent(VD_LockScreenActivity.this, VD_ResetPinActivity.class));
                                    finish();
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    retryCount = 0;
                                    dialog.cancel();

                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            Toast.makeText(VD_LockScreenActivity.this, getString(R.string.wrong_pin), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else { // Change PIN flow
                    // A match turns this same screen into set mode and clears the field, so the
                    // next complete entry takes the set-mode branch above. A wrong entry leaves
                    // change mode in place, with no retry limit.
                    if (enteredText.equals(savedPin)) {
                        pinMode = TYPE_SET_PIN;
                        pinField.setText("");
                        titleView.setText(R.string.set_PIN);
                        guideView.setText(R.string.set_your_PIN);
                    } else {
                        Toast.makeText(VD_LockScreenActivity.this, getString(R.string.wrong_pin), Toast.LENGTH_SHORT).show();
                        pinField.setText(""); // Clear input
                    }
                }
                return true;
            }
        });

        forgetPinView.setOnClickListener(new ForgetPinClickListener(this));

    }

    // Helper method for keypad clicks
    public final void onDigitPressed(int digit) {
        // Backspace drops the last character and does nothing when the field is empty. Any other
        // value is appended as a single character, and it is the field completing, not this
        // method, that triggers the mode logic.
        if (digit == -1) { // Backspace
            String currentText = pinField.getText().toString();
            if (currentText.length() > 0) {
                pinField.setText(currentText.substring(0, currentText.length() - 1));
            }
        } else {
            pinField.append(String.valueOf(digit));
        }
    }


    // Digit click handlers
    public void onDigit8Clicked(View view) { onDigitPressed(8); }
    public void onDigit0Clicked(View view) { onDigitPressed(0); }
    public void onBackspaceClicked(View view) { onDigitPressed(-1); }
    public void onDigit1Clicked(View view) { onDigitPressed(1); }
    public void onDigit2Clicked(View view) { onDigitPressed(2); }
    public void onDigit3Clicked(View view) { onDigitPressed(3); }
    public void onDigit4Clicked(View view) { onDigitPressed(4); }
    public void onDigit5Clicked(View view) { onDigitPressed(5); }


    public void onDigit6Clicked(View view) { onDigitPressed(6); }
    public void onDigit7Clicked(View view) { onDigitPressed(7); }
    public void onDigit9Clicked(View view) { onDigitPressed(9); }


    /**
     * Back never finishes straight away. It shows a back interstitial, and only onAdClosed clears
     * lockPending, finishes and suppresses the exit animation. Tabs 1 and 3 and the iv_back arrow
     * all come through here too.
     */
    @Override
    public final void onBackPressed() {


        AdManager.getInstance(VD_LockScreenActivity.this).showInterstitialOnBack(VD_LockScreenActivity.this, new AdCallback() {

            @Override
            public void onAdClosed() {

                VD_Audio_Activity.lockPending = false;


                finish();
                overridePendingTransition(0, 0);


            }


        }, AdManager.spareFlagK);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // This is the spareFlagF == 1 counterpart of the banner call in onCreate, so the banner is
        // reloaded every time the screen comes back.
        if (AdManager.spareFlagF == 1) {
            AdManager adManager = AdManager.getInstance(VD_LockScreenActivity.this);
            ViewGroup adContainer = findViewById(R.id.native_container);
            adManager.showBannerAd(VD_LockScreenActivity.this, adContainer, 2);
        }

    }
}
