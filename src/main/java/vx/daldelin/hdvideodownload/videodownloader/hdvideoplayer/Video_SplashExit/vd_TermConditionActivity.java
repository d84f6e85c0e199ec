/*
 * Terms screen that wires the agree and disagree texts and the accept checkbox to listeners from
 * app.listeners3, each given this activity. Back is ignored, so the screen is left only through
 * those listeners. A banner appears in native_container on creation or on each resume, as
 * spareFlagF selects.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import app.listeners3.TermsAcceptedClickListener;
import app.listeners3.TermsCheckedChangeListener;
import app.listeners3.TermsNotAcceptedClickListener;

public class vd_TermConditionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_term_condition4);

        // The ad loads here when spareFlagF is 0, or in onResume on every resume when it is 1.
        if (ads.AdManager.spareFlagF == 0) {
            ads.AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }

        acceptCheckBox = findViewById(R.id.cb_check1);
        agreeView = findViewById(R.id.tv_agree);
        disagreeView = findViewById(R.id.tv_notagree);
        TextView instructionTextView = findViewById(R.id.tv2);
        instructionTextView.setText("Please check for accept terms of condition");

        disagreeView.setOnClickListener(new TermsNotAcceptedClickListener(this));

        // The box is checked before its listener is attached, so this initial state does not
        // trigger TermsCheckedChangeListener.
        acceptCheckBox.setChecked(true);
        acceptCheckBox.setOnCheckedChangeListener(new TermsCheckedChangeListener(this));

        agreeView.setOnClickListener(new TermsAcceptedClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ads.AdManager.spareFlagF == 1) {
            ads.AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }
    /**
     * Public and set in onCreate, before any of the listeners can run.
     */
    public CheckBox acceptCheckBox;
    public TextView agreeView;
    public TextView disagreeView;

    @Override
    public void onBackPressed() {
        // Disable back
    }
}
