/*
 * Stand-in for Facebook Audience Network (not served by any registry): the media or icon view of
 * a native ad. It draws nothing. It can be inflated from XML.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows a native ad's media or icon. */
public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
