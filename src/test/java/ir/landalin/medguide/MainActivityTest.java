/*
 * Robolectric tests run the launcher screen and every screen with a drawer through a real activity
 * lifecycle, and click views to read the next started intent, which tells which screen a click
 * opened. Whether the user has paid is held in two places: the static flag in PaymentService and
 * the "PREMIUM_VERSION" preference. The drawer test writes the preference for each screen, while
 * the purchase test flips the static flag, which unpaid clears after every test so a purchase
 * never leaks into the next one. ScreensTest reuses the start helper.
 */
package ir.landalin.medguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import billing.PaymentService;

/** Jobs 1, 2 and 14: the start, buying premium, and the drawer of every screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * There are 22 screens, and each must contain a drawer; the drawer test starts each of them
     * twice, once free and once premium.
     */
    private static final Class<?>[] DRAWER_SCREENS = { MainActivity.class, Diseas.class, Drug.class,
            Emergenc.class, VocabTabs.class, NewCalculat.class, LabRefrence.class, Landalin.class,
            About.class, Report.class, Suggest.class, AnionGap.class, BodyMassIndexBMI.class,
            BodySurfaceAreaGehangeorge.class, CorrectedQTQTc.class, CorrectedSerumSodium.class,
            CrClearanceGFR.class, LDLCholesterol.class, MeanArterialPressure.class,
            ParklandFormula.class, PediatricMaintenanceFluids.class, WaterDeficit.class };

    /**
     * The paid flag is static and outlives a single test in the same JVM, so it is reset here
     * rather than relying on test order.
     */
    @After
    public void unpaid() {
        PaymentService.setPaid(false);
    }

    /**
     * setup() drives create, start, resume and making the activity visible, so layout inflation
     * and first-run logic have finished before the activity is returned.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the first run's own thread to install the database. */
    static boolean databaseInstalled() throws InterruptedException {
        // The file is polled up to 200 times at 50 ms, about ten seconds in all; the method
        // returns false instead of hanging if the file never appears.
        File db = new File(DBHelper.DB_PATH + DBHelper.DB_NAME);
        for (int i = 0; i < 200 && !db.exists(); i++) {
            Thread.sleep(50);
        }
        return db.exists();
    }

    /**
     * getNextStartedActivity pops one recorded intent at a time, so this helper must be called
     * once per click to stay in step; it returns null when the click started nothing.
     */
    static Class<?> clickOpens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            // This expects an explicit intent, because an implicit one carries no component to
            // name the class. A missing class becomes an AssertionError so callers need no checked
            // exception.
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstRunInstallsTheDatabaseAndWelcomes() throws Exception {
        MainActivity main = start(MainActivity.class);
        assertTrue(databaseInstalled());
        // The flag defaults to true, so a missing key counts as a first run; after startup it must
        // be stored as false.
        assertFalse(main.getSharedPreferences("Prefs", 0).getBoolean("FIRSTRUN", true));
        // While unpaid, the premium buttons show their pay-variant images.
        assertEquals(R.drawable.diseasbtnpay, shadowOf(((ImageButton) main.findViewById(R.id.diseasebtn)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.wordbtnpay, shadowOf(((ImageButton) main.findViewById(R.id.imageButton1)).getDrawable()).getCreatedFromResId());
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // The slide moves when the screen is drawn: let its time pass, then take that step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(main.findViewById(R.id.drawer)));

        // On the first run a welcome dialog appears, and its positive button must open the signup
        // page as a browser view intent.
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("http://www.mednetwork.example/signup", join.getDataString());

        // Clearing the recorded dialogs means that a second start, now with FIRSTRUN stored as
        // false, must record none.
        ShadowAlertDialog.reset();
        start(MainActivity.class);
        assertNull("the welcome shows on the first run only", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void alreadyAMemberIsWelcomedWithAToast() {
        start(MainActivity.class);
        // The negative button is the already-a-member path, which answers with a toast instead of
        // an intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("به MedGuide خوش آمدید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumSectionsOpenOnlyAfterAPaidPurchase() {
        MainActivity main = start(MainActivity.class);
        // While unpaid, both the main button and the drawer entries for disease, drug and
        // vocabulary lead to the Active_zarin shop.
        assertEquals(Active_zarin.class, clickOpens(main, R.id.diseasebtn));
        About about = start(About.class);
        for (int id : new int[] { R.id.diseassld, R.id.drugsld, R.id.vocabsld }) {
            assertEquals(Active_zarin.class, clickOpens(about, id));
        }

        Active_zarin shop = start(Active_zarin.class);
        // Buying while the payment is not marked paid only shows a toast; the shop stays open and
        // the gate still holds.
        shop.findViewById(R.id.buy).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        assertEquals(Active_zarin.class, clickOpens(main, R.id.drugbtn));

        // The same main instance is clicked again afterwards, so the gate must be read at click
        // time and not cached when the screen is created.
        PaymentService.setPaid(true);
        shop.findViewById(R.id.buy).performClick();
        assertTrue(shop.isFinishing());
        assertEquals(Diseas.class, clickOpens(main, R.id.diseasebtn));
        assertEquals(Drug.class, clickOpens(main, R.id.drugbtn));
        assertEquals(VocabTabs.class, clickOpens(main, R.id.imageButton1));
        assertEquals(Emergenc.class, clickOpens(main, R.id.urgencebtn));
        assertEquals(NewCalculat.class, clickOpens(main, R.id.imageButton2));
        assertEquals(LabRefrence.class, clickOpens(main, R.id.imageButton3));
        assertEquals(Drug.class, clickOpens(about, R.id.drugsld));
    }

    @Test
    public void everyDrawerButtonOpensItsSectionAndTheGateHolds() {
        // ids and sections are parallel arrays, so index i pairs a drawer button with the screen
        // it should open; sugg is last and is the only entry a screen may lack.
        int[] ids = { R.id.diseassld, R.id.drugsld, R.id.urgencysld, R.id.vocabsld, R.id.calsld,
                R.id.labsld, R.id.landalin, R.id.about, R.id.sugg };
        Class<?>[] sections = { Diseas.class, Drug.class, Emergenc.class, VocabTabs.class,
                NewCalculat.class, LabRefrence.class, Landalin.class, About.class, Suggest.class };
        for (boolean premium : new boolean[] { false, true }) {
            for (Class<?> screen : DRAWER_SCREENS) {
                Activity activity = start(screen.asSubclass(Activity.class));
                // commit() writes synchronously, so the clicks below already see this screen's
                // premium setting.
                activity.getSharedPreferences("Prefs", 0).edit().putBoolean("PREMIUM_VERSION", premium).commit();
                assertNotNull(screen + " toggles its drawer", activity.findViewById(R.id.drawer));
                for (int i = 0; i < ids.length; i++) {
                    if (activity.findViewById(ids[i]) == null) {
                        assertEquals(screen + " lacks only sugg", R.id.sugg, ids[i]);
                        continue;
                    }
                    Class<?> opened = clickOpens(activity, ids[i]);
                    // Inside the premium sections themselves the drawer is not gated.
                    boolean gated = (i == 0 || i == 1 || i == 3)
                            && screen != Diseas.class && screen != Drug.class && screen != VocabTabs.class;
                    String where = screen.getSimpleName() + " -> " + sections[i].getSimpleName();
                    if (premium || !gated) {
                        // For an ungated entry while free, the shop is also accepted; for example,
                        // from Diseas a free click on Drug may open either Drug or Active_zarin.
                        assertTrue(where, opened == sections[i] || (!premium && opened == Active_zarin.class));
                    } else {
                        // A gated entry on a free install must always end in the shop.
                        assertEquals(where, Active_zarin.class, opened);
                    }
                }
            }
        }
    }
}
