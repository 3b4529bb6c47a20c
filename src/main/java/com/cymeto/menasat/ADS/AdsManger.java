/*
 * Reads the signed-in user's profile and ad-removal flags from the Realtime Database into public
 * static fields, and uses those flags to decide whether a banner or an interstitial may appear.
 * The constructor starts two one-shot reads and, unless ads are already off, preloads an
 * interstitial. The database answers and the ad load all arrive later through callbacks. Because
 * the fields are static, every screen sees the values from the most recent read, which is why
 * LoginActivity_phone and Updat_portfile build a new AdsManger after sign-in or a save.
 */
package com.cymeto.menasat.ADS;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows the banner and the interstitial, none at all once the user's ad removal is done (a flag
 * of 3), and keeps the signed-in user's state that the screens read. Each new AdsManger reads that
 * state again from the database.
 */
public class AdsManger {
    // Google's published test ad units.
    static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Read by adsRemoved(). Each stays 0 when its record or child is missing, and keeps its last
     * value until another read replaces it.
     */
    public static int uid_not_ads, not_ads;
    /**
     * Profile of the signed-in user, filled by the users/<uid> read. Null while signed out, and
     * left as before until that read answers.
     */
    public static String myname, img, uid;
    Context context;
    /**
     * Set only by a successful load and cleared after one show, so each loaded interstitial is
     * shown at most once.
     */
    InterstitialAd interstitialAd;

    /**
     * Callback for the step that follows the interstitial; showinterGlobal calls it on every path,
     * whether the ad shows, fails to show or is skipped.
     */
    public interface AdFinished {
        void onAdfinished();
    }

    public AdsManger(Context context) {
        this.context = context;
        uid = FirebaseAuth.getInstance().getUid();
        // When signed out, the previous user's values are cleared at once, so no screen keeps
        // showing them.
        if (uid == null) {
            myname = null;
            img = null;
            uid_not_ads = 0;
            not_ads = 0;
        } else {
            DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
            // Single-value read: it answers once, later. Until then myname and img keep their old
            // values, and a cancelled read leaves them unchanged.
            rootRef.child("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    myname = dataSnapshot.child("name").getValue(String.class);
                    img = dataSnapshot.child("img").getValue(String.class);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
            // The device's ANDROID_ID names the per-device child of the not_ads record, so a
            // removal can hold for one device or for the whole account.
            final String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            rootRef.child("not_ads").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    uid_not_ads = flag(dataSnapshot.child("notads"));
                    not_ads = flag(dataSnapshot.child(android_id));
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
        // The flags checked here are the ones already in the static fields, because the reads
        // above answer later. An interstitial is preloaded only for an Activity context, since
        // show() needs one.
        if (!adsRemoved() && context instanceof Activity) {
            InterstitialAd.load(context, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                }
            });
        }
    }

    /**
     * Missing children give null, which becomes 0. For example, an absent notads gives 0 and a
     * stored 3 gives 3.
     */
    private static int flag(DataSnapshot dataSnapshot) {
        Integer value = dataSnapshot.getValue(Integer.class);
        return value == null ? 0 : value;
    }

    /**
     * Either flag at 3 is enough, whether account-wide or for this device only; any other value,
     * such as 1, leaves ads on.
     */
    private static boolean adsRemoved() {
        return uid_not_ads == 3 || not_ads == 3;
    }

    public void ShowBannerGlobal(RelativeLayout container) {
        if (adsRemoved()) {
            return;
        }
        // Each call creates a new AdView and adds it before loading, so calling twice on one
        // container adds two banners.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_ID);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial, if any, and runs adFinished once it is closed; without one it
     * runs adFinished at once.
     */
    public void showinterGlobal(final AdFinished adFinished) {
        // With ads removed, no ad loaded yet, an ad already shown, or a non-Activity context, the
        // caller continues at once instead of waiting.
        if (adsRemoved() || interstitialAd == null || !(context instanceof Activity)) {
            adFinished.onAdfinished();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adFinished.onAdfinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                adFinished.onAdfinished();
            }
        });
        interstitialAd.show((Activity) context);
        // Cleared right away so a second call cannot show the same ad; no replacement is loaded
        // here.
        interstitialAd = null;
    }
}
