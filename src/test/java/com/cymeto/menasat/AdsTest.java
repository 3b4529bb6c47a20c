/*
 * Covers the ad-removal request screen Not_Ads and how its database record drives AdsManger. A
 * request writes a not_ads/<uid> record with the account flag and a per-device flag both at 1,
 * which the screen then shows as pending. Setting notads to 3 and reading again through a new
 * AdsManger turns ads off, so level screens show no banner. Refusals are checked for short fields,
 * an earlier request, a missing sign-in and a missing connection.
 */
package com.cymeto.menasat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cymeto.menasat.ADS.AdsManger;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdsTest extends ScreenTestBase {
    static final String UID = "212600000003";

    /**
     * Opens Not_Ads and ticks its box, the step that every request starts with.
     */
    static Activity tick() {
        Activity screen = open(Not_Ads.class, new Intent());
        click(screen, R.id.not_ads);
        return screen;
    }

    /**
     * Fills both fields and sends; the outcome is then read from the screen.
     */
    static void send(Activity screen, String name, String phone) {
        ((EditText) screen.findViewById(R.id.name_ads)).setText(name);
        ((EditText) screen.findViewById(R.id.phone_ads)).setText(phone);
        click(screen, R.id.send_demand);
    }

    @Test
    public void aSignedInRequestWritesTheRecordAndShowsPending() {
        signIn("+" + UID);
        Activity screen = tick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.send_demand).getVisibility());
        assertEquals("+" + UID, ((EditText) screen.findViewById(R.id.phone_ads)).getText().toString());
        send(screen, "Amina", "+" + UID);
        // A successful send is expected to start a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, next(screen).getAction());

        DataSnapshot record = read("not_ads/" + UID);
        assertEquals("Amina", record.child("name").getValue(String.class));
        assertEquals("+" + UID, record.child("phon_not_ads").getValue(String.class));
        // Both the account flag and the device flag start at 1, below the 3 that makes adsRemoved
        // true, so ads stay on while the request is pending.
        assertEquals(Integer.valueOf(1), record.child("notads").getValue(Integer.class));
        assertEquals(Integer.valueOf(1), record.child(DEVICE).getValue(Integer.class));
        // The request date is today's date in yyyy-MM-dd form, and the end date starts empty.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), record.child("datae_demand").getValue(String.class));
        assertEquals("", record.child("datae_fine").getValue(String.class));

        // A new screen reflects the stored request: it shows the pending status and offers no box
        // to tick.
        Activity again = open(Not_Ads.class, new Intent());
        assertEquals("وضعيتكم الآن..في طور التنفيذ", text(again, R.id.messagtitl));
        assertEquals(View.GONE, again.findViewById(R.id.not_ads).getVisibility());
    }

    @Test
    public void badFieldsAndAnEarlierRequestAreRefused() {
        signIn("+" + UID);
        Activity screen = tick();
        // Each bad field, the name "Am" and then the four-character phone, gets the same message
        // and writes nothing.
        send(screen, "Am", "+" + UID);
        assertEquals("المرجو إدخال معطيات صحيحة لكي نتواصل معكم", snackbar(screen));
        send(screen, "Amina", "0612");
        assertEquals("المرجو إدخال معطيات صحيحة لكي نتواصل معكم", snackbar(screen));
        assertFalse(read("not_ads/" + UID).exists());

        // asked before from another device of the same account
        FirebaseDatabase.getInstance().getReference().child("not_ads/" + UID + "/notads").setValue(1);
        // The new AdsManger reads the record again, so uid_not_ads becomes 1 before the next
        // screen opens, and that screen then refuses a second request.
        new AdsManger(screen);
        idle();
        Activity other = tick();
        send(other, "Amina", "+" + UID);
        assertEquals("لقد طلبت إلغاء الإعلانات سابقا..", snackbar(other));
    }

    @Test
    public void thePhoneHintFillsThePhone() {
        signIn("+" + UID);
        Not_Ads screen = (Not_Ads) tick();
        assertNull(shadowOf(screen).getLastIntentSenderRequest());
        ((EditText) screen.findViewById(R.id.phone_ads)).setText("");
        click(screen, R.id.phone_ads);
        // Opening and ticking made no hint request; clicking the field asks for a phone hint with
        // request code 1, which the result below carries back.
        assertEquals(1, shadowOf(screen).getLastIntentSenderRequest().requestCode);
        Intent data = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+212611111111").build());
        screen.onActivityResult(1, Activity.RESULT_OK, data);
        assertEquals("+212611111111", ((EditText) screen.findViewById(R.id.phone_ads)).getText().toString());
    }

    @Test
    public void withoutConnectionOrSignInTheBoxIsRefused() {
        // When signed out, ticking shows a prompt whose action opens LoginActivity_phone.
        Activity signedOut = tick();
        assertEquals("المرجو التسجيل أولا، ثم تابع العملية", snackbar(signedOut));
        signedOut.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(LoginActivity_phone.class.getName(), next(signedOut).getComponent().getClassName());

        signIn("+" + UID);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the case in which Globalv.getInternet returns 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = tick();
        assertEquals("تحتاج إلى تفعيل الانترنيت ", snackbar(offline));
        // Offline, the tick is undone and the send button becomes invisible rather than gone.
        assertFalse(((CheckBox) offline.findViewById(R.id.not_ads)).isChecked());
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.send_demand).getVisibility());
    }

    @Test
    public void doneRemovalShowsDoneAndStopsAds() {
        signIn("+" + UID);
        Activity level = open(College_neveau.class, new Intent().putExtra("kissm", "college_2"));
        // Signed in with no removal, the banner container holds an AdView as its first child.
        assertTrue(((RelativeLayout) level.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

        // 3 is the value adsRemoved looks for, and the new AdsManger carries it into the static
        // flag.
        FirebaseDatabase.getInstance().getReference().child("not_ads/" + UID + "/notads").setValue(3);
        new AdsManger(level);
        idle();
        Activity screen = open(Not_Ads.class, new Intent());
        assertEquals("وضعيتكم الآن....تم التنفيذ", text(screen, R.id.messagtitl));
        Activity noAds = open(College_neveau.class, new Intent().putExtra("kissm", "college_2"));
        // Once the flag is 3, the level screen adds no banner.
        assertEquals(0, ((RelativeLayout) noAds.findViewById(R.id.banner)).getChildCount());
        // The go button still leads to Drouss, with no ad in between.
        click(noAds, R.id.go);
        assertEquals(Drouss.class.getName(), next(noAds).getComponent().getClassName());
    }
}
