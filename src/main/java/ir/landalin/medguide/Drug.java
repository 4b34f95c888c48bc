/*
 * Presents a drug reference screen over the SQLite tables drugs and drugs_group. onCreate opens
 * one read-write connection in newDb, fills a group list and a hidden name list, and wires the
 * list, search and clear listeners, which all query newDb until onDestroy closes it. Tapping a
 * group lists the drugs whose CatId equals that group's grID, and tapping a name fills the detail
 * text views from its drugs row. Typing filters names by the English or the Persian column, picked
 * by the first character, and the clear button and the search menu item return to the full list.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most fields are views looked up once in onCreate. The handlers switch them together between a
 * list state, where the name or group list shows, and a detail state, where the section labels,
 * images and text views show.
 */
public class Drug extends ActionBarActivity {

	/**
	 * Search box. It is hidden at start and shown by a name tap or the search menu item, and every
	 * change to its text runs the TextWatcher set up in onCreate.
	 */
	public EditText EntryWord;
	private DBHelper DbHelper;
	public ListView listViewWords;
	public ListView listGroup;
	public TextView textViewTranslated;
	public MenuItem menusearch;
	private DrawerLayout drawerLayout;
	private View drawerView;
	public String _clickedWord;
	public int versNumFirstPart;
	/**
	 * Read by onTextChanged to decide whether to set the search box gravity. Nothing in this class
	 * assigns it, so here it keeps the int default of 0.
	 */
	public int versNumSecondPart;
	/**
	 * These images start GONE and are shown and hidden in step with the detail views by each
	 * handler below.
	 */
	public ImageView line1;
	public ImageView line2;
	public ImageView line3;
	public ImageView line4;
	public ImageView line5;
	public ImageView line6;
	public ImageView line7;
	public ImageView line8;
	public ImageView line9;
	public ImageView line10;
	public ImageView line11;
	char[] brokenChars = new char[126];
	char[] correctChars = new char[126];
	/**
	 * Section labels for the detail state. This class only changes their visibility; their text
	 * comes from the layout.
	 */
	public TextView Drgroup;
	public TextView Drmecanism;
	public TextView Drnokat;
	public TextView Drmeghdar;
	public TextView Drashkal;
	public TextView Druse;
	public TextView Drnouse;
	public TextView Drpharmaco;
	public TextView Drtadakhol;
	public TextView Dravarez;
	public TextView Dralert;
	/**
	 * Detail text views. The name-tap handler clears each one and refills it from one column of
	 * the matching drugs row.
	 */
	public TextView grouptexten;
	public TextView grouptextfa;
	public TextView usetext;
	public TextView nousetext;
	public TextView mecanismtext;
	public TextView pharmacotext;
	public TextView tadakholtext;
	public TextView avareztext;
	public TextView alerttext;
	public TextView nokattext;
	public TextView meghdartext;
	public TextView ashkaltext;
	/**
	 * Opened in onCreate and closed in onDestroy. Every query in this class goes through this one
	 * connection.
	 */
	public SQLiteDatabase newDb;
	/**
	 * Set VISIBLE after a name tap and hidden when the search text is emptied. The search menu
	 * item reads its visibility to choose its reset path.
	 */
	public Button bclear;
	public TextView lFLV;

	/**
	 * Builds the screen in a fixed order. The layout and views come first, then
	 * DBHelper.createDataBase before the file is opened, then the two initial lists, and last the
	 * listeners, which read both the views and newDb.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Hides the status bar for this window.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This one typeface from assets is applied to the search box and to each detail text view.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/DejaVuSans.ttf");
		DbHelper = new DBHelper(this);
		// An IOException from createDataBase is only printed. Startup then goes on to open the
		// database file below regardless.
		try {
			DbHelper.createDataBase();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// View lookups must follow setContentView, because the ids resolve against the
		// activity_drug layout.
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
		line11 = (ImageView) findViewById(R.id.imageView12);
		menusearch = (MenuItem) findViewById(R.id.action_search);
		Drgroup = (TextView) findViewById(R.id.name);
		Druse = (TextView) findViewById(R.id.druse);
		Drnouse = (TextView) findViewById(R.id.drnouse);
		Drmecanism = (TextView) findViewById(R.id.Drmecanism);
		Drpharmaco = (TextView) findViewById(R.id.Drpharmaco);
		Drtadakhol = (TextView) findViewById(R.id.Drtadakhol);
		Dravarez = (TextView) findViewById(R.id.Dravarez);
		Dralert = (TextView) findViewById(R.id.Dralert);
		Drnokat = (TextView) findViewById(R.id.Drnokat);
		Drmeghdar = (TextView) findViewById(R.id.Drmeghdar);
		Drashkal = (TextView) findViewById(R.id.Drashkal);
		grouptexten = (TextView) findViewById(R.id.enname);
		grouptextfa = (TextView) findViewById(R.id.faname);
		usetext = (TextView) findViewById(R.id.usetext);
		nousetext = (TextView) findViewById(R.id.nousetext);
		mecanismtext = (TextView) findViewById(R.id.mecanismtext);
		pharmacotext = (TextView) findViewById(R.id.pharmacotext);
		tadakholtext = (TextView) findViewById(R.id.tadakholtext);
		avareztext = (TextView) findViewById(R.id.avareztext);
		alerttext = (TextView) findViewById(R.id.alerttext);
		nokattext = (TextView) findViewById(R.id.nokattext);
		meghdartext = (TextView) findViewById(R.id.meghdartext);
		ashkaltext = (TextView) findViewById(R.id.ashkaltext);

		// The screen starts in list state: every image, section label and detail text is GONE
		// until a drug name is tapped.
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
		Drgroup.setVisibility(View.GONE);
		Druse.setVisibility(View.GONE);
		Drnouse.setVisibility(View.GONE);
		Drmecanism.setVisibility(View.GONE);
		Drpharmaco.setVisibility(View.GONE);
		Drtadakhol.setVisibility(View.GONE);
		Dravarez.setVisibility(View.GONE);
		Dralert.setVisibility(View.GONE);
		Drnokat.setVisibility(View.GONE);
		Drmeghdar.setVisibility(View.GONE);
		Drashkal.setVisibility(View.GONE);
		grouptexten.setVisibility(View.GONE);
		grouptextfa.setVisibility(View.GONE);
		usetext.setVisibility(View.GONE);
		nousetext.setVisibility(View.GONE);
		mecanismtext.setVisibility(View.GONE);
		pharmacotext.setVisibility(View.GONE);
		tadakholtext.setVisibility(View.GONE);
		avareztext.setVisibility(View.GONE);
		alerttext.setVisibility(View.GONE);
		nokattext.setVisibility(View.GONE);
		meghdartext.setVisibility(View.GONE);
		ashkaltext.setVisibility(View.GONE);
		grouptexten.setTypeface(tf);
		// This RIGHT is overridden by the LEFT set a few lines below, so the English group text
		// starts out left-aligned.
		grouptexten.setGravity(Gravity.RIGHT);
		grouptextfa.setTypeface(tf);
		usetext.setTypeface(tf);
		nousetext.setTypeface(tf);
		mecanismtext.setTypeface(tf);
		pharmacotext.setTypeface(tf);
		tadakholtext.setTypeface(tf);
		avareztext.setTypeface(tf);
		alerttext.setTypeface(tf);
		nokattext.setTypeface(tf);
		meghdartext.setTypeface(tf);
		ashkaltext.setTypeface(tf);
		grouptexten.setGravity(Gravity.LEFT);
		// One LayoutParams object, full width with a 3-pixel bottom margin, is shared by all eight
		// drawer buttons. Changing it later would change all of them.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parms.setMargins(0, 0, 0, 3);
		// Each drawer button gets white text, the shared params and a click listener that starts
		// one activity.
		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(parms);
		dise.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Drug.this, Diseas.class));
			}
		});
		Button drugs = (Button) findViewById(R.id.drugsld);
		drugs.setTextColor(getResources().getColor(R.color.white));
		drugs.setLayoutParams(parms);
		// This targets this same class, so the tap opens another Drug screen above the current one
		// unless the manifest sets a launch mode.
		drugs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Drug.this, Drug.class));
			}
		});
		Button emergenc = (Button) findViewById(R.id.urgencysld);
		emergenc.setTextColor(getResources().getColor(R.color.white));
		emergenc.setLayoutParams(parms);
		emergenc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Drug.this, Emergenc.class));
			}
		});
		Button vocab = (Button) findViewById(R.id.vocabsld);
		vocab.setTextColor(getResources().getColor(R.color.white));
		vocab.setLayoutParams(parms);
		vocab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Drug.this, VocabTabs.class));
			}
		});
		Button calc = (Button) findViewById(R.id.calsld);
		calc.setTextColor(getResources().getColor(R.color.white));
		calc.setLayoutParams(parms);
		calc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Drug.this, NewCalculat.class));
			}
		});
		Button ref = (Button) findViewById(R.id.labsld);
		ref.setTextColor(getResources().getColor(R.color.white));
		ref.setLayoutParams(parms);
		ref.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Drug.this, LabRefrence.class));
			}
		});
		Button landalin = (Button) findViewById(R.id.landalin);
		landalin.setTextColor(getResources().getColor(R.color.white));
		landalin.setLayoutParams(parms);
		landalin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Drug.this, Landalin.class));
			}

		});
		Button mnuabout = (Button) findViewById(R.id.about);
		mnuabout.setTextColor(getResources().getColor(R.color.white));
		mnuabout.setLayoutParams(parms);
		mnuabout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Drug.this, About.class));
			}
		});

		// The search box starts hidden; only the search menu item or a name tap makes it visible.
		EntryWord = (EditText) findViewById(R.id.ghad);
		EntryWord.setTypeface(tf);
		EntryWord.setVisibility(View.GONE);
		// R.id.usetext is the same id already bound to usetext, so textViewTranslated and usetext
		// are one view. The usage text is written through this field.
		textViewTranslated = (TextView) findViewById(R.id.usetext);
		textViewTranslated.setTypeface(tf);
		listViewWords = (ListView) findViewById(R.id.list);
		listViewWords.setVisibility(View.GONE);
		listGroup = (ListView) findViewById(R.id.list2);
		textViewTranslated.setVisibility(View.GONE);
		bclear = (Button) findViewById(R.id.clear);
		bclear.setVisibility(View.GONE);

		// The path is DB_PATH followed by DB_NAME, read from the helper. The connection is opened
		// read-write and kept for the life of the activity.
		String myPath = DbHelper.DB_PATH + DbHelper.DB_NAME;
		newDb = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		// Every drug name, in Name order, goes into the name list while that list is still hidden,
		// so it is ready when the search box is shown.
		Cursor myCursor = newDb
				.rawQuery("SELECT Name FROM drugs ORDER BY Name", null);
		// Name is the only column selected, so rid is 0. An empty table skips the do-while and
		// leaves an empty list.
		int rid = myCursor.getColumnIndex("Name");
		ArrayList<String> words = new ArrayList<String>();
		if (myCursor.moveToFirst()) {
			do {
				String k = myCursor.getString(rid);
				words.add(k);
			} while (myCursor.moveToNext());
		}
		myCursor.close();
		PutToList(words, "english");
		// Group names from drugs_group, in grEn order, fill listGroup, the list whose taps lead to
		// the drugs of one group.
		Cursor myCursor1 = newDb.rawQuery(
				"SELECT grEn FROM drugs_group ORDER BY grEn", null);
		int rid1 = myCursor1.getColumnIndex("grEn");
		ArrayList<String> words1 = new ArrayList<String>();
		if (myCursor1.moveToFirst()) {
			do {
				String k1 = myCursor1.getString(rid1);
				words1.add(k1);
			} while (myCursor1.moveToNext());
		}
		myCursor1.close();
		PutToListgr(words1, "english");
		// A group tap works in two steps: the grEn text is turned into a grID, and then that grID
		// is turned into the drug names with that CatId. The result replaces the group list on
		// screen.
		listGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter holds Strings, so toString returns the grEn value itself. NOCASE
				// lets the lookup ignore case for ASCII letters.
				String text = listGroup.getItemAtPosition(position).toString();
				Cursor groupCursor = newDb.rawQuery(
						"SELECT grID FROM drugs_group WHERE grEn = ? COLLATE NOCASE",
						new String[] { text });
				int groupIdColumn = groupCursor.getColumnIndex("grID");
				// If no group row matches, groupId stays null. new String(groupId) then throws, and the
				// catch sets groupId to "", which matches no CatId.
				String groupId = null;
				if (groupCursor.moveToFirst()) {
					groupId = groupCursor.getString(groupIdColumn);
				}
				groupCursor.close();
				try {
					// Copying a null value throws NullPointerException. The catch prints it and
					// sets groupId to "".
					groupId = new String(groupId);
				} catch (Exception e) {
					e.printStackTrace();
					groupId = "";
				}
				// The group id is bound as a query argument. Example: if grID reads "7", the list
				// shows each drug whose CatId matches "7", in Name order. An empty groupId gives
				// an empty list.
				Cursor drugCursor = newDb
						.rawQuery("SELECT Name FROM drugs WHERE CatId = ? ORDER BY Name",
								new String[] { groupId });
				int nameColumn = drugCursor.getColumnIndex("Name");
				ArrayList<String> names = new ArrayList<String>();
				if (drugCursor.moveToFirst()) {
					do {
						String name = drugCursor.getString(nameColumn);
						names.add(name);
					} while (drugCursor.moveToNext());
				}
				drugCursor.close();
				// The drug list takes the place of the group list. The search menu item can later
				// bring the group list back.
				PutToList(names, "english");
				listGroup.setVisibility(View.GONE);
				listViewWords.setVisibility(View.VISIBLE);
			}
		});

		// A name tap shows that drug's details. English names are looked up by Name and Persian
		// names by FaName, and the first character of the tapped text picks which.
		listViewWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String text = listViewWords.getItemAtPosition(position)
						.toString();
				// setText fires the TextWatcher at once: onTextChanged refills the list with
				// search hits and afterTextChanged hides the detail views. The visibility calls
				// later in this handler run after that and switch the screen to detail state.
				EntryWord.setText(text);
				EntryWord.setVisibility(View.VISIBLE);
				// Only the first character is tested. "Aspirin" takes the English branch, while a
				// name that starts with a Persian letter takes the FaName branch. Unlike
				// onTextChanged, this text is not trimmed first, so a leading space also counts as
				// English.
				Pattern pattern = Pattern.compile("^[a-zA-Z0-9 ]");
				Matcher matcher = pattern.matcher(text);
				if (matcher.find()) {
					// Each detail field is fetched with its own query on the same key, and only
					// the first matching row is read. Lower-casing the key changes only ASCII
					// letters, which NOCASE folds anyway, so "ASPIRIN" and "aspirin" find the same
					// row.
					Cursor catNameCursor = newDb.rawQuery(
							"SELECT CatName FROM drugs WHERE Name = ? COLLATE NOCASE",
							new String[] { text.trim().toLowerCase() });
					int catNameColumn = catNameCursor.getColumnIndex("CatName");
					String catName = null;
					if (catNameCursor.moveToFirst()) {
						catName = catNameCursor.getString(catNameColumn);
					}
					catNameCursor.close();
					try {
						catName = new String(catName);
					} catch (Exception e) {
						e.printStackTrace();
						catName = "";
					}
					// Each view is filled by clearing it and then appending. After the gravity
					// changes, grouptexten ends left-aligned and grouptextfa right-aligned.
					grouptexten.setText("");
					grouptexten.setGravity(Gravity.RIGHT);
					grouptexten.append(catName);
					grouptexten.setVisibility(View.VISIBLE);
					grouptexten.setGravity(Gravity.LEFT);
					Cursor catPersianNameCursor = newDb
							.rawQuery(
									"SELECT CatPersianName FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int catPersianNameColumn = catPersianNameCursor.getColumnIndex("CatPersianName");
					String catPersianName = null;
					if (catPersianNameCursor.moveToFirst()) {
						catPersianName = catPersianNameCursor.getString(catPersianNameColumn);
					}
					catPersianNameCursor.close();
					try {
						catPersianName = new String(catPersianName);
					} catch (Exception e) {
						e.printStackTrace();
						catPersianName = "";
					}
					grouptextfa.setText("");
					grouptextfa.setGravity(Gravity.RIGHT);
					grouptextfa.append(catPersianName);
					grouptextfa.setVisibility(View.VISIBLE);
					Cursor mechanismCursor = newDb
							.rawQuery(
									"SELECT Mechanism FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int mechanismColumn = mechanismCursor.getColumnIndex("Mechanism");
					String mechanism = null;
					if (mechanismCursor.moveToFirst()) {
						mechanism = mechanismCursor.getString(mechanismColumn);
					}
					mechanismCursor.close();
					try {
						mechanism = new String(mechanism);
					} catch (Exception e) {
						e.printStackTrace();
						mechanism = "";
					}
					mecanismtext.setText("");
					mecanismtext.setGravity(Gravity.RIGHT);
					mecanismtext.append(mechanism);
					mecanismtext.setVisibility(View.VISIBLE);
					Cursor pharmacoCursor = newDb
							.rawQuery(
									"SELECT Pharmaco FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int pharmacoColumn = pharmacoCursor.getColumnIndex("Pharmaco");
					String pharmaco = null;
					if (pharmacoCursor.moveToFirst()) {
						pharmaco = pharmacoCursor.getString(pharmacoColumn);
					}
					pharmacoCursor.close();
					try {
						pharmaco = new String(pharmaco);
					} catch (Exception e) {
						e.printStackTrace();
						pharmaco = "";
					}
					pharmacotext.setText("");
					pharmacotext.setGravity(Gravity.RIGHT);
					pharmacotext.append(pharmaco);
					pharmacotext.setVisibility(View.VISIBLE);
					Cursor noUsageCursor = newDb
							.rawQuery(
									"SELECT NoUsage FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int noUsageColumn = noUsageCursor.getColumnIndex("NoUsage");
					String noUsage = null;
					if (noUsageCursor.moveToFirst()) {
						noUsage = noUsageCursor.getString(noUsageColumn);
					}
					noUsageCursor.close();
					try {
						noUsage = new String(noUsage);
					} catch (Exception e) {
						e.printStackTrace();
						noUsage = "";
					}
					nousetext.setText("");
					nousetext.setGravity(Gravity.RIGHT);
					nousetext.append(noUsage);
					nousetext.setVisibility(View.VISIBLE);
					Cursor warningCursor = newDb
							.rawQuery(
									"SELECT Warning FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int warningColumn = warningCursor.getColumnIndex("Warning");
					String warning = null;
					if (warningCursor.moveToFirst()) {
						warning = warningCursor.getString(warningColumn);
					}
					warningCursor.close();
					try {
						warning = new String(warning);
					} catch (Exception e) {
						e.printStackTrace();
						warning = "";
					}
					alerttext.setText("");
					alerttext.setGravity(Gravity.RIGHT);
					alerttext.append(warning);
					alerttext.setVisibility(View.VISIBLE);
					Cursor avarezCursor = newDb
							.rawQuery(
									"SELECT Avarez FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int avarezColumn = avarezCursor.getColumnIndex("Avarez");
					String avarez = null;
					if (avarezCursor.moveToFirst()) {
						avarez = avarezCursor.getString(avarezColumn);
					}
					avarezCursor.close();
					try {
						avarez = new String(avarez);
					} catch (Exception e) {
						e.printStackTrace();
						avarez = "";
					}
					avareztext.setText("");
					avareztext.setGravity(Gravity.RIGHT);
					avareztext.append(avarez);
					avareztext.setVisibility(View.VISIBLE);
					Cursor tadakholCursor = newDb
							.rawQuery(
									"SELECT Tadakhol FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int tadakholColumn = tadakholCursor.getColumnIndex("Tadakhol");
					String tadakhol = null;
					if (tadakholCursor.moveToFirst()) {
						tadakhol = tadakholCursor.getString(tadakholColumn);
					}
					tadakholCursor.close();
					try {
						tadakhol = new String(tadakhol);
					} catch (Exception e) {
						e.printStackTrace();
						tadakhol = "";
					}
					tadakholtext.setText("");
					tadakholtext.setGravity(Gravity.RIGHT);
					tadakholtext.append(tadakhol);
					tadakholtext.setVisibility(View.VISIBLE);
					Cursor notesCursor = newDb
							.rawQuery(
									"SELECT Notes FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int notesColumn = notesCursor.getColumnIndex("Notes");
					String notes = null;
					if (notesCursor.moveToFirst()) {
						notes = notesCursor.getString(notesColumn);
					}
					notesCursor.close();
					try {
						notes = new String(notes);
					} catch (Exception e) {
						e.printStackTrace();
						notes = "";
					}
					nokattext.setText("");
					nokattext.setGravity(Gravity.RIGHT);
					nokattext.append(notes);
					nokattext.setVisibility(View.VISIBLE);
					Cursor meghdarMasrafCursor = newDb
							.rawQuery(
									"SELECT MeghdarMasraf FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int meghdarMasrafColumn = meghdarMasrafCursor.getColumnIndex("MeghdarMasraf");
					String meghdarMasraf = null;
					if (meghdarMasrafCursor.moveToFirst()) {
						meghdarMasraf = meghdarMasrafCursor.getString(meghdarMasrafColumn);
					}
					meghdarMasrafCursor.close();
					try {
						meghdarMasraf = new String(meghdarMasraf);
					} catch (Exception e) {
						e.printStackTrace();
						meghdarMasraf = "";
					}
					// The dose view is cleared and shown here, but its text is appended only after
					// the forms query below.
					meghdartext.setText("");
					meghdartext.setGravity(Gravity.RIGHT);
					meghdartext.setVisibility(View.VISIBLE);
					Cursor ashkalCursor = newDb
							.rawQuery(
									"SELECT Ashkal FROM drugs WHERE Name = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int ashkalColumn = ashkalCursor.getColumnIndex("Ashkal");
					String ashkal = null;
					if (ashkalCursor.moveToFirst()) {
						ashkal = ashkalCursor.getString(ashkalColumn);
					}
					ashkalCursor.close();
					try {
						ashkal = new String(ashkal);
					} catch (Exception e) {
						e.printStackTrace();
						ashkal = "";
					}
					ashkaltext.setText("");
					ashkaltext.setGravity(Gravity.RIGHT);
					ashkaltext.append(ashkal);
					ashkaltext.setVisibility(View.VISIBLE);
					// The dose text kept in meghdarMasraf is appended now, after the forms view
					// has been filled.
					meghdartext.setGravity(Gravity.RIGHT);
					meghdartext.append(meghdarMasraf);
					meghdartext.setVisibility(View.VISIBLE);

					// Usage goes into textViewTranslated, which is the usetext view.
					Cursor usageCursor = newDb.rawQuery(
							"SELECT Usage FROM drugs WHERE Name = ? COLLATE NOCASE",
							new String[] { text.trim().toLowerCase() });
					int usageColumn = usageCursor.getColumnIndex("Usage");
					String usage = null;
					if (usageCursor.moveToFirst()) {
						usage = usageCursor.getString(usageColumn);
					}
					usageCursor.close();
					try {
						usage = new String(usage);
					} catch (Exception e) {
						e.printStackTrace();
						usage = "";
					}
					textViewTranslated.setText("");
					// grouptexten is set RIGHT here and back to LEFT at the end of this branch, so
					// only the final LEFT remains.
					grouptexten.setGravity(Gravity.RIGHT);
					textViewTranslated.append(usage);
					textViewTranslated.setVisibility(View.VISIBLE);
					// Showing bclear and hiding the name list switches the screen to detail state.
					// Every image, label and text view is then made visible.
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
					Drgroup.setVisibility(View.VISIBLE);
					Druse.setVisibility(View.VISIBLE);
					Drnouse.setVisibility(View.VISIBLE);
					Drmecanism.setVisibility(View.VISIBLE);
					Drpharmaco.setVisibility(View.VISIBLE);
					Drtadakhol.setVisibility(View.VISIBLE);
					Dravarez.setVisibility(View.VISIBLE);
					Dralert.setVisibility(View.VISIBLE);
					Drnokat.setVisibility(View.VISIBLE);
					Drmeghdar.setVisibility(View.VISIBLE);
					Drashkal.setVisibility(View.VISIBLE);
					grouptexten.setVisibility(View.VISIBLE);
					grouptextfa.setVisibility(View.VISIBLE);
					usetext.setVisibility(View.VISIBLE);
					nousetext.setVisibility(View.VISIBLE);
					mecanismtext.setVisibility(View.VISIBLE);
					pharmacotext.setVisibility(View.VISIBLE);
					tadakholtext.setVisibility(View.VISIBLE);
					avareztext.setVisibility(View.VISIBLE);
					alerttext.setVisibility(View.VISIBLE);
					nokattext.setVisibility(View.VISIBLE);
					meghdartext.setVisibility(View.VISIBLE);
					ashkaltext.setVisibility(View.VISIBLE);
					grouptexten.setGravity(Gravity.LEFT);

				} else {

					// Same steps as the English branch, with FaName as the key. Persian letters
					// have no case, so toLowerCase leaves such a key unchanged and the match
					// depends on the exact stored text.
					Cursor catNameCursor = newDb
							.rawQuery(
									"SELECT CatName FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int catNameColumn = catNameCursor.getColumnIndex("CatName");
					String catName = null;
					if (catNameCursor.moveToFirst()) {
						catName = catNameCursor.getString(catNameColumn);
					}
					catNameCursor.close();
					try {
						catName = new String(catName);
					} catch (Exception e) {
						e.printStackTrace();
						catName = "";
					}
					grouptexten.setText("");
					grouptexten.setGravity(Gravity.RIGHT);
					grouptexten.append(catName);
					grouptexten.setVisibility(View.VISIBLE);
					grouptexten.setGravity(Gravity.LEFT);
					Cursor catPersianNameCursor = newDb
							.rawQuery(
									"SELECT CatPersianName FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int catPersianNameColumn = catPersianNameCursor.getColumnIndex("CatPersianName");
					String catPersianName = null;
					if (catPersianNameCursor.moveToFirst()) {
						catPersianName = catPersianNameCursor.getString(catPersianNameColumn);
					}
					catPersianNameCursor.close();
					try {
						catPersianName = new String(catPersianName);
					} catch (Exception e) {
						e.printStackTrace();
						catPersianName = "";
					}
					grouptextfa.setText("");
					grouptextfa.setGravity(Gravity.RIGHT);
					grouptextfa.append(catPersianName);
					grouptextfa.setVisibility(View.VISIBLE);
					Cursor mechanismCursor = newDb
							.rawQuery(
									"SELECT Mechanism FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int mechanismColumn = mechanismCursor.getColumnIndex("Mechanism");
					String mechanism = null;
					if (mechanismCursor.moveToFirst()) {
						mechanism = mechanismCursor.getString(mechanismColumn);
					}
					mechanismCursor.close();
					try {
						mechanism = new String(mechanism);
					} catch (Exception e) {
						e.printStackTrace();
						mechanism = "";
					}
					mecanismtext.setText("");
					mecanismtext.setGravity(Gravity.RIGHT);
					mecanismtext.append(mechanism);
					mecanismtext.setVisibility(View.VISIBLE);
					Cursor pharmacoCursor = newDb
							.rawQuery(
									"SELECT Pharmaco FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int pharmacoColumn = pharmacoCursor.getColumnIndex("Pharmaco");
					String pharmaco = null;
					if (pharmacoCursor.moveToFirst()) {
						pharmaco = pharmacoCursor.getString(pharmacoColumn);
					}
					pharmacoCursor.close();
					try {
						pharmaco = new String(pharmaco);
					} catch (Exception e) {
						e.printStackTrace();
						pharmaco = "";
					}
					pharmacotext.setText("");
					pharmacotext.setGravity(Gravity.RIGHT);
					pharmacotext.append(pharmaco);
					pharmacotext.setVisibility(View.VISIBLE);
					Cursor noUsageCursor = newDb
							.rawQuery(
									"SELECT NoUsage FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int noUsageColumn = noUsageCursor.getColumnIndex("NoUsage");
					String noUsage = null;
					if (noUsageCursor.moveToFirst()) {
						noUsage = noUsageCursor.getString(noUsageColumn);
					}
					noUsageCursor.close();
					try {
						noUsage = new String(noUsage);
					} catch (Exception e) {
						e.printStackTrace();
						noUsage = "";
					}
					nousetext.setText("");
					nousetext.setGravity(Gravity.RIGHT);
					nousetext.append(noUsage);
					nousetext.setVisibility(View.VISIBLE);
					Cursor warningCursor = newDb
							.rawQuery(
									"SELECT Warning FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int warningColumn = warningCursor.getColumnIndex("Warning");
					String warning = null;
					if (warningCursor.moveToFirst()) {
						warning = warningCursor.getString(warningColumn);
					}
					warningCursor.close();
					try {
						warning = new String(warning);
					} catch (Exception e) {
						e.printStackTrace();
						warning = "";
					}
					alerttext.setText("");
					alerttext.setGravity(Gravity.RIGHT);
					alerttext.append(warning);
					alerttext.setVisibility(View.VISIBLE);
					Cursor avarezCursor = newDb
							.rawQuery(
									"SELECT Avarez FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int avarezColumn = avarezCursor.getColumnIndex("Avarez");
					String avarez = null;
					if (avarezCursor.moveToFirst()) {
						avarez = avarezCursor.getString(avarezColumn);
					}
					avarezCursor.close();
					try {
						avarez = new String(avarez);
					} catch (Exception e) {
						e.printStackTrace();
						avarez = "";
					}
					avareztext.setText("");
					avareztext.setGravity(Gravity.RIGHT);
					avareztext.append(avarez);
					avareztext.setVisibility(View.VISIBLE);
					Cursor tadakholCursor = newDb
							.rawQuery(
									"SELECT Tadakhol FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int tadakholColumn = tadakholCursor.getColumnIndex("Tadakhol");
					String tadakhol = null;
					if (tadakholCursor.moveToFirst()) {
						tadakhol = tadakholCursor.getString(tadakholColumn);
					}
					tadakholCursor.close();
					try {
						tadakhol = new String(tadakhol);
					} catch (Exception e) {
						e.printStackTrace();
						tadakhol = "";
					}
					tadakholtext.setText("");
					tadakholtext.setGravity(Gravity.RIGHT);
					tadakholtext.append(tadakhol);
					tadakholtext.setVisibility(View.VISIBLE);
					Cursor notesCursor = newDb
							.rawQuery(
									"SELECT Notes FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int notesColumn = notesCursor.getColumnIndex("Notes");
					String notes = null;
					if (notesCursor.moveToFirst()) {
						notes = notesCursor.getString(notesColumn);
					}
					notesCursor.close();
					try {
						notes = new String(notes);
					} catch (Exception e) {
						e.printStackTrace();
						notes = "";
					}
					nokattext.setText("");
					nokattext.setGravity(Gravity.RIGHT);
					nokattext.append(notes);
					nokattext.setVisibility(View.VISIBLE);
					Cursor meghdarMasrafCursor = newDb
							.rawQuery(
									"SELECT MeghdarMasraf FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int meghdarMasrafColumn = meghdarMasrafCursor.getColumnIndex("MeghdarMasraf");
					String meghdarMasraf = null;
					if (meghdarMasrafCursor.moveToFirst()) {
						meghdarMasraf = meghdarMasrafCursor.getString(meghdarMasrafColumn);
					}
					meghdarMasrafCursor.close();
					try {
						meghdarMasraf = new String(meghdarMasraf);
					} catch (Exception e) {
						e.printStackTrace();
						meghdarMasraf = "";
					}
					// As in the English branch, the dose view is filled only after the forms
					// query.
					meghdartext.setText("");
					meghdartext.setGravity(Gravity.RIGHT);
					meghdartext.setVisibility(View.VISIBLE);
					Cursor ashkalCursor = newDb
							.rawQuery(
									"SELECT Ashkal FROM drugs WHERE FaName = ? COLLATE NOCASE",
									new String[] { text.trim().toLowerCase() });
					int ashkalColumn = ashkalCursor.getColumnIndex("Ashkal");
					String ashkal = null;
					if (ashkalCursor.moveToFirst()) {
						ashkal = ashkalCursor.getString(ashkalColumn);
					}
					ashkalCursor.close();
					try {
						ashkal = new String(ashkal);
					} catch (Exception e) {
						e.printStackTrace();
						ashkal = "";
					}
					ashkaltext.setText("");
					ashkaltext.setGravity(Gravity.RIGHT);
					ashkaltext.append(ashkal);
					ashkaltext.setVisibility(View.VISIBLE);
					meghdartext.setGravity(Gravity.RIGHT);
					meghdartext.append(meghdarMasraf);
					meghdartext.setVisibility(View.VISIBLE);
					Cursor usageCursor = newDb.rawQuery(
							"SELECT Usage FROM drugs WHERE FaName = ? COLLATE NOCASE",
							new String[] { text.trim().toLowerCase() });
					int usageColumn = usageCursor.getColumnIndex("Usage");
					String usage = null;
					if (usageCursor.moveToFirst()) {
						usage = usageCursor.getString(usageColumn);
					}
					usageCursor.close();
					try {
						usage = new String(usage);
					} catch (Exception e) {
						e.printStackTrace();
						usage = "";
					}
					textViewTranslated.setText("");
					grouptexten.setGravity(Gravity.RIGHT);
					textViewTranslated.append(usage);
					textViewTranslated.setVisibility(View.VISIBLE);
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
					Drgroup.setVisibility(View.VISIBLE);
					Druse.setVisibility(View.VISIBLE);
					Drnouse.setVisibility(View.VISIBLE);
					Drmecanism.setVisibility(View.VISIBLE);
					Drpharmaco.setVisibility(View.VISIBLE);
					Drtadakhol.setVisibility(View.VISIBLE);
					Dravarez.setVisibility(View.VISIBLE);
					Dralert.setVisibility(View.VISIBLE);
					Drnokat.setVisibility(View.VISIBLE);
					Drmeghdar.setVisibility(View.VISIBLE);
					Drashkal.setVisibility(View.VISIBLE);
					grouptexten.setVisibility(View.VISIBLE);
					grouptextfa.setVisibility(View.VISIBLE);
					usetext.setVisibility(View.VISIBLE);
					nousetext.setVisibility(View.VISIBLE);
					mecanismtext.setVisibility(View.VISIBLE);
					pharmacotext.setVisibility(View.VISIBLE);
					tadakholtext.setVisibility(View.VISIBLE);
					avareztext.setVisibility(View.VISIBLE);
					alerttext.setVisibility(View.VISIBLE);
					nokattext.setVisibility(View.VISIBLE);
					meghdartext.setVisibility(View.VISIBLE);
					ashkaltext.setVisibility(View.VISIBLE);
					grouptexten.setGravity(Gravity.LEFT);
				}

			}
		});

		// Android calls onTextChanged and then afterTextChanged for each edit, including the
		// setText calls made by the name tap, the clear button and the search menu item.
		EntryWord.addTextChangedListener(new TextWatcher() {

			// Runs after onTextChanged for the same edit, so whatever list it loads replaces the
			// hits that onTextChanged just set.
			public void afterTextChanged(Editable s) {
				// Empty text restores list state: it hides bclear and the details and reloads
				// every name. Example: deleting the last letter first lists all FaName hits
				// through the Persian branch, and this branch then replaces them with the full
				// Name list.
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
					Drgroup.setVisibility(View.GONE);
					Druse.setVisibility(View.GONE);
					Drnouse.setVisibility(View.GONE);
					Drmecanism.setVisibility(View.GONE);
					Drpharmaco.setVisibility(View.GONE);
					Drtadakhol.setVisibility(View.GONE);
					Dravarez.setVisibility(View.GONE);
					Dralert.setVisibility(View.GONE);
					Drnokat.setVisibility(View.GONE);
					Drmeghdar.setVisibility(View.GONE);
					Drashkal.setVisibility(View.GONE);
					grouptexten.setVisibility(View.GONE);
					grouptextfa.setVisibility(View.GONE);
					usetext.setVisibility(View.GONE);
					nousetext.setVisibility(View.GONE);
					mecanismtext.setVisibility(View.GONE);
					pharmacotext.setVisibility(View.GONE);
					tadakholtext.setVisibility(View.GONE);
					avareztext.setVisibility(View.GONE);
					alerttext.setVisibility(View.GONE);
					nokattext.setVisibility(View.GONE);
					meghdartext.setVisibility(View.GONE);
					ashkaltext.setVisibility(View.GONE);
					Cursor myCursor = newDb.rawQuery(
							"SELECT Name FROM drugs ORDER BY Name", null);
					int rid = myCursor.getColumnIndex("Name");
					ArrayList<String> words = new ArrayList<String>();
					if (myCursor.moveToFirst()) {
						do {
							String k = myCursor.getString(rid);
							words.add(k);
						} while (myCursor.moveToNext());
					}
					myCursor.close();
					PutToList(words, "english");
				} else {

					// Non-empty text hides the detail views and shows the hits that onTextChanged
					// put in the list. bclear keeps whatever visibility it had.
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
					Drgroup.setVisibility(View.GONE);
					Druse.setVisibility(View.GONE);
					Drnouse.setVisibility(View.GONE);
					Drmecanism.setVisibility(View.GONE);
					Drpharmaco.setVisibility(View.GONE);
					Drtadakhol.setVisibility(View.GONE);
					Dravarez.setVisibility(View.GONE);
					Dralert.setVisibility(View.GONE);
					Drnokat.setVisibility(View.GONE);
					Drmeghdar.setVisibility(View.GONE);
					Drashkal.setVisibility(View.GONE);
					grouptexten.setVisibility(View.GONE);
					grouptextfa.setVisibility(View.GONE);
					usetext.setVisibility(View.GONE);
					nousetext.setVisibility(View.GONE);
					mecanismtext.setVisibility(View.GONE);
					pharmacotext.setVisibility(View.GONE);
					tadakholtext.setVisibility(View.GONE);
					avareztext.setVisibility(View.GONE);
					alerttext.setVisibility(View.GONE);
					nokattext.setVisibility(View.GONE);
					meghdartext.setVisibility(View.GONE);
					ashkaltext.setVisibility(View.GONE);
				}

			}

			// Required by TextWatcher; nothing happens before a change.
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Runs a search on each edit. It reads the whole current text rather than the changed
			// range given in the arguments.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The usage view is hidden on every edit, before the search runs.
				textViewTranslated.setVisibility(View.GONE);

				// The cast assumes bclear's parent is a RelativeLayout. Its params are edited in
				// place and then set back, so the new rule takes effect.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bclear
						.getLayoutParams();
				try {
					// The text is trimmed and lower-cased before both the script test and the
					// search, so " Asp" searches as "asp".
					String what = EntryWord.getText().toString()
							.trim().toLowerCase();
					Pattern pattern = Pattern.compile("^[a-zA-Z0-9 ]");
					Matcher matcher = pattern.matcher(what);
					// With ^, find tests only the first character of the trimmed text. "asp"
					// searches Name, a Persian first letter searches FaName, and "" fails the
					// test.
					if (matcher.find()) {
						// TRUE sets the rule. 0 in the other branch removes it, so the clear button
						// moves with the script of the input.
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
								RelativeLayout.TRUE);
						bclear.setLayoutParams(layoutParams);
						// Gravity is set only when versNumSecondPart is below 3. From its default
						// of 0 the test passes, so English input is left-aligned.
						if (versNumSecondPart < 3) {
							EntryWord.setGravity(Gravity.LEFT);
						}
						// SQLite GLOB is case-sensitive, so the input and the names are both
						// lower-cased. "Asp" becomes "*asp*", which matches "aspirin" and
						// "Aspirin". The characters *, ? and [ typed by the user act as GLOB
						// wildcards.
						Cursor r = newDb
								.rawQuery(
										"SELECT Name FROM drugs WHERE lower(Name) GLOB ? ORDER BY Name LIMIT 100",
										new String[] { "*" + what.toLowerCase() + "*" });
						// The query above stops at 100 rows. Typing "a" lists at most the first
						// 100 matching names in Name order.
						int rid = r.getColumnIndex("Name");
						ArrayList<String> words = new ArrayList<String>();
						if (r.moveToFirst()) {
							do {
								String k = r.getString(rid);
								words.add(k);
							} while (r.moveToNext());
						}
						r.close();
						PutToList(words, "english");
					} else {
						// A value of 0 removes the right-align rule, so for Persian input bclear
						// goes back to its default side. Empty input also comes here, because find
						// fails on "".
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
								0);
						bclear.setLayoutParams(layoutParams);
						if (versNumSecondPart < 3) {
							EntryWord.setGravity(Gravity.RIGHT);

						}
						// The same GLOB search on FaName, also capped at 100 rows. For empty input
						// the pattern is "**", which matches every FaName; afterTextChanged then
						// replaces that list.
						Cursor r1 = newDb
								.rawQuery(
										"SELECT FaName FROM drugs WHERE lower(FaName) GLOB ? ORDER BY FaName LIMIT 100",
										new String[] { "*" + what.toLowerCase() + "*" });
						int rid1 = r1.getColumnIndex("FaName");
						ArrayList<String> words1 = new ArrayList<String>();
						if (r1.moveToFirst()) {
							do {
								String k1 = r1.getString(rid1);
								words1.add(k1);
							} while (r1.moveToNext());
						}
						r1.close();
						// The Persian hits go into the same name list, so a later tap on one of
						// them takes the FaName branch of the name-tap handler.
						PutToList(words1, "farsi");
					}
				} catch (SQLException sqle) {
				}
			}

		});
		// setText("") fires the TextWatcher, whose empty branch already hides the details and
		// reloads the names. This handler then sets the same state again and reloads the full Name
		// list, so the list always ends as every name.
		bclear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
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
				Drgroup.setVisibility(View.GONE);
				Druse.setVisibility(View.GONE);
				Drnouse.setVisibility(View.GONE);
				Drmecanism.setVisibility(View.GONE);
				Drpharmaco.setVisibility(View.GONE);
				Drtadakhol.setVisibility(View.GONE);
				Dravarez.setVisibility(View.GONE);
				Dralert.setVisibility(View.GONE);
				Drnokat.setVisibility(View.GONE);
				Drmeghdar.setVisibility(View.GONE);
				Drashkal.setVisibility(View.GONE);
				grouptexten.setVisibility(View.GONE);
				usetext.setVisibility(View.GONE);
				grouptextfa.setVisibility(View.GONE);
				nousetext.setVisibility(View.GONE);
				mecanismtext.setVisibility(View.GONE);
				pharmacotext.setVisibility(View.GONE);
				tadakholtext.setVisibility(View.GONE);
				avareztext.setVisibility(View.GONE);
				alerttext.setVisibility(View.GONE);
				nokattext.setVisibility(View.GONE);
				meghdartext.setVisibility(View.GONE);
				ashkaltext.setVisibility(View.GONE);
				listViewWords.setVisibility(View.VISIBLE);
				Cursor myCursor = newDb.rawQuery(
						"SELECT Name FROM drugs ORDER BY Name", null);
				int rid = myCursor.getColumnIndex("Name");
				ArrayList<String> words = new ArrayList<String>();
				if (myCursor.moveToFirst()) {
					do {
						String k = myCursor.getString(rid);
						words.add(k);
					} while (myCursor.moveToNext());
				}
				myCursor.close();
				PutToList(words, "english");
			}
		});
	}

	/**
	 * Each call builds a new adapter over the given list and swaps it into listViewWords,
	 * replacing all rows. The adapter keeps the list it is given, so callers pass a fresh
	 * ArrayList each time.
	 */
	public void PutToList(List<String> words, String language) {
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, words);
		listViewWords.setAdapter(arrayAdapter);
	}

	/**
	 * Same as PutToList, for the group list.
	 */
	public void PutToListgr(List<String> words, String language) {
		ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, words);
		listGroup.setAdapter(arrayAdapter1);
	}

	/**
	 * Shows the text in a short toast.
	 */
	public void showToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Inflates R.menu.drug; returning true lets the menu show.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.drug, menu);
		return true;
	}

	/**
	 * Returns true for every item, default included, so each event counts as handled here.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {

		// Home opens MainActivity. CLEAR_TOP finishes the activities above an existing
		// MainActivity in the task, this one included.
		case android.R.id.home:
			Intent inte = new Intent(this, MainActivity.class);
			inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
			break;
		// The settings item toggles the side drawer that holds the navigation buttons.
		case R.id.action_settings:
			if (drawerLayout.isDrawerOpen(drawerView)) {
				drawerLayout.closeDrawer(drawerView);
			} else {
				drawerLayout.openDrawer(drawerView);
			}
			break;
		case R.id.action_report:
			Intent form = new Intent(this, Report.class);
			startActivity(form);
			break;

		// The search item has three outcomes. If the box is hidden, it shows the box and the full
		// name list and hides the groups. If the box shows with details on screen, it resets to an
		// empty box and the full list. Otherwise it hides the box and the name list and shows the
		// groups.
		case R.id.action_search:
			if (EntryWord.getVisibility() == View.VISIBLE) {

				EntryWord.setVisibility(View.GONE);
				listViewWords.setVisibility(View.GONE);
				if (bclear.getVisibility() == View.VISIBLE) {
					listGroup.setVisibility(View.GONE);
					// setText("") fires the watcher, which already reloads the name list before
					// this branch reloads it again.
					EntryWord.setText("");
					EntryWord.setVisibility(View.VISIBLE);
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
					Drgroup.setVisibility(View.GONE);
					Druse.setVisibility(View.GONE);
					Drnouse.setVisibility(View.GONE);
					Drmecanism.setVisibility(View.GONE);
					Drpharmaco.setVisibility(View.GONE);
					Drtadakhol.setVisibility(View.GONE);
					Dravarez.setVisibility(View.GONE);
					Dralert.setVisibility(View.GONE);
					Drnokat.setVisibility(View.GONE);
					Drmeghdar.setVisibility(View.GONE);
					Drashkal.setVisibility(View.GONE);
					grouptexten.setVisibility(View.GONE);
					usetext.setVisibility(View.GONE);
					grouptextfa.setVisibility(View.GONE);
					nousetext.setVisibility(View.GONE);
					mecanismtext.setVisibility(View.GONE);
					pharmacotext.setVisibility(View.GONE);
					tadakholtext.setVisibility(View.GONE);
					avareztext.setVisibility(View.GONE);
					alerttext.setVisibility(View.GONE);
					nokattext.setVisibility(View.GONE);
					meghdartext.setVisibility(View.GONE);
					ashkaltext.setVisibility(View.GONE);
					listViewWords.setVisibility(View.VISIBLE);
					Cursor myCursor = newDb.rawQuery(
							"SELECT Name FROM drugs ORDER BY Name", null);
					int rid = myCursor.getColumnIndex("Name");
					ArrayList<String> words = new ArrayList<String>();
					if (myCursor.moveToFirst()) {
						do {
							String k = myCursor.getString(rid);
							words.add(k);
						} while (myCursor.moveToNext());
					}
					myCursor.close();
					PutToList(words, "english");

				}

				else {
					// The box and the name list were hidden just above, so the group list becomes
					// the visible list.
					listGroup.setVisibility(View.VISIBLE);

				}

			} else {

				// Showing the box also hides the group list and loads every name, so the search
				// starts from the full list.
				EntryWord.setVisibility(View.VISIBLE);
				listViewWords.setVisibility(View.VISIBLE);
				listGroup.setVisibility(View.GONE);
				Cursor myCursor = newDb.rawQuery(
						"SELECT Name FROM drugs ORDER BY Name", null);
				int rid = myCursor.getColumnIndex("Name");
				ArrayList<String> words = new ArrayList<String>();
				if (myCursor.moveToFirst()) {
					do {
						String k = myCursor.getString(rid);
						words.add(k);
					} while (myCursor.moveToNext());
				}
				myCursor.close();
				PutToList(words, "english");

			}
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Back opens MainActivity with CLEAR_TOP instead of calling super, so the default finish does
	 * not run here.
	 */
	public void onBackPressed() {
		Intent inte = new Intent(this, MainActivity.class);
		inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(inte);
	}

	/**
	 * Closes the connection opened in onCreate before the framework tears down the activity.
	 */
	@Override
	protected void onDestroy() {
		newDb.close();
		super.onDestroy();
	}
}
