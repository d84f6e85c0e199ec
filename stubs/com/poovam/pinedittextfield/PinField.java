package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the PIN field library (not served by any registry): a plain EditText that reports
 * the PIN to the listener the code sets once all numberOfFields digits are typed.
 */
public class PinField extends AppCompatEditText {
    public int numberOfFields = 4;
    private OnTextCompleteListener onTextCompleteListener;

    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }

    public PinField(Context context) {
        super(context);
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextCompleteListener != null && text.length() == numberOfFields) {
            // The returned flag is ignored here; in the library, true closes the keyboard.
            onTextCompleteListener.onTextComplete(text.toString());
        }
    }
}
