/*
 * Exercises the PIN lock screen, the vault it guards, and the PIN recovery screen under
 * Robolectric. The PIN and the recovery email live in default SharedPreferences under
 * private_lock_key and private_lock_email. Tests seed these before opening a screen and read them
 * back afterwards. Digits are entered by clicking keypad buttons, and each outcome is read from
 * toasts, dialogs and the next started intent. The lock's actType extra picks its mode: open_it
 * unlocks the vault, or sets the PIN on first use, while change asks for the current PIN before
 * taking a new one.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_ResetPinActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        VaultSupport.reset();
        // These are the same default preferences the screens read, so values committed here are
        // seen when a screen is built afterwards.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The lock screen as the main screen's vault button starts it. */
    private static VD_LockScreenActivity lock(String actType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VD_LockScreenActivity.class).putExtra("actType", actType);
        return Robolectric.buildActivity(VD_LockScreenActivity.class, intent).setup().get();
    }

    private static void type(VD_LockScreenActivity lock, String digits) {
        // Index i holds the button for digit i, so c - '0' picks the button; '7' - '0' = 7. The
        // string must hold only 0 to 9, or the index falls outside the array.
        int[] keys = {R.id.digipad0, R.id.digipad1, R.id.digipad2, R.id.digipad3, R.id.digipad4,
                R.id.digipad5, R.id.digipad6, R.id.digipad7, R.id.digipad8, R.id.digipad9};
        for (char c : digits.toCharArray()) {
            lock.findViewById(keys[c - '0']).performClick();
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertStarted(android.app.Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check launches
        // in the order they happened.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstUseSetsThePinAndAsksForTheRecoveryEmail() {
        VD_LockScreenActivity lock = lock("open_it");
        assertEquals("Set your 4-digit PIN", text(lock, R.id.txtPinGuide));
        // After 1, 2, 5 the digipadRight key drops the last digit, so typing 3 and 4 next gives
        // 1234.
        type(lock, "125");
        lock.findViewById(R.id.digipadRight).performClick();
        type(lock, "34");
        // Four digits on first use store the PIN at once, then pass it to the reset screen in
        // email-setting mode.
        assertEquals("1234", prefs.getString("private_lock_key", ""));
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(VD_ResetPinActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_SET_EMAIL", false));
        assertEquals("1234", next.getStringExtra("PASSWORD"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void rightPinOpensTheVaultWrongOnesClearAndTheThirdOffersRecovery() {
        prefs.edit().putString("private_lock_key", "1234").commit();
        VD_LockScreenActivity lock = lock("open_it");
        assertEquals("Private Files", text(lock, R.id.title_head));
        type(lock, "1111");
        // A wrong four-digit entry clears the field, ready for the next try.
        assertEquals("", lock.pinField.getText().toString());
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        type(lock, "2222");
        type(lock, "3333");
        // The third wrong entry in a row opens the Forgot Password dialog.
        AlertDialog forgot = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Forgot Password?", shadowOf(forgot).getTitle().toString());
        forgot.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining and then draining the main looper sets retryCount back to 0, so later wrong
        // entries count from zero.
        VaultSupport.idle();
        assertEquals(0, lock.retryCount);

        type(lock, "1234");
        assertStarted(lock, VD_Audio_Activity.class);
        assertTrue(lock.isFinishing());

        lock = lock("open_it");
        type(lock, "9999");
        type(lock, "9999");
        type(lock, "9999");
        // Accepting the dialog leads to the reset screen instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VaultSupport.idle();
        assertStarted(lock, VD_ResetPinActivity.class);
    }

    /** The vault opened by the right PIN, from the intent the lock screen started. */
    private static ActivityController<VD_Audio_Activity> unlock(String pin) {
        VD_LockScreenActivity lock = lock("open_it");
        type(lock, pin);
        // The vault is built from the exact intent the lock started, so every extra the lock set
        // reaches it.
        ActivityController<VD_Audio_Activity> vault = Robolectric.buildActivity(VD_Audio_Activity.class, shadowOf(lock).getNextStartedActivity()).setup();
        VaultSupport.idle();
        // After idling, no new launch and no finishing show that the vault accepted the unlock and
        // did not send the user back to the lock.
        assertNull(shadowOf(vault.get()).getNextStartedActivity());
        assertFalse(vault.get().isFinishing());
        return vault;
    }

    @Test
    public void eachRightPinStaysInTheVaultAfterLeavingOrARelock() {
        prefs.edit().putString("private_lock_key", "1357").commit();
        ActivityController<VD_Audio_Activity> vault = unlock("1357");
        // Leaving with back and destroying the vault must not stop the next right PIN from opening
        // it.
        vault.get().onBackPressed();
        vault.pause().stop().destroy();
        vault = unlock("1357");
        // A pause and resume of a vault that is still open is enough to start the lock screen
        // again. The right PIN must then open the vault once more.
        vault.pause().resume();
        VaultSupport.idle();
        assertStarted(vault.get(), VD_LockScreenActivity.class);
        vault.pause().stop().destroy();
        unlock("1357");
    }

    @Test
    public void changeModeNeedsTheCurrentPinThenSetsANewOne() {
        prefs.edit().putString("private_lock_key", "1234").commit();
        VD_LockScreenActivity lock = lock("change");
        assertEquals("Change PIN", text(lock, R.id.title_head));
        // A wrong current PIN only shows a toast and starts nothing.
        type(lock, "4321");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        type(lock, "1234");
        // The right current PIN switches the title to Set PIN. The next four digits replace the
        // stored PIN and reach the reset screen as PASSWORD.
        assertEquals("Set PIN", text(lock, R.id.title_head));
        type(lock, "5678");
        assertEquals("5678", prefs.getString("private_lock_key", ""));
        assertEquals("5678", shadowOf(lock).getNextStartedActivity().getStringExtra("PASSWORD"));
    }

    @Test
    public void lockTabsAndForgotLink() {
        VD_LockScreenActivity lock = lock("open_it");
        lock.findViewById(R.id.realtiveTab2).performClick();
        // Tab 2 on the lock screen opens the downloads screen.
        assertStarted(lock, Video_VD_VideoDownloadedActivity.class);
        lock = lock("open_it");
        lock.findViewById(R.id.txtForgetPin).performClick();
        assertStarted(lock, VD_ResetPinActivity.class);
        lock = lock("open_it");
        // lockPending is set first, so the assertion shows that the back button cleared it.
        VD_Audio_Activity.lockPending = true;
        lock.findViewById(R.id.iv_back).performClick();
        assertFalse(VD_Audio_Activity.lockPending);
        assertTrue(lock.isFinishing());
    }

    private static VD_ResetPinActivity reset(Intent extras) {
        // putExtras copies every extra of the given intent, so an empty Intent gives the recovery
        // mode used below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VD_ResetPinActivity.class).putExtras(extras);
        return Robolectric.buildActivity(VD_ResetPinActivity.class, intent).setup().get();
    }

    private static void submit(VD_ResetPinActivity screen, String email) {
        ((EditText) screen.findViewById(R.id.edtTitle)).setText(email);
        screen.findViewById(R.id.btnVerify).performClick();
    }

    @Test
    public void settingTheEmailChecksItAndStoresItWithThePin() {
        VD_ResetPinActivity screen = reset(new Intent().putExtra("IS_SET_EMAIL", true).putExtra("PASSWORD", "1234"));
        // A single space counts as no email, and text without an address shape counts as invalid.
        submit(screen, " ");
        assertEquals("Please Enter Email", ShadowToast.getTextOfLatestToast());
        submit(screen, "not-an-address");
        assertEquals("Please Enter Valid Email", ShadowToast.getTextOfLatestToast());
        submit(screen, "me@example.com");
        // Only a valid address is stored, and the PASSWORD extra is saved as the PIN next to it.
        assertEquals("me@example.com", prefs.getString("private_lock_email", ""));
        assertEquals("1234", prefs.getString("private_lock_key", ""));
        assertStarted(screen, VD_Audio_Activity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recoveryShowsThePinOnlyForTheStoredEmail() {
        prefs.edit().putString("private_lock_key", "1234").putString("private_lock_email", "me@example.com").commit();
        VD_ResetPinActivity screen = reset(new Intent());
        submit(screen, "other@example.com");
        assertEquals("Email Does Not Match", ShadowToast.getTextOfLatestToast());
        // This differs from the stored email only in case and still matches, so the comparison
        // ignores case.
        submit(screen, "Me@Example.com");
        // The dialog is an appcompat AlertDialog, not the framework class, so it is fetched with
        // ShadowDialog.getLatestDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your Pin is 1234", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the PIN dialog and idling finishes the recovery screen.
        VaultSupport.idle();
        assertTrue(screen.isFinishing());
    }
}
