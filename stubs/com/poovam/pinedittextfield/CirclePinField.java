package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the library's circle-style PIN field: the PinField EditText, drawn as plain text.
 */
public class CirclePinField extends PinField {
    public CirclePinField(Context context) {
        super(context);
    }

    public CirclePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
