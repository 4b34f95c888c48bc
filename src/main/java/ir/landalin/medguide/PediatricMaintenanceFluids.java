/*
 * Computes a daily pediatric maintenance fluid volume from body weight in three bands: 100 mL/kg
 * up to 10 kg, 50 mL/kg for the next 10 kg, and 20 mL/kg beyond 20 kg. One text watcher recomputes
 * the value as the weight is typed and shows it rounded to two decimals with " mL/day". The drawer
 * buttons, the premium-flag check and the options menu work the same way as on the other
 * calculator screens: the menu toggles the drawer, finishes on Home, or shows an info dialog.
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

public class PediatricMaintenanceFluids extends ActionBarActivity {

	private DrawerLayout drawerLayout;
	private View drawerView;
	private EditText kg;
	/**
	 * Latest parsed weight and computed volume, overwritten on each edit.
	 */
	private double valukg = 0;
	private double flu = 0;
	private TextView result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pediatric_maintenance_fluids);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");

		// One shared params object gives every drawer button full width and a 3-pixel bottom gap.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 3);

		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(lp);
		dise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// PREMIUM_VERSION is read from the private "Prefs" file on each click; when it is
				// absent or false, Active_zarin opens instead of the disease list.
				SharedPreferences extra_val = getSharedPreferences("Prefs",Context.MODE_PRIVATE);
				extra_val.edit();
				boolean premium = extra_val.getBoolean("PREMIUM_VERSION", false);
				if (premium == true) {
					Intent loaditem = new Intent(PediatricMaintenanceFluids.this, Diseas.class);
					startActivity(loaditem);
				} else {
					Intent loaditem = new Intent(PediatricMaintenanceFluids.this, Active_zarin.class);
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
				SharedPreferences extra_val = getSharedPreferences("Prefs",Context.MODE_PRIVATE);
				extra_val.edit();
				// Same gate as the disease entry, leading to Drug when the flag is true.
				boolean premium = extra_val.getBoolean("PREMIUM_VERSION", false);
				if (premium == true) {
					Intent loaditem = new Intent(PediatricMaintenanceFluids.this, Drug.class);
					startActivity(loaditem);
				} else {
					Intent loaditem = new Intent(PediatricMaintenanceFluids.this, Active_zarin.class);
					startActivity(loaditem);
				}
			}
		});

		// Emergency, calculator, lab, landalin and about open directly, with no premium check.
		Button emerg = (Button) findViewById(R.id.urgencysld);
		emerg.setTextColor(getResources().getColor(R.color.white));
		emerg.setLayoutParams(lp);
		emerg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(PediatricMaintenanceFluids.this, Emergenc.class);
				startActivity(loaditem);
			}
		});

		Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(lp);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences extra_val = getSharedPreferences("Prefs",Context.MODE_PRIVATE);
				extra_val.edit();
				// Vocabulary is the third gated entry.
				boolean premium = extra_val.getBoolean("PREMIUM_VERSION", false);
				if (premium == true) {
					Intent loaditem = new Intent(PediatricMaintenanceFluids.this, VocabTabs.class);
					startActivity(loaditem);
				} else {
					Intent loaditem = new Intent(PediatricMaintenanceFluids.this, Active_zarin.class);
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
				Intent loaditem = new Intent(PediatricMaintenanceFluids.this, NewCalculat.class);
				startActivity(loaditem);
			}
		});

		Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(lp);
		labsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(PediatricMaintenanceFluids.this, LabRefrence.class);
				startActivity(loaditem);
			}
		});

		Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(lp);
		ft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(PediatricMaintenanceFluids.this, Landalin.class);
				startActivity(loaditem);
			}
		});

		Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(lp);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loaditem = new Intent(PediatricMaintenanceFluids.this, About.class);
				startActivity(loaditem);
			}
		});

		kg = (EditText) findViewById(R.id.editText1);
		result = (TextView) findViewById(R.id.fatxt);

		// All of the work happens in onTextChanged; the other two callbacks are empty.
		kg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A leading "." becomes "0." and the cursor moves to the end. The nested callback
				// sees "0." and does not rewrite again.
				if (s.toString().startsWith(".")) {
					kg.setText("0.");
					kg.setSelection(kg.getText().length());
				}

				// An empty field clears the result rather than parsing an empty string.
				if (kg.getText().toString().equals("")) {
					result.setText("");
				} else {
					valukg = Double.parseDouble(kg.getText().toString());
					// Zero and negative weights fall in this band too, and zero gives 0 mL.
					// Example: 8 kg gives 800 mL/day.
					if (valukg <= 10) {
						flu = (valukg) * 100;
					} else if (valukg > 10 && valukg <= 20) {
						flu = ((valukg - 10) * 50) + 1000;
					} else if (valukg > 20) {
						flu = ((valukg - 20) * 20) + 1500;
					}
					// Keeps two decimals, so 10.555 kg gives 1027.75 mL/day.
					flu = Math.round(flu * 100.0) / 100.0;
					// Any result, zero included, is written; NaN fails both comparisons.
					if (flu > 0 || flu <= 0) {
						result.setText(Double.toString(flu) + " mL/day");
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			// Nothing is recomputed here, since onTextChanged has already written the result for
			// the new text.
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The handler below reacts to the action_settings, Home and action_detail ids.
		getMenuInflater().inflate(R.menu.anion_gap, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Toggles the drawer, ends the screen, or shows the info dialog; any other id is ignored.
		switch (item.getItemId()) {
		case R.id.action_settings: {
			if (drawerLayout.isDrawerOpen(drawerView)) {
				drawerLayout.closeDrawer(drawerView);
			} else {
				drawerLayout.openDrawer(drawerView);
			}
			break;
		}
		case android.R.id.home:
			finish();
			break;
		// The dialog is built fresh on each tap and only shows the method's description.
		case R.id.action_detail:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("Calculator Info").setMessage(
					"Pediatric Maintenance Fluids\n(Holliday-segar method)\n\n"+
					"First 10kg: 100mL/kg/day\n"+
					"Second 10kg: 50mL/kg/day\n"+
					"Each added kg: 20mL/kg/day\n\n"+
					"Formula estimates caloric expenditure from weight and assumes that for each 100 calories metabolized, 100 mL fluids will be required.\n\n"+
					"Not suitable for neonates less than 14 days old. Dose not account for abnormal losses."
					).show();
			break;
		}
		// Every item is reported as handled, matched or not.
		return true;
	}
}
