/*
 * Runs a disease lookup screen over a local SQLite table named deases, which is opened read-only.
 * onCreate binds and hides the record views, loads every en_name into the list and installs the
 * handlers. Typing filters the list with a GLOB substring query on en_name or fa_name, chosen by
 * the first character typed. Tapping a name runs one query per column, fills the record views and
 * hides the list. Clearing the box brings back the full English list. All handlers share the newDb
 * handle, which lives from onCreate to onDestroy, and all of them switch the same three groups of
 * record views between GONE and VISIBLE.
 */
package ir.landalin.medguide;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All behaviour is wired up in onCreate through anonymous listeners. Those listeners read and
 * write the fields below, so each field must be bound before the first callback can arrive.
 */
public class Diseas extends ActionBarActivity {

    /**
     * There are 25 record views. The 13 whose names end in txt receive the column values of the
     * chosen row and get the bundled font. The other 12, name through diet, are never written
     * here; only their visibility changes, always together with the value views. All 25 start GONE
     * and become VISIBLE only after a list item is tapped.
     */
    public TextView fanametxt, ennametxt, name, sign, meaning, cuse, risk, prevention, consequence,
            complication, cure, drug, activity, diet, meaningtxt, signtxt, cusetxt, risktxt,
            preventiontxt, consequencetxt, complicationtxt, curetxt, drugtxt, activitytxt,diettxt;
    /**
     * Stays hidden at start and becomes visible once a record is shown. It is hidden again by its
     * own click or when the search box becomes empty. onTextChanged sets or removes its
     * ALIGN_PARENT_RIGHT rule according to the first character typed.
     */
    public Button bclear;
    /**
     * Any change to this box's text runs the TextWatcher installed in onCreate. That includes the
     * setText calls made by the item click handler and the clear button, not only typing.
     */
    public EditText EntryWord;
    /**
     * Shows either all English names or up to 100 names matching the search. It is hidden while a
     * record is displayed and shown again whenever the search text changes.
     */
    public ListView listViewWords;
    public TextView lFLV;
    /**
     * versNumSecondPart is read only in onTextChanged. When it is below 3, the search box's
     * gravity follows the script of the typed text; otherwise the gravity is left alone.
     */
    public int versNumFirstPart, versNumSecondPart;
    /**
     * Used once in onCreate to prepare the database file before the direct read-only open.
     */
    private DBHelper DbHelper;
    /**
     * Twelve image views whose content comes from the layout. They are shown and hidden in
     * lockstep with the record views by every handler that switches between list and record.
     */
    public ImageView line1, line2, line3, line4, line5,
            line6, line7, line8, line9, line10, line11, line12;
    /**
     * Opened read-only in onCreate and closed in onDestroy. Every query in this class goes through
     * it, and all of them run on the UI thread inside listeners.
     */
    public SQLiteDatabase newDb;
    public String _clickedWord;
    char[] brokenChars = new char[126];
    char[] correctChars = new char[126];
    /**
     * The drawer layout and its panel are kept so the action_settings menu item can test whether
     * the panel is open and toggle it.
     */
    private DrawerLayout drawerLayout;
    private View drawerView;

    /**
     * Order matters here: the database must be prepared and opened before the first list load.
     * Every view field must be bound before the listeners are installed, because the listeners
     * dereference those fields directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diseas);
        // drawer_layout and drawer are looked up once here and used only by the action_settings
        // branch of onOptionsItemSelected.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);
        // Turns on the up affordance; the resulting android.R.id.home click is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requests a fullscreen window, hiding the status bar while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loaded once from assets and captured by the listeners. It is applied to the 13 value
        // views and the search box, not to the 12 label views.
        final Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");

        DbHelper = new DBHelper(this);
        // createDataBase is the only preparation step. An IOException is printed and onCreate
        // carries on to the read-only open at DB_PATH + DB_NAME, which relies on that file being
        // in place.
        try {
            DbHelper.createDataBase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Each cast assumes activity_diseas contains a view of that type under this id.
        // findViewById returns null for an id it cannot find, and the setVisibility calls below
        // would then throw.
        line1 = (ImageView) findViewById(R.id.imageView1);
        line2 = (ImageView) findViewById(R.id.imgnor);
        line3 = (ImageView) findViewById(R.id.fontmosbat);
        line4 = (ImageView) findViewById(R.id.fontmanfi);
        line5 = (ImageView) findViewById(R.id.imageView5);
        line6 = (ImageView) findViewById(R.id.imageView6);
        line7 = (ImageView) findViewById(R.id.imageView7);
        line8 = (ImageView) findViewById(R.id.imageView8);
        line9 = (ImageView) findViewById(R.id.imageView9);
        line10 = (ImageView) findViewById(R.id.imageView10);
        line11 = (ImageView) findViewById(R.id.imageView11);
        line12 = (ImageView) findViewById(R.id.imageView12);
        name = (TextView) findViewById(R.id.name);
        sign = (TextView) findViewById(R.id.sign);
        meaning = (TextView) findViewById(R.id.meaning);
        cuse = (TextView) findViewById(R.id.cuse);
        risk = (TextView) findViewById(R.id.risk);
        prevention = (TextView) findViewById(R.id.prevention);
        consequence = (TextView) findViewById(R.id.consequence);
        complication = (TextView) findViewById(R.id.complication);
        cure = (TextView) findViewById(R.id.cure);
        drug = (TextView) findViewById(R.id.drug);
        activity = (TextView) findViewById(R.id.activity);
        diet = (TextView) findViewById(R.id.diet);
        ennametxt = (TextView) findViewById(R.id.ennametxt);
        fanametxt = (TextView) findViewById(R.id.fanametxt);
        meaningtxt = (TextView) findViewById(R.id.meaningtxt);
        signtxt = (TextView) findViewById(R.id.signtxt);
        cusetxt = (TextView) findViewById(R.id.cusetxt);
        risktxt = (TextView) findViewById(R.id.risktxt);
        preventiontxt = (TextView) findViewById(R.id.preventiontxt);
        consequencetxt = (TextView) findViewById(R.id.consequencetxt);
        complicationtxt = (TextView) findViewById(R.id.complicationtxt);
        curetxt = (TextView) findViewById(R.id.curetxt);
        drugtxt = (TextView) findViewById(R.id.drugtxt);
        activitytxt = (TextView) findViewById(R.id.activitytxt);
        diettxt = (TextView) findViewById(R.id.diettxt);

        // Start state: the list is the only content, so the 12 images, 12 labels and 13 value
        // views all begin GONE. The same three blocks recur in every handler that switches between
        // list and record, so a new record view must be added to each of them.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        line5.setVisibility(View.GONE);
        line6.setVisibility(View.GONE);
        line7.setVisibility(View.GONE);
        line8.setVisibility(View.GONE);
        line9.setVisibility(View.GONE);
        line10.setVisibility(View.GONE);
        line11.setVisibility(View.GONE);
        line12.setVisibility(View.GONE);

        // The 12 label views are never given text or a font in this class; they only appear and
        // disappear alongside the values.
        name.setVisibility(View.GONE);
        sign.setVisibility(View.GONE);
        meaning.setVisibility(View.GONE);
        cuse.setVisibility(View.GONE);
        risk.setVisibility(View.GONE);
        prevention.setVisibility(View.GONE);
        consequence.setVisibility(View.GONE);
        complication.setVisibility(View.GONE);
        cure.setVisibility(View.GONE);
        drug.setVisibility(View.GONE);
        activity.setVisibility(View.GONE);
        diet.setVisibility(View.GONE);

        // The 13 value views are the ones filled from the database; fanametxt and ennametxt hold
        // the two names and the rest hold one column each.
        ennametxt.setVisibility(View.GONE);
        fanametxt.setVisibility(View.GONE);
        meaningtxt.setVisibility(View.GONE);
        signtxt.setVisibility(View.GONE);
        cusetxt.setVisibility(View.GONE);
        risktxt.setVisibility(View.GONE);
        preventiontxt.setVisibility(View.GONE);
        consequencetxt.setVisibility(View.GONE);
        complicationtxt.setVisibility(View.GONE);
        curetxt.setVisibility(View.GONE);
        drugtxt.setVisibility(View.GONE);
        activitytxt.setVisibility(View.GONE);
        diettxt.setVisibility(View.GONE);

                // ennametxt is left-aligned and fanametxt right-aligned. The click handler
                // rewrites both gravities every time it fills them and ends with the same
                // settings.
                ennametxt.setTypeface(typeface);
                ennametxt.setGravity(Gravity.LEFT);
                fanametxt.setTypeface(typeface);
                fanametxt.setGravity(Gravity.RIGHT);
                meaningtxt.setTypeface(typeface);
                signtxt.setTypeface(typeface);
                cusetxt.setTypeface(typeface);
                risktxt.setTypeface(typeface);
                preventiontxt.setTypeface(typeface);
                consequencetxt.setTypeface(typeface);
                complicationtxt.setTypeface(typeface);
                curetxt.setTypeface(typeface);
                drugtxt.setTypeface(typeface);
                activitytxt.setTypeface(typeface);
                diettxt.setTypeface(typeface);

        // One LayoutParams instance is shared by all eight drawer buttons below: full width,
        // wrap-content height and a 3 pixel bottom margin, since setMargins takes pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 3);
        // Each drawer button gets white text and starts one screen. This one starts another Diseas
        // on top of the current one without intent flags, so every tap adds a new instance with
        // its own newDb handle.
        Button dise = (Button)findViewById(R.id.diseassld);
        dise.setTextColor(getResources().getColor(R.color.white));
        dise.setLayoutParams(params);
        dise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(Diseas.this, Diseas.class);
                startActivity(i);
            }
        });

        // The remaining seven buttons follow the same pattern and differ only in their view id and
        // target activity. None of them passes extras or finishes this screen, so back navigation
        // returns here.
        Button drugsld = (Button)findViewById(R.id.drugsld);
        drugsld.setTextColor(getResources().getColor(R.color.white));
        drugsld.setLayoutParams(params);
        drugsld.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inDrug = new Intent(Diseas.this, Drug.class);
                startActivity(inDrug);
            }
        });

        Button emerg = (Button)findViewById(R.id.urgencysld);
        emerg.setTextColor(getResources().getColor(R.color.white));
        emerg.setLayoutParams(params);
        emerg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inEmerg = new Intent(Diseas.this, Emergenc.class);
                startActivity(inEmerg);
            }
        });

        Button vocabsld = (Button)findViewById(R.id.vocabsld);
        vocabsld.setTextColor(getResources().getColor(R.color.white));
        vocabsld.setLayoutParams(params);
        vocabsld.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent invocab = new Intent(Diseas.this, VocabTabs.class);
                startActivity(invocab);
            }
        });

        Button calsld = (Button)findViewById(R.id.calsld);
        calsld.setTextColor(getResources().getColor(R.color.white));
        calsld.setLayoutParams(params);
        calsld.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent incal = new Intent(Diseas.this, NewCalculat.class);
                startActivity(incal);
            }
        });

        Button labsld = (Button)findViewById(R.id.labsld);
        labsld.setTextColor(getResources().getColor(R.color.white));
        labsld.setLayoutParams(params);
        labsld.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inlab = new Intent(Diseas.this, LabRefrence.class);
                startActivity(inlab);
            }
        });

        Button ft = (Button)findViewById(R.id.landalin);
        ft.setTextColor(getResources().getColor(R.color.white));
        ft.setLayoutParams(params);
        ft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inft = new Intent(Diseas.this, Landalin.class);
                startActivity(inft);
            }
        });

        Button about = (Button)findViewById(R.id.about);
        about.setTextColor(getResources().getColor(R.color.white));
        about.setLayoutParams(params);
        about.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inabout = new Intent(Diseas.this, About.class);
                startActivity(inabout);
            }
        });

        // The search box uses the same bundled font as the value views. Its text drives both the
        // filtering and the record display through the TextWatcher below.
        EntryWord = (EditText) findViewById(R.id.ghad);
                EntryWord.setTypeface(typeface);
        listViewWords = (ListView) findViewById(R.id.list);
        bclear = (Button) findViewById(R.id.clear);
        // Hidden until a record is shown, because clearing only has meaning once the box holds a
        // selected name.
        bclear.setVisibility(View.GONE);

        // Opened directly by path rather than through DbHelper, with OPEN_READONLY, so no query in
        // this class can change the table.
        String myPath = DBHelper.DB_PATH + DBHelper.DB_NAME;
        newDb = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);
        // The start list holds every en_name in ascending order with no LIMIT, unlike the 100-row
        // cap applied while typing.
        Cursor mCursor = newDb
                .rawQuery("SELECT en_name FROM deases ORDER BY en_name", null);
        // The column index is looked up by name once and reused for every row of this cursor.
        int i = mCursor.getColumnIndex("en_name");
        int x = 0;
        ArrayList<String>  words = new ArrayList<String>();
        // moveToFirst returns false for an empty table, which leaves words empty and the list
        // blank.
        if (mCursor.moveToFirst()) {
            do {
                x++;
                words.add((mCursor.getString(i)));
            } while (mCursor.moveToNext());
        }
        // Closed right after the rows are copied into words; the list keeps the strings, not the
        // cursor.
        mCursor.close();

        // Shows the names through a new adapter. The same full load is repeated by
        // afterTextChanged when the text becomes empty and by the clear button.
        PutToList(words, "english");

        // When click on word in list
        listViewWords.setOnItemClickListener(new OnItemClickListener() {
            // Shows the record for the tapped name. A regex on its first character picks the key
            // column: a leading ASCII letter, digit or space queries by en_name, and anything else
            // queries by fa_name. For example, tapping Asthma takes the first branch with en_name
            // = 'Asthma'.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The items are the Strings placed by PutToList, so toString returns the name
                // exactly as listed.
                String clickedWord = listViewWords.getItemAtPosition(position)
                        .toString();
                // Setting the box's text runs the TextWatcher synchronously. onTextChanged
                // refilters the list, and afterTextChanged hides every record view and shows the
                // list again. The visibility block at the end of this handler has to run after
                // this call to leave the record on screen.
                EntryWord.setText(clickedWord);

                    // Only the first character is tested. 2nd stage or a leading space counts as
                    // English, while a name starting with punctuation or any non-ASCII letter
                    // takes the fa_name branch.
                    Pattern p = Pattern.compile("^[a-zA-Z0-9 ]");
                    Matcher ma = p.matcher(clickedWord);
                    if (ma.find()) {
                        // Thirteen queries follow, one per column, each selecting the row by name
                        // with NOCASE collation, which in SQLite folds only ASCII letter case.
                        // Each one reads only the first row, so if several rows share the name the
                        // others are ignored.
                        Cursor mCursor = newDb
                                .rawQuery(
                                        "SELECT fa_name FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        // getColumnIndex finds fa_name by name in this single-column result.
                        int ix = mCursor.getColumnIndex("fa_name");
                        String faname = null;
                        String fname = null;
                        // When no row matches, or the column is NULL, faname stays null and the
                        // constructor below throws a NullPointerException. That exception is caught
                        // and printed, and fname becomes "", so nothing is appended.
                        if (mCursor.moveToFirst()) {
                            // getString has already returned the value by the time the cursor is
                            // closed on the next line, so the close does not affect faname.
                            faname = mCursor.getString(ix);
                        }
                        mCursor.close();
                        try {
                            fname = new String(faname);
                        } catch (Exception e) {
                            e.printStackTrace();
                            fname = "";
                        }

                        // Clearing and then appending leaves exactly fname as the text, replacing
                        // whatever an earlier tap put there.
                        fanametxt.setText("");
                        fanametxt.setGravity(Gravity.RIGHT);
                        fanametxt.append(fname);
                        fanametxt.setVisibility(View.VISIBLE);

                        // Reads en_name back from the row instead of reusing clickedWord, so the
                        // view shows the stored spelling. Under NOCASE the two can differ in ASCII
                        // letter case.
                        Cursor en_Cursor2 = newDb
                                .rawQuery(
                                        "SELECT en_name FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix10 = en_Cursor2.getColumnIndex("en_name");
                        String enname = null;
                        String ename = null;
                        if (en_Cursor2.moveToFirst()) {
                            enname = en_Cursor2.getString(ix10);
                        }
                        en_Cursor2.close();
                        try {
                            ename = new String(enname);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ename = "";
                        }

                        ennametxt.setText("");
                        ennametxt.setGravity(Gravity.RIGHT);
                        ennametxt.append(ename);
                        ennametxt.setVisibility(View.VISIBLE);
                        // Overrides the RIGHT gravity set a few lines up, so the English name ends
                        // left-aligned as it was in onCreate.
                        ennametxt.setGravity(Gravity.LEFT);

                        // meaning and the ten columns after it follow the same steps as fa_name:
                        // query by name, read the first row, copy it into a String, and fall back
                        // to "" when there is no row or the value is NULL. Each one then fills its
                        // own value view.
                        Cursor meaningCursor = newDb
                                .rawQuery(
                                        "SELECT meaning FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix2 = meaningCursor.getColumnIndex("meaning");
                        String meaning1 = null;
                        String meaning2 = null;
                        if (meaningCursor.moveToFirst()) {
                            meaning1 = meaningCursor.getString(ix2);
                        }
                        meaningCursor.close();
                        try {
                            meaning2 = new String(meaning1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            meaning2 = "";
                        }

                        meaningtxt.setText("");
                        meaningtxt.setGravity(Gravity.RIGHT);
                        meaningtxt.append(meaning2);
                        meaningtxt.setVisibility(View.VISIBLE);

                        // sign is shown in signtxt and gets the same right gravity as the other
                        // text columns.
                        Cursor signCursor = newDb
                                .rawQuery(
                                        "SELECT sign FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix3 = signCursor.getColumnIndex("sign");
                        String sign1 = null;
                        String sign2 = null;
                        if (signCursor.moveToFirst()) {
                            sign1 = signCursor.getString(ix3);
                        }
                        signCursor.close();
                        try {
                            sign2 = new String(sign1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sign2 = "";
                        }
                                signtxt.setText("");
                                signtxt.setGravity(Gravity.RIGHT);
                                signtxt.append(sign2);
                        signtxt.setVisibility(View.VISIBLE);

                        // The column is named cuse in both the table and the view ids, so a rename
                        // must touch the query, the column lookup and the layout ids together.
                        Cursor cuseCursor = newDb
                                .rawQuery(
                                        "SELECT cuse FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix4 = cuseCursor.getColumnIndex("cuse");
                        String cuse2 = null;
                        String cuse3 = null;
                        if (cuseCursor.moveToFirst()) {
                            cuse2 = cuseCursor.getString(ix4);
                        }
                        cuseCursor.close();
                        try {
                            cuse3 = new String(cuse2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            cuse3 = "";
                        }

                        cusetxt.setText("");
                        cusetxt.setGravity(Gravity.RIGHT);
                        cusetxt.append(cuse3);
                        cusetxt.setVisibility(View.VISIBLE);

                        // The risk views are filled from the column named danger, the only place
                        // where the view name and the column name differ by word.
                        Cursor riskCursor = newDb
                                .rawQuery(
                                        "SELECT danger FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix5 = riskCursor.getColumnIndex("danger");
                        String risk2 = null;
                        String risk3 = null;
                        if (riskCursor.moveToFirst()) {
                            risk2 = riskCursor.getString(ix5);
                        }
                        riskCursor.close();
                        try {
                            risk3 = new String(risk2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            risk3 = "";
                        }

                        risktxt.setText("");
                        risktxt.setGravity(Gravity.RIGHT);
                        risktxt.append(risk3);
                        risktxt.setVisibility(View.VISIBLE);

                        // prevention follows the same empty-string fallback when the column is
                        // NULL.
                        Cursor preventionCursor = newDb
                                .rawQuery(
                                        "SELECT prevention FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix6 = preventionCursor.getColumnIndex("prevention");
                        String prevention2 = null;
                        String prevention3 = null;
                        if (preventionCursor.moveToFirst()) {
                            prevention2 = preventionCursor.getString(ix6);
                        }
                        preventionCursor.close();
                        try {
                            prevention3 = new String(prevention2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            prevention3 = "";
                        }

                        preventiontxt.setText("");
                        preventiontxt.setGravity(Gravity.RIGHT);
                        preventiontxt.append(prevention3);
                        preventiontxt.setVisibility(View.VISIBLE);

                        // The columns here are consequences and, next, complications, in plural
                        // form while the view fields are singular. Keep these strings in step with
                        // the table when editing.
                        Cursor consCursor = newDb
                                .rawQuery(
                                        "SELECT consequences FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix7 = consCursor.getColumnIndex("consequences");
                        String cons2 = null;
                        String cons3 = null;
                        if (consCursor.moveToFirst()) {
                            cons2 = consCursor.getString(ix7);
                        }
                        consCursor.close();
                        try {
                            cons3 = new String(cons2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            cons3 = "";
                        }

                        consequencetxt.setText("");
                        consequencetxt.setGravity(Gravity.RIGHT);
                        consequencetxt.append(cons3);
                        consequencetxt.setVisibility(View.VISIBLE);

                        Cursor compCursor = newDb
                                .rawQuery(
                                        "SELECT complications FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix8 = compCursor.getColumnIndex("complications");
                        String comp2 = null;
                        String comp3 = null;
                        if (compCursor.moveToFirst()) {
                            comp2 = compCursor.getString(ix8);
                        }
                        compCursor.close();
                        try {
                            comp3 = new String(comp2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            comp3 = "";
                        }

                        complicationtxt.setText("");
                        complicationtxt.setGravity(Gravity.RIGHT);
                        complicationtxt.append(comp3);
                        complicationtxt.setVisibility(View.VISIBLE);

                        // cure follows the same pattern; the split declaration of cure2 is still
                        // one ordinary local variable.
                        Cursor cureCursor = newDb
                                .rawQuery(
                                        "SELECT cure FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix9 = cureCursor.getColumnIndex("cure");
                        String

                        cure2 = null;
                        String cure3 = null;
                        if (cureCursor.moveToFirst()) {
                            cure2 = cureCursor.getString(ix9);
                        }
                        cureCursor.close();
                        try {
                            cure3 = new String(cure2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            cure3 = "";
                        }

                        curetxt.setText("");
                        curetxt.setGravity(Gravity.RIGHT);
                        curetxt.append(cure3);
                        curetxt.setVisibility(View.VISIBLE);

                        // drug is read from a column of the same name into drugtxt.
                        Cursor drugCursor = newDb
                                .rawQuery(
                                        "SELECT drug FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix11 = drugCursor.getColumnIndex("drug");
                        String drug2 = null;
                        String drug3 = null;
                        if (drugCursor.moveToFirst()) {
                            drug2 = drugCursor.getString(ix11);
                        }
                        drugCursor.close();
                        try {
                            drug3 = new String(drug2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            drug3 = "";
                        }

                        drugtxt.setText("");
                        drugtxt.setGravity(Gravity.RIGHT);
                        drugtxt.append(drug3);
                        drugtxt.setVisibility(View.VISIBLE);

                        // activity and diet finish the per-column reads; diet is the last field
                        // written before the switch to record mode.
                        Cursor activityCursor = newDb
                                .rawQuery(
                                        "SELECT activity FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix12 = activityCursor.getColumnIndex("activity");
                        String activity2 = null;
                        String activity3 = null;
                        if (activityCursor.moveToFirst()) {
                            activity2 = activityCursor.getString(ix12);
                        }
                        activityCursor.close();
                        try {
                            activity3 = new String(activity2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity3 = "";
                        }

                        activitytxt.setText("");
                        activitytxt.setGravity(Gravity.RIGHT);
                        activitytxt.append(activity3);
                        activitytxt.setVisibility(View.VISIBLE);

                        Cursor dietCursor = newDb
                                .rawQuery(
                                        "SELECT diet FROM deases WHERE en_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix13 = dietCursor.getColumnIndex("diet");
                        String diet2 = null;
                        String diet3 = null;
                        if (dietCursor.moveToFirst()) {
                            diet2 = dietCursor.getString(ix13);
                        }
                        dietCursor.close();
                        try {
                            diet3 = new String(diet2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            diet3 = "";
                        }

                        diettxt.setText("");
                        diettxt.setGravity(Gravity.RIGHT);
                        diettxt.append(diet3);
                        diettxt.setVisibility(View.VISIBLE);

                        // Switches from list to record: the clear button appears, the list is
                        // hidden and all three view groups become visible. The value views were
                        // already made visible one by one above, so their block here only repeats
                        // that.
                        bclear.setVisibility(View.VISIBLE);
                        listViewWords.setVisibility(View.GONE);
                        // These twelve images are shown only while a record is displayed, matching
                        // their hiding in onCreate, afterTextChanged and the clear button.
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);
                        line5.setVisibility(View.VISIBLE);
                        line6.setVisibility(View.VISIBLE);
                        line7.setVisibility(View.VISIBLE);
                        line8.setVisibility(View.VISIBLE);
                        line9.setVisibility(View.VISIBLE);
                        line10.setVisibility(View.VISIBLE);
                        line11.setVisibility(View.VISIBLE);
                        line12.setVisibility(View.VISIBLE);

                        name.setVisibility(View.VISIBLE);
                        sign.setVisibility(View.VISIBLE);
                        meaning.setVisibility(View.VISIBLE);
                        cuse.setVisibility(View.VISIBLE);
                        risk.setVisibility(View.VISIBLE);
                        prevention.setVisibility(View.VISIBLE);
                        consequence.setVisibility(View.VISIBLE);
                        complication.setVisibility(View.VISIBLE);
                        cure.setVisibility(View.VISIBLE);
                        drug.setVisibility(View.VISIBLE);
                        activity.setVisibility(View.VISIBLE);
                        diet.setVisibility(View.VISIBLE);

                        ennametxt.setVisibility(View.VISIBLE);
                        fanametxt.setVisibility(View.VISIBLE);
                        meaningtxt.setVisibility(View.VISIBLE);
                        signtxt.setVisibility(View.VISIBLE);
                        cusetxt.setVisibility(View.VISIBLE);
                        risktxt.setVisibility(View.VISIBLE);
                        preventiontxt.setVisibility(View.VISIBLE);
                        consequencetxt.setVisibility(View.VISIBLE);
                        complicationtxt.setVisibility(View.VISIBLE);
                        curetxt.setVisibility(View.VISIBLE);
                        drugtxt.setVisibility(View.VISIBLE);
                        activitytxt.setVisibility(View.VISIBLE);
                        diettxt.setVisibility(View.VISIBLE);

                    } else {
                        // The same thirteen reads as the English branch, keyed by fa_name instead.
                        // This first query reads back the stored fa_name for the view.
                        Cursor mCursor = newDb
                                .rawQuery(
                                        "SELECT fa_name FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix = mCursor.getColumnIndex("fa_name");
                        String faname = null;
                        String fname = null;
                        if (mCursor.moveToFirst()) {
                            faname = mCursor.getString(ix);
                        }
                        mCursor.close();
                        try {
                            fname = new String(faname);
                        } catch (Exception e) {
                            e.printStackTrace();
                            fname = "";
                        }

                        fanametxt.setText("");
                        fanametxt.setGravity(Gravity.RIGHT);
                        fanametxt.append(fname);
                        fanametxt.setVisibility(View.VISIBLE);

                        // Looks up the English name of the row found by fa_name; the result is
                        // used both for ennametxt and for the search box.
                        Cursor en_Cursor2 = newDb
                                .rawQuery(
                                        "SELECT en_name FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix10 = en_Cursor2.getColumnIndex("en_name");
                        String enname = null;
                        String ename = null;
                        if (en_Cursor2.moveToFirst()) {
                            enname = en_Cursor2.getString(ix10);
                        }
                        en_Cursor2.close();
                        try {
                            ename = new String(enname);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ename = "";
                        }

                        ennametxt.setText("");
                        ennametxt.setGravity(Gravity.RIGHT);
                        ennametxt.append(ename);
                        ennametxt.setVisibility(View.VISIBLE);

                        // Replaces the tapped name in the search box with the record's English
                        // name. This second setText runs the TextWatcher again, which hides every
                        // record view and shows the list; the block at the end of this branch
                        // restores them. If the row has no English name, ename is "", so
                        // afterTextChanged also hides the clear button and reloads the full
                        // English list before that block shows the button again.
                        EntryWord.setText(ename);
                        // Overrides the RIGHT gravity set just above, so the English name ends
                        // left-aligned as in the English branch.
                        ennametxt.setGravity(Gravity.LEFT);

                        // From here on, every column is read by fa_name with the same fallback to
                        // "" for a missing row or NULL value.
                        Cursor meaningCursor = newDb
                                .rawQuery(
                                        "SELECT meaning FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix2 = meaningCursor.getColumnIndex("meaning");
                        String meaning1 = null;
                        String meaning2 = null;
                        if (meaningCursor.moveToFirst()) {
                            meaning1 = meaningCursor.getString(ix2);
                        }
                        meaningCursor.close();
                        try {
                            meaning2 = new String(meaning1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            meaning2 = "";
                        }

                        meaningtxt.setText("");
                        meaningtxt.setGravity(Gravity.RIGHT);
                        meaningtxt.append(meaning2);
                        meaningtxt.setVisibility(View.VISIBLE);

                        Cursor signCursor = newDb
                                .rawQuery(
                                        "SELECT sign FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix3 = signCursor.getColumnIndex("sign");
                        String sign1 = null;
                        String sign2 = null;
                        if (signCursor.moveToFirst()) {
                            sign1 = signCursor.getString(ix3);
                        }
                        signCursor.close();
                        try {
                            sign2 = new String(sign1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sign2 = "";
                        }

                        signtxt.setText("");
                        signtxt.setGravity(Gravity.RIGHT);
                        signtxt.append(sign2);
                        signtxt.setVisibility(View.VISIBLE);

                        Cursor cuseCursor = newDb
                                .rawQuery(
                                        "SELECT cuse FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix4 = cuseCursor.getColumnIndex("cuse");
                        String cuse2 = null;
                        String cuse3 = null;
                        if (cuseCursor.moveToFirst()) {
                            cuse2 = cuseCursor.getString(ix4);
                        }
                        cuseCursor.close();
                        try {
                            cuse3 = new String(cuse2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            cuse3 = "";
                        }

                        cusetxt.setText("");
                        cusetxt.setGravity(Gravity.RIGHT);
                        cusetxt.append(cuse3);
                        cusetxt.setVisibility(View.VISIBLE);

                        // As in the English branch, the risk views are filled from the danger
                        // column.
                        Cursor riskCursor = newDb
                                .rawQuery(
                                        "SELECT danger FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix5 = riskCursor.getColumnIndex("danger");
                        String risk2 = null;
                        String risk3 = null;
                        if (riskCursor.moveToFirst()) {
                            risk2 = riskCursor.getString(ix5);
                        }
                        riskCursor.close();
                        try {
                            risk3 = new String(risk2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            risk3 = "";
                        }

                        risktxt.setText("");
                        risktxt.setGravity(Gravity.RIGHT);
                        risktxt.append(risk3);
                        risktxt.setVisibility(View.VISIBLE);

                        Cursor preventionCursor = newDb
                                .rawQuery(
                                        "SELECT prevention FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix6 = preventionCursor.getColumnIndex("prevention");
                        String prevention2 = null;
                        String prevention3 = null;
                        if (preventionCursor.moveToFirst()) {
                            prevention2 = preventionCursor.getString(ix6);
                        }
                        preventionCursor.close();
                        try {
                            prevention3 = new String(prevention2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            prevention3 = "";
                        }

                        preventiontxt.setText("");
                        preventiontxt.setGravity(Gravity.RIGHT);
                        preventiontxt.append(prevention3);
                        preventiontxt.setVisibility(View.VISIBLE);

                        Cursor consCursor = newDb
                                .rawQuery(
                                        "SELECT consequences FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix7 = consCursor.getColumnIndex("consequences");
                        String cons2 = null;
                        String cons3 = null;
                        if (consCursor.moveToFirst()) {
                            cons2 = consCursor.getString(ix7);
                        }
                        consCursor.close();
                        try {
                            cons3 = new String(cons2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            cons3 = "";
                        }

                        consequencetxt.setText("");
                        consequencetxt.setGravity(Gravity.RIGHT);
                        consequencetxt.append(cons3);
                        consequencetxt.setVisibility(View.VISIBLE);

                        Cursor compCursor = newDb
                                .rawQuery(
                                        "SELECT complications FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix8 = compCursor.getColumnIndex("complications");
                        String comp2 = null;
                        String comp3 = null;
                        if (compCursor.moveToFirst()) {
                            comp2 = compCursor.getString(ix8);
                        }
                        compCursor.close();
                        try {
                            comp3 = new String(comp2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            comp3 = "";
                        }

                        complicationtxt.setText("");
                        complicationtxt.setGravity(Gravity.RIGHT);
                        complicationtxt.append(comp3);
                        complicationtxt.setVisibility(View.VISIBLE);

                        // cure, drug, activity and diet are read the same way by fa_name.
                        Cursor cureCursor = newDb
                                .rawQuery(
                                        "SELECT cure FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix9 = cureCursor.getColumnIndex("cure");
                        String

                        cure2 = null;
                        String cure3 = null;
                        if (cureCursor.moveToFirst()) {
                            cure2 = cureCursor.getString(ix9);
                        }
                        cureCursor.close();
                        try {
                            cure3 = new String(cure2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            cure3 = "";
                        }

                        curetxt.setText("");
                        curetxt.setGravity(Gravity.RIGHT);
                        curetxt.append(cure3);
                        curetxt.setVisibility(View.VISIBLE);

                        Cursor drugCursor = newDb
                                .rawQuery(
                                        "SELECT drug FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix11 = drugCursor.getColumnIndex("drug");
                        String drug2 = null;
                        String drug3 = null;
                        if (drugCursor.moveToFirst()) {
                            drug2 = drugCursor.getString(ix11);
                        }
                        drugCursor.close();
                        try {
                            drug3 = new String(drug2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            drug3 = "";
                        }

                        drugtxt.setText("");
                        drugtxt.setGravity(Gravity.RIGHT);
                        drugtxt.append(drug3);
                        drugtxt.setVisibility(View.VISIBLE);

                        Cursor activityCursor = newDb
                                .rawQuery(
                                        "SELECT activity FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix12 = activityCursor.getColumnIndex("activity");
                        String activity2 = null;
                        String activity3 = null;
                        if (activityCursor.moveToFirst()) {
                            activity2 = activityCursor.getString(ix12);
                        }
                        activityCursor.close();
                        try {
                            activity3 = new String(activity2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity3 = "";
                        }

                        activitytxt.setText("");
                        activitytxt.setGravity(Gravity.RIGHT);
                        activitytxt.append(activity3);
                        activitytxt.setVisibility(View.VISIBLE);

                        Cursor dietCursor = newDb
                                .rawQuery(
                                        "SELECT diet FROM deases WHERE fa_name = ? COLLATE NOCASE",
                                        new String[] { clickedWord });
                        int ix13 = dietCursor.getColumnIndex("diet");
                        String diet2 = null;
                        String diet3 = null;
                        if (dietCursor.moveToFirst()) {
                            diet2 = dietCursor.getString(ix13);
                        }
                        dietCursor.close();
                        try {
                            diet3 = new String(diet2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            diet3 = "";
                        }

                        diettxt.setText("");
                        diettxt.setGravity(Gravity.RIGHT);
                        diettxt.append(diet3);
                        diettxt.setVisibility(View.VISIBLE);

                        // The final switch to record mode must stay after the setText of the
                        // English name above. Otherwise the watcher's hiding would be the last
                        // word and the record would not be visible.
                        bclear.setVisibility(View.VISIBLE);
                        listViewWords.setVisibility(View.GONE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);
                        line5.setVisibility(View.VISIBLE);
                        line6.setVisibility(View.VISIBLE);
                        line7.setVisibility(View.VISIBLE);
                        line8.setVisibility(View.VISIBLE);
                        line9.setVisibility(View.VISIBLE);
                        line10.setVisibility(View.VISIBLE);
                        line11.setVisibility(View.VISIBLE);
                        line12.setVisibility(View.VISIBLE);

                        name.setVisibility(View.VISIBLE);
                        sign.setVisibility(View.VISIBLE);
                        meaning.setVisibility(View.VISIBLE);
                        cuse.setVisibility(View.VISIBLE);
                        risk.setVisibility(View.VISIBLE);
                        prevention.setVisibility(View.VISIBLE);
                        consequence.setVisibility(View.VISIBLE);
                        complication.setVisibility(View.VISIBLE);
                        cure.setVisibility(View.VISIBLE);
                        drug.setVisibility(View.VISIBLE);
                        activity.setVisibility(View.VISIBLE);
                        diet.setVisibility(View.VISIBLE);

                        ennametxt.setVisibility(View.VISIBLE);
                        fanametxt.setVisibility(View.VISIBLE);
                        meaningtxt.setVisibility(View.VISIBLE);
                        signtxt.setVisibility(View.VISIBLE);
                        cusetxt.setVisibility(View.VISIBLE);
                        risktxt.setVisibility(View.VISIBLE);
                        preventiontxt.setVisibility(View.VISIBLE);
                        consequencetxt.setVisibility(View.VISIBLE);
                        complicationtxt.setVisibility(View.VISIBLE);
                        curetxt.setVisibility(View.VISIBLE);
                        drugtxt.setVisibility(View.VISIBLE);
                        activitytxt.setVisibility(View.VISIBLE);
                        diettxt.setVisibility(View.VISIBLE);

                    }
            }
        });

        // when text change in EditText
        EntryWord.addTextChangedListener(new TextWatcher() {
            // Runs after onTextChanged for every edit. Empty text restores the start state: the
            // list is visible, the clear button and all record views are hidden, and the list is
            // reloaded with every English name, replacing what onTextChanged loaded for the empty
            // string. Non-empty text keeps the list visible and hides the record views but leaves
            // the clear button as it is.
            @Override
            public void afterTextChanged(Editable s) {

                // Reads the box directly rather than the Editable argument; both hold the same
                // text at this point.
                if (EntryWord.getText().toString().equals("")) {
                    listViewWords.setVisibility(View.VISIBLE);
                    bclear.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    line4.setVisibility(View.GONE);
                    line5.setVisibility(View.GONE);
                    line6.setVisibility(View.GONE);
                    line7.setVisibility(View.GONE);
                    line8.setVisibility(View.GONE);
                    line9.setVisibility(View.GONE);
                    line10.setVisibility(View.GONE);
                    line11.setVisibility(View.GONE);
                    line12.setVisibility(View.GONE);

                    name.setVisibility(View.GONE);
                    sign.setVisibility(View.GONE);
                    meaning.setVisibility(View.GONE);
                    cuse.setVisibility(View.GONE);
                    risk.setVisibility(View.GONE);
                    prevention.setVisibility(View.GONE);
                    consequence.setVisibility(View.GONE);
                    complication.setVisibility(View.GONE);
                    cure.setVisibility(View.GONE);
                    drug.setVisibility(View.GONE);
                    activity.setVisibility(View.GONE);
                    diet.setVisibility(View.GONE);

                    ennametxt.setVisibility(View.GONE);
                    fanametxt.setVisibility(View.GONE);
                    signtxt.setVisibility(View.GONE);
                    meaningtxt.setVisibility(View.GONE);
                    cusetxt.setVisibility(View.GONE);
                    risktxt.setVisibility(View.GONE);
                    preventiontxt.setVisibility(View.GONE);
                    consequencetxt.setVisibility(View.GONE);
                    complicationtxt.setVisibility(View.GONE);
                    curetxt.setVisibility(View.GONE);
                    drugtxt.setVisibility(View.GONE);
                    activitytxt.setVisibility(View.GONE);
                    diettxt.setVisibility(View.GONE);

                  // The same unlimited, sorted load as in onCreate, so the start list is restored
                  // exactly.
                  Cursor mCursor = newDb
                                .rawQuery(
                                        "SELECT en_name FROM deases ORDER BY en_name",
                                        null);
                        int i = mCursor.getColumnIndex("en_name");

                        int x = 0;

                       ArrayList<String> words = new ArrayList<String>();

                        if (mCursor.moveToFirst()) {
                            do {
                                x++;
                                words.add((mCursor.getString(i)));
                            } while (mCursor.moveToNext());
                        }
                        mCursor.close();
                    // The empty-text case ends with the English list, whatever the script of the
                    // text that was just deleted.
                    PutToList(words, "english");

                } else {
                    // While text is being edited, any displayed record is hidden so the filtered
                    // list can be seen.
                    listViewWords.setVisibility(View.VISIBLE);

                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    line4.setVisibility(View.GONE);
                    line5.setVisibility(View.GONE);
                    line6.setVisibility(View.GONE);
                    line7.setVisibility(View.GONE);
                    line8.setVisibility(View.GONE);
                    line9.setVisibility(View.GONE);
                    line10.setVisibility(View.GONE);
                    line11.setVisibility(View.GONE);
                    line12.setVisibility(View.GONE);

                    name.setVisibility(View.GONE);
                    sign.setVisibility(View.GONE);
                    meaning.setVisibility(View.GONE);
                    cuse.setVisibility(View.GONE);
                    risk.setVisibility(View.GONE);
                    prevention.setVisibility(View.GONE);
                    consequence.setVisibility(View.GONE);
                    complication.setVisibility(View.GONE);
                    cure.setVisibility(View.GONE);
                    drug.setVisibility(View.GONE);
                    activity.setVisibility(View.GONE);
                    diet.setVisibility(View.GONE);

                    ennametxt.setVisibility(View.GONE);
                    fanametxt.setVisibility(View.GONE);
                    meaningtxt.setVisibility(View.GONE);
                    signtxt.setVisibility(View.GONE);
                    cusetxt.setVisibility(View.GONE);
                    risktxt.setVisibility(View.GONE);
                    preventiontxt.setVisibility(View.GONE);
                    consequencetxt.setVisibility(View.GONE);
                    complicationtxt.setVisibility(View.GONE);
                    curetxt.setVisibility(View.GONE);
                    drugtxt.setVisibility(View.GONE);
                    activitytxt.setVisibility(View.GONE);
                    diettxt.setVisibility(View.GONE);
                }
            }

            // Nothing needs to happen before a change; TextWatcher requires the method.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            // Refilters the list for the current text. The first character decides the search
            // column and the layout: a leading ASCII letter, digit or space searches en_name and
            // pins the clear button to the right, and anything else searches fa_name and removes
            // that rule. Both searches are substring matches capped at 100 rows.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

                // The cast assumes bclear's parent is a RelativeLayout. The same params object is
                // modified and set back in both branches.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bclear
                        .getLayoutParams();
                // An SQLException from either query is caught and ignored, which leaves the list
                // as it was before this edit.
                try {

                    // GLOB compares case-sensitively, so the input and the stored names are both
                    // lowercased. For example, "Asth" becomes the pattern "*asth*", which
                    // matches "asthma" and "Asthma".
                    String inputText = EntryWord.getText().toString()
                            .toLowerCase();
                    // For the empty string find fails, so clearing the box takes the fa_name
                    // branch with the pattern "**", which matches every non-NULL fa_name.
                    // afterTextChanged then replaces that list with all the English names.
                    Pattern p = Pattern.compile("^[a-zA-Z0-9 ]");
                    Matcher ma = p.matcher(inputText);
                    if (ma.find()) {
                        // Pins the clear button to the parent's right edge while the text starts
                        // with an ASCII character.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                                RelativeLayout.TRUE);
                        bclear.setLayoutParams(layoutParams);
                        // Gravity follows the script only when versNumSecondPart is below 3;
                        // otherwise the box keeps whatever gravity it had.
                        if(versNumSecondPart<3)
                                EntryWord.setGravity(Gravity.LEFT);

                        // The typed text becomes part of the GLOB pattern, so * and ? in it act as
                        // wildcards. LIMIT 100 keeps the first 100 matches in en_name order.
                        Cursor mCursor = newDb
                                .rawQuery(
                                        "SELECT en_name FROM deases WHERE lower(en_name) GLOB ? ORDER BY en_name LIMIT 100",
                                        new String[] { "*" + inputText.toLowerCase() + "*" });
                        // The index is taken by name from the single-column result.
                        int i = mCursor.getColumnIndex("en_name");

                        int x = 0;

						ArrayList<String> words = new ArrayList<String>();
                        if (mCursor.moveToFirst()) {
                            do {
                                x++;
                                words.add(mCursor.getString((i)));
                            } while (mCursor.moveToNext());
                        }
                        mCursor.close();

                        // Replaces the adapter, so a search with no match shows an empty list.
                        PutToList(words, "english");
                    } else {
                        // 0 removes the align-parent-right rule
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                                0);
                        bclear.setLayoutParams(layoutParams);
                        if(versNumSecondPart<3)
                                EntryWord.setGravity(Gravity.RIGHT);

                        // Searches fa_name with the same *text* pattern. SQLite's built-in lower()
                        // changes only ASCII letters, so non-ASCII letters are compared exactly as
                        // stored.
                        Cursor mCursor = newDb
                                .rawQuery(
                                        "SELECT fa_name FROM deases WHERE lower(fa_name) GLOB ? ORDER BY fa_name LIMIT 100",
                                        new String[] { "*" + inputText.toLowerCase() + "*" });
                        int i = mCursor.getColumnIndex("fa_name");

                        int x = 0;

                        ArrayList<String> words = new ArrayList<String>();

                        if (mCursor.moveToFirst()) {
                            do {
                                x++;
                                words.add(mCursor.getString((i)));
                            } while (mCursor.moveToNext());
                        }
                        mCursor.close();
                        // The result goes through the same PutToList path as the English search,
                        // so taps on it reach onItemClick's fa_name branch by their first
                        // character.
                        PutToList(words, "farsi");
                    }
                } catch (SQLException sq) {

                }
            }
        });

        // Returns to the start state. setText("") also runs the TextWatcher, whose empty branch
        // does the same hiding and reload; the steps below repeat them directly.
        bclear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first lets the watcher run while the record is still shown;
                // the visibility changes that follow leave the final state the same either way.
                EntryWord.setText("");
                bclear.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                line6.setVisibility(View.GONE);
                line7.setVisibility(View.GONE);
                line8.setVisibility(View.GONE);
                line9.setVisibility(View.GONE);
                line10.setVisibility(View.GONE);
                line11.setVisibility(View.GONE);
                line12.setVisibility(View.GONE);

                name.setVisibility(View.GONE);
                sign.setVisibility(View.GONE);
                meaning.setVisibility(View.GONE);
                cuse.setVisibility(View.GONE);
                risk.setVisibility(View.GONE);
                prevention.setVisibility(View.GONE);
                consequence.setVisibility(View.GONE);
                complication.setVisibility(View.GONE);
                cure.setVisibility(View.GONE);
                drug.setVisibility(View.GONE);
                activity.setVisibility(View.GONE);
                diet.setVisibility(View.GONE);

                ennametxt.setVisibility(View.GONE);
                fanametxt.setVisibility(View.GONE);
                signtxt.setVisibility(View.GONE);
                meaningtxt.setVisibility(View.GONE);
                cusetxt.setVisibility(View.GONE);
                risktxt.setVisibility(View.GONE);
                preventiontxt.setVisibility(View.GONE);
                consequencetxt.setVisibility(View.GONE);
                complicationtxt.setVisibility(View.GONE);
                curetxt.setVisibility(View.GONE);
                drugtxt.setVisibility(View.GONE);
                activitytxt.setVisibility(View.GONE);
                diettxt.setVisibility(View.GONE);

                // The list is made visible before it is refilled, so the full English list appears
                // as soon as the adapter is set.
                listViewWords.setVisibility(View.VISIBLE);
                // The same unlimited, sorted en_name load as in onCreate.
                Cursor mCursor = newDb.rawQuery(
                        "SELECT en_name FROM deases ORDER BY en_name", null);

                int i = mCursor.getColumnIndex("en_name");

                int x = 0;
                ArrayList<String>  words = new ArrayList<String>();
                if (mCursor.moveToFirst()) {
                    do {
                        x++;
                        words.add((mCursor.getString(i)));
                    } while (mCursor.moveToNext());
                }
                mCursor.close();

                PutToList(words, "english");
            }
        });

    }

    /**
     * Builds a fresh ArrayAdapter over words with the platform's one-line item layout and swaps it
     * into the list. Every caller passes a newly built list. The items are the names themselves,
     * which onItemClick reads back.
     */
    public void PutToList(List<String> words, String language) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, words);
        listViewWords.setAdapter(adapter);
    }

    /**
     * Inflates the diseas menu into the action bar; returning true makes it show, and its items
     * are handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.diseas, menu);

        return true;
    }

    /**
     * Every item id, including unknown ones, returns true and so is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If MainActivity is already in
            // the task, the activities above it, this one included, are finished.
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            // action_settings toggles the drawer panel instead of opening a settings screen.
            case R.id.action_settings:
                if (drawerLayout.isDrawerOpen(drawerView)) {
                    drawerLayout.closeDrawer(drawerView);
                } else {
                    drawerLayout.openDrawer(drawerView);
                }
                return true;
            // Opens the Report screen on top of this one.
            case R.id.action_report:
                Intent inte = new Intent(this, Report.class);
                startActivity(inte);
                return true;
            default:
                return true;
        }
    }

    /**
     * Back does not call super, so this screen is not finished directly. It starts MainActivity
     * with FLAG_ACTIVITY_CLEAR_TOP, which finishes this activity only when MainActivity is already
     * lower in the task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Closes the handle opened in onCreate before the superclass teardown. No query may use newDb
     * after this point.
     */
    @Override
    protected void onDestroy() {
        newDb.close();
        super.onDestroy();
    }
}
