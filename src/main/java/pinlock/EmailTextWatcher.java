/*
 * Implements all three TextWatcher methods as no-ops, so attaching it to a field changes nothing
 * while the text is edited.
 */
package pinlock;

import android.text.Editable;
import android.text.TextWatcher;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_ResetPinActivity;

/** Watches the e-mail field; the address is read only when the button is pressed. */
public final class EmailTextWatcher implements TextWatcher {
    public final VD_ResetPinActivity activity;

    public EmailTextWatcher(VD_ResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
