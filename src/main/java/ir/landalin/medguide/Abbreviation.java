/*
 * Lets the user browse and search abbreviations stored in a bundled SQLite table and see the
 * expansion of one of them. onCreate prepares the database through DBHelper, opens it into newDb
 * and fills listViewWords with every Abbreviationword. It then wires three listeners that share
 * the widgets and newDb. The text watcher filters the list as the user types, the item click looks
 * up the chosen row and swaps the list for textViewTranslated, and the clear button empties the
 * entry field, which brings back the full list. newDb stays open until onDestroy closes it.
 */
package ir.landalin.medguide;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Abbreviation extends Activity {
    public Button bclear ;
    public ListView listViewWords;
    public SQLiteDatabase newDb;
    public String _clickedWord;
    public EditText EntryWord;
    public TextView lFLV;
    public TextView textViewTranslated;
    public int versNumFirstPart ;
    /**
     * Read by the text watcher: while it is below 3, an ASCII-led query also sets the entry
     * field's gravity to LEFT. Neither version field is assigned in this class, so it keeps its
     * default 0 unless it is set from outside.
     */
    public int versNumSecondPart ;
    private DBHelper DbHelper;
    char[] brokenChars = new char[126];
    char[] correctChars = new char[126];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abbreviation);
        // Load the font
        Typeface font= Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");

        DbHelper = new DBHelper(this);
        try {
            // Prepares the database file at DBHelper.DB_PATH + DB_NAME before openDatabase below
            // reads it. An IOException is only printed, and onCreate still goes on to open the
            // file.
            DbHelper.createDataBase();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // Get widget
        this.EntryWord=(EditText) findViewById(R.id.ghad);
        this.EntryWord.setTypeface(font);
        this.textViewTranslated=(TextView)findViewById(R.id.usetext);
        this.textViewTranslated.setTypeface(font);
        this.listViewWords=(ListView)findViewById(R.id.list);
        this.textViewTranslated.setVisibility(View.GONE);
        this.bclear = (Button) findViewById(R.id.clear);
        this.bclear.setVisibility(View.GONE);
        // The flags hold no OPEN_READONLY bit, so the file opens read-write, and
        // NO_LOCALIZED_COLLATORS skips setting up the locale collator. This one handle serves
        // every query in the activity.
        this.newDb = SQLiteDatabase.openDatabase(DBHelper.DB_PATH+DBHelper.DB_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // The startup list holds every abbreviation, sorted, with no LIMIT, unlike the 100-row cap
        // in the typing filter.
        String sql= "SELECT Abbreviationword FROM Abbreviation ORDER BY Abbreviationword " ;
        Cursor cursor=newDb.rawQuery(sql, null);
        int wordColumn=cursor.getColumnIndex("Abbreviationword");
        ArrayList<String> words=new ArrayList<>();
        int i=0;

        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // shown.
        if (cursor.moveToFirst()) {
            do {
                i++;
                words.add(cursor.getString(wordColumn));
            } while (cursor.moveToNext());}
        cursor.close();
        PutToList(words, "english");
        listViewWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                 @Override
                                                 public void onItemClick(
                                                         AdapterView<?> parent, View view, int position,
                                                         long id) {


                                                     String item = listViewWords.getItemAtPosition(position)
                                                             .toString();

                                                     // Setting the entry text fires the TextWatcher
                                                     // first: onTextChanged hides textViewTranslated and
                                                     // refilters, and afterTextChanged shows the list.
                                                     // The visibility calls at the end of each branch run
                                                     // after that, so they win and the detail view stays
                                                     // on screen.
                                                     EntryWord.setText(item);
                                                     // The ^ anchor makes find() test only the first
                                                     // character. "BP" starts with an ASCII letter and
                                                     // takes the abbreviation branch, while an item that
                                                     // starts with a Persian letter takes the reverse
                                                     // branch.
                                                     Pattern p = Pattern.compile("^[a-zA-Z0-9 ]");
                                                     Matcher mcr = p.matcher(item);
                                                     if (mcr.find()) {
                                                         // trim drops spaces at the edges before the exact
                                                         // match. NOCASE folds ASCII letters, so the
                                                         // lowercased argument still matches a stored "BP".
                                                         Cursor cursort = newDb
                                                                 .rawQuery(
                                                                         "SELECT Abbreviationdetail FROM Abbreviation WHERE Abbreviationword = ? COLLATE NOCASE",
                                                                         new String[]{item.trim().toLowerCase()});
                                                         int detailColumn = cursort.getColumnIndex("Abbreviationdetail");
                                                         String word = null;
                                                         String name = null;
                                                         if (cursort.moveToFirst()) {
                                                             word = cursort.getString(detailColumn);
                                                         }
                                                         cursort.close();

                                                         try {
                                                             // When no row matched, word is null and new
                                                             // String(null) throws NullPointerException. The
                                                             // exception is caught and leaves an empty detail.
                                                             name = new String(word);
                                                         } catch (Exception e)
                                                         {e.printStackTrace();
                                                             name = "";
                                                         }
                                                         textViewTranslated.setText("");
                                                         textViewTranslated.setGravity(Gravity.RIGHT);
                                                         textViewTranslated.append(name);
                                                         Abbreviation.this.listViewWords.setVisibility(View.GONE);
                                                         Abbreviation.this.textViewTranslated.setVisibility(View.VISIBLE);
                                                         Abbreviation.this.bclear.setVisibility(View.VISIBLE);

                                                     }else {
                                                         // look up the abbreviation whose detail matches the clicked text

                                                         Cursor cursort = newDb.rawQuery("SELECT Abbreviationword FROM Abbreviation WHERE Abbreviationdetail = ? COLLATE NOCASE",
                                                                 new String[]{item.trim().toLowerCase()});
                                                         // Reverse lookup: the clicked text is treated as a
                                                         // detail. The first matching Abbreviationword goes
                                                         // into the entry field, and the clicked text itself
                                                         // is shown as the detail.
                                                         int wordColumn = cursort.getColumnIndex("Abbreviationword");
                                                         String word = null;
                                                         String name = null;
                                                         if (cursort.moveToFirst()) {
                                                             word = cursort.getString(wordColumn);
                                                         }
                                                         cursort.close();
                                                         try {
                                                             // With no match, the exception is only printed and
                                                             // name stays null, which is then passed to
                                                             // EntryWord.setText.
                                                             name = new String(word);
                                                         } catch (Exception e) {
                                                             e.printStackTrace();

                                                         }


                                                         textViewTranslated.setText("");
                                                         textViewTranslated.setGravity(Gravity.RIGHT);
                                                         EntryWord.setText(name);
                                                         textViewTranslated.setText(item);

                                                         Abbreviation.this.listViewWords.setVisibility(View.GONE);
                                                         Abbreviation.this.textViewTranslated.setVisibility(View.VISIBLE);
                                                         Abbreviation.this.bclear.setVisibility(View.VISIBLE);
                                                         // This overrides the RIGHT gravity set earlier in
                                                         // this branch, so this path ends left-aligned.
                                                         textViewTranslated.setGravity(Gravity.LEFT);
                                                     }
                                                 }
                                             }

        );

        this.EntryWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, for example after the clear button, reloads the whole unfiltered
                // list. Any other text only makes the list visible again; its contents were
                // already set by onTextChanged.
                if(EntryWord.getText().toString().equals("")){
                    //query empty all List
                    String sql= "SELECT Abbreviationword FROM Abbreviation ORDER BY Abbreviationword " ;
                    Cursor cursor=newDb.rawQuery(sql, null);
                    int wordColumn=cursor.getColumnIndex("Abbreviationword");
                    ArrayList<String> words=new ArrayList<>();
                    int i=0;

                    if (cursor.moveToFirst()) {
                        do {
                            i++;
                            words.add(cursor.getString(wordColumn));
                        } while (cursor.moveToNext());}
                    cursor.close();
                    PutToList(words, "english");
                }
                else {listViewWords.setVisibility(View.VISIBLE);}
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, before afterTextChanged, and hides the detail view whatever
                // the text is.
                textViewTranslated.setVisibility(View.GONE);
                // params is the button's own LayoutParams object, so addRule changes it in place,
                // and setLayoutParams then makes the layout apply the rule.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bclear.getLayoutParams();// for marging
                // An SQLException from the filter query is caught and ignored, so the previous
                // list stays on screen.
                try {


                    String query = EntryWord.getText().toString().trim();
                    Pattern p = Pattern.compile("^[a-zA-Z0-9 ]");
                    Matcher mcr = p.matcher(query);
                    // A query that is empty or starts with a non-ASCII character skips the search
                    // and leaves the list as it was.
                    if (mcr.find()) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        bclear.setLayoutParams(params);
                        if (versNumSecondPart < 3) {
                            EntryWord.setGravity(Gravity.LEFT);
                        }
                        // GLOB is case-sensitive, so the input and the stored word are both
                        // lowercased. Typing "Bp" becomes "*bp*", which matches "BP" and "bp". Any *,
                        // ? or [ in the input acts as a wildcard. At most 100 rows are shown.
                        Cursor cursor=newDb.rawQuery("SELECT Abbreviationword FROM Abbreviation WHERE lower(Abbreviationword) GLOB ? ORDER BY Abbreviationword LIMIT 100",new String[]{"*" + query.toLowerCase() + "*"});
                        int wordColumn=cursor.getColumnIndex("Abbreviationword");
                        ArrayList<String> words=new ArrayList<>();

                        int i=0;

                        if (cursor.moveToFirst()) {
                            do {
                                i++;
                                words.add(cursor.getString(wordColumn));
                            } while (cursor.moveToNext());}
                        cursor.close();
                        PutToList(words,"english");

                    }


                }catch(SQLException e)
                {
                }
            }

        });

        this.bclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, whose afterTextChanged reloads the full
                // list. This handler then hides the button and shows the list.
                EntryWord.setText("");
                bclear.setVisibility(View.GONE);
                listViewWords.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closes the handle opened in onCreate. The listeners all query newDb, so no query may run
        // after this.
        newDb.close();
        super.onDestroy();
    }
    /**
     * Wraps Words in a new ArrayAdapter that draws each string with the platform's one-line item
     * layout. Each call replaces the whole adapter instead of updating the old one.
     */
    public void PutToList(List<String> Words, String lang) {
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, Words);
        listViewWords.setAdapter(adapter);

    }

}
