/*
 * Robolectric tests of the level screens and the lesson list they lead to. go() opens a level
 * screen for a kissm, taps a track, a subject and go, and checks that Drouss starts with the same
 * kissm. The intent it returns carries the madat and masslik keys the tests compare. One test
 * walks every level tag on MainActivity, each visible track and each subject, and requires a
 * non-empty lesson list for each distinct kissm and madat pair.
 */
package com.cymeto.menasat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

public class LevelsTest extends ScreenTestBase {
    /**
     * Track buttons; not every level shows all three, so the full walk skips hidden ones.
     */
    static final int[] TRACKS = {R.id.premie, R.id.colleg, R.id.lyci};
    /**
     * The nine subject buttons shared by the level screens.
     */
    static final int[] SUBJECTS = {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7, R.id.p8, R.id.p9};

    /**
     * click idles after each tap, so track and subject are applied before go; next consumes the
     * started intent.
     */
    static Intent go(Class<? extends Activity> screen, String kissm, int track, int subject) {
        Activity level = open(screen, new Intent().putExtra("kissm", kissm));
        click(level, track);
        click(level, subject);
        click(level, R.id.go);
        Intent drouss = next(level);
        assertEquals(Drouss.class.getName(), drouss.getComponent().getClassName());
        assertEquals(kissm, drouss.getStringExtra("kissm"));
        return drouss;
    }

    @Test
    public void premierLabelsAndSubjectsDependOnTheLevel() {
        // On premier_2, tapping p4 gives it the all-selected mark while p1 keeps its own image.
        Activity low = open(Premier_neveau.class, new Intent().putExtra("kissm", "premier_2"));
        assertEquals("م.الثاني ابتدائي", text(low, R.id.mostawa));
        assertEquals("اللغة العربية", text(low, R.id.title1));
        assertEquals("Comptine", text(low, R.id.title4));
        assertEquals("A.orales", text(low, R.id.title8));
        click(low, R.id.p4);
        assertEquals(R.drawable.ic_all_true, drawable(low, R.id.true_p4));
        assertEquals(R.drawable.true_cat, drawable(low, R.id.true_p1));
        assertEquals("Comptine_general", go(Premier_neveau.class, "premier_2", R.id.premie, R.id.p4).getStringExtra("madat"));

        // premier_5 maps the same p4 button to a different key than premier_2 does, HG_general
        // instead of Comptine_general, and p8 to MWATANA_general.
        Intent high = go(Premier_neveau.class, "premier_5", R.id.premie, R.id.p4);
        assertEquals("HG_general", high.getStringExtra("madat"));
        assertEquals("general", high.getStringExtra("masslik"));
        assertEquals("MWATANA_general", go(Premier_neveau.class, "premier_5", R.id.premie, R.id.p8).getStringExtra("madat"));
    }

    @Test
    public void collegeAndLyciTracksPickTheirKeys() {
        // College screens give dawli keys and masslik dawli; college_2 keeps the suffix even with
        // the premie track tapped.
        Intent college = go(College_neveau.class, "college_1", R.id.colleg, R.id.p3);
        assertEquals("MATH_dawli", college.getStringExtra("madat"));
        assertEquals("dawli", college.getStringExtra("masslik"));
        assertEquals("FIZIK_dawli", go(College_neveau.class, "college_2", R.id.premie, R.id.p7).getStringExtra("madat"));

        // On lyci screens the key depends on level and track: lyci_2 with the colleg track gives
        // FR_lettres, while lyci_1 and lyci_3 give science keys.
        Intent lyci = go(Lyci_neveau.class, "lyci_2", R.id.colleg, R.id.p2);
        assertEquals("FR_lettres", lyci.getStringExtra("madat"));
        assertEquals("science", lyci.getStringExtra("masslik"));
        assertEquals("FR_science", go(Lyci_neveau.class, "lyci_1", R.id.colleg, R.id.p2).getStringExtra("madat"));
        assertEquals("HG_science", go(Lyci_neveau.class, "lyci_3", R.id.colleg, R.id.p4).getStringExtra("madat"));
    }

    @Test
    public void everyChoiceOnEveryLevelHasLessons() throws Exception {
        String[] kissms = {"premier_1", "premier_2", "premier_3", "premier_4", "premier_5", "premier_6",
                "college_1", "college_2", "college_3", "lyci_1", "lyci_2", "lyci_3"};
        Activity start = open(MainActivity.class, new Intent());
        // Pairs already checked, so each lesson list opens once even when several buttons lead to
        // the same key.
        Set<String> checked = new HashSet<>();
        for (String kissm : kissms) {
            // Each level is found by a tag equal to its kissm, and its screen class is read from
            // the started intent.
            start.getWindow().getDecorView().findViewWithTag(kissm).performClick();
            Intent opened = next(start);
            Activity level = open(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
            for (int track : TRACKS) {
                if (level.findViewById(track).getVisibility() != View.VISIBLE) {
                    continue;
                }
                for (int subject : SUBJECTS) {
                    // Track and subject are tapped again for each subject because every go starts
                    // a new intent and next consumes it.
                    click(level, track);
                    click(level, subject);
                    click(level, R.id.go);
                    Intent intent = next(level);
                    if (checked.add(kissm + "/" + intent.getStringExtra("madat"))) {
                        Drouss drouss = open(Drouss.class, intent);
                        RecyclerView list = drouss.findViewById(R.id.recyclerView);
                        // The message names the level and key that had no lessons.
                        assertTrue(kissm + " " + intent.getStringExtra("madat"), list.getAdapter().getItemCount() > 0);
                    }
                }
            }
        }
    }

    @Test
    public void drossListsTheSubjectsLessonsAndOpensOne() {
        // Same kissm and madat as LessonTest's lesson, so row 0 is the lesson with url
        // college_1-MATH_dawli-1/.
        Intent intent = new Intent().putExtra("kissm", "college_1").putExtra("madat", "MATH_dawli").putExtra("masslik", "dawli");
        Drouss drouss = open(Drouss.class, intent);
        assertEquals("الرياضيات", text(drouss, R.id.mataty));
        assertEquals("م.الأولى إعدادي", text(drouss, R.id.mostawa));
        assertEquals("دولي", text(drouss, R.id.maslak));
        String title = "1. الرياضيات (دولي) - م.الأولى إعدادي";
        assertEquals(title, ((TextView) row(drouss, R.id.recyclerView, 0).findViewById(R.id.title)).getText().toString());

        // Each row tap opens a two-choice dialog; both choices start LucturVideo with the same url
        // but different titles, the simple one without the dots, and close the dialog.
        int[] choices = {R.id.simple_lucture, R.id.free_lucture};
        String[] titles = {"1 الرياضيات (دولي) - مالأولى إعدادي", title};
        for (int i = 0; i < 2; i++) {
            row(drouss, R.id.recyclerView, 0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(choices[i]).performClick();
            idle();
            Intent lesson = next(drouss);
            assertEquals(LucturVideo.class.getName(), lesson.getComponent().getClassName());
            assertEquals(titles[i], lesson.getStringExtra("Title"));
            assertEquals("college_1-MATH_dawli-1/", lesson.getStringExtra("url"));
            assertTrue(!dialog.isShowing());
        }

        // A kissm with no lessons gives an empty list rather than an error.
        Drouss none = open(Drouss.class, new Intent().putExtra("kissm", "premier_9").putExtra("madat", "AR_general"));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
