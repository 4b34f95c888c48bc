/*
 * Works out the Parkland burn fluid volume as weight × percent of body surface burned × 4. The
 * result is rounded to two decimals and shown with the suffix " mL/1st 24h". Text watchers on both
 * input fields recompute it on every edit and clear it while either field is blank. A side drawer
 * of navigation buttons opens other screens; the disease, drug and vocabulary entries first read a
 * premium flag from shared preferences. The options menu toggles that drawer, closes the screen on
 * Home, or shows a formula info dialog.
 */
package ir.landalin.medguide;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ParklandFormula extends ActionBarActivity {

	/**
	 * Looked up once in onCreate and used only by onOptionsItemSelected to open or close the
	 * drawer.
	 */
	private DrawerLayout drawerLayout;
	private View drawerView;
	private EditText kg;
	private EditText burn;
	/**
	 * Last parsed weight, burn percentage and computed volume. All four watcher callbacks
	 * overwrite them on each edit, so they only ever hold the latest values.
	 */
	private double valukg = 0;
	private double valuburn = 0;
	private double park = 0;
	private TextView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parkland_formula);
		// Hides the system status bar for this screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Typeface.createFromAsset(getAssets(),
				"fonts/DejaVuSans.ttf");

		// One params object, full width with a 3-pixel bottom margin, is handed to every drawer
		// button so they stack with the same spacing.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 3);

		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(lp);
		dise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read from the private "Prefs" file on each click, so a change made
				// elsewhere applies without reopening this screen. A missing key counts as false
				// and sends the user to Active_zarin.
				SharedPreferences extra_val = getSharedPreferences("Prefs",
						Context.MODE_PRIVATE);
				extra_val.edit();
				boolean premium = extra_val.getBoolean("PREMIUM_VERSION", false);
				if (premium == true) {
					Intent loaditem = new Intent(ParklandFormula.this,
							Diseas.class);
					startActivity(loaditem);
				} else {
					Intent loaditem = new Intent(ParklandFormula.this,
							Active_zarin.class);
					startActivity(loaditem);
				}
			}
		});

		Button drugsld = (Button) findViewById(R.id.drugsld);
		drugsld.setTextColor(getResources().getColor(R.color.white));
		drugsld.setLayoutParams(lp);
		drugsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences extra_val = getSharedPreferences("Prefs",
						Context.MODE_PRIVATE);
				extra_val.edit();
				boolean premium = extra_val.getBoolean("PREMIUM_VERSION", false);
				if (premium == true) {
					Intent loaditem = new Intent(ParklandFormula.this,
							Drug.class);
					startActivity(loaditem);
				} else {
					Intent loaditem = new Intent(ParklandFormula.this,
							Active_zarin.class);
					startActivity(loaditem);
				}
			}
		});

		// The emergency, calculator, lab, landalin and about entries open their screens directly,
		// with no premium check.
		Button emerg = (Button) findViewById(R.id.urgencysld);
		emerg.setTextColor(getResources().getColor(R.color.white));
		emerg.setLayoutParams(lp);
		emerg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(ParklandFormula.this,
						Emergenc.class);
				startActivity(loaditem);
			}
		});

		// Like the disease and drug entries, the vocabulary entry is gated on PREMIUM_VERSION.
		Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(lp);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences extra_val = getSharedPreferences("Prefs",
						Context.MODE_PRIVATE);
				extra_val.edit();
				boolean premium = extra_val.getBoolean("PREMIUM_VERSION", false);
				if (premium == true) {
					Intent loaditem = new Intent(ParklandFormula.this,
							VocabTabs.class);
					startActivity(loaditem);
				} else {
					Intent loaditem = new Intent(ParklandFormula.this,
							Active_zarin.class);
					startActivity(loaditem);
				}
			}
		});

		Button calsld = (Button) findViewById(R.id.calsld);
		calsld.setTextColor(getResources().getColor(R.color.white));
		calsld.setLayoutParams(lp);
		calsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(ParklandFormula.this,
						NewCalculat.class);
				startActivity(loaditem);
			}
		});

		Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(lp);
		labsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(ParklandFormula.this,
						LabRefrence.class);
				startActivity(loaditem);
			}
		});

		Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(lp);
		ft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(ParklandFormula.this,
						Landalin.class);
				startActivity(loaditem);
			}
		});

		Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(lp);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(ParklandFormula.this, About.class);
				startActivity(loaditem);
			}
		});

		kg = (EditText) findViewById(R.id.editText1);
		burn = (EditText) findViewById(R.id.editText2);
		result = (TextView) findViewById(R.id.fatxt);

		// Both fields feed one result, so each field gets its own watcher that reads both fields
		// every time.
		kg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing a bare "." becomes "0." with the cursor moved to the end. The setText
				// call re-enters this watcher, but "0." does not start with ".", so the rewrite
				// happens only once.
				if (s.toString().startsWith(".")) {
					kg.setText("0.");
					kg.setSelection(kg.getText().length());
				}

				// With either field empty there is no product to show, so any earlier result is
				// cleared instead of left stale.
				if (kg.getText().toString().equals("")
						|| burn.getText().toString().equals("")) {
					result.setText("");
				} else {
					valukg = Double.parseDouble(kg.getText().toString());
					valuburn = Double.parseDouble(burn.getText().toString());
					// Example: 70 kg with 20 % burned gives 70 × 20 × 4 = 5600.0, shown as "5600.0
					// mL/1st 24h".
					park = valukg * valuburn * 4;
					// Keeps two decimals: 1.234 kg × 1 % × 4 = 4.936, then 493.6 rounds to 494,
					// and dividing gives 4.94.
					park = Math.round(park * 100.0) / 100.0;
					// Any result, zero included, is written; NaN fails both comparisons and is
					// never shown.
					if (park > 0 || park <= 0) {
						result.setText(Double.toString(park) + " mL/1st 24h");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs the same computation after the edit has been applied, so the result matches
				// the final text, including any "0." rewrite.
				if (kg.getText().toString().equals("")
						|| burn.getText().toString().equals("")) {
					result.setText("");
				} else {
					valukg = Double.parseDouble(kg.getText().toString());
					valuburn = Double.parseDouble(burn.getText().toString());
					park = valukg * valuburn * 4;
					park = Math.round(park * 100.0) / 100.0;
					if (park > 0 || park <= 0) {
						result.setText(Double.toString(park) + " mL/1st 24h");
					}
				}
			}
		});

		// Mirrors the weight watcher for the burn field, so editing either value refreshes the
		// same result.
		burn.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The same leading-dot rewrite as for the weight field, applied to the burn field.
				if (s.toString().startsWith(".")) {
					burn.setText("0.");
					burn.setSelection(burn.getText().length());
				}

				if (kg.getText().toString().equals("")
						|| burn.getText().toString().equals("")) {
					result.setText("");
				} else {
					valukg = Double.parseDouble(kg.getText().toString());
					valuburn = Double.parseDouble(burn.getText().toString());
					park = valukg * valuburn * 4;
					park = Math.round(park * 100.0) / 100.0;
					if (park > 0 || park <= 0) {
						result.setText(Double.toString(park) + " mL/1st 24h");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (kg.getText().toString().equals("")
						|| burn.getText().toString().equals("")) {
					result.setText("");
				} else {
					valukg = Double.parseDouble(kg.getText().toString());
					valuburn = Double.parseDouble(burn.getText().toString());
					park = valukg * valuburn * 4;
					park = Math.round(park * 100.0) / 100.0;
					if (park > 0 || park <= 0) {
						result.setText(Double.toString(park) + " mL/1st 24h");
					}
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.parkland_formula, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_settings, Home and action_detail are handled; any other item falls through
		// to the shared return.
		switch (item.getItemId()) {
		case R.id.action_settings: {
			if (drawerLayout.isDrawerOpen(drawerView)) {
				drawerLayout.closeDrawer(drawerView);
			} else {
				drawerLayout.openDrawer(drawerView);
			}
			break;
		}
		// The Up arrow enabled in onCreate ends this activity and returns to whichever screen
		// started it.
		case android.R.id.home:
			finish();
			break;
		// The dialog is built and shown on each tap without being stored. It only explains the
		// formula and changes no state.
		case R.id.action_detail: {
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("Calculator Info")
					.setMessage(
							"Parkland Formula\n"
									+ "4 mL/kg per %BSA burned\n\n"
									+ "Half of the volume is administered during the 1st 8h, the other half during the next 16h\n"
									+ "Dose NOT include maintenance fluids!\n\n"
									+ "The formula is a general guideline; titrate therapy to clinical endpoints such as urine output, Blood pressure and pH.\n\n"
									+ "Fluid Requirements = TBSA burned (in %) * Wt (in kg) * 4mL \n"
									+ "Give 1/2 of total requirements in 1st 8 hours, then give 2nd half over next 16 hours")
					.show();
		}
			break;
		}
		// Reports every selected item as handled, including ids the switch does not match.
		return true;
	}
}
