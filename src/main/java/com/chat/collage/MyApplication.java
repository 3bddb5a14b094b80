/*
 * Sets up process-wide services when the application starts: the image loader, the Facebook
 * configuration and one preloaded interstitial ad, which other code shows through the static
 * showInterstital method. It also supplies the client credentials that the Aviary editor SDK reads
 * through IAviaryClientCredentials.
 */
package com.chat.collage;

import android.support.multidex.MultiDexApplication;

import com.aviary.android.feather.sdk.IAviaryClientCredentials;
import com.facebook.SessionDefaultAudience;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;

public class MyApplication extends MultiDexApplication implements IAviaryClientCredentials {
    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader singleton is initialized with default settings here, before any screen
        // uses it.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext()).build();

        ImageLoader.getInstance().init(config);
        Permission[] permissions = new Permission[] {
                Permission.PUBLIC_PROFILE,
                Permission.PUBLISH_ACTION,
                Permission.USER_FRIENDS
        };
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(getString(R.string.facebook_app_id)).setNamespace("YOUR_APP_NAMESPACE").setPermissions(permissions)
                .setDefaultAudience(SessionDefaultAudience.FRIENDS).setAskForAllPermissionsAtOnce(false).build();
        SimpleFacebook.setConfiguration(configuration);
        // The ad is requested once at startup. The close callback is empty, so nothing here
        // requests another ad after it is shown.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

    }

    private static InterstitialAd interstitialAd;
    /**
     * Shows the ad only when loading has finished; otherwise the call does nothing. The static
     * field is set in onCreate.
     */
    public static void showInterstital() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public String getBillingKey() {
        return "";
    }

    @Override
    public String getClientID() {
        return "YOUR_AVIARY_CLIENT_ID";
    }

    @Override
    public String getClientSecret() {
        return "YOUR_AVIARY_CLIENT_SECRET";
    }
}
