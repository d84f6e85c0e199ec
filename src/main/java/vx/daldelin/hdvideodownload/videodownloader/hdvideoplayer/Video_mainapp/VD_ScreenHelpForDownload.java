/*
 * Shows a four-page help pager with a row of dot indicators and closes through an interstitial on
 * back. onCreate builds four HowToFragment pages with indexes 0 to 3, adds them to a
 * HelpPagerAdapter, and sizes the dot row from the adapter's count. onPageSelected keeps the dots
 * and currentPage in step with the pager, and onClick reads currentPage to advance one page or
 * leave. Skip, OK on the last page and the back button all end in onBackPressed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ads.AdCallback;
import ads.AdManager;

import app.ui.HowToFragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_ScreenHelpForDownload extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    public LinearLayout sliderDots;

    public ViewPager viewPager;

    public HowToFragment firstPage = null;
    public HowToFragment secondPage = null;
    public HowToFragment thirdPage = null;
    public HowToFragment fourthPage = null;

    public TextView txtSkip;

    public Button txtOK;

    /**
     * Mirrors the pager position through onPageSelected; onClick uses it to choose the next page.
     */
    public int currentPage = 0;

    public int pageCount = 0;
    public ImageView[] dots;

    public HelpPagerAdapter adapter;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd_screen_how_to);

        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }

        viewPager = findViewById(R.id.viewPager);

        txtOK = findViewById(R.id.txtOK);
        txtSkip = findViewById(R.id.txtSkip);

        sliderDots = findViewById(R.id.SliderDots);

        adapter = new HelpPagerAdapter(getSupportFragmentManager());

        // The page fields start null on each new activity, so in onCreate every one of these
        // checks passes and a new fragment is made.
        if (firstPage == null) {
            firstPage = new HowToFragment();

            Bundle args = new Bundle();
            // Passes the page index 0 under the key "int_data"; the other pages get 1, 2 and 3.
            args.putInt("int_data", 0);
            firstPage.setArguments(args);


        }
        if (secondPage == null) {
            secondPage = new HowToFragment();

            Bundle args = new Bundle();
            args.putInt("int_data", 1);
            secondPage.setArguments(args);


        }

        if (thirdPage == null) {
            thirdPage = new HowToFragment();

            Bundle args = new Bundle();
            args.putInt("int_data", 2);
            thirdPage.setArguments(args);


        }
        if (fourthPage == null) {
            fourthPage = new HowToFragment();

            Bundle args = new Bundle();
            args.putInt("int_data", 3);
            fourthPage.setArguments(args);


        }


        // Adding order fixes each page's position, and the titles "0" to "3" follow the same
        // order.
        adapter.addPage(firstPage, "0");
        adapter.addPage(secondPage, "1");
        adapter.addPage(thirdPage, "2");
        adapter.addPage(fourthPage, "3");


        // pageCount is the number of added fragments, here 4, and sizes the dot row.
        pageCount = adapter.getCount();
        dots = new ImageView[pageCount];


        // Each dot gets weight 1 out of a weight sum of pageCount, so all dots share the row
        // width equally.
        for (int i = 0; i < pageCount; i++) {
            // Setting the same weight sum on every pass leaves the result unchanged.
            sliderDots.setWeightSum(pageCount);
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_main_img));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            params.weight = 1;
            sliderDots.addView(dots[i], params);


        }


        // Marks the first dot active to match the starting page 0.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_small));


        viewPager.setCurrentItem(0);
        currentPage = 0;


        // Keeps one page on each side of the current one attached.
        viewPager.setOffscreenPageLimit(1);


        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // All dots are reset first so that only the dot for the given position ends up
                // active. position must be below pageCount.
                for (int i = 0; i < pageCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_main_img));

                }


                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_small));
                currentPage = position;


                // Position 3 is the last of the four pages, so the button reads "got it" there and
                // "next" elsewhere.
                if (position == 3) {
                    txtOK.setText(getResources().getString(R.string.got_it));
                } else {
                    txtOK.setText(getResources().getString(R.string.next));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        txtSkip.setOnClickListener(this);
        txtOK.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }

        }, AdManager.spareFlagK);

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtSkip) {
            onBackPressed();
        } else if (view.getId() == R.id.txtOK) {


            if (currentPage != 3) {
                // From page 1 this moves to 2, and onPageSelected then updates currentPage and the
                // dots.
                viewPager.setCurrentItem(currentPage + 1);
            } else {
                onBackPressed();
            }

        }

    }


    /**
     * Serves fragments from two parallel lists filled through addPage before the adapter is
     * attached.
     */
    public static final class HelpPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> pageTitles = new ArrayList<>();

        public HelpPagerAdapter(FragmentManager fragmentManager) {
            // With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments off screen are still resumed, and
            // visibility is signalled through setUserVisibleHint.
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final int getItemPosition(Object object) {
            // Returning POSITION_UNCHANGED means notifyDataSetChanged never removes or moves pages
            // already created.
            return POSITION_UNCHANGED;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter asks for it only when the manager
            // holds no fragment for that position.
            return fragments.get(position);
        }

        public final void addPage(Fragment fragment, String pageTitle) {
            fragments.add(fragment);
            pageTitles.add(pageTitle);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // With spareFlagF at 1 the banner loads on every resume instead of once in onCreate.
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }
}
