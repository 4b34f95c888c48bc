/*
 * Shows a searchable word list from the SQLite table vocab and displays an entry's detail when it
 * is tapped. DBHelper first prepares the database file, which is then opened directly by path into
 * newDb; every listener shares that handle, and onDestroy closes it. Typing filters the list by
 * substring, emptying the input reloads every word, and tapping an entry fills the input and swaps
 * the list for the detail view. Edits made by code also pass through the TextWatcher, so each
 * click handler sets visibility only after its setText calls.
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

public class Vocab extends Activity {

	char[] brokenChars = new char[126];
	char[] correctChars = new char[126];

	public EditText EntryWord;
	public Button bclear;
	public TextView textViewTranslated;
	public ListView listViewWords;
    public TextView lFLV;

	public int versNumFirstPart;
	public int versNumSecondPart;

	private DBHelper DbHelper;
    public SQLiteDatabase newDb;

	public String _clickedWord;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vocab);

        // One asset font is loaded once and applied to both the input and the detail view.
        Typeface ztf = Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");

        DbHelper = new DBHelper(this);

        // This must run before the openDatabase call below, because that call opens the file at
        // DB_PATH + DB_NAME; an IOException is only printed and setup continues.
        try {
            DbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

		EntryWord = (EditText) findViewById(R.id.ghad);
        EntryWord.setTypeface(ztf);

        textViewTranslated = (TextView) findViewById(R.id.usetext);
        textViewTranslated.setTypeface(ztf);

		listViewWords = (ListView) findViewById(R.id.list);

		textViewTranslated.setVisibility(View.GONE);
		bclear = (Button) findViewById(R.id.clear);
		bclear.setVisibility(View.GONE);

        String myPath = DBHelper.DB_PATH + DBHelper.DB_NAME;
        // With no OPEN_READONLY flag the database opens read-write, without Android's localized
        // collators.
        newDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        // Loads every word, sorted, for the initial list; unlike the typing query this has no
        // LIMIT.
        Cursor cursor = newDb.rawQuery("SELECT word FROM vocab ORDER BY word ", null);
        int iRow = cursor.getColumnIndex("word");
        ArrayList<String> PartIndexList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            int indexKey = 0;
            do {
                indexKey = indexKey + 1;
                PartIndexList.add(cursor.getString(iRow));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        PutToList(PartIndexList, "english");

		listViewWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				// setText below fires the TextWatcher, which hides the detail view and shows the
				// list, so the visibility changes in each branch must come after it.
				String str = listViewWords.getItemAtPosition(position)
						.toString();
				EntryWord.setText(str);
				// Only the first character is tested: "apple" or "3D scan" takes the
				// word-to-detail branch, and text starting with any other character takes the
				// reverse branch.
				Pattern pattern = Pattern.compile("^[a-zA-Z0-9 ]");
				Matcher matcher = pattern.matcher(str);
				if (matcher.find()) {

                    // The word is trimmed and lowercased, and NOCASE makes the comparison ignore
                    // ASCII case, so " Apple " finds the row "apple".
                    Cursor mCur = newDb.rawQuery("SELECT detail FROM vocab WHERE word = ? COLLATE NOCASE", new String[]{str.trim().toLowerCase()});
                    int Row2 = mCur.getColumnIndex("detail");
                    String word2 = null;
                    if (mCur.moveToFirst()) {
                        word2 = mCur.getString(Row2);
                    }
                    mCur.close();
                    String somestr = null;
                    try{
                        // If no row matched, or its detail is NULL, word2 is null here. The copy
                        // then throws and somestr becomes empty.
                        somestr = new String(word2);
                    } catch (Exception e) {e.printStackTrace(); somestr = "";}

					textViewTranslated.setText("");
                    textViewTranslated.setGravity(Gravity.RIGHT);
					textViewTranslated.append(somestr);
					listViewWords.setVisibility(View.GONE);
					textViewTranslated.setVisibility(View.VISIBLE);
					bclear.setVisibility(View.VISIBLE);
				} else {

                    String translation = null;
                    // Reverse lookup: the tapped text is matched against detail, and the first
                    // word whose detail equals it is put into the input.
                    Cursor mCur = newDb.rawQuery("SELECT word FROM vocab WHERE detail = ? COLLATE NOCASE", new String[]{str.trim().toLowerCase()});
                    int Row = mCur.getColumnIndex("word");

                    if (mCur.moveToFirst()) {
                        translation = mCur.getString(Row);
                    }
                    mCur.close();
                    String somestr = null;
                    try{
                        // When no row matched, translation is null, the copy throws, and somestr
                        // stays null.
                        somestr = new String(translation);
                    } catch (Exception e) {e.printStackTrace();}

                    textViewTranslated.setText("");
                    textViewTranslated.setGravity(Gravity.RIGHT);
                    EntryWord.setText(somestr);
					// The tapped text itself goes to the detail view; the gravity set on the final
					// line leaves it left-aligned.
					textViewTranslated.setText(str);
					listViewWords.setVisibility(View.GONE);
					textViewTranslated.setVisibility(View.VISIBLE);
					bclear.setVisibility(View.VISIBLE);
					textViewTranslated.setGravity(Gravity.LEFT);
				}
			}
		});

		EntryWord.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				String gtext = EntryWord.getText().toString();
				// Empty input, whether cleared by hand or by the clear button, restores the full
				// list; any other text just makes the list visible again.
				if (gtext.equals("")) {
                    Cursor cursor = newDb.rawQuery("SELECT word FROM vocab ORDER BY word ", null);
                    int iRow = cursor.getColumnIndex("word");
                    ArrayList<String> PartIndexList = new ArrayList<>();
                    if (cursor.moveToFirst()) {
                        int indexKey = 0;
                        do {
                            indexKey = indexKey + 1;
                            PartIndexList.add(cursor.getString(iRow));
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                    PutToList(PartIndexList, "english");
				} else
					listViewWords.setVisibility(View.VISIBLE);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every edit hides the detail view, including edits made by the click handler.
				textViewTranslated.setVisibility(View.GONE);
                // The cast requires bclear's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bclear.getLayoutParams();
				try{
					String str;
					String source;
					str = EntryWord.getText().toString();
					str = str.trim();
                    source = str.toLowerCase();
					// Matched on trimmed text, so an empty or all-space input runs no query, and
					// input starting with any other character leaves the list as it was.
					Pattern pattern = Pattern.compile("^[a-zA-Z0-9 ]");
					Matcher matcher = pattern.matcher(source);

					if (matcher.find()) {
                        // Pins the clear button to the parent's right edge for this kind of input.
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
						bclear.setLayoutParams(params);
                        // The gravity change depends only on versNumSecondPart, which starts at 0.
                        if(versNumSecondPart<3)EntryWord.setGravity(Gravity.LEFT);

                        // GLOB is case-sensitive, so the input and the word are both lowercased; the
                        // input matches anywhere in the word. LIMIT 100 keeps the list short while typing.
                        Cursor cursor = newDb.rawQuery("SELECT word FROM vocab WHERE lower(word) GLOB ? ORDER BY word LIMIT 100", new String[]{"*" + source.toLowerCase() + "*"});
                        // For example, typing "Ab" gives the pattern "*ab*", which matches
                        // "cabin"; a *, ? or [ typed by the user acts as a GLOB wildcard.
                        int iRow = cursor.getColumnIndex("word");
                        ArrayList<String> PartIndexList = new ArrayList<>();
                        if (cursor.moveToFirst()) {
                            int indexKey = 0;
                            do {
                                indexKey = indexKey + 1;
                                PartIndexList.add(cursor.getString(iRow));
                            }
                            while (cursor.moveToNext());
                        }
                        cursor.close();
                        PutToList(PartIndexList, "english");
					}
				}
				catch(SQLException e){}
			}
		});
		// Emptying the input makes the TextWatcher reload the full word list.
		bclear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EntryWord.setText("");
				bclear.setVisibility(View.GONE);
				listViewWords.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closes the handle shared by all listeners, so no query can run after this.
		newDb.close();
		super.onDestroy();
	}


	/**
	 * Each call sets a new adapter over the given list, replacing whatever the ListView showed
	 * before.
	 */
	public void PutToList(List<String> WorkingTranslateArray, String Lang) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, WorkingTranslateArray);
		listViewWords.setAdapter(adapter);
	}

}
