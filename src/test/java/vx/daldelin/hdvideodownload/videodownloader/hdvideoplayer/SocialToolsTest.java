/*
 * Drives the bio, caption and hashtag tools under Robolectric. Each test starts at a tool's entry
 * screen, makes the clicks a user would make, reads the intent each screen starts and opens it as
 * a real activity, extras included. Lists are measured and laid out so their rows exist before
 * they are clicked. The main looper is drained before every intent is read, so posted work has
 * run. Copying and sharing are checked through the clipboard, toasts and chooser intents. A
 * package manager that holds only an https browser sends the social buttons down their store-page
 * route.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.VD_BioEditShareActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.VD_CaptionShareActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_BioMainActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CaptionScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_HashTagScreenActivity;

/**
 * Bio, caption and hashtag tools, each started with the tools home's intent and walked on
 * through the screens' own clicks, on the data shipped in the assets.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialToolsTest {
    /**
     * The application context used for the clipboard, string resources and package-manager
     * shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity open(Intent intent) throws Exception {
        // Builds whichever activity the intent names, so a screen opens from the exact intent the
        // previous one started; an intent with no component would throw here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity home(Class<? extends Activity> screen) throws Exception {
        // An explicit intent with no extras, as a tool's entry screen would get it.
        return open(new Intent(app, screen));
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A fixed 1000 by 3000 measure and layout makes the RecyclerView bind its rows now; a
        // position that is not laid out gives a null holder, and the itemView access below then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static View row(Activity activity, int id, int position) {
        // The list is laid out again on every lookup, so a row shows any selection change made
        // since the last call.
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Clicks may post their startActivity, so idling runs that work first;
        // getNextStartedActivity consumes the intent, so each call sees the next one.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String clip() {
        // Reads the first item of the primary clip, so it throws if nothing was ever copied.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String shared(Intent chooser) {
        // Sharing goes through a system chooser, so the text sits in the wrapped EXTRA_INTENT and
        // not in the chooser itself.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A browser for https links only: the apps and the store app are absent. */
    private void browserOnly() {
        // With activity checking on, an intent that nothing resolves is not recorded as started,
        // so only what the filter below matches can open.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Main");
        // Matches only ACTION_VIEW on the https scheme in the default category, so store links
        // resolve and the apps' own intents do not.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * Opens the bios of the category at the given adapter position and clicks the first bio's edit
     * or share control; any string other than edit picks share.
     */
    private Intent bioEditor(int category, String button) throws Exception {
        Activity main = home(VD_BioMainActivity.class);
        row(main, R.id.rvMainBio, category).performClick();
        Activity bios = open(next(main));
        row(bios, R.id.rvBio, 0).findViewById(button.equals("edit") ? R.id.tvEdit : R.id.tvShare).performClick();
        return next(bios);
    }

    @Test
    public void bioCategoriesComeFromTheAssetAndOpenTheirBios() throws Exception {
        Activity main = home(VD_BioMainActivity.class);
        // The asset holds three categories, and position 1 is Love.
        assertEquals(3, list(main, R.id.rvMainBio).getAdapter().getItemCount());
        assertEquals("Love", text(row(main, R.id.rvMainBio, 1), R.id.tvName));
        row(main, R.id.rvMainBio, 1).performClick();
        Intent toBios = next(main);
        // Position 1 is passed on as DATA_MODEL 2, with the row's name as the title.
        assertEquals(2, toBios.getIntExtra("DATA_MODEL", 0));
        assertEquals("Love", toBios.getStringExtra("TITLE"));

        Activity bios = open(toBios);
        assertEquals(2, list(bios, R.id.rvBio).getAdapter().getItemCount());
        assertEquals("Loving you is my favourite adventure.", text(row(bios, R.id.rvBio, 0), R.id.tvText));
        row(bios, R.id.rvBio, 0).findViewById(R.id.tvEdit).performClick();
        Intent edit = next(bios);
        assertEquals(VD_BioEditShareActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Loving you is my favourite adventure.", edit.getStringExtra("SHARE_TEXT"));
        assertTrue(edit.getBooleanExtra("IS_FROM_EDIT", false));
        row(bios, R.id.rvBio, 0).findViewById(R.id.tvShare).performClick();
        // Share opens the same editor but leaves IS_FROM_EDIT unset, rather than setting it to
        // false.
        assertFalse(next(bios).hasExtra("IS_FROM_EDIT"));
    }

    @Test
    public void bioEditorCopiesSharesAndFallsBackToTheStorePage() throws Exception {
        Activity editor = open(bioEditor(0, "share"));
        EditText field = editor.findViewById(R.id.etText);
        // Coming in by share still fills the field with the first bio of category 0.
        assertEquals("I am who I am, your approval is not needed.", field.getText().toString());
        // Copy and share use the field's current text, not the text the editor was opened with.
        field.setText("My own bio");
        editor.findViewById(R.id.linCopy).performClick();
        assertEquals("My own bio", clip());
        assertEquals(app.getString(R.string.bio_copy), ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.linShare).performClick();
        assertEquals("My own bio", shared(next(editor)));

        // From here on the app intents do not resolve, so each social button falls back to its
        // store page and shows a toast saying the app is missing.
        browserOnly();
        editor.findViewById(R.id.linShareInsta).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.instagram.android", next(editor).getDataString());
        assertEquals("Instagram App Isn't Found", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.linShareTwitter).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.twitter.android", next(editor).getDataString());
        assertEquals("Twitter App Isn't Found", ShadowToast.getTextOfLatestToast());

        // Text of spaces only counts as empty for copy.
        field.setText("   ");
        editor.findViewById(R.id.linCopy).performClick();
        assertEquals("No text found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the captions of the category at the given adapter position on the caption screen.
     */
    private Activity captions(int category) throws Exception {
        Activity screen = home(VD_CaptionScreenActivity.class);
        row(screen, R.id.rvCaption, category).performClick();
        return open(next(screen));
    }

    @Test
    public void captionCategoriesShowTheirSubCategoriesAndCaptions() throws Exception {
        Activity screen = home(VD_CaptionScreenActivity.class);
        // Two caption categories; position 1 is Travel.
        assertEquals(2, list(screen, R.id.rvCaption).getAdapter().getItemCount());
        row(screen, R.id.rvCaption, 1).performClick();
        Intent toSub = next(screen);
        assertEquals("Travel", toSub.getStringExtra("TITLE"));

        Activity sub = open(toSub);
        assertEquals("Beach", text(row(sub, R.id.rvSubCategory, 0), R.id.tvName));
        assertEquals("Salt in the air, sand in my hair.", text(row(sub, R.id.rvCaptionList, 0), R.id.tvText));
        // Selecting a sub-category moves the check mark to its row and swaps the caption list to
        // that sub-category's captions.
        row(sub, R.id.rvSubCategory, 1).performClick();
        assertEquals(View.VISIBLE, row(sub, R.id.rvSubCategory, 1).findViewById(R.id.ivIm).getVisibility());
        assertEquals(View.INVISIBLE, row(sub, R.id.rvSubCategory, 0).findViewById(R.id.ivIm).getVisibility());
        // The row is fetched after the click, so it holds the new list's first caption.
        View caption = row(sub, R.id.rvCaptionList, 0);
        assertEquals("The mountains are calling and I must go.", text(caption, R.id.tvText));

        caption.findViewById(R.id.linCopy).performClick();
        assertEquals("The mountains are calling and I must go.", clip());
        assertEquals(app.getString(R.string.caption_copy), ShadowToast.getTextOfLatestToast());
        // The messaging button is checked only by the package it targets.
        caption.findViewById(R.id.linWhatsApp).performClick();
        assertEquals("com.whatsapp", next(sub).getPackage());
        caption.findViewById(R.id.linShare).performClick();
        assertEquals("The mountains are calling and I must go.", shared(next(sub)));
        // A click on the caption row itself, rather than on a control in it, opens the share
        // screen with the text in SHARE_DATA.
        caption.performClick();
        Intent toShare = next(sub);
        assertEquals(VD_CaptionShareActivity.class.getName(), toShare.getComponent().getClassName());
        assertEquals("The mountains are calling and I must go.", toShare.getStringExtra("SHARE_DATA"));
    }

    @Test
    public void captionShareCopiesSharesAndFallsBackToTheStorePage() throws Exception {
        Activity sub = captions(0);
        // The second caption of the first sub-category of category 0.
        row(sub, R.id.rvCaptionList, 1).performClick();
        Activity share = open(next(sub));
        // The share screen's text is looked up from the decor view, because text() searches inside
        // a given view.
        assertEquals("Together is my favourite place to be.", text(share.getWindow().getDecorView(), R.id.tvText));
        share.findViewById(R.id.linCopy).performClick();
        assertEquals("Together is my favourite place to be.", clip());
        assertEquals(app.getString(R.string.caption_copy), ShadowToast.getTextOfLatestToast());
        // This button shares through the generic chooser, so it needs no store fallback.
        share.findViewById(R.id.linShareFace).performClick();
        assertEquals("Together is my favourite place to be.", shared(next(share)));

        browserOnly();
        // Only the second fallback's toast is asserted; the first is checked by its store link
        // alone.
        share.findViewById(R.id.linShareInsta).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.instagram.android", next(share).getDataString());
        share.findViewById(R.id.linShareTwitter).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.twitter.android", next(share).getDataString());
        assertEquals("Twitter App Isn't Found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the hashtag sets of a category, taps the given set's share-copy control and returns
     * the intent that starts.
     */
    private Intent tagSet(int category, int set) throws Exception {
        Activity screen = home(VD_HashTagScreenActivity.class);
        row(screen, R.id.rvHashTag, category).performClick();
        Activity sets = open(next(screen));
        row(sets, R.id.rvHashTagDetails, set).findViewById(R.id.tvShareCopy).performClick();
        return next(sets);
    }

    @Test
    public void hashtagCategoriesComeFromTheShippedDatabaseAndOpenTheirSets() throws Exception {
        Activity screen = home(VD_HashTagScreenActivity.class);
        RecyclerView categories = list(screen, R.id.rvHashTag);
        // The categories come from the shipped database: three of them, in its order.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Travel", text(row(screen, R.id.rvHashTag, 0), R.id.tvName));
        row(screen, R.id.rvHashTag, 1).performClick();
        Intent toSets = next(screen);
        assertEquals("Food & Drink", toSets.getStringExtra("CAT_NAME"));
        // The logo travels as an asset file name, not as an image.
        assertEquals("fooddrink.webp", toSets.getStringExtra("CAT_LOGO"));

        Activity sets = open(toSets);
        assertEquals(2, list(sets, R.id.rvHashTagDetails).getAdapter().getItemCount());
        row(sets, R.id.rvHashTagDetails, 1).findViewById(R.id.tvShareCopy).performClick();
        Intent toShare = next(sets);
        // TAG_LIST keeps a trailing space on every tag but the last, so joining "#coffee ",
        // "#coffeetime " and "#latte" gives SHARE_ALL exactly.
        assertEquals("Coffee", toShare.getStringExtra("TAG_NAME"));
        assertEquals("#coffee #coffeetime #latte", toShare.getStringExtra("SHARE_ALL"));
        assertEquals(Arrays.asList("#coffee ", "#coffeetime ", "#latte"), toShare.getStringArrayListExtra("TAG_LIST"));
    }

    @Test
    public void hashtagShareCopiesAllTagsOrTheChosenOnes() throws Exception {
        Activity share = open(tagSet(0, 1));
        // With nothing checked, copy takes the whole set.
        share.findViewById(R.id.tvCopy).performClick();
        assertEquals("#roadtrip #travelgram #adventure", clip());
        assertEquals(app.getString(R.string.hashtag_copy), ShadowToast.getTextOfLatestToast());
        ListView tags = share.findViewById(R.id.lvTags);
        // Checking the first and third tags copies only those: "#roadtrip " plus "#adventure"
        // gives the pair below, and share sends the same selection.
        tags.setItemChecked(0, true);
        tags.setItemChecked(2, true);
        share.findViewById(R.id.tvCopy).performClick();
        assertEquals("#roadtrip #adventure", clip());
        share.findViewById(R.id.tvShare).performClick();
        assertEquals("#roadtrip #adventure", shared(next(share)));
    }
}
