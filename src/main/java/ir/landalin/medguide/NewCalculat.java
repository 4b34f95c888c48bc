/*
 * Lists the app's calculators in two forms that share one screen: an expandable list grouped by
 * category, and a flat list that a search field filters as the user types. Choosing an entry in
 * either list turns its title into a class name in this package, loads that class by reflection
 * and starts it as an activity. The search menu action switches which form is visible, and a clear
 * button empties the search field. The side drawer, the home arrow and a report action lead to
 * other screens.
 */
package ir.landalin.medguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewCalculat extends ActionBarActivity {
	private DrawerLayout drawerLayout;
	private View drawerView;

	/**
	 * Views and data for the grouped list. listDataHeader holds the category titles in display
	 * order, and listDataChild maps each title to its calculator titles.
	 */
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ListView listview;
	/**
	 * search and inputSearch are looked up from the same id, as are listview and lv, so each pair
	 * refers to one view: the field the filter watches and the list it filters.
	 */
	EditText search, inputSearch;
	Button bclear;

	private ListView lv;
	ArrayList<HashMap<String, String>> productList;
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_calculat);

		// The flat search list shows the string array resource named search. Its entries must
		// follow the same naming rule as the grouped titles for clicks to open anything.
		final String[] products = getResources()
				.getStringArray(R.array.search);

		lv = (ListView) findViewById(R.id.listView1);
		inputSearch = (EditText) findViewById(R.id.editText1);

		// Each row uses the list_calc layout, and the title goes into its subject_name text view.
		adapter = new ArrayAdapter<String>(this, R.layout.list_calc,
				R.id.subject_name, products);
		lv.setAdapter(adapter);

		inputSearch.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// The adapter's filter runs asynchronously and matches each entry against the
				// typed text. An empty string brings back every entry.
				NewCalculat.this.adapter.getFilter().filter(cs);

				// The clear button shows while the field holds text and hides once it is empty.
				// This also follows the clear button's own setText(""), which triggers this
				// watcher.
				bclear.setVisibility(View.VISIBLE);
				if (inputSearch.length() < 1) {
					bclear.setVisibility(View.GONE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is an index into the filtered rows, so the title is read
				// from the adapter rather than from the products array.
				String s = parent.getItemAtPosition(position).toString();

				// The calculator's class name is its title without spaces, brackets and '&'
				s = s.replace(" ", "");
				s = s.replace("(", "");
				s = s.replace(")", "");
				s = s.replace("&", "");

				// For example, "Mean Arterial Pressure" becomes
				// "ir.landalin.medguide.MeanArterialPressure", and "Corrected QT (QTc)" becomes
				// "…CorrectedQTQTc". Characters other than space, brackets and '&' stay in the
				// name.
				try {
					Class<?> myClass = Class.forName("ir.landalin.medguide." + s);

					Intent intent = new Intent(NewCalculat.this, myClass);
					// If an instance of the chosen calculator is already in the task, the
					// activities above it are cleared rather than stacking another copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					startActivity(intent);

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

			}
		});

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Typeface.createFromAsset(getAssets(),
				"fonts/DejaVuSans.ttf");

		// One shared parameter object for every drawer button: full width and a 3 pixel bottom
		// margin.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 3);

		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(params);
		dise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reads PREMIUM_VERSION from "Prefs", defaulting to false. True opens the
				// requested screen; otherwise Active_zarin opens in its place.
				SharedPreferences shared = getSharedPreferences("Prefs",
						MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if (premium) {

					startActivity(new Intent(NewCalculat.this,
							Diseas.class));
				} else {
					startActivity(new Intent(NewCalculat.this,
							Active_zarin.class));
				}

			}
		});

		Button drugsld = (Button) findViewById(R.id.drugsld);
		drugsld.setTextColor(getResources().getColor(R.color.white));
		drugsld.setLayoutParams(params);
		drugsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SharedPreferences shared = getSharedPreferences("Prefs",
						MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if (premium) {

					startActivity(new Intent(NewCalculat.this,
							Drug.class));
				} else {
					startActivity(new Intent(NewCalculat.this,
							Active_zarin.class));
				}

			}
		});

		Button emerg = (Button) findViewById(R.id.urgencysld);
		emerg.setTextColor(getResources().getColor(R.color.white));
		emerg.setLayoutParams(params);
		emerg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(NewCalculat.this,
						Emergenc.class));
			}
		});

		Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(params);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SharedPreferences shared = getSharedPreferences("Prefs",
						MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if (premium) {

					startActivity(new Intent(NewCalculat.this,
							VocabTabs.class));
				} else {
					startActivity(new Intent(NewCalculat.this,
							Active_zarin.class));
				}

			}
		});

		Button calsld = (Button) findViewById(R.id.calsld);
		calsld.setTextColor(getResources().getColor(R.color.white));
		calsld.setLayoutParams(params);
		calsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This starts another copy of this same list screen on top of the current one.
				startActivity(new Intent(NewCalculat.this,
						NewCalculat.class));
			}
		});

		Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(params);
		labsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(NewCalculat.this,
						LabRefrence.class));
			}
		});

		Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(params);
		ft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(NewCalculat.this, Landalin.class));
			}
		});
		Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(params);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewCalculat.this, About.class));
			}
		});

		expListView = (ExpandableListView) findViewById(R.id.expandableListCalc);
		listview = (ListView) findViewById(R.id.listView1);
		search = (EditText) findViewById(R.id.editText1);
		bclear = (Button) findViewById(R.id.button1);
		// Emptying the field sends "" through the search watcher, which restores the full list,
		// and then hides this button.
		bclear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search.setText("");
				bclear.setVisibility(View.GONE);
			}
		});

		// Must run before the adapter is built, since it creates the header list and child map
		// that the adapter receives.
		prepareListData();
		listAdapter = new ExpandableListAdapter(this, listDataHeader,
				listDataChild);
		expListView.setAdapter(listAdapter);

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// The child title goes through the same rule as the flat list: spaces, brackets
				// and '&' are removed and the package prefix is added. For example, "Body Surface
				// Area (Gehan & george)" becomes BodySurfaceAreaGehangeorge.
				String s = (String) listAdapter.getChild(groupPosition,
						childPosition);

				s = s.replace(" ", "");
				s = s.replace("(", "");
				s = s.replace(")", "");
				s = s.replace("&", "");

				try {
					Class<?> myClass = Class.forName("ir.landalin.medguide." + s);

					Intent intent = new Intent(NewCalculat.this, myClass);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					startActivity(intent);

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				// Returning true marks the child click as handled.
				return true;

			}

		});

	}

	/**
	 * Builds the fixed catalogue: five categories in display order, each with its calculator
	 * titles. Each title is also the source of a class name, so renaming an entry changes which
	 * activity it opens.
	 */
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		listDataHeader.add("Cardiology");
		listDataHeader.add("Fluids");
		listDataHeader.add("Gynecologic");
		listDataHeader.add("Measures");
		listDataHeader.add("Renal");

		List<String> Cardiology = new ArrayList<String>();
		Cardiology.add("Corrected QT (QTc)");
		Cardiology.add("LDL Cholesterol");
		Cardiology.add("Mean Arterial Pressure");

		List<String> Fluids = new ArrayList<String>();
		Fluids.add("Parkland Formula");
		Fluids.add("Pediatric Maintenance Fluids");

		List<String> Gynecologic = new ArrayList<String>();
		Gynecologic.add("Pregnancy Wheel");

		List<String> Measures = new ArrayList<String>();
		Measures.add("Body Surface Area (Gehan & george)");
		Measures.add("Body Mass Index (BMI)");

		List<String> Renal = new ArrayList<String>();
		Renal.add("Anion Gap");
		Renal.add("Corrected Serum Sodium");
		Renal.add("Cr Clearance (GFR)");
		Renal.add("Water Deficit");

		// Children are keyed by the header string itself. Two headers with the same text would
		// share one entry, and the later put would replace the earlier list.
		listDataChild.put(listDataHeader.get(0), Cardiology);
		listDataChild.put(listDataHeader.get(1), Fluids);
		listDataChild.put(listDataHeader.get(2), Gynecologic);
		listDataChild.put(listDataHeader.get(3), Measures);
		listDataChild.put(listDataHeader.get(4), Renal);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.new_calculat, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:
			// The action switches between the expandable list and the search list with its
			// field. Leaving search also hides the clear button but keeps the typed
			// filter.
			if (expListView.getVisibility() == View.VISIBLE) {
				expListView.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
				search.setVisibility(View.VISIBLE);
			} else {
				expListView.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				search.setVisibility(View.GONE);
				bclear.setVisibility(View.GONE);
				break;
			}
			break;
		case R.id.action_settings:
			if (drawerLayout.isDrawerOpen(drawerView))
				drawerLayout.closeDrawer(drawerView);
			else
				drawerLayout.openDrawer(drawerView);
			break;

		case android.R.id.home:
			// Home returns to MainActivity with CLEAR_TOP, so screens stacked above an existing
			// MainActivity in the task are removed instead of this one only finishing.
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		case R.id.action_report:
			// Opens the Report screen.
			Intent inte = new Intent(NewCalculat.this, Report.class);
			startActivity(inte);

			break;

		}

		// True is returned for every item, including ids not handled above.
		return true;
	}

}
