/*
 * Robolectric tests for the disease, drug, ECG, dictionary and lab lookup screens. Each screen is
 * started either through MainActivity with the premium flag preset or directly, and is driven
 * through its real lists, fields, menu items and back key. Values shown on screen are compared
 * with rows read straight from the installed database file. The helpers are static and
 * package-visible, and CalculatorTest reuses text and filtered. The tests that insert rows do so
 * before the typing that must list them.
 */
package ir.landalin.medguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 3, 4, 5, 6 and 9: the lookups of diseases, drugs, ECG rhythms, the dictionary and lab values. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    /**
     * Every disease in the bundled database, in the order the unfiltered list shows them.
     */
    private static final List<String> DISEASES = Arrays.asList("asthma", "diabetes mellitus type 2",
            "hypertension", "iron deficiency anemia", "peptic ulcer");
    /** Diseas: value view -> deases column; then the twelve labels and the twelve dividers. */
    private static final int[] DISEASE_VIEWS = { R.id.ennametxt, R.id.fanametxt, R.id.meaningtxt,
            R.id.signtxt, R.id.cusetxt, R.id.risktxt, R.id.preventiontxt, R.id.consequencetxt,
            R.id.complicationtxt, R.id.curetxt, R.id.drugtxt, R.id.activitytxt, R.id.diettxt };
    /**
     * Same order as DISEASE_VIEWS. assertRow pairs the two arrays by index, so an entry added to
     * one needs its counterpart at the same index in the other; risktxt, for example, reads the
     * danger column.
     */
    private static final String[] DISEASE_COLUMNS = { "en_name", "fa_name", "meaning", "sign", "cuse",
            "danger", "prevention", "consequences", "complications", "cure", "drug", "activity", "diet" };
    /**
     * Labels, dividers and images that are hidden while the list shows and must all appear once a
     * disease is picked.
     */
    private static final int[] DISEASE_FRAME = { R.id.name, R.id.meaning, R.id.sign, R.id.cuse, R.id.risk,
            R.id.prevention, R.id.consequence, R.id.complication, R.id.cure, R.id.drug, R.id.activity,
            R.id.diet, R.id.imageView1, R.id.imgnor, R.id.fontmosbat, R.id.fontmanfi, R.id.imageView5,
            R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10,
            R.id.imageView11, R.id.imageView12 };

    /**
     * Every drug in the database, in the order of the full search list.
     */
    private static final List<String> DRUGS = Arrays.asList("acetaminophen", "amlodipine", "amoxicillin",
            "captopril", "ciprofloxacin", "glibenclamide", "ibuprofen", "metformin");
    private static final int[] DRUG_VIEWS = { R.id.enname, R.id.faname, R.id.usetext, R.id.nousetext,
            R.id.mecanismtext, R.id.pharmacotext, R.id.tadakholtext, R.id.avareztext, R.id.alerttext,
            R.id.nokattext, R.id.meghdartext, R.id.ashkaltext };
    /**
     * Parallel to DRUG_VIEWS by index. CatName feeds enname, so that view shows the drug's group
     * name.
     */
    private static final String[] DRUG_COLUMNS = { "CatName", "CatPersianName", "Usage", "NoUsage",
            "Mechanism", "Pharmaco", "Tadakhol", "Avarez", "Warning", "Notes", "MeghdarMasraf", "Ashkal" };
    /**
     * Labels, dividers and images that must all be visible while a drug's details show.
     */
    private static final int[] DRUG_FRAME = { R.id.name, R.id.druse, R.id.drnouse, R.id.Drmecanism,
            R.id.Drpharmaco, R.id.Drtadakhol, R.id.Dravarez, R.id.Dralert, R.id.Drnokat, R.id.Drmeghdar,
            R.id.Drashkal, R.id.imageView1, R.id.imgnor, R.id.fontmosbat, R.id.fontmanfi, R.id.imageView5,
            R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10,
            R.id.imageView12 };

    /**
     * Each view here pairs by index with ECG_COLUMNS in assertRow.
     */
    private static final int[] ECG_VIEWS = { R.id.titlefa, R.id.ritmtxt, R.id.ratetxt, R.id.pwavetxt,
            R.id.prtxt, R.id.qrstxt, R.id.tozihtxt, R.id.elattxt, R.id.alaemtxt, R.id.darmantxt };
    /**
     * Column names of the ecg table, in the same order as ECG_VIEWS.
     */
    private static final String[] ECG_COLUMNS = { "namefa", "ritm", "rate", "pwave", "pr", "qrs", "tozihat",
            "elat", "alaem", "darman" };
    private static final int[] ECG_FRAME = { R.id.ritm, R.id.rate, R.id.pwave, R.id.pr, R.id.qrs, R.id.tozih,
            R.id.elat, R.id.alaem, R.id.darman, R.id.imgritm, R.id.imgrate, R.id.imgpwave, R.id.imgpr,
            R.id.imgqrs, R.id.imgtozih, R.id.imgelat, R.id.imgalaem, R.id.imgdarman };
    /**
     * The picture views, which show only for rhythms whose row names a picture.
     */
    private static final int[] ECG_PICTURE = { R.id.tasvir, R.id.imgecg, R.id.imgtasvir };

    /**
     * Full word list of the dictionary, in list order.
     */
    private static final List<String> WORDS = Arrays.asList("anemia", "bradycardia", "cyanosis", "dyspnea",
            "edema", "hematuria", "syncope", "tachycardia");
    /**
     * Full abbreviation list, in list order.
     */
    private static final List<String> ABBREVIATIONS = Arrays.asList("bid", "bp", "cbc", "ecg", "hr", "iv",
            "npo", "prn");
    /**
     * Labels, values and decoration of a lab test's detail. They are hidden while the categories
     * or the search list show.
     */
    private static final int[] LAB_DETAIL = { R.id.title, R.id.mint, R.id.mintxt, R.id.maxt, R.id.maxtxt,
            R.id.unit, R.id.unittxt, R.id.comt, R.id.comtxt, R.id.imageView1, R.id.imgnor, R.id.fontmosbat };

    // ---- helpers ----

    /** Starts MainActivity (premium bought or not), presses a section button and starts what it opened. */
    static <T extends Activity> T fromMain(int button, Class<T> screen, boolean premium) throws Exception {
        // The flag is written before MainActivity starts, because its section buttons read it.
        // "Prefs" and "PREMIUM_VERSION" are the names the purchase screen writes.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit()
                .putBoolean("PREMIUM_VERSION", premium).commit();
        MainActivity main = MainActivityTest.start(MainActivity.class);
        // Starting MainActivity must have installed the database, which assertRow and insert later
        // open by path.
        assertTrue(MainActivityTest.databaseInstalled());
        main.findViewById(button).performClick();
        // Takes the intent the button queued, and the screen is then built from it as a real
        // launch would be.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void idle() {
        // Runs everything posted to the main looper, so posted list and view updates finish before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the whole text in one change, unlike the key-by-key typing in CalculatorTest, and then
     * lets posted work finish.
     */
    static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void assertShown(Activity a, boolean visible, int... ids) {
        for (int id : ids) {
            assertEquals(a.getResources().getResourceEntryName(id), visible, shown(a, id));
        }
    }

    static List<String> items(Activity a, int list) {
        ListAdapter adapter = ((ListView) a.findViewById(list)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows as the adapter holds them now, so after filtering this is the filtered list and
            // not the full one.
            out.add(adapter.getItem(i).toString());
        }
        return out;
    }

    /** Clicks the row showing this text, with the row view the adapter makes, through the list's own listener. */
    static void pick(Activity a, int list, String item) {
        ListView lv = (ListView) a.findViewById(list);
        // indexOf gives the row's position in the current adapter, which after filtering can
        // differ from its position in the full data.
        int pos = items(a, list).indexOf(item);
        assertTrue(item + " is listed", pos >= 0);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, lv.getItemIdAtPosition(pos));
        idle();
    }

    /** Expands the group holding this child and clicks it at its flat position in the list. */
    static void pickChild(Activity a, String child) {
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (child.equals(adapter.getChild(g, c))) {
                    list.expandGroup(g);
                    // Expanding first gives the child a flat position. Clicking at that position
                    // with the adapter's child id follows the path of a real tap.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(adapter.getChildView(g, c, false, null, list), flat, adapter.getChildId(g, c));
                    idle();
                    return;
                }
            }
        }
        // This line is reached only when no group holds a child with exactly this text.
        throw new AssertionError(child + " is not listed");
    }

    /** Waits for the adapter's filter, which works on its own thread and publishes on the main looper. */
    static List<String> filtered(Activity a, int list, int count) throws InterruptedException {
        // Polls up to 200 times at 10 ms each, about two seconds, and idles the looper so that
        // published results are applied. The rows are returned even if the count never matches,
        // and the caller's assertion reports the mismatch.
        for (int i = 0; i < 200 && ((ListView) a.findViewById(list)).getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        return items(a, list);
    }

    /** Asserts each view shows its column of the one row of the bundled database that the query picks. */
    static void assertRow(Activity a, String query, String key, int[] views, String[] columns) {
        // Opens, read-only, the file DBHelper installed. DB_PATH is the static value that
        // DBHelper's constructor sets.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DBHelper.DB_PATH + DBHelper.DB_NAME, null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor row = db.rawQuery(query, new String[] { key });
        // The query must select rows by its single bound key, and moveToFirst is false when no row
        // matches.
        assertTrue(key + " is in the database", row.moveToFirst());
        for (int i = 0; i < views.length; i++) {
            String value = row.getString(row.getColumnIndexOrThrow(columns[i]));
            // Requiring more than one character keeps each checked column from being empty or a
            // single character, so the equality below is not met trivially.
            assertTrue(columns[i] + " has a value", value.length() > 1);
            // The shown text must equal the column value exactly, and the view must be visible.
            assertEquals(columns[i], value, text(a, views[i]));
            assertTrue(columns[i] + " shown", shown(a, views[i]));
        }
        row.close();
        db.close();
    }

    /** Up and back leave for MainActivity, clearing the screens above it. */
    static void assertBackToMain(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP is tested as a single bit, so other flags may be set alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // ---- 3. Diseases ----

    @Test
    public void diseasesFilterByEnglishNameShowEverySectionAndClearRestoresTheList() throws Exception {
        Diseas d = fromMain(R.id.diseasebtn, Diseas.class, true);
        // Before any pick, the whole list shows and every label, divider and value view is hidden.
        assertEquals(DISEASES, items(d, R.id.list));
        assertShown(d, false, DISEASE_FRAME);
        assertShown(d, false, DISEASE_VIEWS);

        type(d, R.id.ghad, "Te"); // lowercased: GLOB is case-sensitive and names are stored lower case
        // Both names contain "te" away from their start, so the filter matches anywhere in the
        // name.
        assertEquals(Arrays.asList("diabetes mellitus type 2", "hypertension"), items(d, R.id.list));
        pick(d, R.id.list, "hypertension");
        // Picking the English name also fills the Persian name from the same row.
        assertEquals("فشار خون بالا", text(d, R.id.fanametxt));
        assertRow(d, "SELECT * FROM deases WHERE en_name = ?", "hypertension", DISEASE_VIEWS, DISEASE_COLUMNS);
        assertShown(d, true, DISEASE_FRAME);
        assertShown(d, true, R.id.clear);
        assertShown(d, false, R.id.list);

        // Clear must empty the field, restore the full list and hide every detail view and the
        // clear button.
        d.findViewById(R.id.clear).performClick();
        idle();
        assertEquals("", text(d, R.id.ghad));
        assertEquals(DISEASES, items(d, R.id.list));
        assertShown(d, true, R.id.list);
        assertShown(d, false, R.id.clear);
        assertShown(d, false, DISEASE_FRAME);
        assertShown(d, false, DISEASE_VIEWS);
    }

    @Test
    public void diseasesFilterByPersianNameAndThePersianPickShowsBothNamesAndEverySection() {
        Diseas d = MainActivityTest.start(Diseas.class);
        // Typing Persian text filters the Persian names, and the list then shows those names.
        type(d, R.id.ghad, "خون");
        assertEquals(Arrays.asList("فشار خون بالا", "کم خونی فقر آهن"), items(d, R.id.list));
        pick(d, R.id.list, "کم خونی فقر آهن");
        assertEquals("iron deficiency anemia", text(d, R.id.ennametxt));
        // The Persian pick writes the English name back into the search field.
        assertEquals("iron deficiency anemia", text(d, R.id.ghad));
        assertRow(d, "SELECT * FROM deases WHERE fa_name = ?", "کم خونی فقر آهن", DISEASE_VIEWS, DISEASE_COLUMNS);
        assertShown(d, true, DISEASE_FRAME);
        assertShown(d, true, R.id.clear);
        assertShown(d, false, R.id.list);
    }

    @Test
    public void diseasesReportMenuOpensReportAndUpOrBackReturnToMain() {
        Diseas d = MainActivityTest.start(Diseas.class);
        // The report menu item starts the Report screen.
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        assertEquals(Report.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // Both up and back must go to MainActivity with CLEAR_TOP.
        d.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertBackToMain(d);
        d.onBackPressed();
        assertBackToMain(d);
    }

    // ---- 4. Drugs ----

    @Test
    public void drugsGroupListLeadsToItsDrugsAndTheEnglishPickShowsEveryFieldWithDosageAlone() throws Exception {
        Drug d = fromMain(R.id.drugbtn, Drug.class, true);
        // Drug opens on its group list, with the drug list and the search field hidden.
        assertEquals(Arrays.asList("analgesics", "antibiotics", "antidiabetics", "antihypertensives"),
                items(d, R.id.list2));
        assertShown(d, true, R.id.list2);
        assertShown(d, false, R.id.list, R.id.ghad);

        pick(d, R.id.list2, "antihypertensives");
        // A group shows only its own drugs.
        assertEquals(Arrays.asList("amlodipine", "captopril"), items(d, R.id.list));
        assertShown(d, true, R.id.list);
        assertShown(d, false, R.id.list2);

        pick(d, R.id.list, "captopril");
        // enname shows the group name from the CatName column, not the drug's own name.
        assertEquals("antihypertensives", text(d, R.id.enname));
        assertEquals("ضد فشار خون", text(d, R.id.faname));
        assertRow(d, "SELECT * FROM drugs WHERE Name = ?", "captopril", DRUG_VIEWS, DRUG_COLUMNS);
        assertShown(d, true, DRUG_FRAME);
        assertShown(d, true, R.id.clear, R.id.ghad);
        assertShown(d, false, R.id.list);

        // Clear after a group pick brings back all drugs, not only those of the picked group.
        d.findViewById(R.id.clear).performClick();
        idle();
        assertEquals(DRUGS, items(d, R.id.list));
        assertShown(d, true, R.id.list);
        assertShown(d, false, R.id.clear);
        assertShown(d, false, DRUG_FRAME);
        assertShown(d, false, DRUG_VIEWS);
    }

    @Test
    public void drugsSearchMenuListsAllFiltersBothScriptsAndThePersianPickShowsEveryField() {
        Drug d = MainActivityTest.start(Drug.class);
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        // Search lists every drug regardless of group.
        assertEquals(DRUGS, items(d, R.id.list));
        assertShown(d, true, R.id.ghad, R.id.list);
        assertShown(d, false, R.id.list2);

        // Upper-case "PR" finds captopril, ciprofloxacin and ibuprofen, so matching ignores case
        // and looks anywhere in the name.
        type(d, R.id.ghad, "PR");
        assertEquals(Arrays.asList("captopril", "ciprofloxacin", "ibuprofen"), items(d, R.id.list));
        // A Persian letter filters the Persian names, and the list shows those names.
        type(d, R.id.ghad, "آ");
        assertEquals(Arrays.asList("آملودیپین", "آموکسی سیلین"), items(d, R.id.list));
        pick(d, R.id.list, "آملودیپین");
        assertEquals("antihypertensives", text(d, R.id.enname));
        assertRow(d, "SELECT * FROM drugs WHERE FaName = ?", "آملودیپین", DRUG_VIEWS, DRUG_COLUMNS);
        assertShown(d, true, DRUG_FRAME);
        assertShown(d, false, R.id.list);

        // With a drug shown, search starts over on the full list; pressed again it closes on the groups.
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        idle();
        assertEquals("", text(d, R.id.ghad));
        assertEquals(DRUGS, items(d, R.id.list));
        assertShown(d, true, R.id.ghad, R.id.list);
        assertShown(d, false, DRUG_FRAME);
        assertShown(d, false, R.id.clear, R.id.list2);
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertShown(d, true, R.id.list2);
        assertShown(d, false, R.id.ghad, R.id.list);
    }

    /** Names stored capitalised are found by a lower-case start, and NULL columns show as empty text. */
    @Test
    public void capitalisedDrugAndDiseaseAreFoundAndTheirNullColumnsShowEmpty() throws Exception {
        Drug d = fromMain(R.id.drugbtn, Drug.class, true);
        // The row is inserted after the screen starts and before the typing. The columns left out
        // are NULL.
        insert("INSERT INTO drugs (Name, FaName) VALUES (?, ?)", "Digoxin", "دیگوکسین");
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        type(d, R.id.ghad, "dig");
        assertEquals(Arrays.asList("Digoxin"), items(d, R.id.list));
        pick(d, R.id.list, "Digoxin");
        // The NULL group name and dosage show as empty text rather than failing the pick.
        assertEquals("", text(d, R.id.enname));
        assertEquals("", text(d, R.id.meghdartext));
        assertShown(d, true, DRUG_FRAME);

        Diseas s = MainActivityTest.start(Diseas.class);
        // The same check for a disease stored with a capital and with every other column NULL.
        insert("INSERT INTO deases (en_name) VALUES (?)", "Gout");
        type(s, R.id.ghad, "gou");
        assertEquals(Arrays.asList("Gout"), items(s, R.id.list));
        pick(s, R.id.list, "Gout");
        assertEquals("", text(s, R.id.fanametxt));
        assertEquals("", text(s, R.id.meaningtxt));
        assertShown(s, true, DISEASE_FRAME);
    }

    /** Adds a row to the installed database; the columns it leaves out are NULL. */
    static void insert(String sql, Object... values) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DBHelper.DB_PATH + DBHelper.DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
        // execSQL binds the values to the ? placeholders in order.
        db.execSQL(sql, values);
        db.close();
    }

    // ---- 5. ECG ----

    @Test
    public void ecgRhythmShowsItsSectionsAndPictureAndBackReturnsToTheList() throws Exception {
        // The premium flag is off here, and the ECG section must still open.
        Emergenc e = fromMain(R.id.urgencebtn, Emergenc.class, false);
        ExpandableListView list = (ExpandableListView) e.findViewById(R.id.lvExp);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        int rhythms = 0;
        for (int g = 0; g < groups.getGroupCount(); g++) {
            names.add((String) groups.getGroup(g));
            rhythms += groups.getChildrenCount(g);
        }
        assertEquals(Arrays.asList("Ventricular Arrhythmias", "Sinus Arrhythmia", "Atrial Arrhythmias",
                "Junctional Arrhythmias", "Blocks"), names);
        // 35 rhythms in total across the five groups.
        assertEquals(35, rhythms);

        pickChild(e, "Normal Sinus Rhythm");
        assertEquals("ریتم سینوسی طبیعی", text(e, R.id.titlefa));
        assertRow(e, "SELECT * FROM ecg WHERE nameen = ?", "Normal Sinus Rhythm", ECG_VIEWS, ECG_COLUMNS);
        assertShown(e, true, ECG_FRAME);
        assertShown(e, true, ECG_PICTURE);
        // The ECG picture is a ScaleImageView and shows the drawable for the picked rhythm.
        assertTrue(e.findViewById(R.id.imgecg) instanceof ScaleImageView);
        assertEquals(R.drawable.ecgsinus,
                shadowOf(((ImageView) e.findViewById(R.id.imgecg)).getDrawable()).getCreatedFromResId());
        assertShown(e, false, R.id.lvExp);

        // The first back closes the rhythm and shows the list again without starting a screen. The
        // second back leaves for MainActivity.
        e.onBackPressed();
        assertNull("back from a rhythm stays on the screen", shadowOf(e).getNextStartedActivity());
        assertShown(e, true, R.id.lvExp);
        assertShown(e, false, ECG_VIEWS);
        assertShown(e, false, ECG_FRAME);
        assertShown(e, false, ECG_PICTURE);
        e.onBackPressed();
        assertBackToMain(e);
    }

    @Test
    public void ecgPictureFollowsTheRhythmAndADashPictureStaysHidden() {
        Emergenc e = MainActivityTest.start(Emergenc.class);
        pickChild(e, "Atrial Fibrillation");
        assertEquals("فیبریلاسیون دهلیزی (AF)", text(e, R.id.titlefa));
        assertShown(e, true, ECG_PICTURE);
        assertEquals(R.drawable.ecgafib,
                shadowOf(((ImageView) e.findViewById(R.id.imgecg)).getDrawable()).getCreatedFromResId());
        e.onBackPressed();

        pickChild(e, "Asystole"); // tasvire is "-"
        assertRow(e, "SELECT * FROM ecg WHERE nameen = ?", "Asystole", ECG_VIEWS, ECG_COLUMNS);
        assertShown(e, true, ECG_FRAME);
        assertShown(e, false, ECG_PICTURE);
    }

    // ---- 6. Dictionary ----

    @Test
    public void dictionaryWordsTabFiltersPicksAndClears() throws Exception {
        // The words tab comes first and lists every word.
        VocabTabs v = fromMain(R.id.imageButton1, VocabTabs.class, true);
        assertEquals(WORDS, items(v, R.id.list));
        // "CARD" in capitals matches bradycardia and tachycardia, so matching ignores case and
        // looks anywhere in the word.
        assertPicked(v, R.id.ghad, R.id.list, R.id.usetext, R.id.clear, "CARD",
                Arrays.asList("bradycardia", "tachycardia"), "tachycardia",
                "تندی ضربان قلب؛ بیش از 100 ضربه در دقیقه در بزرگسالان");
        assertCleared(v, R.id.list, R.id.usetext, R.id.clear, WORDS);
    }

    @Test
    public void dictionaryAbbreviationsTabFiltersPicksAndClears() {
        VocabTabs v = MainActivityTest.start(VocabTabs.class);
        ((TabHost) v.findViewById(R.id.tabHost)).setCurrentTab(1);
        // Switching to the second tab shows the abbreviation tab's content.
        assertShown(v, true, R.id.tab2);
        assertEquals(ABBREVIATIONS, items(v, R.id.list2));
        // "P" matches bp, npo and prn, again anywhere in the abbreviation.
        assertPicked(v, R.id.ghad2, R.id.list2, R.id.usetext2, R.id.clear2, "P",
                Arrays.asList("bp", "npo", "prn"), "prn", "pro re nata - در صورت نیاز");
        assertCleared(v, R.id.list2, R.id.usetext2, R.id.clear2, ABBREVIATIONS);
        // Filtering and clearing on one tab leave the other tab's list as it was.
        assertEquals("the words tab is untouched", WORDS, items(v, R.id.list));
    }

    @Test
    public void standaloneVocabFiltersPicksAndClearBringsTheListBack() {
        Vocab v = MainActivityTest.start(Vocab.class);
        assertPicked(v, R.id.ghad, R.id.list, R.id.usetext, R.id.clear, "ema",
                Arrays.asList("edema", "hematuria"), "edema",
                "ادم؛ تجمع غیرطبیعی مایع در بافت ها که باعث تورم می شود");
        assertCleared(v, R.id.list, R.id.usetext, R.id.clear, WORDS);
    }

    @Test
    public void standaloneAbbreviationFiltersPicksAndClearBringsTheListBack() {
        Abbreviation a = MainActivityTest.start(Abbreviation.class);
        assertPicked(a, R.id.ghad, R.id.list, R.id.usetext, R.id.clear, "b",
                Arrays.asList("bid", "bp", "cbc"), "cbc", "complete blood count - شمارش کامل سلول های خون");
        assertCleared(a, R.id.list, R.id.usetext, R.id.clear, ABBREVIATIONS);
    }

    @Test
    public void dictionaryWordStoredCapitalisedWithNoDetailIsFoundAndShowsEmpty() {
        // Both screens are started before the insert and must still list the new word once the
        // filter is typed.
        Activity[] screens = { MainActivityTest.start(VocabTabs.class), MainActivityTest.start(Vocab.class) };
        insert("INSERT INTO vocab (word) VALUES (?)", "Digoxin");
        for (Activity v : screens) {
            assertPicked(v, R.id.ghad, R.id.list, R.id.usetext, R.id.clear, "dig", Arrays.asList("Digoxin"), "Digoxin", "");
        }
    }

    @Test
    public void dictionaryAbbreviationStoredInCapitalsWithNoDetailIsFoundAndShowsEmpty() {
        VocabTabs v = MainActivityTest.start(VocabTabs.class);
        Abbreviation a = MainActivityTest.start(Abbreviation.class);
        insert("INSERT INTO Abbreviation (Abbreviationword) VALUES (?)", "ABG");
        ((TabHost) v.findViewById(R.id.tabHost)).setCurrentTab(1);
        // The tabbed screen's second tab and the standalone screen must both find the new row and
        // show an empty detail.
        assertPicked(v, R.id.ghad2, R.id.list2, R.id.usetext2, R.id.clear2, "ab", Arrays.asList("ABG"), "ABG", "");
        assertPicked(a, R.id.ghad, R.id.list, R.id.usetext, R.id.clear, "ab", Arrays.asList("ABG"), "ABG", "");
    }

    /** Typing lists the matches; picking one writes it into the field and shows its detail and the clear button in place of the list. */
    static void assertPicked(Activity a, int field, int list, int detail, int clear, String typed,
            List<String> matches, String entry, String entryDetail) {
        type(a, field, typed);
        assertEquals(matches, items(a, list));
        pick(a, list, entry);
        // The picked entry replaces the typed text in the field.
        assertEquals(entry, text(a, field));
        assertEquals(entryDetail, text(a, detail));
        assertShown(a, true, detail, clear);
        assertShown(a, false, list);
    }

    /** The clear button empties the field and brings back the whole list without the detail. */
    static void assertCleared(Activity a, int list, int detail, int clear, List<String> all) {
        // Clear also hides the detail and the clear button itself.
        a.findViewById(clear).performClick();
        idle();
        assertEquals(all, items(a, list));
        assertShown(a, true, list);
        assertShown(a, false, detail, clear);
    }

    // ---- 9. Lab reference ----

    @Test
    public void labCategoryPickShowsLimitsUnitAndNotesAndBackReturnsToTheCategories() throws Exception {
        LabRefrence l = fromMain(R.id.imageButton3, LabRefrence.class, false);
        // The tree shows twelve lab categories.
        assertEquals(12, ((ExpandableListView) l.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount());
        assertShown(l, true, R.id.lvExp);
        // The search list and its field stay hidden until the search item is used.
        assertShown(l, false, R.id.listView1, R.id.editText1);
        assertShown(l, false, LAB_DETAIL);

        pickChild(l, "INR");
        assertEquals("INR", text(l, R.id.title));
        // Limits, unit and note of the picked test show in their own fields.
        assertEquals("0.8", text(l, R.id.mintxt));
        assertEquals("1.2", text(l, R.id.maxtxt));
        assertEquals("ratio", text(l, R.id.unittxt));
        assertTrue(text(l, R.id.comtxt).startsWith("International normalized ratio."));
        assertShown(l, true, LAB_DETAIL);
        assertShown(l, false, R.id.lvExp);

        // Back first closes the detail without starting a screen. The second back leaves for
        // MainActivity.
        l.onBackPressed();
        assertNull("back from a test stays on the screen", shadowOf(l).getNextStartedActivity());
        assertShown(l, true, R.id.lvExp);
        assertShown(l, false, LAB_DETAIL);
        l.onBackPressed();
        assertBackToMain(l);
    }

    @Test
    public void labSearchListFiltersWhileTypingPicksClearsAndTheMenuSwitchesModes() throws Exception {
        LabRefrence l = MainActivityTest.start(LabRefrence.class);
        String[] lab = l.getResources().getStringArray(R.array.lab);
        // The search item shows the flat list and its field, and hides the tree and the clear
        // button.
        l.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertShown(l, true, R.id.listView1, R.id.editText1);
        assertShown(l, false, R.id.lvExp, R.id.clear);
        // The unfiltered search list is exactly R.array.lab, in order.
        assertEquals(Arrays.asList(lab), items(l, R.id.listView1));

        type(l, R.id.editText1, "troponin");
        // Filtering is asynchronous, so filtered waits until exactly two rows remain.
        assertEquals(Arrays.asList("troponin I", "troponin T"), filtered(l, R.id.listView1, 2));
        pick(l, R.id.listView1, "troponin T"); // second row of the filtered list, not lab[1]
        assertEquals("troponin T", text(l, R.id.title));
        assertEquals("0", text(l, R.id.mintxt));
        assertEquals("0.01", text(l, R.id.maxtxt));
        assertEquals("ng/mL", text(l, R.id.unittxt));
        assertTrue(text(l, R.id.comtxt).startsWith("Conventional assay; high-sensitivity troponin T"));
        assertShown(l, true, LAB_DETAIL);
        assertShown(l, true, R.id.clear);
        assertShown(l, false, R.id.listView1, R.id.lvExp);

        l.findViewById(R.id.clear).performClick();
        assertEquals("", text(l, R.id.editText1));
        // After clear, the filter refills the list to full length, and that refill is waited for
        // in the same way.
        assertEquals(lab.length, filtered(l, R.id.listView1, lab.length).size());
        assertShown(l, true, R.id.listView1);
        assertShown(l, false, LAB_DETAIL);
        assertShown(l, false, R.id.clear);

        // From a detail the search item closes it and shows the categories.
        pick(l, R.id.listView1, "Creatinine");
        assertEquals("0.6", text(l, R.id.mintxt));
        // With a detail shown, the search item closes it and goes back to the categories, hiding
        // the search list, its field and the clear button.
        l.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertShown(l, true, R.id.lvExp);
        assertShown(l, false, R.id.listView1, R.id.editText1, R.id.clear);
        assertShown(l, false, LAB_DETAIL);
    }
}
