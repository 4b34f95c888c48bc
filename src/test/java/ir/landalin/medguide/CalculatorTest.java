/*
 * Robolectric tests for the calculator index and for each calculator screen. The index tests open
 * every calculator, once through the expandable tree and once through the search list, and compare
 * the classes actually started with CALCULATORS. The formula tests type into the input fields one
 * character at a time, so each text watcher runs on every intermediate value, and then check the
 * formatted results, including the blanking on empty input. start and text come from
 * MainActivityTest and LookupTest.
 */
package ir.landalin.medguide;

import static ir.landalin.medguide.LookupTest.text;
import static ir.landalin.medguide.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Jobs 7 (calculator index) and 8 (the calculators). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * The calculator screens the app must offer. Both index tests compare the set of started
     * classes with these names, and the dialog test runs over this list, so a new calculator has
     * to be added here as well.
     */
    private static final List<Class<? extends Activity>> CALCULATORS = Arrays.asList(
            AnionGap.class, BodyMassIndexBMI.class, BodySurfaceAreaGehangeorge.class,
            CorrectedQTQTc.class, CorrectedSerumSodium.class, CrClearanceGFR.class,
            LDLCholesterol.class, MeanArterialPressure.class, ParklandFormula.class,
            PediatricMaintenanceFluids.class, WaterDeficit.class, PregnancyWheel.class);

    // ---- job 7: calculator index ----

    @Test
    public void mainScreenOpensIndexWhoseBrowseTreeOpensEveryCalculator() {
        // Starting from MainActivity checks that its calculator button leads to the index screen.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.imageButton2).performClick();
        // getNextStartedActivity takes the intent the click queued, and that intent is then used
        // to build the index as it would really be launched.
        Intent toIndex = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCalculat.class.getName(), toIndex.getComponent().getClassName());

        NewCalculat index = Robolectric.buildActivity(NewCalculat.class, toIndex).setup().get();
        ExpandableListView tree = (ExpandableListView) index.findViewById(R.id.expandableListCalc);
        // The index opens on the expandable tree.
        assertEquals(View.VISIBLE, tree.getVisibility());
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        Set<String> opened = new TreeSet<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // A child has a flat list position only while its group is expanded, so each group is
            // expanded before its children are clicked.
            tree.expandGroup(g);
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                // The row comes from the adapter, and the position is the flat one that
                // ExpandableListView uses for clicks, so the click runs through the list's own
                // child listener.
                tree.performItemClick(adapter.getChildView(g, c, false, null, tree), flat, c);
                // Class names go into a TreeSet, so the final comparison ignores order and
                // repeats. Every calculator must be reachable, and no other screen may be started.
                opened.add(opening(index, (String) adapter.getChild(g, c)));
            }
        }
        assertEquals(calculatorNames(), opened);
    }

    @Test
    public void searchListOpensARegisteredCalculatorForEveryTitleAndFilters() throws Exception {
        NewCalculat index = start(NewCalculat.class);
        // The search item replaces the tree with a flat ListView that has one row for each title
        // of R.array.search.
        index.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        ListView list = (ListView) index.findViewById(R.id.listView1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.expandableListCalc).getVisibility());
        String[] titles = index.getResources().getStringArray(R.array.search);
        assertEquals(titles.length, list.getCount());

        Set<String> opened = new TreeSet<>();
        for (int i = 0; i < titles.length; i++) {
            click(list, i);
            // peekNextStartedActivity leaves the intent queued, so opening() can still take it and
            // check its registration. The peeked intent then starts the calculator, which must not
            // finish itself.
            Intent intent = shadowOf(index).peekNextStartedActivity();
            String name = opening(index, titles[i]);
            Activity calc = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            assertFalse(titles[i], calc.isFinishing());
            opened.add(name);
        }
        assertEquals(calculatorNames(), opened);

        // Filtering the flat list, then picking the one match.
        type(index, R.id.editText1, "wat");
        // The typing is done key by key, and the list filter runs off the main thread, so
        // LookupTest.filtered waits until exactly one row is left.
        assertEquals(1, LookupTest.filtered(index, R.id.listView1, 1).size());
        click(list, 0);
        assertEquals(WaterDeficit.class.getName(), opening(index, "Water Deficit"));
    }

    // ---- job 8: every calculator shows its formula dialog ----

    @Test
    public void everyCalculatorShowsItsFormulaDialog() {
        List<String> without = new ArrayList<>();
        for (Class<? extends Activity> c : CALCULATORS) {
            Activity a = start(c);
            // Remembering the previous latest dialog tells a newly shown dialog apart from one
            // left over by an earlier calculator.
            Dialog before = ShadowDialog.getLatestDialog();
            a.onOptionsItemSelected(new RoboMenuItem(R.id.action_detail));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || dialog == before || !dialog.isShowing()) {
                // Offenders are collected instead of asserted one at a time, so a single failure
                // names every calculator that has no dialog.
                without.add(c.getSimpleName());
            }
        }
        assertEquals("calculators without a formula dialog", new ArrayList<String>(), without);
    }

    // ---- job 8: formulas and branches ----

    @Test
    public void anionGapSerumAndUrine() {
        AnionGap a = start(AnionGap.class);
        type(a, R.id.editText2, "104");
        type(a, R.id.editText3, "24");
        type(a, R.id.editText1, "140");
        assertEquals("12.0mEq/L", text(a, R.id.fatxt)); // 140 - (104 + 24)

        a.findViewById(R.id.radio2).performClick();  // urine: (Na + K) - Cl
        assertEquals("60.0mEq/L", text(a, R.id.fatxt)); // (140 + 24) - 104
        type(a, R.id.editText1, "40");
        assertEquals("-40.0mEq/L", text(a, R.id.fatxt)); // (40 + 24) - 104

        a.findViewById(R.id.radio1).performClick();
        assertEquals("-88.0mEq/L", text(a, R.id.fatxt)); // 40 - (104 + 24)
        type(a, R.id.editText1, ".5");
        // The field itself shows the typed ".5" as "0.5", and the gap uses that value: 0.5 - (104
        // + 24) = -127.5.
        assertEquals("0.5", text(a, R.id.editText1));
        assertEquals("-127.5mEq/L", text(a, R.id.fatxt));

        // Emptying any one input blanks the result instead of leaving the last gap on screen.
        type(a, R.id.editText2, "");
        assertEquals("", text(a, R.id.fatxt));

        // A zero gap replaces the old one, whichever field makes it: 140 - (116 + 24).
        type(a, R.id.editText1, "140");
        type(a, R.id.editText2, "116");
        assertEquals("0.0", text(a, R.id.fatxt));
        type(a, R.id.editText3, "24");
        assertEquals("0.0", text(a, R.id.fatxt));
        type(a, R.id.editText1, "140");
        assertEquals("0.0mEq/L", text(a, R.id.fatxt));
    }

    @Test
    public void bodyMassIndex() {
        BodyMassIndexBMI a = start(BodyMassIndexBMI.class);
        type(a, R.id.editText1, "70");
        type(a, R.id.editText2, "1.75");
        assertEquals("22.86", text(a, R.id.fatxt)); // 70 / 1.75^2 = 22.857
        ((EditText) a.findViewById(R.id.editText1)).setText("0"); // 70 replaced by 0 in one edit
        // Zero weight gives 0 / 1.75^2 = 0, shown as 0.0.
        assertEquals("0.0", text(a, R.id.fatxt));
        type(a, R.id.editText1, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void bodySurfaceAreaGehanGeorge() {
        BodySurfaceAreaGehangeorge a = start(BodySurfaceAreaGehangeorge.class);
        type(a, R.id.editText1, "70");
        type(a, R.id.editText2, "170");
        // 0.0235 * 170^0.42246 * 70^0.51456 = 0.0235 * 8.756 * 8.901 = 1.831
        assertEquals("1.83 m2", text(a, R.id.fatxt));
        type(a, R.id.editText2, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void correctedQtBazett() {
        CorrectedQTQTc a = start(CorrectedQTQTc.class);
        type(a, R.id.qttext, ".4");
        type(a, R.id.rrtext, ".64");
        // As with the anion gap, ".64" shows as 0.64. Then 0.4 / sqrt(0.64) = 0.4 / 0.8 = 0.5.
        assertEquals("0.64", text(a, R.id.rrtext));
        assertEquals("0.5 sec", text(a, R.id.fatxt)); // 0.4 / sqrt(0.64)
        type(a, R.id.qttext, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void correctedSerumSodium() {
        CorrectedSerumSodium a = start(CorrectedSerumSodium.class);
        type(a, R.id.editText1, "130");
        type(a, R.id.editText2, "400");
        assertEquals("134.8 mmol/L", text(a, R.id.fatxt)); // 130 + (400 - 100) * 1.6 / 100
        type(a, R.id.editText2, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void crClearanceMaleFemaleAndStages() {
        CrClearanceGFR a = start(CrClearanceGFR.class);
        // The stage detail stays hidden until a clearance has been computed.
        assertEquals(View.GONE, a.findViewById(R.id.detail).getVisibility());
        type(a, R.id.editText1, "70");
        type(a, R.id.editText2, "40");
        type(a, R.id.editText3, "1");
        assertEquals("97.22mL/min", text(a, R.id.natije)); // (140 - 40) * 70 / (1 * 72)
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail).getVisibility());
        // 97.22 is at least 90, so the stage is 1.
        assertStage(a, 1);

        a.findViewById(R.id.radio2).performClick(); // female: * 0.85
        assertEquals("82.64mL/min", text(a, R.id.natije));
        // 82.64 lies between 60 and 89, so the stage is 2.
        assertStage(a, 2);
        type(a, R.id.editText3, ".8"); // watcher path, female: 97.22 / 0.8 * 0.85 = 103.30
        assertEquals("103.3mL/min", text(a, R.id.natije));
        a.findViewById(R.id.radio1).performClick(); // male again: 7000 / 57.6 = 121.53
        // 7000 / 57.6 = 121.527..., so only the leading digits are checked.
        assertTrue(text(a, R.id.natije), text(a, R.id.natije).startsWith("121.53"));
        assertStage(a, 1);

        // 72 kg, creatinine 1: clearance = 140 - age; each cut-off belongs to the higher band.
        // Creatinine is typed last in one keystroke, so one computation writes each stage, and
        // consecutive rows differ in stage so a stage left unwritten shows.
        type(a, R.id.editText1, "72");
        // Each pair is {clearance, expected stage}. Weight 72 and creatinine 1 turn (140 - age) *
        // 72 / (72 * 1) into 140 - age, so {60, 2} types age 80 and expects 60.0 mL/min at stage
        // 2. Each cut-off of 90, 60, 30 and 15 is paired with the value just below it: 89, 59, 29
        // and 14.
        int[][] clearanceStage = {{14, 5}, {90, 1}, {15, 4}, {60, 2}, {30, 3}, {89, 2}, {59, 3}, {29, 4}};
        for (int[] cs : clearanceStage) {
            // Emptying creatinine first keeps the age keystrokes from producing a result, so the
            // single keystroke "1" writes the value under test.
            type(a, R.id.editText3, "");
            type(a, R.id.editText2, String.valueOf(140 - cs[0]));
            type(a, R.id.editText3, "1");
            assertEquals(cs[0] + ".0mL/min", text(a, R.id.natije));
            assertStage(a, cs[1]);
        }

        // Age 140 gives no clearance: result, stage and note go back to their empty state.
        type(a, R.id.editText2, "140");
        assertEquals("", text(a, R.id.natije));
        assertEquals(View.GONE, a.findViewById(R.id.detail).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.notee).getVisibility());

        type(a, R.id.editText3, "");
        assertEquals("", text(a, R.id.natije));
    }

    @Test
    public void ldlCholesterolFriedewald() {
        LDLCholesterol a = start(LDLCholesterol.class);
        type(a, R.id.editText1, "200");
        type(a, R.id.editText2, "50");
        type(a, R.id.editText3, "150");
        assertEquals("120.0 mg/dL", text(a, R.id.fatxt)); // 200 - 50 - 150 / 5
        type(a, R.id.editText2, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void meanArterialPressure() {
        MeanArterialPressure a = start(MeanArterialPressure.class);
        type(a, R.id.editText1, "120");
        type(a, R.id.editText2, "80");
        assertEquals("93.33 mmHg", text(a, R.id.fatxt)); // (120 + 2 * 80) / 3
        type(a, R.id.editText1, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void parklandFormula() {
        ParklandFormula a = start(ParklandFormula.class);
        type(a, R.id.editText1, "70");
        type(a, R.id.editText2, "25");
        assertEquals("7000.0 mL/1st 24h", text(a, R.id.fatxt)); // 4 * 70 * 25
        ((EditText) a.findViewById(R.id.editText2)).setText("0"); // 25% replaced by 0%
        assertEquals("0.0 mL/1st 24h", text(a, R.id.fatxt));
        type(a, R.id.editText2, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void pediatricMaintenanceFluidsWeightBands() {
        PediatricMaintenanceFluids a = start(PediatricMaintenanceFluids.class);
        type(a, R.id.editText1, "8");
        assertEquals("800.0 mL/day", text(a, R.id.fatxt));   // 8 * 100
        type(a, R.id.editText1, "15");
        assertEquals("1250.0 mL/day", text(a, R.id.fatxt));  // 1000 + 5 * 50
        type(a, R.id.editText1, "25");
        assertEquals("1600.0 mL/day", text(a, R.id.fatxt));  // 1500 + 5 * 20
        type(a, R.id.editText1, "");
        assertEquals("", text(a, R.id.fatxt));
    }

    @Test
    public void waterDeficitMaleAndFemale() {
        WaterDeficit a = start(WaterDeficit.class);
        // Desired sodium starts at 140, so weight and plasma sodium are enough to produce a
        // result.
        assertEquals("140", text(a, R.id.editText3));
        type(a, R.id.editText1, "70");
        type(a, R.id.editText2, "160");
        assertEquals("6.0L", text(a, R.id.natije)); // 0.6 * 70 * (160 - 140) / 140
        a.findViewById(R.id.radio2).performClick();
        assertEquals("5.0L", text(a, R.id.natije)); // 0.5 * 70 * 20 / 140
        type(a, R.id.editText2, "154");
        assertEquals("3.5L", text(a, R.id.natije)); // 0.5 * 70 * 14 / 140
        a.findViewById(R.id.radio1).performClick();
        assertEquals("4.2L", text(a, R.id.natije)); // 0.6 * 70 * 14 / 140
        type(a, R.id.editText2, "140");
        assertEquals("0.0L", text(a, R.id.natije)); // plasma Na = desired Na
        type(a, R.id.editText3, "");
        assertEquals("", text(a, R.id.natije));
    }

    @Test
    public void pregnancyWheelDueDateAndGestationalAge() {
        PregnancyWheel a = start(PregnancyWheel.class);
        type(a, R.id.editText1, "2026-03-01");
        // The due date is 280 days after the typed date.
        assertTrue(text(a, R.id.fatxt), text(a, R.id.fatxt).startsWith("Due date: 2026-12-06\n"));

        // Counting back 100 days from today keeps the check independent of the run day, since 100
        // = 14 * 7 + 2.
        LocalDate lmp = LocalDate.now().minusDays(100);
        type(a, R.id.editText1, lmp.toString());
        assertEquals("Due date: " + lmp.plusDays(280) + "\nGestational age: 14 weeks 2 days",
                text(a, R.id.fatxt));

        // An impossible day of the month and a date after today both leave the result empty.
        type(a, R.id.editText1, "2026-02-30");
        assertEquals("", text(a, R.id.fatxt));
        type(a, R.id.editText1, LocalDate.now().plusDays(1).toString());
        assertEquals("", text(a, R.id.fatxt));
    }

    // ---- helpers ----

    /** Types s key by key into the field, after emptying it, so every watcher sees each edit. */
    private static void type(Activity a, int id, String s) {
        EditText field = a.findViewById(id);
        // Emptying the field first means each appended character produces a full new value. For
        // example, "1.75" reaches the watchers as "1", "1.", "1.7" and "1.75".
        field.setText("");
        for (char c : s.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private static void click(ListView list, int position) {
        // The click uses the adapter's own row view and the list's item id, so it passes through
        // the list's listener like a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getItemIdAtPosition(position));
    }

    /** The calculator the last click started: a class the manifest registers. */
    private static String opening(Activity from, String title) {
        // This consumes the queued intent, so the next call sees the next start. resolveActivity
        // returns null when the manifest declares no matching activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened for " + title, intent);
        assertNotNull("not registered: " + intent, from.getPackageManager().resolveActivity(intent, 0));
        return intent.getComponent().getClassName();
    }

    private static Set<String> calculatorNames() {
        Set<String> names = new TreeSet<>();
        for (Class<?> c : CALCULATORS) {
            names.add(c.getName());
        }
        return names;
    }

    private static void assertStage(Activity a, int stage) {
        String detail = text(a, R.id.detail);
        // The space after the number anchors the stage digit in the prefix.
        assertTrue(detail, detail.startsWith("Kidney damage stage is " + stage + " "));
    }
}
