/*
 * Coordinates all ad display: static configuration fields (modes, unit IDs, colours, switches)
 * decide which network and layout each placement and interstitial uses, and the object from
 * getInstance holds the cached AdMob and Facebook ads. Each ad format follows one string state
 * cycle, where "show" or "fail" allow a new load and "loading" or "loaded" block it, and loaders
 * treat an ad past the freshness window as failed. The placement show methods render a cached ad
 * and at once preload its successor; with nothing cached they request one directly, use a house ad
 * from adQueue, or hide the container. Interstitials are gated by a shared request counter and, in
 * mode 3, alternate networks through HDVideo_SplashActivity.interstitialNetworkTurn.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.downloader.hdvideo.HDVideo_CustomIntAds_Activity;
import com.downloader.hdvideo.HDVideo_SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * All configuration is static, so every caller sees the same settings; per-ad state lives in the
 * object that getInstance returns.
 */
public final class AdManager {

    /**
     * Set by the constructor and every getInstance call; the static renderers, Glide loads and
     * interstitial listeners read it, so it must name a live activity.
     */
    public static Activity currentActivity;
    /**
     * Created lazily by getInstance.
     */
    public static AdManager instance;

    /**
     * Raw list of AdConfig house ads; nextCustomAdFromQueue casts each element, so anything else
     * stored here fails there. Callers check the size first, because picking needs at least one
     * entry.
     */
    public static final ArrayList adQueue = new ArrayList<>();
    /**
     * Unit ID arrays: the code here reads only index 0, and an empty string there stops the
     * matching load in preloadInterstitial and loadFbInterstitialForSplash and drives the hide
     * checks in showBannerAd.
     */
    public static final String[] admobAppOpenIds = {"", ""};
    public static final String[] admobInterstitialIds = {"", ""};
    public static final String[] admobNativeIds = {"", ""};
    public static final String[] admobBannerIds = {"", ""};
    public static final String[] facebookInterstitialIds = {"", ""};
    public static final String[] facebookNativeIds = {"", ""};
    public static final String[] facebookNativeBannerIds = {"", ""};
    /**
     * Per-format load states: "show" (nothing held, free to load), "loading", "loaded" and "fail".
     * Every loader starts a request only from "show" or "fail".
     */
    public static String adInterstitialState = "show";
    public static String admobNativeState = "show";
    public static String admobBannerState = "show";
    public static String admobSmartBannerState = "show";
    /**
     * Next read position in adQueue; wraps to 0 when it reaches the queue size.
     */
    public static int adRotationIndex = 0;
    /**
     * Interstitial network per trigger: 0 off, 1 AdMob, 2 Facebook. 3 picks AdMob or Facebook by
     * whether HDVideo_SplashActivity.interstitialNetworkTurn is 0 or 1.
     */
    public static int inAdMode = 0;
    public static int backAdMode = 0;
    /**
     * Placement network: 1 AdMob, 2 Facebook, 3 alternating between them on each showBannerAd
     * call; with the next two switches also 0, placements are skipped.
     */
    public static int primaryAdType = 0;
    /**
     * Placement format: for AdMob 1 is native and 2 is banner; for Facebook either value loads a
     * native ad in slot 1 and a native banner elsewhere.
     */
    public static int secondaryAdType = 0;
    /**
     * 1 adds a slot-1 ad to the exit sheet.
     */
    public static int exitNativeEnabled = 0;
    /**
     * Picks the slot-3 layout: 1 the small banner, anything else the standard banner.
     */
    public static int smallBannerStyle = 0;
    public static int spareFlagF = 0;
    /**
     * 1 lets empty slots and missing interstitials use house ads from adQueue; slot 3 never takes
     * one.
     */
    public static int fallbackEnabled = 0;
    /**
     * When 1, off-interval calls on that trigger show a house interstitial instead of continuing
     * at once.
     */
    public static int inInterstitialEnabled = 0;
    public static int backInterstitialEnabled = 0;
    /**
     * 1 keeps containers visible with the ll_space placeholder while ads load; 0 hides containers
     * that get no ad.
     */
    public static int hideWhenEmpty = 0;
    public static int spareFlagK = 0;
    /**
     * 2 loads a Facebook interstitial for the splash; other values skip it.
     */
    public static int splashAdMode = 0;
    /**
     * Master switch: loads need 1, and most paths treat 0 as off.
     */
    public static int adsEnabled = 0;
    /**
     * 1 shows a 1000 ms progress dialog before each interstitial and moves the network flip onto a
     * 1005 ms timer.
     */
    public static int progressDialogEnabled = 0;
    public static int spareFlagO = 0;
    public static int spareFlagP = 0;
    public static int spareFlagQ = 0;
    public static int spareFlagR = 0;
    public static int spareFlagS = 0;
    public static int spareFlagT = 1;
    /**
     * Launch and back-navigation choices: 1 shows the terms screen first, 1 shows the back
     * interstitial instead of the exit sheet, 1 asks for an in-app review on back.
     */
    public static int showTermsScreen = 0;
    public static int backAdEnabled = 0;
    public static int inAppReviewOnBack = 0;
    public static String privacyPolicyUrl = "";

    public static long adIntervalHours = 14L;
    /**
     * Colours are hex digits without '#': six for RRGGBB or eight for AARRGGBB, so "00ffffff" is
     * fully transparent white and "000000" opaque black. Color.parseColor throws on any other
     * form.
     */
    public static String buttonBackgroundColor = "000000";
    public static String cardBackgroundColor = "00ffffff";
    public static String spaceCardColor = "00ffffff";
    public static String headlineTextColor = "000000";
    public static String bodyTextColor = "000000";
    public static String spareTextA = "";
    public static String spareTextB = "";
    public static String spareTextC = "";
    public static int spareCounterA = 0;
    public static int spareCounterB = 0;
    /**
     * Load timestamps from AdLoaderFactory.now(); each is compared against 14400000 ms to decide
     * whether a held ad can still be used.
     */
    public static long admobInterstitialLoadTime = 0L;
    public static long admobBannerLoadTime = 0L;
    public static long admobSmartBannerLoadTime = 0L;
    public static long admobNativeLoadTime = 0L;

    public static String fbNativeState = "show";
    public static String fbNativeBannerState = "show";
    public static long fbNativeLoadTime = 0L;
    public static long fbNativeBannerLoadTime = 0L;
    public static String fbInterstitialState = "show";
    public static long fbInterstitialLoadTime = 0L;
    /**
     * Toggle for primaryAdType 3: the counter alternates between 0 and 1, and the flag records
     * which network the current call uses (0 AdMob, 1 Facebook).
     */
    public static int adAlternateCounter = 0;
    public static int adAlternateFlag = 0;

    /**
     * Created and shown by showInterstitialWithProgress and dismissed by its timer.
     */
    public Dialog progressDialog;
    /**
     * Replaced by every loadFbInterstitial and loadFbInterstitialForSplash call.
     */
    public InterstitialAdListener fbInterstitialListener;
    /**
     * Held ads. For banners and Facebook ads the field also holds the request still in flight; the
     * show methods clear it once the ad is used.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial = null;
    public AdView admobBanner = null;
    public AdView admobSmartBanner = null;
    public com.google.android.gms.ads.nativead.NativeAd admobNative = null;
    /**
     * Shared by both networks and both triggers: interval gating takes this count modulo the
     * interval, so calls on one trigger shift the pattern on the other.
     */
    public int interstitialRequestCount = 0;
    public NativeAd fbNative = null;
    public NativeBannerAd fbNativeBanner = null;
    public InterstitialAd fbInterstitial = null;
    /**
     * Continuation run when a Facebook interstitial is dismissed; showInterstitialOnEnter and
     * showInterstitialOnBack set it before calling showFbInterstitial.
     */
    public AdCallback adCallback = null;
    public NativeAd fbNativeSpare = null;

    // Loaded ads are considered fresh for 4 hours (14400000 ms)
    public static boolean isFbNativeBannerFresh() {
        return AdLoaderFactory.now() - fbNativeBannerLoadTime < 14400000L;
    }

    public static boolean isFbNativeFresh() {
        return AdLoaderFactory.now() - fbNativeLoadTime < 14400000L;
    }

    public static boolean isAdmobNativeFresh() {
        return AdLoaderFactory.now() - admobNativeLoadTime < 14400000L;
    }

    /**
     * Builds a non-cancelable bottom sheet, so only its two buttons close it.
     */
    public static void showExitDialog(Activity activity) {
        final BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(activity, R.style.Ad2_CustomBottomSheetDialogTheme);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(bottomSheetDialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving a full-width sheet of natural height.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.windowAnimations = R.style.Ad2_DialogAnimation;
        bottomSheetDialog.getWindow().setAttributes(layoutParams);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(R.layout.cmv_exit_dialog);
        // The ad goes through the singleton's normal slot-1 flow, into the sheet's
        // native_container.
        if (exitNativeEnabled == 1) {
            getInstance(activity).showBannerAd(activity,
                    (ViewGroup) bottomSheetDialog.findViewById(R.id.native_container), 1);
        }
        ImageView exitButton = bottomSheetDialog.findViewById(R.id.btn_exit);
        ImageView stayButton = bottomSheetDialog.findViewById(R.id.no);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                bottomSheetDialog.dismiss();
                // finishAffinity closes this activity and those beneath it in the task that share
                // its affinity.
                activity.finishAffinity();
            }
        });
        stayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Binds a loaded AdMob native ad into an inflated layout and swaps it into the container; the
     * layout must contain the ids used here, since a missing view fails on the casts and calls.
     */
    public static void populateAdmobNativeView(ViewGroup viewGroup, com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd,
                                               View view, int slot) {
        ((Button) view.findViewById(R.id.ad_call_to_action))
                .setBackgroundColor(Color.parseColor("#" + buttonBackgroundColor));
        ((TextView) view.findViewById(R.id.adText))
                .setBackgroundColor(Color.parseColor("#" + buttonBackgroundColor));
        ((TextView) view.findViewById(R.id.ad_headline))
                .setTextColor(Color.parseColor("#" + headlineTextColor));
        ((TextView) view.findViewById(R.id.ad_body))
                .setTextColor(Color.parseColor("#" + bodyTextColor));

        // Only layouts that contain ll_space also get the space card coloured.
        if (((LinearLayout) view.findViewById(R.id.ll_space)) != null) {
            ((CardView) view.findViewById(R.id.ll_space_card))
                    .setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
        }

        ((CardView) view.findViewById(R.id.adview_card))
                .setCardBackgroundColor(Color.parseColor("#" + cardBackgroundColor));

        NativeAdView nativeAdView = (NativeAdView) view.findViewById(R.id.adview);
        nativeAdView.setVisibility(View.VISIBLE);
        nativeAdView.setHeadlineView(view.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(view.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(view.findViewById(R.id.ad_app_icon));

        // Any failure while wiring media or video is swallowed, so headline, body, button and icon
        // are still bound.
        try {
            nativeAdView.setMediaView((MediaView) view.findViewById(R.id.ad_media));
            nativeAdView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
            MediaContent mediaContent = unifiedNativeAd.getMediaContent();
            final VideoController videoController = mediaContent.getVideoController();
            boolean hasVideoController = videoController.hasVideoContent();
            if (hasVideoController) {
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public final void onVideoEnd() {
                    }
                });
            }
        } catch (Exception ignored) {
        }

        ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // Each optional asset the ad lacks hides its view, so the layout collapses around the gap.
        if (unifiedNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            // In slot 2 the icon keeps whatever visibility the layout gives it.
            if (slot != 2) {
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        // Registered after every asset view is set, so the SDK binds them all to this ad.
        nativeAdView.setNativeAd(unifiedNativeAd);
        // Clearing first keeps one ad per container.
        viewGroup.removeAllViews();
        viewGroup.addView(view);
    }

    /**
     * Fills the container with the next house ad from adQueue, or hides it when there is none.
     */
    public static void showCustomAd(final Activity activity, final ViewGroup viewGroup, final int slot) {
        View view;
        if (adQueue.size() != 0) {
            AdConfig adConfig = nextCustomAdFromQueue();
            if (adConfig != null) {
                // Slot 2 takes the small layout; every other slot takes the medium one, and
                // adjustAdLayoutHeight changes only slot 2.
                if (slot != 1 && slot == 2) {
                    view = activity.getLayoutInflater().inflate(R.layout.cmv_cust_small_native, null);
                } else {
                    view = activity.getLayoutInflater().inflate(R.layout.cmv_cust_med_native, null);
                    adjustAdLayoutHeight(activity, viewGroup, slot);
                }
                // The queue position has already advanced here, even when ads are off and nothing
                // is shown.
                if (adsEnabled == 0 || primaryAdType == 0) {
                    if (hideWhenEmpty == 0) {
                        viewGroup.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                Button installButton = (Button) view.findViewById(R.id.btn_install);
                TextView adLabel = (TextView) view.findViewById(R.id.adText);
                TextView appNameText = (TextView) view.findViewById(R.id.tv_appname);
                TextView descriptionText = (TextView) view.findViewById(R.id.tv_desc);
                LinearLayout adCard = (LinearLayout) view.findViewById(R.id.adview);
                installButton.setBackgroundColor(Color.parseColor("#" + buttonBackgroundColor));
                adLabel.setBackgroundColor(Color.parseColor("#" + buttonBackgroundColor));
                appNameText.setTextColor(Color.parseColor("#" + headlineTextColor));
                descriptionText.setTextColor(Color.parseColor("#" + bodyTextColor));
                adCard.setBackgroundColor(Color.parseColor("#" + cardBackgroundColor));
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_logo);
                TextView textView4 = (TextView) view.findViewById(R.id.tv_appname);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_app_panel);
                RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ad_stars);
                TextView textView5 = (TextView) view.findViewById(R.id.tv_rating);
                TextView textView6 = (TextView) view.findViewById(R.id.tv_download);
                TextView textView7 = (TextView) view.findViewById(R.id.tv_desc);
                Button button2 = (Button) view.findViewById(R.id.btn_install);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500L);
                alphaAnimation.setStartOffset(20L);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                alphaAnimation.setRepeatCount(Animation.INFINITE);

                try {
                    // Glide is bound to currentActivity rather than the activity argument, so that
                    // activity's lifecycle governs these image requests.
                    Activity bannerActivity = currentActivity;
                    RequestBuilder<Drawable> bannerRequest = Glide.with(bannerActivity).load(adConfig.getMediaUrl());
                    DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
                    bannerRequest.diskCacheStrategy(cacheStrategy).listener(new RequestListener<Drawable>() {
                        @Override
                        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                            error.getMessage();
                            // A banner image that fails empties the container so no half-filled
                            // house ad stays; returning false lets Glide continue its own failure
                            // handling.
                            viewGroup.removeAllViews();
                            return false;
                        }
                    }).into(imageView);

                    Activity logoActivity = currentActivity;
                    Glide.with(logoActivity).load(adConfig.getIconUrl())
                            .diskCacheStrategy(cacheStrategy).into(imageView2);
                } catch (Exception ignored) {
                }

                // The filled house ad replaces whatever the container held.
                viewGroup.removeAllViews();
                viewGroup.addView(view);
                return;
            }
        }
        // Reached when the queue is empty or the picked entry is null.
        viewGroup.setVisibility(View.GONE);
    }

    /**
     * Picks a layout for the slot (1 medium, 2 small, 3 banner, anything else medium), sets up the
     * placeholder, then hands off to the show method for the configured network.
     */
    public final void showBannerAd(Activity activity, ViewGroup viewGroup, int slot) {
        // Returns only when all three switches are 0; partly set values fall through to the checks
        // below.
        if (adsEnabled == 0 && primaryAdType == 0 && secondaryAdType == 0) {
            return;
        }
        // In mixed mode, alternate between AdMob and Facebook on each call
        if (primaryAdType == 3 && (secondaryAdType == 1 || secondaryAdType == 2)) {
            int alternateCounter = adAlternateCounter;
            if (alternateCounter == 0) {
                adAlternateFlag = 0;
                adAlternateCounter++;
            } else {
                adAlternateFlag = 1;
                adAlternateCounter = 0;
            }
        }
        int layoutRes = R.layout.cmv_unit_admob_med;
        View view = null;

        if (slot == 1) {
            if (primaryAdType == 1) {
                if (secondaryAdType == 1) {
                    view = activity.getLayoutInflater().inflate(layoutRes, null);
                } else if (secondaryAdType == 2) {
                    view = activity.getLayoutInflater().inflate(R.layout.cmv_unit_admob_medium_bannerad, null);
                }
            } else if (primaryAdType == 2) {
                view = activity.getLayoutInflater().inflate(R.layout.cmv_unitad_fb_med, null);
            } else if (primaryAdType == 3) {
                if (secondaryAdType == 1) {
                    if (adAlternateFlag == 0) {
                        view = activity.getLayoutInflater().inflate(layoutRes, null);
                    } else {
                        view = activity.getLayoutInflater().inflate(R.layout.cmv_unitad_fb_med, null);
                    }
                } else if (secondaryAdType == 2) {
                    if (adAlternateFlag == 0) {
                        view = activity.getLayoutInflater().inflate(R.layout.cmv_unit_admob_medium_bannerad, null);
                    } else {
                        view = activity.getLayoutInflater().inflate(R.layout.cmv_unitad_fb_med, null);
                    }
                }
            } else {
                view = activity.getLayoutInflater().inflate(layoutRes, null);
            }
        } else if (slot == 2) {
            if (primaryAdType == 1) {
                if (secondaryAdType == 1) {
                    view = activity.getLayoutInflater().inflate(R.layout.cmv_unit_admob_small, null);
                } else if (secondaryAdType == 2) {
                    view = activity.getLayoutInflater().inflate(R.layout.cmv_unit_admob_smart_bannerad, null);
                }
            } else if (primaryAdType == 2) {
                view = activity.getLayoutInflater().inflate(R.layout.cmv_unitad_fb_main_small, null);
            } else if (primaryAdType == 3) {
                if (secondaryAdType == 1) {
                    if (adAlternateFlag != 0) {
                        view = activity.getLayoutInflater().inflate(R.layout.cmv_unitad_fb_main_small, null);
                    } else {
                        view = activity.getLayoutInflater().inflate(R.layout.cmv_unit_admob_small, null);
                    }
                } else if (secondaryAdType == 2) {
                    if (adAlternateFlag != 0) {
                        view = activity.getLayoutInflater().inflate(R.layout.cmv_unitad_fb_main_small, null);
                    } else {
                        view = activity.getLayoutInflater().inflate(R.layout.cmv_unit_admob_smart_bannerad, null);
                    }
                }
            } else {
                view = activity.getLayoutInflater().inflate(layoutRes, null);
            }
        } else if (slot == 3) {
            // Slot 3 ignores the network settings and always gets an AdMob banner layout.
            if (smallBannerStyle == 1) {
                layoutRes = R.layout.cmv_unit_admob_small_banner;
            } else {
                layoutRes = R.layout.cmv_unit_admob_bannerad;
            }
            view = activity.getLayoutInflater().inflate(layoutRes, null);
        } else {
            view = activity.getLayoutInflater().inflate(layoutRes, null);
            adjustAdLayoutHeight(activity, viewGroup, slot);
        }
        // A secondary type other than 1 or 2 picks no layout above; the medium one stands in.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(layoutRes, null);
        }

        // With placeholders on, the view is attached now with ll_space shown and tinted, so the
        // slot keeps its space while the ad loads; otherwise the show methods attach it later.
        if (hideWhenEmpty == 1 && adsEnabled == 1) {
            if (view.findViewById(R.id.ll_space) != null) {
                ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
                ((CardView) view.findViewById(R.id.ll_space_card))
                        .setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
            }
            viewGroup.removeAllViews();
            viewGroup.addView(view);
        } else {
            // Placeholder off: ll_space is hidden so a filled ad shows no gap.
            if (adsEnabled == 0) {
                viewGroup.setVisibility(View.GONE);
            }
            if (view.findViewById(R.id.ll_space) != null) {
                ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.GONE);
            }
        }

        // Called for every slot, though only slot 2 changes size.
        adjustAdLayoutHeight(activity, viewGroup, slot);

        // Loading needs all three switches nonzero; otherwise the slot is hidden unless
        // placeholders are on.
        if (adsEnabled != 0 && primaryAdType != 0 && secondaryAdType != 0) {
            String[] admobBannerIdArray = admobBannerIds;
            String[] admobNativeIdArray = admobNativeIds;

            // With neither house ads nor placeholders, a missing unit ID hides the slot instead of
            // requesting. The AdMob ID checked follows the format: the native ID for 1, the banner
            // ID for 2.
            if (primaryAdType == 1 &&
                    (secondaryAdType == 1 || secondaryAdType == 2) &&
                    fallbackEnabled == 0 &&
                    hideWhenEmpty == 0 &&
                    (secondaryAdType == 1 ? admobNativeIdArray[0] : admobBannerIdArray[0]).isEmpty()) {
                viewGroup.setVisibility(View.GONE);
                return;
            }

            String[] fbNativeIdArray = facebookNativeIds;
            if (primaryAdType == 2 &&
                    fallbackEnabled == 0 &&
                    hideWhenEmpty == 0 &&
                    fbNativeIdArray[0].isEmpty()) {
                viewGroup.setVisibility(View.GONE);
                return;
            }

            // The two clauses reduce to: hide when the Facebook native ID is empty, or when both
            // AdMob IDs are empty.
            if (primaryAdType == 3 &&
                    (secondaryAdType == 1 || secondaryAdType == 2) &&
                    fallbackEnabled == 0 &&
                    hideWhenEmpty == 0 &&
                    (fbNativeIdArray[0].isEmpty() || admobNativeIdArray[0].isEmpty()) &&
                    (fbNativeIdArray[0].isEmpty() || admobBannerIdArray[0].isEmpty())) {
                viewGroup.setVisibility(View.GONE);
                return;
            }

            // Dispatch by (primary, secondary): (1,1) falls through to showAdmobNative below,
            // (1,2) goes to showAdmobBanner, (2,1 or 2) to showFbNative, (3,x) by adAlternateFlag;
            // other pairs do nothing.
            if (primaryAdType != 1 || secondaryAdType != 1) {
                if (primaryAdType == 1 && secondaryAdType == 2) {
                    showAdmobBanner(activity, viewGroup, view, slot);
                    return;
                } else if (primaryAdType == 2 && (secondaryAdType == 1 || secondaryAdType == 2)) {
                    showFbNative(activity, viewGroup, view, slot);
                    return;
                } else if (primaryAdType == 3) {
                    if (secondaryAdType == 1) {
                        if (adAlternateFlag == 0) {
                            showAdmobNative(activity, viewGroup, view, slot);
                        } else if (adAlternateFlag == 1) {
                            showFbNative(activity, viewGroup, view, slot);
                        }
                    } else if (secondaryAdType == 2) {
                        if (adAlternateFlag == 0) {
                            showAdmobBanner(activity, viewGroup, view, slot);
                        } else if (adAlternateFlag == 1) {
                            showFbNative(activity, viewGroup, view, slot);
                        }
                    }
                    return;
                } else {
                    return;
                }
            }

            showAdmobNative(activity, viewGroup, view, slot);

        } else if (hideWhenEmpty == 0) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Shows the cached AdMob native ad if one is held and preloads the next; otherwise requests
     * one bound to this view, or, while another load is pending, uses a house ad or hides the
     * slot.
     */
    public final void showAdmobNative(final Activity activity, final ViewGroup viewGroup, final View view, int slot) {
        if (adsEnabled != 1 || (primaryAdType != 1 && primaryAdType != 3) || secondaryAdType != 1) {
            return;
        }

        // Setting "show" before loadAdmobNative lets its state check pass, so the next preload
        // starts at once.
        if (admobNative != null) {
            populateAdmobNativeView(viewGroup, admobNative, view, slot);
            admobNative = null;
            admobNativeState = "show";
            loadAdmobNative(activity);
            return;
        }

        // State "loading" or "loaded" with no held ad means a request is pending elsewhere, so the
        // slot does not wait for it.
        if (!admobNativeState.equals("show") && !admobNativeState.equals("fail")) {
            if (slot != 3 && fallbackEnabled == 1) {
                showCustomAd(activity, viewGroup, slot);
            } else if (hideWhenEmpty == 0) {
                viewGroup.setVisibility(View.GONE);
            }
            return;
        }

        // AdmobNativeLoadedListener renders straight into this view when the ad arrives, and
        // AdmobFallbackListener fills or hides the slot on failure.
        String[] admobNativeIdArray = admobNativeIds;
        AdLoader.Builder builder = new AdLoader.Builder(activity, admobNativeIdArray[0]);

        // Set native ad loaded listener
        AdmobNativeLoadedListener loadedListener = new AdmobNativeLoadedListener(
                slot, activity, view, viewGroup, this);
        builder.forNativeAd(loadedListener);

        // Set video options
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = videoOptionsBuilder.build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        // Set ad failure listener
        AdmobFallbackListener failureListener = new AdmobFallbackListener(
                slot, activity, viewGroup, this);
        builder.withAdListener(failureListener);

        AdLoader adLoader = builder.build();
        // Marked before loadAd so calls made in the meantime take the pending branch instead of
        // starting a second request.
        admobNativeState = "loading";

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Slot 1 shows a size-MEDIUM_RECTANGLE banner in middum_banner_container and caches it in admobBanner. Other
     * slots use a size-BANNER banner in smart_banner_container and admobSmartBanner. Both read
     * admobBannerIds[0].
     */
    public final void showAdmobBanner(final Activity activity, final ViewGroup viewGroup,
                                      final View view, final int slot) {
        if (slot == 1) {
            if (adsEnabled != 1 || (primaryAdType != 1 && primaryAdType != 3) || secondaryAdType != 2) {
                return;
            }

            // The layout is attached before any banner arrives, so the container stays empty until
            // the AdView loads.
            final FrameLayout bannerContainer = (FrameLayout) view.findViewById(R.id.middum_banner_container);

            viewGroup.removeAllViews();
            viewGroup.addView(view);

            // The field is cleared after the held AdView moves in, so a later call cannot add it
            // to a second parent, which Android rejects.
            if (admobBanner != null) {
                bannerContainer.removeAllViews();
                bannerContainer.addView(admobBanner);
                admobBanner = null;

                if (view.findViewById(R.id.ll_space) != null) {
                    ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.GONE);
                }

                admobBannerState = "show";
                loadAdmobBanner(activity);
                return;
            }

            // Example: "fail" after an earlier failure allows this direct request, while "loading"
            // from a preload sends the slot to the house-ad branch below.
            if (admobBannerState.equals("show") || admobBannerState.equals("fail")) {
                // Nothing is cached, so a banner is requested directly. MediumBannerCallback
                // handles the result for this slot.
                admobBanner = new AdView(activity);
                AdRequest adRequest = new AdRequest.Builder().build();

                admobBanner.setAdUnitId(admobBannerIds[0]);
                admobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                admobBanner.loadAd(adRequest);

                admobBanner.setAdListener(new MediumBannerCallback(
                        this, slot, activity, viewGroup, view, bannerContainer));
                return;
            }

            if (slot != 3 && fallbackEnabled == 1) {
                showCustomAd(activity, viewGroup, slot);
            } else if (hideWhenEmpty == 0) {
                viewGroup.setVisibility(View.GONE);
            }
            return;
        }

        // The non-slot-1 path mirrors slot 1 with the BANNER size and its own cache and state
        // fields.
        if (adsEnabled != 1 || (primaryAdType != 1 && primaryAdType != 3) || secondaryAdType != 2) {
            return;
        }

        final FrameLayout smartBannerContainer = (FrameLayout) view.findViewById(R.id.smart_banner_container);

        viewGroup.removeAllViews();
        viewGroup.addView(view);

        if (admobSmartBanner != null) {
            smartBannerContainer.removeAllViews();
            smartBannerContainer.addView(admobSmartBanner);
            admobSmartBanner = null;

            if (view.findViewById(R.id.ll_space) != null) {
                ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.GONE);
            }

            admobSmartBannerState = "show";
            loadAdmobSmartBanner(activity);
            return;
        }

        if (admobSmartBannerState.equals("show") || admobSmartBannerState.equals("fail")) {
            admobSmartBanner = new AdView(activity);
            AdRequest adRequest = new AdRequest.Builder().build();

            admobSmartBanner.setAdUnitId(admobBannerIds[0]);
            admobSmartBanner.setAdSize(AdSize.BANNER);
            admobSmartBanner.loadAd(adRequest);

            admobSmartBanner.setAdListener(new SmartBannerCallback(
                    this, slot, activity, viewGroup, view, smartBannerContainer));
            return;
        }

        if (slot != 3 && fallbackEnabled == 1) {
            showCustomAd(activity, viewGroup, slot);
        } else if (hideWhenEmpty == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Slot 1 uses a full Facebook native ad rendered by renderFbNative; other slots use a native
     * banner bound by populateFbNativeBanner. Each path shows a loaded held ad and preloads the
     * next, requests one for this view, or falls back.
     */
    public final void showFbNative(final Activity activity, final ViewGroup viewGroup,
                                   final View view, final int slot) {
        if (slot == 1) {
            if (adsEnabled != 1 || (primaryAdType != 2 && primaryAdType != 3)
                    || (secondaryAdType != 1 && secondaryAdType != 2)) {
                return;
            }

            // Both a held ad and state "loaded" are required, because fbNative also holds an ad
            // that is still loading.
            if (fbNative != null && fbNativeState.equals("loaded")) {
                if (view.findViewById(R.id.ll_space) != null) {
                    ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.GONE);
                }
                renderFbNative(fbNative, view);
                viewGroup.removeAllViews();
                viewGroup.addView(view);
                fbNative = null;
                fbNativeState = "show";
                loadFbNative(activity);
                return;
            }

            if (fbNativeState.equals("show") || fbNativeState.equals("fail")) {
                // Unlike loadFbNative, this request passes the view, container and slot to its
                // listener.
                fbNative = new NativeAd(activity, facebookNativeIds[0]);
                fbNativeState = "loading";
                NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(
                        slot, activity, view, viewGroup, this);
                fbNative.loadAd(fbNative.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                return;
            }

            if (slot != 3 && fallbackEnabled == 1) {
                showCustomAd(activity, viewGroup, slot);
            } else if (hideWhenEmpty == 0) {
                viewGroup.setVisibility(View.GONE);
            }
            return;
        }

        if (adsEnabled != 1 || (primaryAdType != 2 && primaryAdType != 3)
                || (secondaryAdType != 1 && secondaryAdType != 2)) {
            return;
        }

        // Same checks as slot 1, on the native-banner fields.
        if (fbNativeBanner != null && fbNativeBannerState.equals("loaded")) {
            if (view.findViewById(R.id.ll_space) != null) {
                ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.GONE);
            }
            populateFbNativeBanner(fbNativeBanner, view);
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            fbNativeBanner = null;
            fbNativeBannerState = "show";
            loadFbNativeBanner(activity);
            return;
        }

        if (fbNativeBannerState.equals("show") || fbNativeBannerState.equals("fail")) {
            fbNativeBanner = new NativeBannerAd(activity, facebookNativeBannerIds[0]);
            fbNativeBannerState = "loading";
            NativeBannerLoadListener bannerAdListener = new NativeBannerLoadListener(
                    slot, activity, view, viewGroup, this);
            fbNativeBanner.loadAd(fbNativeBanner.buildLoadAdConfig().withAdListener(bannerAdListener).build());
            return;
        }

        if (slot != 3 && fallbackEnabled == 1) {
            showCustomAd(activity, viewGroup, slot);
        } else if (hideWhenEmpty == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Starts background interstitial loads for each network the trigger modes use and that has a
     * unit ID.
     */
    public final void preloadInterstitial(final Context context) {
        if (adsEnabled == 1 &&
                (inAdMode == 1 || backAdMode == 1 || inAdMode == 3 || backAdMode == 3) &&
                !admobInterstitialIds[0].isEmpty()) {

            // An ad older than 14400000 ms counts as failed and is replaced. Example: loaded at t,
            // a call at t + 14400000 is outside the window and reloads.
            boolean withinTimeout = AdLoaderFactory.now() - admobInterstitialLoadTime < 14400000L;
            if (!withinTimeout) {
                adInterstitialState = "fail";
            }

            if (adInterstitialState.equals("show") || adInterstitialState.equals("fail")) {
                AdRequest adRequest = new AdRequest.Builder().build();

                // Set before the request so overlapping calls skip it.
                adInterstitialState = "loading";
                com.google.android.gms.ads.interstitial.InterstitialAd.load(
                        context,
                        admobInterstitialIds[0],
                        adRequest,
                        new InterstitialLoadCallback(this)
                );
            } else if (adsEnabled == 1 &&
                    (inAdMode == 2 || backAdMode == 2 || inAdMode == 3 || backAdMode == 3) &&
                    !facebookInterstitialIds[0].isEmpty()) {
                // Reached while the AdMob state is "loading" or "loaded".
                loadFbInterstitial(context);
            }
        }

        // Modes 2 and 3 also need a Facebook interstitial; loadFbInterstitial applies its own
        // freshness and state checks.
        if (adsEnabled == 1 &&
                (inAdMode == 2 || backAdMode == 2 || inAdMode == 3 || backAdMode == 3) &&
                !facebookInterstitialIds[0].isEmpty()) {
            loadFbInterstitial(context);
        }
    }

    /**
     * Requests a Facebook interstitial for the In and Back triggers, building a new ad object and
     * listener each time the state allows.
     */
    public final void loadFbInterstitial(final Context context) {
        boolean withinTimeout = AdLoaderFactory.now() - fbInterstitialLoadTime < 14400000L;
        if (!withinTimeout) {
            fbInterstitialState = "fail";
        }

        if (!fbInterstitialState.equals("show") && !fbInterstitialState.equals("fail")) {
            return;
        }

        fbInterstitial = new InterstitialAd(context, facebookInterstitialIds[0]);
        fbInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Clearing the ad on error makes showFbInterstitial treat it as unavailable.
                fbInterstitialState = "fail";
                fbInterstitial = null;
                error.getErrorCode();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbInterstitialState = "loaded";
                fbInterstitialLoadTime = AdLoaderFactory.now();
                fbInterstitial = (InterstitialAd) ad;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            // Once displayed, the ad is released and the state goes to "show", so the next load
            // starts while this one is still on screen.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                fbInterstitialState = "show";
                fbInterstitial = null;
                preloadInterstitial(currentActivity);
            }

            // Flow resumes only here through adCallback, because showFbInterstitial does not call
            // its callback when it shows a loaded ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }
        };

        fbInterstitialState = "loading";
        InterstitialAd interstitialAd = fbInterstitial;
        InterstitialAdListener listener = fbInterstitialListener;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Background load of a MEDIUM_RECTANGLE banner into admobBanner for the next slot-1
     * showAdmobBanner; runs only for AdMob banner setups.
     */
    public final void loadAdmobBanner(final Activity activity) {
        if (adsEnabled == 1 && secondaryAdType == 2 &&
                (primaryAdType == 1 || primaryAdType == 3)) {

            boolean withinTimeout = AdLoaderFactory.now() - admobBannerLoadTime < 14400000L;
            if (!withinTimeout) {
                admobBannerState = "fail";
            }

            if (!admobBannerState.equals("show") && !admobBannerState.equals("fail")) {
                return;
            }

            admobBanner = new AdView(activity);
            AdRequest adRequest = new AdRequest.Builder().build();

            admobBannerState = "loading";
            admobBanner.setAdUnitId(admobBannerIds[0]);
            admobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            admobBanner.loadAd(adRequest);

            // On success only the state and time are recorded; the AdView waits in admobBanner
            // until a slot takes it.
            admobBanner.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                    admobBannerState = "loaded";
                    admobBannerLoadTime = AdLoaderFactory.now();
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    // Nulling the field on failure makes showAdmobBanner request a fresh banner
                    // instead of reusing this one.
                    admobBannerState = "fail";
                    admobBanner = null;
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdOpened() {
                }

                @Override
                public final void onAdClicked() {
                }
            });
        }
    }

    /**
     * Background load of an AdMob native ad into admobNative for the next showAdmobNative; runs
     * only for AdMob native setups.
     */
    public final void loadAdmobNative(final Activity activity) {
        if (adsEnabled == 1 && secondaryAdType == 1 &&
                (primaryAdType == 1 || primaryAdType == 3)) {

            // An ad outside the freshness window forces "fail", which lets a new request start.
            boolean withinTimeout = isAdmobNativeFresh();
            if (!withinTimeout) {
                admobNativeState = "fail";
            }

            if (admobNativeState.equals("show") || admobNativeState.equals("fail")) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, admobNativeIds[0]);

                // Set native ad loaded listener
                // Stores the ad without rendering it. showAdmobNative renders it later.
                com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener loadedListener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
                        admobNativeState = "loaded";
                        admobNative = unifiedNativeAd;
                        admobNativeLoadTime = AdLoaderFactory.now();
                    }
                };
                builder.forNativeAd(loadedListener);

                // Set video options
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                VideoOptions videoOptions = videoOptionsBuilder.build();
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

                // Set ad failure listener
                AdmobNativeLoadFailListener failureListener = new AdmobNativeLoadFailListener();
                builder.withAdListener(failureListener);

                AdLoader adLoader = builder.build();
                admobNativeState = "loading";

                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Counterpart of loadAdmobBanner for slots other than 1, using size BANNER and the
     * admobSmartBanner fields.
     */
    public final void loadAdmobSmartBanner(final Activity activity) {
        if (adsEnabled == 1 && secondaryAdType == 2 &&
                (primaryAdType == 1 || primaryAdType == 3)) {

            boolean withinTimeout = AdLoaderFactory.now() - admobSmartBannerLoadTime < 14400000L;
            if (!withinTimeout) {
                admobSmartBannerState = "fail";
            }

            if (!admobSmartBannerState.equals("show") && !admobSmartBannerState.equals("fail")) {
                return;
            }

            admobSmartBanner = new AdView(activity);
            AdRequest adRequest = new AdRequest.Builder().build();

            admobSmartBannerState = "loading";
            admobSmartBanner.setAdUnitId(admobBannerIds[0]);
            admobSmartBanner.setAdSize(AdSize.BANNER);
            admobSmartBanner.loadAd(adRequest);

            admobSmartBanner.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                    admobSmartBannerState = "loaded";
                    admobSmartBannerLoadTime = AdLoaderFactory.now();
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    admobSmartBannerState = "fail";
                    admobSmartBanner = null;
                }

                @Override
                public final void onAdImpression() {
                }

                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdOpened() {
                }

                @Override
                public final void onAdClicked() {
                }
            });
        }
    }

    /**
     * Constructing also repoints currentActivity, which the static helpers read.
     */
    public AdManager(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Non-cancelable prompt on the shared install-dialog layout with update artwork; its button is
     * the only way past it.
     */
    public static void showUpdateDialog(final HDVideo_SplashActivity activity, final String playStoreUrl) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);

        View view = activity.getLayoutInflater()
                .inflate(R.layout.cmv_installnewappdialog, null);
        dialog.setContentView(view);

        ImageView updateButton = view.findViewById(R.id.update);
        ImageView updateTextImage = view.findViewById(R.id.update_redirect_text);
        updateTextImage.setImageResource(R.drawable.cmv_update_text);
        updateButton.setImageResource(R.drawable.cmv_update_now_btn);
        ImageView dialogImage = view.findViewById(R.id.image_dialog);
        dialogImage.setImageResource(R.drawable.cmv_image_update);

        updateButton.setOnClickListener(new SimpleUrlClickListener(activity, playStoreUrl));

        dialog.create();
        dialog.show();
        Window window = dialog.getWindow();
        // Full width and wrapped height; ColorDrawable(0) is transparent, so only the layout's own
        // background shows.
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Every call repoints currentActivity before returning the shared instance, so the static
     * helpers follow the latest screen.
     */
    public static AdManager getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Round-robin over adQueue, which must be non-empty. Example: with 3 entries it yields indices
     * 0, 1, 2; the index then equals 3, resets, and 0 comes next.
     */
    public static AdConfig nextCustomAdFromQueue() {
        if (adRotationIndex == adQueue.size()) {
            adRotationIndex = 0;
        }
        AdConfig adConfig = (AdConfig) adQueue.get(adRotationIndex);
        adRotationIndex++;
        return adConfig;
    }

    /**
     * "connectivity" is the value of Context.CONNECTIVITY_SERVICE; with no active network the info
     * is null and the result false.
     */
    public static boolean isNetworkConnected(Activity activity) {
        NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Inflates the small Facebook layout, colours and fills it from the ad, and swaps it into the
     * given view's fbnativeAdContainer.
     */
    public static void populateFbNativeBanner(NativeBannerAd nativeBannerAd, View view) {
        // Unregistering first frees the ad so it can be registered with the new view below.
        nativeBannerAd.unregisterView();
        View nativeAdView = currentActivity.getLayoutInflater()
                .inflate(R.layout.cmv_unitad_fb_small, null);

        NativeAdLayout nativeAdLayout = view.findViewById(R.id.fbnativeAdContainer);
        nativeAdLayout.removeAllViews();

        Button ctaButton = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        ctaButton.setBackgroundColor(Color.parseColor("#" + buttonBackgroundColor));

        TextView titleTextView = nativeAdView.findViewById(R.id.native_ad_title);
        titleTextView.setTextColor(Color.parseColor("#" + headlineTextColor));

        TextView socialContextTextView = nativeAdView.findViewById(R.id.native_ad_social_context);
        socialContextTextView.setTextColor(Color.parseColor("#" + bodyTextColor));

        if (nativeAdView.findViewById(R.id.ll_space) != null) {
            ((CardView) nativeAdView.findViewById(R.id.ll_space_card))
                    .setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
        }

        ((CardView) nativeAdView.findViewById(R.id.adview))
                .setCardBackgroundColor(Color.parseColor("#" + cardBackgroundColor));
        ((CardView) nativeAdView.findViewById(R.id.adview)).setVisibility(View.VISIBLE);

        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices control is tied to this ad and layout and placed first in its container.
        AdOptionsView adOptionsView = new AdOptionsView(
                currentActivity, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView mediaView = nativeAdView.findViewById(R.id.native_icon_view);

        Button callToActionButton = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        callToActionButton.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        callToActionButton.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        titleTextView.setText(nativeBannerAd.getAdvertiserName());
        socialContextTextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the button respond to clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleTextView);
        clickableViews.add(callToActionButton);
        nativeBannerAd.registerViewForInteraction(nativeAdView, mediaView, clickableViews);

        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeAdView);
    }

    /**
     * Uses the SDK's built-in template instead of a custom layout, filling native_container.
     */
    public static void renderFbNative(NativeAd nativeAd, View view) {
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_container);
        nativeAdLayout.removeAllViews();

        View adView = com.facebook.ads.NativeAdView.render(currentActivity, nativeAd);
        nativeAdLayout.addView(adView, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Gives slot-2 containers a fixed height of 17.7% of the screen. Example: 2000 px tall gives
     * (int)(2000 × 17.7 / 100) = 354 px. Facebook-only setups and Facebook turns in mode 3 keep
     * the current size.
     */
    public static void adjustAdLayoutHeight(Activity activity, ViewGroup viewGroup, int slot) {
        if (slot != 2) return;

        FrameLayout.LayoutParams layoutParams;
        switch (primaryAdType) {
            case 1:
                layoutParams = new FrameLayout.LayoutParams(-1,
                        (int) ((double) activity.getResources().getDisplayMetrics().heightPixels * 17.7 / 100.0));
                break;
            case 2:
                return;
            case 3:
                if (adAlternateFlag != 0) return;
                layoutParams = new FrameLayout.LayoutParams(-1,
                        (int) ((double) activity.getResources().getDisplayMetrics().heightPixels * 17.7 / 100.0));
                break;
            default:
                layoutParams = new FrameLayout.LayoutParams(-1,
                        (int) ((double) activity.getResources().getDisplayMetrics().heightPixels * 17.7 / 100.0));
                break;
        }
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * Same dialog as showUpdateDialog with redirect artwork; its click handler also receives this
     * manager.
     */
    public final void showRedirectDialog(final HDVideo_SplashActivity activity, final String redirectUrl) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);

        View view = activity.getLayoutInflater()
                .inflate(R.layout.cmv_installnewappdialog, null);
        dialog.setContentView(view);

        final ImageView updateButton = view.findViewById(R.id.update);
        ImageView updateTextImage = view.findViewById(R.id.update_redirect_text);
        updateTextImage.setImageResource(R.drawable.cmv_redirect_text);
        updateButton.setImageResource(R.drawable.cmv_redirect_btn);
        ImageView dialogImage = view.findViewById(R.id.image_dialog);
        dialogImage.setImageResource(R.drawable.cmv_image_redirect);

        updateButton.setOnClickListener(new OpenUrlClickListener(activity, this, redirectUrl));

        dialog.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Shows a Facebook interstitial, subject to interval. interval 0 shows on every call.
     * Otherwise it shows when interstitialRequestCount % interval == 0, and off-interval calls may show a
     * house interstitial instead. The caller's flow continues through callback: directly when
     * nothing is shown, or through adCallback when the ad is dismissed.
     */
    public final void showFbInterstitial(final Activity activity, final AdCallback callback,
                                         final int interval, final String adType) {
        // No loaded Facebook ad: a house ad stands in when the queue has one and fallback is on;
        // otherwise the flow continues at once after a preload.
        if (fbInterstitial == null || !fbInterstitial.isAdLoaded()) {
            if (adQueue.size() != 0) {
                AdConfig adConfig = nextCustomAdFromQueue();
                if (adConfig != null && fallbackEnabled == 1) {
                    // Interval 0 shows the house ad on every call without touching the counter.
                    if (interval == 0) {
                        HDVideo_CustomIntAds_Activity.start(activity, callback, adConfig);
                    } else {
                        if (interstitialRequestCount % interval == 0) {
                            HDVideo_CustomIntAds_Activity.start(activity, callback, adConfig);
                            // In mode 3, interstitialNetworkTurn is flipped between 0 and 1 after each shown ad, so the
                            // next trigger uses the other network.
                            if (inAdMode == 3 && adType.equals("In") ||
                                    backAdMode == 3 && adType.equals("Back")) {
                                if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                                    HDVideo_SplashActivity.interstitialNetworkTurn++;
                                } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                                    HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                                }
                            }
                        } else {
                            callback.onAdClosed();
                        }
                        interstitialRequestCount++;
                    }
                } else {
                    // Even with nothing shown, an interval hit still flips the turn in mode 3 and
                    // the count advances, so the schedule keeps moving.
                    if (interval != 0) {
                        if (interstitialRequestCount % interval == 0 &&
                                (inAdMode == 3 && adType.equals("In") || backAdMode == 3 && adType.equals("Back"))) {
                            if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                                HDVideo_SplashActivity.interstitialNetworkTurn++;
                            } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                                HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                            }
                        }
                        interstitialRequestCount++;
                    }
                    preloadInterstitial(activity);
                    callback.onAdClosed();
                }
            } else {
                preloadInterstitial(activity);
                callback.onAdClosed();
            }
        } else if (interval == 0) {
            showInterstitialWithProgress(activity, adType);
        } else {
            // Example with interval 3: counts 0, 3, 6 show the ad, while 1, 2, 4, 5 take the
            // off-interval branch.
            if (interstitialRequestCount % interval == 0) {
                showInterstitialWithProgress(activity, adType);
                if (progressDialogEnabled == 1) {
                    // With the progress dialog, the flip waits 1005 ms. The dialog's 1000 ms timer
                    // then picks the network from the old value of interstitialNetworkTurn.
                    new AdCounterTimerD(1005, adType).start();
                } else if (inAdMode == 3 && adType.equals("In") ||
                        backAdMode == 3 && adType.equals("Back")) {
                    if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                        HDVideo_SplashActivity.interstitialNetworkTurn++;
                    } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                        HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                    }
                }
            } else {
                // Off-interval calls get a house interstitial only if that trigger allows it;
                // otherwise the flow continues at once.
                if ((adType.equals("In") && inInterstitialEnabled == 1) ||
                        (adType.equals("Back") && backInterstitialEnabled == 1)) {
                    showCustomInterstitial(activity, callback);
                } else {
                    callback.onAdClosed();
                }
            }
            interstitialRequestCount++;
        }

        // Applies to every interval-0 call whichever branch ran above, including when a house ad
        // or nothing was shown; with the dialog on, AdCounterTimerC does the flip after 1005 ms.
        if (interval == 0) {
            if (progressDialogEnabled == 1) {
                new AdCounterTimerC(1005, adType).start();
            } else if (inAdMode == 3 && adType.equals("In") ||
                    backAdMode == 3 && adType.equals("Back")) {
                if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                    HDVideo_SplashActivity.interstitialNetworkTurn++;
                } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                    HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                }
            }
        }
    }

    /**
     * AdMob counterpart of showFbInterstitial, with the same interval, house-ad and interstitialNetworkTurn-flip rules.
     * The callback installed with setFullScreenContentCallback() continues the flow: onAdDismissedFullScreenContent() when the ad closes, onAdFailedToShowFullScreenContent() when it
     * cannot be shown (marking "fail"), and onAdShowedFullScreenContent() when it appears, which clears the ad and starts a
     * preload.
     */
    public final void showAdmobInterstitial(final Activity activity, final AdCallback callback,
                                            int interval, final String adType) {
        // Only null is checked; any held admobInterstitial is treated as ready.
        if (admobInterstitial == null) {
            if (adQueue.size() != 0) {
                AdConfig adConfig = nextCustomAdFromQueue();
                // House-ad and skip handling match showFbInterstitial and share the same counter.
                if (adConfig != null && fallbackEnabled == 1) {
                    if (interval == 0) {
                        HDVideo_CustomIntAds_Activity.start(activity, callback, adConfig);
                    } else {
                        if (interstitialRequestCount % interval == 0) {
                            HDVideo_CustomIntAds_Activity.start(activity, callback, adConfig);
                            if (inAdMode == 3 && adType.equals("In") ||
                                    backAdMode == 3 && adType.equals("Back")) {
                                if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                                    HDVideo_SplashActivity.interstitialNetworkTurn++;
                                } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                                    HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                                }
                            }
                        } else {
                            callback.onAdClosed();
                        }
                        interstitialRequestCount++;
                    }
                } else {
                    if (interval != 0) {
                        if (interstitialRequestCount % interval == 0 &&
                                (inAdMode == 3 && adType.equals("In") || backAdMode == 3 && adType.equals("Back"))) {
                            if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                                HDVideo_SplashActivity.interstitialNetworkTurn++;
                            } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                                HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                            }
                        }
                        interstitialRequestCount++;
                    }
                    preloadInterstitial(activity);
                    callback.onAdClosed();
                }
            } else {
                preloadInterstitial(activity);
                callback.onAdClosed();
            }
        } else if (interval == 0) {
            // With the progress dialog on, show() runs 1000 ms later, after the callback below is
            // in place.
            showInterstitialWithProgress(activity, adType);
            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    adInterstitialState = "fail";
                    admobInterstitial = null;
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                    // Releasing the shown ad and setting "show" lets the preload request a
                    // replacement at once.
                    adInterstitialState = "show";
                    admobInterstitial = null;
                    preloadInterstitial(activity);
                }
            });
        } else {
            if (interstitialRequestCount % interval == 0) {
                showInterstitialWithProgress(activity, adType);
                admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        adInterstitialState = "fail";
                        admobInterstitial = null;
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {
                        adInterstitialState = "show";
                        admobInterstitial = null;
                        preloadInterstitial(activity);
                    }
                });
                // Same deferred flip as the Facebook path, done by AdCounterTimerA.
                if (progressDialogEnabled == 1) {
                    new AdCounterTimerA(1005, adType).start();
                } else if (inAdMode == 3 && adType.equals("In") ||
                        backAdMode == 3 && adType.equals("Back")) {
                    if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                        HDVideo_SplashActivity.interstitialNetworkTurn++;
                    } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                        HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                    }
                }
            } else {
                if ((adType.equals("In") && inInterstitialEnabled == 1) ||
                        (adType.equals("Back") && backInterstitialEnabled == 1)) {
                    showCustomInterstitial(activity, callback);
                } else {
                    callback.onAdClosed();
                }
            }
            // Counted on every call with a nonzero interval, hit or not.
            interstitialRequestCount++;
        }

        if (interval == 0) {
            if (progressDialogEnabled == 1) {
                new AdCounterTimerB(1005, adType).start();
            } else if (inAdMode == 3 && adType.equals("In") ||
                    backAdMode == 3 && adType.equals("Back")) {
                if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                    HDVideo_SplashActivity.interstitialNetworkTurn++;
                } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                    HDVideo_SplashActivity.interstitialNetworkTurn = 0;
                }
            }
        }
    }

    /**
     * Shows the next house ad when fallback allows; otherwise preloads and continues at once.
     */
    public final void showCustomInterstitial(final Activity activity, final AdCallback callback) {
        if (adQueue.size() != 0) {
            AdConfig adConfig = nextCustomAdFromQueue();
            if (adConfig != null && fallbackEnabled == 1) {
                HDVideo_CustomIntAds_Activity.start(activity, callback, adConfig);
                return;
            }
        }
        preloadInterstitial(activity);
        callback.onAdClosed();
    }

    /**
     * Shows the interstitial for the trigger: "Splash" with splashAdMode 2 uses Facebook, mode 1
     * AdMob, mode 2 Facebook, mode 3 the network named by interstitialNetworkTurn; with no match
     * nothing is shown.
     */
    public final void showInterstitialWithProgress(final Activity activity, final String adType) {
        if (progressDialogEnabled == 1) {
            progressDialog = new Dialog(activity);
            View dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.cmv_progress_dialog, null);
            progressDialog.setContentView(dialogView);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setLayout(-1, -2);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progressDialog.show();

            // A single 1000 ms countdown: onFinish fires once after a second, then the ad is
            // shown.
            new CountDownTimer(1000, 1000L) {
                @Override
                public final void onTick(long millisUntilFinished) {
                }

                @Override
                public final void onFinish() {
                    // Dismissed before showing so the dialog does not sit over the ad.
                    progressDialog.dismiss();
                    if (adType.equals("Splash") && splashAdMode == 2) {
                        fbInterstitial.show();
                    } else if ((inAdMode == 1 && adType.equals("In")) ||
                            (backAdMode == 1 && adType.equals("Back"))) {
                        admobInterstitial.show(activity);
                    } else if ((inAdMode == 2 && adType.equals("In")) ||
                            (backAdMode == 2 && adType.equals("Back"))) {
                        fbInterstitial.show();
                    } else if ((inAdMode == 3 && adType.equals("In")) ||
                            (backAdMode == 3 && adType.equals("Back"))) {
                        // Example: inAdMode 3, "In", turn 0 gives AdMob; the flip to 1 from the
                        // 1005 ms timer lands about 5 ms later.
                        if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                            admobInterstitial.show(activity);
                        } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                            fbInterstitial.show();
                        }
                    }
                }
            }.start();
        } else {
            // Without the dialog the same choice is made immediately.
            if (adType.equals("Splash") && splashAdMode == 2) {
                fbInterstitial.show();
            } else if ((inAdMode == 1 && adType.equals("In")) ||
                    (backAdMode == 1 && adType.equals("Back"))) {
                admobInterstitial.show(activity);
            } else if ((inAdMode == 2 && adType.equals("In")) ||
                    (backAdMode == 2 && adType.equals("Back"))) {
                fbInterstitial.show();
            } else if ((inAdMode == 3 && adType.equals("In")) ||
                    (backAdMode == 3 && adType.equals("Back"))) {
                if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                    admobInterstitial.show(activity);
                } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                    fbInterstitial.show();
                }
            }
        }
    }

    /**
     * Splash-only Facebook load with no freshness or state check, so each call starts a new
     * request; SplashInterstitialListener receives the splash callback. Without mode 2 or an ID,
     * the splash continues at once.
     */
    public final void loadFbInterstitialForSplash(final Context context, final SplashAdFlow callback) {
        if (adsEnabled == 1 && splashAdMode == 2 && !facebookInterstitialIds[0].isEmpty()) {
            fbInterstitial = new InterstitialAd(context, facebookInterstitialIds[0]);
            fbInterstitialListener = new SplashInterstitialListener(this, callback);
            fbInterstitialState = "loading";
            InterstitialAd interstitialAd = fbInterstitial;
            InterstitialAdListener listener = fbInterstitialListener;
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            callback.onAdClosed();
        }
    }

    /**
     * Background load of a Facebook native ad into fbNative for the next slot-1 showFbNative.
     */
    public final void loadFbNative(Activity activity) {
        if (adsEnabled == 1 && (secondaryAdType == 1 || secondaryAdType == 2)
                && (primaryAdType == 2 || primaryAdType == 3)) {
            boolean withinTimeout = isFbNativeFresh();
            if (!withinTimeout) {
                fbNativeState = "fail";
            }
            if (!fbNativeState.equals("show") && !fbNativeState.equals("fail")) {
                return;
            }
            NativeAd nativeAd = new NativeAd(activity, facebookNativeIds[0]);
            fbNative = nativeAd;
            fbNativeState = "loading";
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // A result is kept only if it is still the ad in fbNative; if the field was
                    // replaced meanwhile, the state becomes "fail" and the field is cleared.
                    NativeAd currentAd = fbNative;
                    if (currentAd != null && currentAd == ad) {
                        fbNativeState = "loaded";
                        fbNative = (NativeAd) ad;
                        fbNativeLoadTime = AdLoaderFactory.now();
                        return;
                    }
                    fbNativeState = "fail";
                    fbNative = null;
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    fbNativeState = "fail";
                    fbNative = null;
                    error.getErrorCode();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            };
            // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener)
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
        }
    }

    /**
     * Native-banner counterpart of loadFbNative, for slots other than 1.
     */
    public final void loadFbNativeBanner(Activity activity) {
        if (adsEnabled == 1 && (secondaryAdType == 1 || secondaryAdType == 2)
                && (primaryAdType == 2 || primaryAdType == 3)) {
            boolean withinTimeout = isFbNativeBannerFresh();
            if (!withinTimeout) {
                fbNativeBannerState = "fail";
            }
            if (!fbNativeBannerState.equals("show") && !fbNativeBannerState.equals("fail")) {
                return;
            }
            NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, facebookNativeBannerIds[0]);
            fbNativeBanner = nativeBannerAd;
            fbNativeBannerState = "loading";
            NativeAdListener bannerAdListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    NativeBannerAd currentAd = fbNativeBanner;
                    if (currentAd != null && currentAd == ad) {
                        fbNativeBannerState = "loaded";
                        fbNativeBanner = (NativeBannerAd) ad;
                        fbNativeBannerLoadTime = AdLoaderFactory.now();
                        return;
                    }
                    fbNativeBannerState = "fail";
                    fbNativeBanner = null;
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    fbNativeBannerState = "fail";
                    fbNativeBanner = null;
                    error.getErrorCode();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            };
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(bannerAdListener).build());
        }
    }

    /**
     * Entry point for the In trigger: runs callback at once when ads or the mode are off,
     * otherwise routes to the network for inAdMode.
     */
    public final void showInterstitialOnEnter(Activity activity, AdCallback callback, int interval) {
        if (adsEnabled == 0 || inAdMode == 0) {
            callback.onAdClosed();
            return;
        }

        switch (inAdMode) {
            case 1:
                showAdmobInterstitial(activity, callback, interval, "In");
                break;
            case 2:
                // Facebook dismissals resume through the adCallback field, so it is set before
                // showing.
                adCallback = callback;
                showFbInterstitial(activity, callback, interval, "In");
                break;
            case 3:
                // Mode 3 follows interstitialNetworkTurn: 0 AdMob, 1 Facebook.
                if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                    showAdmobInterstitial(activity, callback, interval, "In");
                } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                    adCallback = callback;
                    showFbInterstitial(activity, callback, interval, "In");
                }
                break;
            default:
                callback.onAdClosed();
                break;
        }
    }

    /**
     * Back-trigger twin of showInterstitialOnEnter, driven by backAdMode.
     */
    public final void showInterstitialOnBack(Activity activity, AdCallback callback, int interval) {
        if (adsEnabled == 0 || backAdMode == 0) {
            callback.onAdClosed();
            return;
        }

        switch (backAdMode) {
            case 1:
                showAdmobInterstitial(activity, callback, interval, "Back");
                break;
            case 2:
                adCallback = callback;
                showFbInterstitial(activity, callback, interval, "Back");
                break;
            case 3:
                if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                    showAdmobInterstitial(activity, callback, interval, "Back");
                } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                    adCallback = callback;
                    showFbInterstitial(activity, callback, interval, "Back");
                }
                break;
            default:
                callback.onAdClosed();
                break;
        }
    }
}
