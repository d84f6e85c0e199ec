/*
 * Shows one page of a help walkthrough. onCreate reads the page index from the fragment arguments,
 * onCreateView inflates the page layout, and onViewCreated loads the matching picture with Glide
 * and sets or hides the caption. Indexes 0 to 5 each have their own picture; pages 0 to 2 show a
 * caption and pages 3 to 5 hide it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class HowToFragment extends Fragment {
    /**
     * Page index, read from the arguments in onCreate before the view is built.
     */
    public int step = 0;
    public ImageView helpImage;
    public TextView helpText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without int_data shows
            // the first page.
            this.step = arguments.getInt("int_data");
        } else {
            this.step = 0;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vd_frag_how_to_main, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up here, once the layout from onCreateView has been inflated.
        this.helpImage = view.findViewById(R.id.imgBackImage);
        this.helpText = view.findViewById(R.id.txtSocialTwo);
        // An index outside 0 to 5 matches no branch, leaving the image and caption as the layout
        // defines them.
        int currentStep = this.step;
        int drawableRes = 0;
        if (currentStep == 0) {
            drawableRes = R.drawable.main_img_help_one;
            try {
                // A Glide failure is swallowed, so the caption below is still set.
                Glide.with(this).load(drawableRes).into(helpImage);
            } catch (Exception exception) {
            }
            this.helpText.setVisibility(View.VISIBLE);
            this.helpText.setText(getString(R.string.search_or_input_video_URL));
        } else if (currentStep == 1) {
            drawableRes = R.drawable.main_img_help_two;
            try {
                Glide.with(this).load(drawableRes).into(helpImage);
            } catch (Exception exception) {
            }
            this.helpText.setVisibility(View.VISIBLE);
            this.helpText.setText(getString(R.string.click_the_video_to_play));
        } else if (currentStep == 2) {
            drawableRes = R.drawable.new_fg_three;
            try {
                Glide.with(this).load(drawableRes).into(helpImage);
            } catch (Exception exception) {
            }
            this.helpText.setVisibility(View.VISIBLE);
            this.helpText.setText(getString(R.string.click_the_detected_button));
        } else if (currentStep == 3) {
            drawableRes = R.drawable.main_img_help_four;
            try {
                Glide.with(this).load(drawableRes).into(helpImage);
            } catch (Exception exception) {
            }
            // Pages 3 to 5 hide the caption, so only the picture carries the instruction.
            this.helpText.setVisibility(View.GONE);
        } else if (currentStep == 4) {
            drawableRes = R.drawable.twitter_1;
            try {
                Glide.with(this).load(drawableRes).into(helpImage);
            } catch (Exception exception) {
            }
            this.helpText.setVisibility(View.GONE);
            this.helpText.setText(getString(R.string.click_the_detected_button));
        } else if (currentStep == 5) {
            drawableRes = R.drawable.twitter_2;
            try {
                Glide.with(this).load(drawableRes).into(helpImage);
            } catch (Exception exception) {
            }
            this.helpText.setVisibility(View.GONE);
            this.helpText.setText(getString(R.string.click_the_detected_button));
        }
    }
}
