/*
 * Stand-in for Facebook Audience Network (not served by any registry): template rendering of a
 * NativeAd. render returns a vertical LinearLayout with one TextView each for the advertiser
 * name, the social context and the call to action (texts may be null before a fill).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Renders native ads from a template. */
public final class NativeAdView {

    private NativeAdView() {
    }

    /**
     * Only three text views, without the media, icon and AdChoices views of the SDK's template.
     */
    public static View render(Context context, NativeAd nativeAd) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] texts = {nativeAd.getAdvertiserName(), nativeAd.getAdSocialContext(),
                nativeAd.getAdCallToAction()};
        for (String text : texts) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
        }
        return layout;
    }
}
