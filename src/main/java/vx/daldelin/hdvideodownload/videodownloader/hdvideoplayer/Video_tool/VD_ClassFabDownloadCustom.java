/*
 * A floating action button that the user can drag around its parent and still tap. Touches go to
 * onTouch. On ACTION_DOWN it records the press point and the offset from the button's corner. On
 * ACTION_MOVE it moves the button by that offset, keeping it inside the parent minus its margins.
 * On ACTION_UP it treats a small movement as a click.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VD_ClassFabDownloadCustom extends FloatingActionButton implements View.OnTouchListener {
    public float offsetX;
    public float offsetY;
    public float downX;
    public float downY;

    public VD_ClassFabDownloadCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public boolean onTouch(View view, MotionEvent event) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float x;
        float y;
        int parentWidth;
        int parentHeight;
        switch (event.getAction()) {
            // Other actions, such as ACTION_CANCEL, get the standard button handling; ACTION_UP
            // leaves the switch for the click check below.
            default:
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                // The offset keeps the finger on the same spot of the button while dragging; for
                // example, a button at x 300 pressed at raw x 340 gives offsetX -40.
                this.offsetX = (view.getX() - this.downX);
                this.offsetY = (view.getY() - this.downY);
                return true;
            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                View parent = (View) view.getParent();
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
                // The position is clamped between leftMargin and parent width minus button width
                // minus rightMargin; for example, width 1080, button 168 and margins 48 allow x
                // from 48 to 864.
                x = Math.min(parentWidth - viewWidth - layoutParams.rightMargin, Math.max(layoutParams.leftMargin, event.getRawX() + this.offsetX));
                y = Math.min(parentHeight - viewHeight - layoutParams.bottomMargin, Math.max(layoutParams.topMargin, event.getRawY() + this.offsetY));
                view.animate().x(x).y(y).setDuration(0L).start();
                return true;
            case MotionEvent.ACTION_UP:
        }
        float upX = event.getRawX();
        float upY = event.getRawY();
        x = upX - this.downX;
        y = upY - this.downY;
        // A release close to the press point counts as a click, otherwise it was a drag
        if (Math.abs(x) < 10.0F) {
            if (Math.abs(y) < 10.0F) {
                return performClick();
            }
        }
        return true;
    }
}
