/*
 * Exercises phone sign-in and the account screen. A valid number signs in and closes the screen, a
 * short one is refused, and a signed-out account row leads to sign-in. A saved profile comes back
 * both through AdsManger and on the next account screen.
 */
package com.cymeto.menasat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cymeto.menasat.ADS.AdsManger;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

public class AccountTest extends ScreenTestBase {

    @Test
    public void phoneSignInSignsInAndCloses() {
        Activity login = open(LoginActivity_phone.class, new Intent());
        ((EditText) login.findViewById(R.id.phone)).setText("+212600000001");
        click(login, R.id.sign_in);
        // The expected uid is the number without its plus sign, while the stored phone number
        // keeps it.
        assertEquals("212600000001", FirebaseAuth.getInstance().getUid());
        assertEquals("+212600000001", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aShortNumberIsRefused() {
        Activity login = open(LoginActivity_phone.class, new Intent());
        ((EditText) login.findViewById(R.id.phone)).setText("0612");
        click(login, R.id.sign_in);
        // A four-character number stops at the length check: the field shows an error, no user is
        // signed in, and the screen stays open.
        assertNotNull(((EditText) login.findViewById(R.id.phone)).getError());
        assertNull(FirebaseAuth.getInstance().getUid());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void signedOutTheAccountRowOpensSignIn() {
        // Follows two hops: the level screen's account row opens Updat_portfile, which, when
        // signed out, forwards to LoginActivity_phone.
        Activity level = open(Premier_neveau.class, new Intent().putExtra("kissm", "premier_1"));
        click(level, R.id.compt);
        Intent account = next(level);
        assertEquals(Updat_portfile.class.getName(), account.getComponent().getClassName());
        Activity screen = open(Updat_portfile.class, account);
        assertEquals(LoginActivity_phone.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void theAccountSavesTheNameThatAdsMangerGives() {
        signIn("+212600000002");
        Activity account = open(Updat_portfile.class, new Intent());
        ((EditText) account.findViewById(R.id.name)).setText("Amina");
        ((EditText) account.findViewById(R.id.img)).setText("https://example.org/a.png");
        click(account, R.id.save);
        // Reset so the check proves that this new AdsManger's read set the name, not the one
        // Updat_portfile built on save.
        AdsManger.myname = null;
        new AdsManger(account);
        idle();
        assertEquals("Amina", AdsManger.myname);
        assertEquals("https://example.org/a.png", AdsManger.img);

        // A fresh account screen must show the saved name from its own read.
        Activity again = open(Updat_portfile.class, new Intent());
        assertEquals("Amina", ((EditText) again.findViewById(R.id.name)).getText().toString());
    }
}
