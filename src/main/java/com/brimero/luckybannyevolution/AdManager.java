/*
 * Creates and drives the banner, interstitial and rewarded video ads for one activity, and reports
 * ad events back to the game through static flags on MainGame. The constructor builds all three
 * and starts loading the interstitial and the rewarded video at once; the banner loads only when
 * attachBanner puts it into a layout. Each ad request reads AndroidLauncher.consentStatus at the
 * moment it is built, and adds the npa extra when that status is NON_PERSONALIZED or UNKNOWN.
 * Methods that touch views post their work with runOnUiThread, so callers on the game thread see
 * the effect later, not on return.
 */
package com.brimero.luckybannyevolution;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brimero.luckybannyevolution.state.GameSettings;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdManager {
    Activity activity;
    private AdView bannerView = null;
    private InterstitialAd interstitialAd = null;
    private RewardedVideoAd rewardedVideoAd = null;
    /**
     * rewardAvailable and rewardedLoaded are rewritten only by the runnable in refreshRewardState,
     * so they hold the result of the last refresh that has actually run.
     */
    private boolean rewardAvailable = false;
    boolean rewardGranted = false;
    private boolean rewardedLoaded;
    AppVersionChecker logger = AppVersionChecker.getInstance();
    /**
     * showRewardedVideo zeroes this before posting its runnable, and that runnable shows the video
     * only if the value is still 0 when it runs.
     */
    int pendingAttempts = 0;

    public AdManager(Activity activity) {
        this.activity = activity;
        initAds();
    }

    public void initAds() {
        MobileAds.a(this.activity, this.activity.getString(R.string.admob_app_id));
        this.bannerView = new AdView(this.activity);
        // The banner starts hidden and stays that way until showBanner makes it visible.
        this.bannerView.setVisibility(View.INVISIBLE);
        this.bannerView.setAdUnitId(this.activity.getString(R.string.admob_banner_id));
        this.bannerView.setAdSize(AdSize.g);
        this.interstitialAd = new InterstitialAd(this.activity);
        this.interstitialAd.setAdUnitId(this.activity.getString(R.string.admob_interstitial_id));
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                AdManager.this.loadInterstitial();
                // A fresh interstitial is requested before the game sees interstitialPending.
                MainGame.interstitialPending = true;
            }

            @Override
            public void b() {
                AdManager.this.hideBanner();
            }
        });
        loadInterstitial();
        this.rewardedVideoAd = MobileAds.a(this.activity);
        this.rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void a() {
                AdManager.this.rewardGranted = true;
            }

            @Override
            public void b() {
                // Clears the pending flag, tells the game that a video has started, and hides the
                // banner.
                MainGame.rewardAdPending = false;
                MainGame.rewardVideoStarted = true;
                AdManager.this.hideBanner();
            }

            @Override
            public void c() {
                AdManager.this.logMessage("ADMOB REWARDED ", Toast.LENGTH_SHORT);
            }

            @Override
            public void d() {
                // Resets the grant, requests the next rewarded video and sets rewardAdPending,
                // which stays set until the callback above clears it.
                AdManager.this.rewardGranted = false;
                AdManager.this.loadRewardedVideo();
                MainGame.rewardAdPending = true;
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // rewardPending is set separately from rewardGranted, and rewardPending is the flag
                // the game reads.
                MainGame.rewardPending = true;
            }

            @Override
            public void e() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                AdManager.this.logMessage("ADMOB REWARDED Ad Failed to load " + errorCode, Toast.LENGTH_SHORT);
            }
        });
        loadRewardedVideo();
    }

    public void attachBanner(RelativeLayout layout) {
        // The banner view can have only one parent, so this method is meant to run once per
        // AdManager; a second call would make addView throw because the banner already has a
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(this.bannerView, params);
        AdRequest adRequest;
        // Passing npa=1 through the AdMob adapter extras asks for non-personalized ads. Each load
        // method rebuilds this same choice, so a changed consent status applies to the next
        // request.
        if (AndroidLauncher.consentStatus == ConsentStatus.NON_PERSONALIZED || AndroidLauncher.consentStatus == ConsentStatus.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().a(AdMobAdapter.class, extras).a();
        } else {
            adRequest = new AdRequest.Builder().a();
        }
        this.bannerView.loadAd(adRequest);
        // The layout, now holding the banner, becomes the activity's content view here, so the
        // caller does not need to set it again.
        this.activity.setContentView(layout);
    }

    private void loadInterstitial() {
        AdRequest adRequest;
        // Requests a new interstitial only when both b() and a() return false on it; while either
        // returns true, the call does nothing.
        if (!this.interstitialAd.b() && !this.interstitialAd.a()) {
            if (AndroidLauncher.consentStatus == ConsentStatus.NON_PERSONALIZED || AndroidLauncher.consentStatus == ConsentStatus.UNKNOWN) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().a(AdMobAdapter.class, extras).a();
            } else {
                adRequest = new AdRequest.Builder().a();
            }
            this.interstitialAd.loadAd(adRequest);
        }
    }

    private void loadRewardedVideo() {
        AdRequest adRequest;
        if (AndroidLauncher.consentStatus == ConsentStatus.NON_PERSONALIZED || AndroidLauncher.consentStatus == ConsentStatus.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().a(AdMobAdapter.class, extras).a();
        } else {
            adRequest = new AdRequest.Builder().a();
        }
        // Unlike the interstitial, the rewarded video is requested with no state check, using the
        // ad unit id from resources.
        this.rewardedVideoAd.loadAd(this.activity.getString(R.string.rewarded_video_adunit_id), adRequest);
    }

    private boolean isInterstitialLoaded() {
        // Returns false before initAds has created the ad, and otherwise whatever a() on the ad
        // returns.
        return this.interstitialAd != null && this.interstitialAd.a();
    }

    private void showInterstitial() {
        if (this.interstitialAd != null) {
            this.interstitialAd.c();
            logMessage("admob Interst", Toast.LENGTH_SHORT);
        }
    }

    public void pauseAds() {
        if (this.bannerView != null) {
            this.bannerView.b();
        }
        // The banner is null-checked but the rewarded video ad is not, so pauseAds, resumeAds and
        // destroyAds expect initAds to have run, which the constructor ensures.
        this.rewardedVideoAd.a(this.activity);
    }

    public void restartAds() {
    }

    public void resumeAds() {
        this.rewardedVideoAd.b(this.activity);
    }

    public void resumeBanner() {
        if (this.bannerView != null) {
            this.bannerView.a();
        }
    }

    public void destroyAds() {
        if (this.bannerView != null) {
            this.bannerView.c();
        }
        this.rewardedVideoAd.c(this.activity);
    }

    public void showBanner() {
        // Does nothing while GameSettings.adsHidden is set. Exceptions from posting are swallowed,
        // and the debug toast is requested before the runnable has necessarily run.
        if (this.bannerView != null && !GameSettings.adsHidden) {
            try {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.this.bannerView.setEnabled(true);
                        AdManager.this.bannerView.setBackgroundColor(Color.BLACK);
                        AdManager.this.bannerView.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
            }
            logMessage("showAdmobBanner", Toast.LENGTH_SHORT);
        }
    }

    public void hideBanner() {
        if (this.bannerView != null) {
            try {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.this.bannerView.setEnabled(false);
                        // Unlike the initial INVISIBLE, GONE frees the banner's space in the
                        // layout; showBanner later sets it back to VISIBLE.
                        AdManager.this.bannerView.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
            }
            logMessage("hideAdmobBanner", Toast.LENGTH_SHORT);
        }
    }

    public void showInterstitialIfReady() {
        // When ads are hidden the whole method is skipped, and pendingAds is left as it was.
        if (!GameSettings.adsHidden) {
            MainGame.pendingAds = 0;
            try {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // pendingAds is read again when the runnable runs. If the game changed it
                        // after this method set 0, the interstitial is skipped.
                        if (MainGame.pendingAds == 0 && AdManager.this.isInterstitialLoaded()) {
                            AdManager.this.hideBanner();
                            AdManager.this.showInterstitial();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    public void showRewardedVideo() {
        this.pendingAttempts = 0;
        // refreshRewardState posts its runnable first, and runnables posted to the UI thread run
        // in order, so rewardedLoaded is up to date by the time the runnable below reads it.
        refreshRewardState();
        try {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdManager.this.pendingAttempts == 0) {
                        GameUtils.getInstance().log("REWARDED admob ");
                        if (AdManager.this.rewardedLoaded) {
                            AdManager.this.hideBanner();
                            // Shows the video only if that refresh found rewardedLoaded true;
                            // otherwise the runnable does nothing beyond the log line.
                            AdManager.this.rewardedVideoAd.b();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public boolean refreshRewardState() {
        try {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdManager.this.rewardAvailable = false;
                    AdManager.this.rewardedLoaded = false;
                    if (AdManager.this.rewardedVideoAd != null && AdManager.this.rewardedVideoAd.a()) {
                        AdManager.this.rewardAvailable = true;
                        AdManager.this.rewardedLoaded = true;
                    }
                }
            });
        } catch (Exception e) {
        }
        // runOnUiThread runs the action immediately when called on the UI thread, so there the
        // value is current. From any other thread the refresh is only queued, and this returns the
        // result of the previous refresh, which is false before any refresh has run.
        return this.rewardAvailable;
    }

    /**
     * Shows a toast only when MainGame.debug, always on the UI thread.
     */
    private void logMessage(final CharSequence message, final int duration) {
        if (MainGame.debug) {
            try {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, message, duration).show();
                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
