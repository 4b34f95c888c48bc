/*
 * Runs a mean arterial pressure calculator that also has a side drawer of buttons leading to the
 * app's other screens. Two input fields, systolic and diastolic, each carry a text watcher. On
 * every edit the watcher recomputes (systolic + 2 × diastolic) / 3 from both fields, rounds it to
 * two decimals and writes it to the result view, or clears the result while either field is empty.
 * The options menu shows a dialog explaining the formula, toggles the drawer, or closes the screen
 * from the home button.
 */
package ir.landalin.medguide;

import android.app.AlertDialog;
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

public class MeanArterialPressure extends ActionBarActivity {

	/**
	 * The drawer layout and the drawer panel inside it, kept so the options menu can open and
	 * close the panel.
	 */
	private DrawerLayout drawerLayout;
	private View drawerView;
	private EditText sys;
	private EditText dias;
	private TextView result;
	/**
	 * Scratch values written by all four watcher callbacks. Each callback re-reads both fields
	 * before computing, so no value carries over from an earlier edit.
	 */
	private double valusys = 0;
	private double valudias = 0;
	private double map = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mean_arterial_pressure);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Typeface.createFromAsset(getAssets(),
				"fonts/DejaVuSans.ttf");

		// One shared parameter object for every drawer button: full width, content height and a 3
		// pixel bottom margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 3);

		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(params);
		dise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reads the boolean PREMIUM_VERSION from the private "Prefs" store, with false
				// when the key is absent. True opens the requested screen; otherwise Active_zarin
				// opens in its place. The drug and vocabulary buttons below repeat this check.
				SharedPreferences shared = getSharedPreferences("Prefs",
						MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if (premium) {

					startActivity(new Intent(MeanArterialPressure.this,
							Diseas.class));
				} else {
					startActivity(new Intent(MeanArterialPressure.this,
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

					startActivity(new Intent(MeanArterialPressure.this,
							Drug.class));
				} else {
					startActivity(new Intent(MeanArterialPressure.this,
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

				startActivity(new Intent(MeanArterialPressure.this,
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

					startActivity(new Intent(MeanArterialPressure.this,
							VocabTabs.class));
				} else {
					startActivity(new Intent(MeanArterialPressure.this,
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

				startActivity(new Intent(MeanArterialPressure.this,
						NewCalculat.class));
			}
		});

		Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(params);
		labsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(MeanArterialPressure.this,
						LabRefrence.class));
			}
		});

		Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(params);
		ft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(MeanArterialPressure.this, Landalin.class));
			}
		});
		Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(params);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeanArterialPressure.this, About.class));
			}
		});

		sys = (EditText) findViewById(R.id.editText1);
		dias = (EditText) findViewById(R.id.editText2);
		result = (TextView) findViewById(R.id.fatxt);

		// Both fields use the same logic, so changing the formula or formatting means editing all
		// four callbacks, in this watcher and the diastolic one.
		sys.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Text that begins with a dot is replaced as a whole by "0.", so anything typed
				// after that dot is dropped. The cursor then moves to the end so typing continues
				// after the dot. The setText call re-enters this watcher with the new text.
				if (s.toString().startsWith(".")) {
					sys.setText("0.");
					sys.setSelection(sys.getText().length());

				}
				// The result stays blank until both fields hold text, so neither value is parsed
				// from an empty string.
				if (sys.getText().toString().equals("")
						|| dias.getText().toString().equals("")) {
					result.setText("");
				} else {
					valusys = Double.parseDouble(sys.getText().toString());
					valudias = Double.parseDouble(dias.getText().toString());

					// Diastole is weighted twice. Example: systolic 120 and diastolic 80 give (120
					// + 160) / 3 = 93.333…
					map = (valusys + 2 * valudias) / 3;
					// Multiplying by 100, rounding to a long and dividing by 100.0 keeps two
					// decimals, so 93.333… becomes 9333 and then 93.33, shown as "93.33 mmHg".
					map = Math.round(map * 100) / 100D;

					// A map of exactly zero, for example with both inputs 0, is shown too.
					if (map > 0 || map <= 0) {
						result.setText(Double.toString(map) + " mmHg");
					}
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Runs the same computation again after the edit has been applied, so each keystroke
			// sets the result twice with the same value.
			public void afterTextChanged(Editable e) {

				if (sys.getText().toString().equals("")
						|| dias.getText().toString().equals("")) {
					result.setText("");

				} else {
					valusys = Double.parseDouble(sys.getText().toString());
					valudias = Double.parseDouble(dias.getText().toString());

					map = (valusys + 2 * valudias) / 3;
					map = Math.round(map * 100) / 100D;

					if (map > 0 || map <= 0) {
						result.setText(Double.toString(map) + " mmHg");
					}
				}

			}

		});

		// Mirrors the systolic watcher; a dot typed at the start of this field is likewise
		// replaced by "0.".
		dias.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.toString().startsWith(".")) {
					dias.setText("0.");
					dias.setSelection(dias.getText().length());

				}
				if (sys.getText().toString().equals("")
						|| dias.getText().toString().equals("")) {
					result.setText("");
				} else {
					valusys = Double.parseDouble(sys.getText().toString());
					valudias = Double.parseDouble(dias.getText().toString());

					map = (valusys + 2 * valudias) / 3;
					map = Math.round(map * 100) / 100D;

					if (map > 0 || map <= 0) {
						result.setText(Double.toString(map) + " mmHg");
					}
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable e) {

				if (sys.getText().toString().equals("")
						|| dias.getText().toString().equals("")) {
					result.setText("");

				} else {
					valusys = Double.parseDouble(sys.getText().toString());
					valudias = Double.parseDouble(dias.getText().toString());

					map = (valusys + 2 * valudias) / 3;
					map = Math.round(map * 100) / 100D;

					if (map > 0 || map <= 0) {
						result.setText(Double.toString(map) + " mmHg");
					}
				}

			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.mean_arterial_pressure, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_detail:
			// The dialog has no buttons; it closes through the platform's usual dismiss gestures.
			new AlertDialog.Builder(this)
					.setTitle("Calculator Info")
					.setMessage(
							"Mean Arterial Pressure"
									+ "\n(Systolic + 2 * Diastolic)/3"
									+ "\n\nThe MAP is a weghted average of systolic and diastolic blood pressures,based on the assumption that diastole lasts about twice as long as systole"
									+ "\n\nRange in normal adults: 70-100 mmHg")
					.show();

			break;
		case R.id.action_settings:
			// Toggles the drawer: a tap closes it when it is open and opens it otherwise.
			if (drawerLayout.isDrawerOpen(drawerView))
				drawerLayout.closeDrawer(drawerView);
			else
				drawerLayout.openDrawer(drawerView);
			break;
		case android.R.id.home:
			// The action bar's home arrow, turned on in onCreate, ends this screen and returns to
			// the one below it.
			finish();
			break;
		}

		// True is returned for every item, including ids not handled above.
		return true;
	}

}
