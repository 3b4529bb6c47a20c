/*
 * Checks that tapping a level on MainActivity, found by a tag equal to its kissm, starts that
 * level's screen with the same kissm extra; premier, college and lyci each get one case.
 */
package com.cymeto.menasat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class StartTest extends ScreenTestBase {

    @Test
    public void aLevelTapOpensItsScreenWithKissm() {
        Activity start = open(MainActivity.class, new Intent());
        String[][] cases = {
                {"premier_2", Premier_neveau.class.getName()},
                {"college_3", College_neveau.class.getName()},
                {"lyci_1", Lyci_neveau.class.getName()}};
        for (String[] c : cases) {
            // next consumes each started intent, so each case reads its own.
            start.getWindow().getDecorView().findViewWithTag(c[0]).performClick();
            Intent opened = next(start);
            assertEquals(c[1], opened.getComponent().getClassName());
            assertEquals(c[0], opened.getStringExtra("kissm"));
        }
    }
}
