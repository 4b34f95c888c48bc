/*
 * Shows a lab reference screen. It has a text-filtered flat list of test names from a string-array
 * resource and a grouped expandable list of test names built in code. Picking a name runs four
 * single-column queries against the labtest table of a read-only SQLite database and fills a
 * detail panel with the lower value, upper value, unit and detail text. onCreate wires the search
 * box, both lists and the drawer buttons, and opens the database that the click handlers and
 * onDestroy share through newDb. Which panel is showing is tracked only through view visibility:
 * the detail panel counts as open while mintxt is VISIBLE, and the search toggle, the back key and
 * an emptied search box all test that to decide what to show next.
 */
package ir.landalin.medguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LabRefrence extends ActionBarActivity
{
	/**
	 * Toggled open and closed from the action_settings menu item, using drawerView as the drawer
	 * to open or close.
	 */
	private DrawerLayout drawerLayout;
	private View drawerView;
	/**
	 * Clears the search box. It is shown while the box has text and hidden when the box is empty.
	 */
	Button bclear;
	EditText inputSearch ;
	/**
	 * Flat list fed by adapter. Its rows are the names from R.array.lab, narrowed by whatever is
	 * typed into inputSearch.
	 */
	private ListView lv;
	/**
	 * Detail value views. mintxt's visibility also serves as the flag that the detail panel is
	 * open, and three other places read it.
	 */
	public TextView maxtxt;
	public TextView mintxt;
	public TextView unittxt;
	public TextView comtxt;
	public TextView title;
	/**
	 * Shown, hidden and given the typeface together with the value views, so any new detail view
	 * must be added to each show and hide block below.
	 */
	public TextView mintt;
	public TextView maxtt;
	public TextView unittt;
	public TextView comtt;
	/**
	 * Image views toggled with the detail panel. They appear only while a test is displayed.
	 */
	public ImageView line1 ;
	public ImageView line2 ;
	public ImageView line3 ;
	ArrayAdapter<String> adapter;
	/**
	 * Opened read-only near the end of onCreate and closed in onDestroy. Both list click handlers
	 * query it, so it must stay open for the activity's lifetime.
	 */
	public SQLiteDatabase newDb;
	ArrayList<HashMap<String, String>> productList;

	/**
	 * Built in onCreate from listDataHeader and listDataChild, so prepareListData must run first
	 * or both would still be null.
	 */
	ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group titles in display order. listDataChild maps each title to its child test names, so two
     * groups with the same title would share one map entry.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

	/**
	 * Prepares the database file that newDb then opens by path.
	 */
	private DBHelper DbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lab_refrence);
		// Declared final so the anonymous click handlers can capture it and apply it each time the
		// detail panel is filled.
		final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Test names for the flat search list. Each must match a tests value in labtest, ignoring
		// case, for the detail panel to get values.
		String[] products  = this.getResources().getStringArray(R.array.lab);


		lv = (ListView) findViewById(R.id.listView1);
        inputSearch = (EditText) findViewById(R.id.editText1);
        bclear =(Button) findViewById(R.id.clear);
        // Each row inflates list_calc and puts the name into its subject_name TextView. The
        // adapter's built-in filter is what the search box drives.
        adapter = new ArrayAdapter<String>(this, R.layout.list_calc,R.id.subject_name,  products);
        lv.setAdapter(adapter);

		// The handler reads mintxt, title and the other detail views, which are assigned further
		// down in onCreate. Those fields are read only when the text changes, not when the
		// listener is registered.
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				// ArrayAdapter's filter works asynchronously, so the list may update shortly after
				// this call returns. The clear button is shown first and hidden again below if the
				// box turned out empty.
				adapter.getFilter().filter(cs);
				bclear.setVisibility(View.VISIBLE);

				// An empty box means the user cleared the search. If a test was on display, the
				// detail panel closes and the flat list returns.
				if (inputSearch.length() < 1){
					bclear.setVisibility(View.GONE);
					if(mintxt.getVisibility() == View.VISIBLE){
						lv.setVisibility(View.VISIBLE);
						title.setVisibility(View.GONE);
						mintxt.setVisibility(View.GONE);
						maxtxt.setVisibility(View.GONE);
						comtxt.setVisibility(View.GONE);
						mintt.setVisibility(View.GONE);
						maxtt.setVisibility(View.GONE);
						comtt.setVisibility(View.GONE);
						line1.setVisibility(View.GONE);
						line2.setVisibility(View.GONE);
						line3.setVisibility(View.GONE);
						unittt.setVisibility(View.GONE);
						unittxt.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {

                // The item is read from the adapter at the clicked position, so after filtering it
                // is the visible name, not the entry at that index in products.
                String selected = parent.getItemAtPosition(position).toString();
				// Each column is fetched by its own query with the name as a bound argument.
				// COLLATE NOCASE makes "rbc (male)" match "RBC (Male)", but spaces and punctuation
				// must match exactly.
				Cursor all = newDb.rawQuery("SELECT lower FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int minrow = all.getColumnIndex("lower");
				String strmin1 = null; String strmin2 = null;
				// With no matching row, moveToFirst is false and strmin1 stays null.
				if ( all.moveToFirst() ){
					strmin1 = all.getString(minrow);
				}
				all.close();
				// A null strmin1 makes the String constructor throw NullPointerException. The
				// catch prints it and leaves strmin2 null, so the view shows no text. The same
				// pattern repeats for the upper, unit and detail columns.
				try
				{
					strmin2 = new String(strmin1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Cursor allmax = newDb.rawQuery("SELECT upper FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int maxrow = allmax.getColumnIndex("upper");
				String strmax1 = null; String strmax2 = null;
				if ( allmax.moveToFirst() ){
					strmax1 = allmax.getString(maxrow);
				}
				allmax.close();
				try
				{
					strmax2 = new String(strmax1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Cursor alluni =  newDb.rawQuery("SELECT unit FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int unitrow = alluni.getColumnIndex("unit");
				String strunit1 = null; String strunit2 = null;
				if ( alluni.moveToFirst() ){
					strunit1 = alluni.getString(unitrow);
				}
				alluni.close();
				try
				{
					strunit2 = new String(strunit1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Cursor allcom =  newDb.rawQuery("SELECT detail FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int comrow = allcom.getColumnIndex("detail");
				String strcom1 = null; String strcom2 = null;
				if ( allcom.moveToFirst() ){
					strcom1 = allcom.getString(comrow);
				}
				allcom.close();
				try
				{
					strcom2 = new String(strcom1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Both lists are hidden so the detail panel takes their place. mintxt becoming
				// VISIBLE below is what later code reads as "detail open".
				expListView.setVisibility(View.GONE);
				lv.setVisibility(View.GONE);
				title.setVisibility(View.VISIBLE);
				title.setText(selected);

				mintxt.setVisibility(View.VISIBLE);
					mintxt.setText(strmin2);
					maxtxt.setVisibility(View.VISIBLE);
					maxtxt.setText(strmax2);
					unittxt.setText(strunit2);
				unittxt.setVisibility(View.VISIBLE);
				unittt.setVisibility(View.VISIBLE);
				comtxt.setText(strcom2);
				comtxt.setVisibility(View.VISIBLE);
				mintt.setVisibility(View.VISIBLE);
				maxtt.setVisibility(View.VISIBLE);
				comtt.setVisibility(View.VISIBLE);
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
				line3.setVisibility(View.VISIBLE);
				mintxt.setTypeface(tf);
				maxtxt.setTypeface(tf);
				unittxt.setTypeface(tf);
				unittt.setTypeface(tf);
				comtxt.setTypeface(tf);
				mintt.setTypeface(tf);
				maxtt.setTypeface(tf);
				comtt.setTypeface(tf);
				// Only comtt is right-aligned. The other detail views keep their layout gravity.
				comtt.setGravity(Gravity.RIGHT);
				// Setting the text fires the TextWatcher. That filters the flat list down to
				// matches for this name and shows the clear button. The detail views are already
				// VISIBLE, but the watcher closes the panel only when the text is empty, so it
				// stays open.
				inputSearch.setText(title.getText().toString());
            }
        });

		// Emptying the box fires the TextWatcher with length 0. That closes an open detail panel
		// and restores the flat list, so one tap resets the whole search view.
		bclear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputSearch.setText("");
				bclear.setVisibility(View.GONE);

			}
		});

		// drawerLayout and drawerView are used only by onOptionsItemSelected to toggle the drawer.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// One LayoutParams object is shared by every drawer button below. Each gets full width,
		// wrapped height and a 3-pixel bottom margin, so changing it changes them all.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 3);

		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(params);
		dise.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The "Prefs" file's PREMIUM_VERSION flag, false when absent, chooses the target.
				// When true it opens the feature screen; otherwise it opens Active_zarin. The same
				// check guards the drug, emergency and vocabulary buttons.
				SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if(premium) {
					startActivity(new Intent(
							LabRefrence.this, Diseas.class));
				}else{
					startActivity(new Intent(
							LabRefrence.this, Active_zarin.class));}

			}
		});
		Button drugsld = (Button) findViewById(R.id.drugsld);
		drugsld.setTextColor(getResources().getColor(R.color.white));
		drugsld.setLayoutParams(params);
		drugsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if(premium) {
					startActivity(new Intent(
							LabRefrence.this, Drug.class));
				}else{
					startActivity(new Intent(
							LabRefrence.this, Active_zarin.class));}


			}
		});
		Button emerg = (Button) findViewById(R.id.urgencysld);
		emerg.setTextColor(getResources().getColor(R.color.white));
		emerg.setLayoutParams(params);
		emerg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if(premium) {
					startActivity(new Intent(
							LabRefrence.this, Emergenc.class));
				}else{
					startActivity(new Intent(
							LabRefrence.this, Active_zarin.class));}

			}
		});
		Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(params);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if(premium) {
					startActivity(new Intent(
							LabRefrence.this, VocabTabs.class));
				}else{
					startActivity(new Intent(
							LabRefrence.this, Active_zarin.class));}

			}
		});
		// The calculator, lab, landalin and about buttons open their screens without the
		// PREMIUM_VERSION check.
		Button calsld = (Button) findViewById(R.id.calsld);
		calsld.setTextColor(getResources().getColor(R.color.white));
		calsld.setLayoutParams(params);
		calsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(
						LabRefrence.this,
						NewCalculat.class));

			}
		});
		Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(params);
		labsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starts a fresh LabRefrence on top of this one rather than reusing the current
				// instance.
				startActivity(new Intent(LabRefrence.this,
						LabRefrence.class));

			}
		});
		Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(params);
		ft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(
						LabRefrence.this,
						Landalin.class));

			}
		});
		Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(params);
		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(
						LabRefrence.this,
						About.class));

			}
		});
		// createDataBase is called before the path is opened. An IOException is only printed, and
		// openDatabase is still attempted.
		DbHelper = new DBHelper(LabRefrence.this);
		try
		{
			DbHelper.createDataBase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The database is opened from DB_PATH plus DB_NAME read-only, so this activity only ever
		// reads labtest.
		String myPath = DBHelper.DB_PATH + DBHelper.DB_NAME;
		newDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		// Every detail view starts GONE, so mintxt reads as not visible and the back key, search
		// toggle and watcher treat the panel as closed until a test is picked.
		mintxt = (TextView) findViewById(R.id.mintxt);
		mintxt.setVisibility(View.GONE);
		unittxt = (TextView) findViewById(R.id.unittxt);
		unittxt.setVisibility(View.GONE);
		unittt = (TextView) findViewById(R.id.unit);
		unittt.setVisibility(View.GONE);
		comtxt = (TextView) findViewById(R.id.comtxt);
		comtxt.setVisibility(View.GONE);
		maxtxt = (TextView) findViewById(R.id.maxtxt);
		maxtxt.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.title);
		title.setVisibility(View.GONE);
		mintt = (TextView) findViewById(R.id.mint);
		mintt.setVisibility(View.GONE);
		maxtt = (TextView) findViewById(R.id.maxt);
		maxtt.setVisibility(View.GONE);
		comtt = (TextView) findViewById(R.id.comt);
		comtt.setVisibility(View.GONE);

		line1  = (ImageView) findViewById(R.id.imageView1);
		line1.setVisibility(View.GONE);
		line2  = (ImageView) findViewById(R.id.imgnor);
		line2.setVisibility(View.GONE);
		line3  = (ImageView) findViewById(R.id.fontmosbat);
		line3.setVisibility(View.GONE);
		// get the listview
		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		// preparing list data
		prepareListData();

		// Built after prepareListData has filled the header list and child map, which the adapter
		// receives at construction.
		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		// Listview on child click listener
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// The child's text is cast to String and used as the lookup key. Its wording in
				// prepareListData must match a labtest row, ignoring case.
				String selected = (String) listAdapter.getChild(groupPosition, childPosition);
				Cursor all = newDb.rawQuery("SELECT lower FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int minrow = all.getColumnIndex("lower");
				String strmin1 = null; String strmin2 = null;
				if ( all.moveToFirst() ){
					strmin1 = all.getString(minrow);
				}
				all.close();
				try
				{
					strmin2 = new String(strmin1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Cursor allmax = newDb.rawQuery("SELECT upper FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int maxrow = allmax.getColumnIndex("upper");
				String strmax1 = null; String strmax2 = null;
				if ( allmax.moveToFirst() ){
					strmax1 = allmax.getString(maxrow);
				}
				allmax.close();
				try
				{
					strmax2 = new String(strmax1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Cursor alluni =  newDb.rawQuery("SELECT unit FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int unitrow = alluni.getColumnIndex("unit");
				String strunit1 = null; String strunit2 = null;
				if ( alluni.moveToFirst() ){
					strunit1 = alluni.getString(unitrow);
				}
				alluni.close();
				try
				{
					strunit2 = new String(strunit1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Cursor allcom =  newDb.rawQuery("SELECT detail FROM labtest WHERE tests = ? COLLATE NOCASE", new String[] { selected });
				int comrow = allcom.getColumnIndex("detail");
				String strcom1 = null; String strcom2 = null;
				if ( allcom.moveToFirst() ){
					strcom1 = allcom.getString(comrow);
				}
				allcom.close();
				try
				{
					strcom2 = new String(strcom1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Only the expandable list is hidden here. Unlike the flat-list handler, this one
				// leaves lv and the search text unchanged.
				expListView.setVisibility(View.GONE);

                title.setVisibility(View.VISIBLE);
				title.setText(selected);
				mintxt.setVisibility(View.VISIBLE);
				mintxt.setText(strmin2);
				maxtxt.setVisibility(View.VISIBLE);
				maxtxt.setText(strmax2);
				unittxt.setText(strunit2);
				unittxt.setVisibility(View.VISIBLE);
				unittt.setVisibility(View.VISIBLE);
				comtxt.setText(strcom2);
				comtxt.setVisibility(View.VISIBLE);
				mintt.setVisibility(View.VISIBLE);
				maxtt.setVisibility(View.VISIBLE);
				comtt.setVisibility(View.VISIBLE);
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
				line3.setVisibility(View.VISIBLE);
				mintxt.setTypeface(tf);
				maxtxt.setTypeface(tf);
				unittxt.setTypeface(tf);
				unittt.setTypeface(tf);
				comtxt.setTypeface(tf);
				mintt.setTypeface(tf);
				maxtt.setTypeface(tf);
				comtt.setTypeface(tf);
				comtt.setGravity(Gravity.RIGHT);
				// Returning true marks the child click as handled.
				return true;
			}
		});
	}

	/**
	 * Builds the data for the expandable list. Group order follows the order headers are added,
	 * and each child list keeps its insertion order on screen. Because the map is keyed by title
	 * text, the header strings and the get indices below must stay in step: inserting a header
	 * shifts every later index.
	 */
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Adding header data
		listDataHeader.add("Hemodynamic Parameters");
		listDataHeader.add("Hematology");
		listDataHeader.add("Urin");
		listDataHeader.add("Liver Function");
		listDataHeader.add("Lipids");
		listDataHeader.add("Immunoglobulins");
		listDataHeader.add("Enzymes & Proteins");
		listDataHeader.add("Endocrinology");
		listDataHeader.add("Electrolytes & Metabolites");
		listDataHeader.add("Spinal Fluid");
		listDataHeader.add("Cardiac Markers");
		listDataHeader.add("Acid-base & Blood gases");

		// Adding child data
		List<String> Hemodynamic = new ArrayList<String>();
		Hemodynamic.add("cardiac index");
		Hemodynamic.add("cardiac output");
		Hemodynamic.add("left ventricular stroke work index");
		Hemodynamic.add("right ventricular stroke work index");
		Hemodynamic.add("mean arterial pressure");
		Hemodynamic.add("pulmonary vascular resistance");
		Hemodynamic.add("pulmonary vascular resistance index");
		Hemodynamic.add("stroke volume");
		Hemodynamic.add("stroke volume index");
		Hemodynamic.add("systemic vascular resistance");
		Hemodynamic.add("systemic vascular resistance index");
		Hemodynamic.add("systolic arterial pressure");
		Hemodynamic.add("diastolic arterial pressure");
		Hemodynamic.add("ejection fraction");
		Hemodynamic.add("left arterial pressure");
		Hemodynamic.add("right atrial pressure");
		Hemodynamic.add("pulmonary artery systolic");
		Hemodynamic.add("pulmonary artery diastolic");
		Hemodynamic.add("pulmonary artery pressure");
		Hemodynamic.add("pulmonary artery wedge pressure");
		Hemodynamic.add("pulmonary artery end diastolic pressure");
		Hemodynamic.add("right ventricular end diastolic pressure");
		Hemodynamic.add("Left ventricular end diastolic pressure");
		Hemodynamic.add("central venous pressure (mm Hg)");
		Hemodynamic.add("central venous pressure (cm H2O)");
		Hemodynamic.add("pulmonary Capillary wedge pressure");



		List<String> Hematology = new ArrayList<String>();
		Hematology.add("RBC (Male)");
			Hematology.add("RBC (Female)");
			Hematology.add("RBC (Child)");
			Hematology.add("WBC (Male)");
		Hematology.add("WBC (Female)");
		Hematology.add("WBC (Child)");
		Hematology.add("Hb (Male)");
		Hematology.add("Hb (Female)");
		Hematology.add("Hb (Child)");
		Hematology.add("Hb (Newborn)");
		Hematology.add("Hemoglobin A1C");
		Hematology.add("Hct (Male)");
		Hematology.add("Hct (Female)");
		Hematology.add("Hct (Child)");
		Hematology.add("MCV");
		Hematology.add("MCH");
		Hematology.add("MCHC");
		Hematology.add("RDW");
		Hematology.add("neutrophils");
		Hematology.add("bands");
		Hematology.add("lymphocytes");
		Hematology.add("monocytes");
		Hematology.add("eosinophils");
		Hematology.add("basophils");
		Hematology.add("platelets");
		Hematology.add("ACT");
		Hematology.add("APTT");
		Hematology.add("PT");
		Hematology.add("PTT");
		Hematology.add("bleeding time");
		Hematology.add("thrombin time");
		Hematology.add("FSP");
		Hematology.add("fibrinogen");
		Hematology.add("plasminogen");
		Hematology.add("INR");
		Hematology.add("Sedimentation rate ( ESR )");
		Hematology.add("MMean platelet volume ( MPV )");
		Hematology.add("CRP");



		List<String> Urin = new ArrayList<String>();
		Urin.add("Urine specific gravity");
		Urin.add("Urine pH");
		Urin.add("Urine Na");
		Urin.add("Urine K");
		Urin.add("Urine Cl");
		Urin.add("Urine protein");
		Urin.add("Urine osmolality");
		Urin.add("24h Urine Amylase");
		Urin.add("24h Urine Calcium");
		Urin.add("24h Urine Chloride");
		Urin.add("24h Urine Creatinine ");
		Urin.add("24h Urine Creatine clearance (Male)");
		Urin.add("24h Urine Creatine clearance (Female)");
		Urin.add("24h Urine Magnesium");
		Urin.add("24h Urine Osmolality");
		Urin.add("24h Urine Phosphorus");
		Urin.add("24h Urine Potassium");
		Urin.add("24h Urine Protein");
		Urin.add("24h Urine Sodium");
		Urin.add("24h Urine Urea Nitrogen");
		Urin.add("24h Urine Uric Acid");
		Urin.add("24h urine glucose");




		List<String> Liver = new ArrayList<String>();
		Liver.add("Total Protein");
		Liver.add("Albumin");
		Liver.add("Globulins");
		Liver.add("Total Bilirubin");
		Liver.add("Direct / Conjugated Bilirubin");
		Liver.add("Alanine transaminase ( ALT / ALAT / SGPT )");
		Liver.add("Aspartate transaminase ( AST / ASAT / SGOT )");
		Liver.add("Alkaline phosphatase ( ALP )");
		Liver.add("Gamma glutamyl transferase ( GGT ) Women");
		Liver.add("Gamma glutamyl transferase ( GGT ) men");

		List<String> Lipids = new ArrayList<String>();
		Lipids.add("Triglycerides");
		Lipids.add("Total cholesterol");
		Lipids.add("HDL cholesterol");
		Lipids.add("LDL cholesterol");

		List<String> Immunoglobulins = new ArrayList<String>();
		Immunoglobulins.add("IgA");
		Immunoglobulins.add("IgE");
		Immunoglobulins.add("IgG");
		Immunoglobulins.add("IgM");
		Immunoglobulins.add("IgD");

		List<String> Enzymes = new ArrayList<String>();
		Enzymes.add("Lactate dehydrogenase ( LDH )");
		Enzymes.add("Amylase");
		Enzymes.add("D-dimer");
		Enzymes.add("Lipase");
		Enzymes.add("Angiotensin-converting enzyme ( ACE )");


		List<String> Endocrinology = new ArrayList<String>();
		Endocrinology.add("Thyroid stimulating hormone ( TSH or thyrotropin )");
		Endocrinology.add("thyroxine ( T4 )");
		Endocrinology.add("triiodothyronine ( T3 )");
		Endocrinology.add("Thyroxine-binding globulin ( TBG )");
		Endocrinology.add("Thyroglobulin ( Tg )");
		Endocrinology.add("Adrenocorticotropic hormone ( ACTH )");
		Endocrinology.add("Parathyroid hormone ( PTH )");
		Endocrinology.add("Aldosterone");
		Endocrinology.add("Testosterone Males");
		Endocrinology.add("Testosterone Females");
		Endocrinology.add("Testosterone Pregnant females");
		Endocrinology.add("FSH Males");
		Endocrinology.add("FSH Females, premenopausal");
		Endocrinology.add("FSH Females, postmenopausal");
		Endocrinology.add("LH Males");
		Endocrinology.add("LH Females (follicular)");
		Endocrinology.add("LH Females (mid-cycle)");
		Endocrinology.add("LH Females (luteal)");
		Endocrinology.add("LH Females (postmenopausal)");
		Endocrinology.add("Estradiol female");
		Endocrinology.add("Estradiol Adult female - free");
		Endocrinology.add("Estradiol Post-menopausal female");
		Endocrinology.add("Progesterone Female");
		Endocrinology.add("Cortisol (plasma) 8 AM");
		Endocrinology.add("Cortisol (plasma) 4 PM");
		Endocrinology.add("Prolactin Males");
		Endocrinology.add("Prolactin Females");


		List<String> Electrolytes = new ArrayList<String>();
		Electrolytes.add("Sodium ( Na )");
		Electrolytes.add("Potassium ( K )");
		Electrolytes.add("Chloride ( Cl )");
		Electrolytes.add("Ionized calcium ( Ca )");
		Electrolytes.add("Total calcium ( Ca )");
		Electrolytes.add("Total serum iron ( TSI ) - male");
		Electrolytes.add("Total serum iron ( TSI ) - female");
		Electrolytes.add("Total iron-binding capacity ( TIBC )");
		Electrolytes.add("Ferritin - Male");
		Electrolytes.add("Ferritin - Female");
		Electrolytes.add("Ammonia");
		Electrolytes.add("Copper");
		Electrolytes.add("Zinc ( Zn )");
		Electrolytes.add("Magnesium");
		Electrolytes.add("Osmolality");
		Electrolytes.add("Osmolarity");
		Electrolytes.add("Phosphorus");
		Electrolytes.add("Uric acid");
		Electrolytes.add("Creatinine");
		Electrolytes.add("BUN");
		Electrolytes.add("acetone");
		Electrolytes.add("Plasma glucose (fasting) or FBS");
		Electrolytes.add("Lactate (Venous)");
		Electrolytes.add("Lactate (Arterial)");
		Electrolytes.add("Pyruvate");

		List<String> Spinal = new ArrayList<String>();
		Spinal.add("Spinal Fluid glucose");
		Spinal.add("Spinal Fluid osmolality");
		Spinal.add("Spinal Fluid pressure");
		Spinal.add("Spinal Fluid protein");
		Spinal.add("Spinal Fluid total cell count");
		Spinal.add("Spinal Fluid WBCs");

		List<String> Cardiac = new ArrayList<String>();
		Cardiac.add("troponin I");
		Cardiac.add("troponin T");
		Cardiac.add("myoglobin (Male)");
		Cardiac.add("myoglobin (Female)");
		Cardiac.add("Creatine kinase( CK , CPK ) male");
		Cardiac.add("Creatine kinase( CK , CPK ) female");
		Cardiac.add("CK-MB");


		List<String> Acid = new ArrayList<String>();
		Acid.add("Arterial pH");
		Acid.add("Arterial PaCO2");
		Acid.add("Arterial HCO3");
		Acid.add("Arterial O2 saturation");
		Acid.add("Arterial PaO2");
		Acid.add("Arterial BE");
		Acid.add("Venous pH");
		Acid.add("Venous PaCO2");
		Acid.add("Venous HCO3");
		Acid.add("Venous O2 saturation");
		Acid.add("Venous PaO2");
		Acid.add("Venous BE");




		// Index 0 is the first header added, so each put pairs a child list with the header at the
		// same position.
		listDataChild.put(listDataHeader.get(0), Hemodynamic); // Header, Child data
		listDataChild.put(listDataHeader.get(1), Hematology);
		listDataChild.put(listDataHeader.get(2), Urin);
		listDataChild.put(listDataHeader.get(3), Liver);
		listDataChild.put(listDataHeader.get(4), Lipids);
		listDataChild.put(listDataHeader.get(5), Immunoglobulins);
		listDataChild.put(listDataHeader.get(6), Enzymes);
		listDataChild.put(listDataHeader.get(7), Endocrinology);
		listDataChild.put(listDataHeader.get(8), Electrolytes);
		listDataChild.put(listDataHeader.get(9), Spinal);
		listDataChild.put(listDataHeader.get(10), Cardiac);
		listDataChild.put(listDataHeader.get(11), Acid);



	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lab_refrence, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch falls through to return true, so the activity reports each item as handled,
		// including unlisted ids.
		switch (item.getItemId()) {
			case android.R.id.home:
				// CLEAR_TOP returns to an existing MainActivity and removes the activities above
				// it instead of stacking a new copy.
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.action_settings:
				if (drawerLayout.isDrawerOpen(drawerView)) {
					drawerLayout.closeDrawer(drawerView);
				} else {
					drawerLayout.openDrawer(drawerView);
				}
				break;
			case R.id.action_report:
				Intent inte = new Intent(this,
						Report.class);

				startActivity(inte);
				break;
			// Toggles between the expandable list and the flat search list. From the expandable
			// list it switches to the flat list. From an open detail panel, or from the flat list,
			// it falls through to restore the expandable list.
			case R.id.action_search:
				if (expListView.getVisibility() == View.VISIBLE)
                {
                    expListView.setVisibility(View.GONE);
					lv.setVisibility(View.VISIBLE);
					inputSearch.setVisibility(View.VISIBLE);
					// The clear button follows the box's current content, since text may remain
					// from an earlier search.
					if(inputSearch.length() < 1){
						bclear.setVisibility(View.GONE);}
						else {
						bclear.setVisibility(View.VISIBLE);
					}
					// This break leaves the whole switch, so the code after the else-if runs only
					// when the expandable list was not visible.
					break;
				}else if(mintxt.getVisibility() == View.VISIBLE){
					expListView.setVisibility(View.VISIBLE);
					title.setVisibility(View.GONE);
					mintxt.setVisibility(View.GONE);
					maxtxt.setVisibility(View.GONE);
					comtxt.setVisibility(View.GONE);
					mintt.setVisibility(View.GONE);
					maxtt.setVisibility(View.GONE);
					comtt.setVisibility(View.GONE);
					line1.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);
					unittt.setVisibility(View.GONE);
					unittxt.setVisibility(View.GONE);
				}

					// Reached both when leaving a detail panel and when leaving the flat list. It
					// shows the grouped list and hides the flat list, the search box and the clear
					// button.
					expListView.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
					inputSearch.setVisibility(View.GONE);
					bclear.setVisibility(View.GONE);

				break;
		}
		return true;
	}
	/**
	 * With the detail panel open, the back key closes it and shows the expandable list instead of
	 * leaving. Otherwise it returns to MainActivity the same way the home button does.
	 */
	@Override
	public void onBackPressed() {
		if(mintxt.getVisibility() == View.VISIBLE){
			expListView.setVisibility(View.VISIBLE);
			title.setVisibility(View.GONE);
			mintxt.setVisibility(View.GONE);
			maxtxt.setVisibility(View.GONE);
			comtxt.setVisibility(View.GONE);
			mintt.setVisibility(View.GONE);
			maxtt.setVisibility(View.GONE);
			comtt.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			unittt.setVisibility(View.GONE);
			unittxt.setVisibility(View.GONE);
		}else{
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);}
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate before the framework tears down the activity. No
		// handler queries it after this point.
		newDb.close();
		super.onDestroy();
	}
}
