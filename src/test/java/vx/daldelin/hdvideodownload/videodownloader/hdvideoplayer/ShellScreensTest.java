/*
 * Covers the screens around the browser: the terms, start and exit screens. setUp calls
 * AppTestSupport.resetAds before every test, and each test then sets only the static AdManager
 * fields it needs to pick a path, such as the exit sheet or the exit screen on back.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;

import ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_ExitActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_StartActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_TermConditionActivity;

@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    @Before
    public void setUp() {
        AppTestSupport.resetAds();
    }

    @Test
    public void termsCheckboxTogglesAndAgreeLeadsOn() {
        vd_TermConditionActivity terms = Robolectric.buildActivity(vd_TermConditionActivity.class).setup().get();
        CheckBox check = terms.findViewById(R.id.cb_check1);
        // The first click hides the agree view, leaving disagree, which only asks by toast for the
        // terms to be checked; a second click hides disagree.
        check.performClick();
        assertEquals(View.GONE, terms.agreeView.getVisibility());
        terms.disagreeView.performClick();
        assertEquals("Please check terms of condition", ShadowToast.getTextOfLatestToast());
        check.performClick();
        assertEquals(View.GONE, terms.disagreeView.getVisibility());

        // With spareFlagQ set to 1, agree opens the start screen and finishes the terms screen.
        AdManager.spareFlagQ = 1;
        terms.agreeView.performClick();
        assertEquals(vd_StartActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void startScreenSharesStartsAndChecksPrivacyLink() {
        vd_StartActivity start = Robolectric.buildActivity(vd_StartActivity.class).setup().get();
        // Sharing goes through a chooser whose wrapped ACTION_SEND text ends with the app's
        // package id.
        start.shareButton.performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + start.getPackageName()));

        // Before privacyPolicyUrl is set to a link, the button only shows the connection toast;
        // with a link it opens that URL, and with no active network it starts nothing.
        start.privacyButton.performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        AdManager.privacyPolicyUrl = "http://127.0.0.1/privacy";
        start.privacyButton.performClick();
        assertEquals("http://127.0.0.1/privacy", shadowOf(start).getNextStartedActivity().getDataString());
        ConnectivityManager cm = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        start.privacyButton.performClick();
        assertNull(shadowOf(start).getNextStartedActivity());

        // Start opens the main screen but leaves the start screen running.
        start.findViewById(R.id.ivStart).performClick();
        assertEquals(VD_MainActivityVideos.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertFalse(start.isFinishing());
    }

    @Test
    public void backOnStartOpensExitSheetOrExitScreen() {
        vd_StartActivity start = Robolectric.buildActivity(vd_StartActivity.class).setup().get();
        // By default back shows an exit sheet: "no" dismisses it and keeps the screen, btn_exit
        // finishes it.
        start.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.no).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(start.isFinishing());

        // With backAdEnabled set to 1, a fresh start screen opens the exit screen on back instead
        // of the sheet.
        AdManager.backAdEnabled = 1;
        start = Robolectric.buildActivity(vd_StartActivity.class).setup().get();
        start.onBackPressed();
        assertEquals(vd_ExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnStartAsksForAReviewAndLeadsOnWhenItCannotBeHad() throws InterruptedException {
        // With inAppReviewOnBack set, the test expects the exit sheet to appear even when the
        // review cannot be had; it shows later, so the test waits for a dialog.
        AdManager.inAppReviewOnBack = 1;
        vd_StartActivity start = Robolectric.buildActivity(vd_StartActivity.class).setup().get();
        start.onBackPressed();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
    }

    @Test
    public void exitScreenYesEndsTaskNoStays() {
        vd_ExitActivity exit = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        // Back alone does not finish the exit screen; the no and yes buttons each do, checked on
        // separate instances.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());
    }
}
