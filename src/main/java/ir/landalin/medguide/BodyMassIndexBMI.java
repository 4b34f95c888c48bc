/*
 * Computes body mass index as the user types weight and height, and offers a side drawer of
 * buttons that open other screens. onCreate first wires the drawer buttons; some of them read the
 * PREMIUM_VERSION flag from private preferences and open a different screen when it is false. It
 * then attaches text watchers to both inputs, and every watcher callback recomputes the value into
 * the shared fields and the result view. The options menu finishes the screen, toggles the drawer
 * or shows an info dialog.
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

public class BodyMassIndexBMI extends ActionBarActivity {

	/**
	 * Weight input; the watcher code below divides its value by the square of the cm field's
	 * value.
	 */
	private EditText kg;
	private TextView result;
	private EditText cm;

	/**
	 * Last parsed weight, height and rounded result, overwritten by each watcher callback.
	 */
	private double valukg = 0;
	private double valucm = 0;
	private double bmi = 0;
	
	/**
	 * The drawer and its content view, which the action_settings menu item opens or closes.
	 */
	private DrawerLayout drawerLayout;
	private View drawerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_mass_index_bmi);
		// Hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Menu start code
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		
		// Menu end code
		
		Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");

		// One params object with a 3 px bottom margin is applied to every drawer button, so they
		// stack with small gaps.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params.setMargins(0, 0, 0, 3);
		final Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(params);
		dise.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The flag defaults to false when the key is absent, so until it is set to true
				// this button opens Active_zarin instead of Diseas.
				SharedPreferences shared = getSharedPreferences("Prefs",
						Context.MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if (premium) {
					startActivity(new Intent(BodyMassIndexBMI.this,
							Diseas.class));
				} else {
					startActivity(new Intent(BodyMassIndexBMI.this,
							Active_zarin.class));
				}
			}
		});
		final Button drugsld = (Button) findViewById(R.id.drugsld);
		drugsld.setTextColor(getResources().getColor(R.color.white));
		drugsld.setLayoutParams(params);
		drugsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences shared = getSharedPreferences("Prefs",
						Context.MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if (premium) {
					startActivity(new Intent(BodyMassIndexBMI.this, Drug.class));
				} else {
					startActivity(new Intent(BodyMassIndexBMI.this,
							Active_zarin.class));
				}
			}
		});
		// Emergency, calculator, lab, Landalin and About buttons open their screens directly, with
		// no preference check.
		final Button emerg = (Button) findViewById(R.id.urgencysld);
		emerg.setTextColor(getResources().getColor(R.color.white));
		emerg.setLayoutParams(params);
		emerg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(BodyMassIndexBMI.this, Emergenc.class));
			}
		});
		final Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(params);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences shared = getSharedPreferences("Prefs",
						Context.MODE_PRIVATE);
				shared.edit();
				boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
				if (premium) {
					startActivity(new Intent(BodyMassIndexBMI.this,
							VocabTabs.class));
				} else {
					startActivity(new Intent(BodyMassIndexBMI.this,
							Active_zarin.class));
				}
			}
		});
		final Button calsld = (Button) findViewById(R.id.calsld);
		calsld.setTextColor(getResources().getColor(R.color.white));
		calsld.setLayoutParams(params);
		calsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(BodyMassIndexBMI.this,
						NewCalculat.class));
			}
		});

		final Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(params);
		labsld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(BodyMassIndexBMI.this,
						LabRefrence.class));
			}
		});
		final Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(params);
		ft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(BodyMassIndexBMI.this, Landalin.class));
			}
		});

		final Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(params);
		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(BodyMassIndexBMI.this, About.class));
			}
		});

		
		  // All three views are looked up before either watcher is attached, because each watcher
		  // callback reads both inputs and writes the result view.
		  kg = (EditText) findViewById(R.id.editText1);
		  cm = (EditText)findViewById(R.id.editText2);
		  result = (TextView) findViewById(R.id.fatxt);
		 
	
		  kg.addTextChangedListener(new TextWatcher(){

		        @Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		            // A leading dot is rewritten to "0." with the cursor moved to the end. The
		            // setText call fires the watchers again with the new text.
		            if (s.toString().startsWith("."))
		            {
		            	kg.setText("0.");
		            	kg.setSelection(kg.getText().length());
		            }

				// Parsing runs only when both fields are non-empty. Clearing either one, or a zero
				// height, clears the result.
				if (kg.getText().toString().equals("") || cm.getText().toString().equals("") || Double.parseDouble(cm.getText().toString()) == 0)
				{
					result.setText("");
				}
				else
				{
					// The empty and zero checks above short-circuit, so parsing happens only on
					// non-empty text and the division never has a zero denominator.
					valukg = Double.parseDouble(kg.getText().toString());
					valucm  = Double.parseDouble(cm.getText().toString());
					bmi = (valukg/Math.pow(valucm,2));
					// Rounds to two decimals: 70 and 1.75 give 70 / 3.0625 = 22.857..., times 100
					// is 2285.7, rounded to 2286, divided by 100 is 22.86.
					bmi = (double)Math.round(bmi * 100) / 100;
					
					// Any result, zero included, is shown.
					if(bmi > 0.00 || bmi <= 0.00){
					result.setText(Double.toString(bmi));
					}
				}
		        }

		        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		        }

		        @Override
		public void afterTextChanged(Editable s) {


				// Runs after every edit with the same logic as onTextChanged, so each keystroke
				// computes and writes the same result twice.
				if (kg.getText().toString().equals("") || cm.getText().toString().equals("") || Double.parseDouble(cm.getText().toString()) == 0)
				{
					result.setText("");
				}
				else
				{
					valukg = Double.parseDouble(kg.getText().toString());
					valucm  = Double.parseDouble(cm.getText().toString());
					bmi = (valukg/Math.pow(valucm,2));
					bmi = (double)Math.round(bmi * 100) / 100;
					
					if(bmi > 0.00 || bmi <= 0.00){
					result.setText(Double.toString(bmi));
					}
				}
		         }           
		        });

// Mirrors the weight watcher, so editing either field refreshes the result from the current text
// of both.
cm.addTextChangedListener(new TextWatcher(){

        @Override
public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().startsWith("."))
            {
            	// Same dot handling as the weight field: the text becomes "0." and the cursor goes
            	// to the end.
            	cm.setText("0.");
            	cm.setSelection(cm.getText().length());
            }

		// Clearing the height or entering zero blanks the result instead of dividing by zero.
		if (kg.getText().toString().equals("") || cm.getText().toString().equals("") || Double.parseDouble(cm.getText().toString()) == 0)
		{
			result.setText("");
		}
		else
		{
			valukg = Double.parseDouble(kg.getText().toString());
			valucm  = Double.parseDouble(cm.getText().toString());
			bmi = (valukg/Math.pow(valucm,2));
			// Same two-decimal rounding as the weight watcher, so both fields produce identical
			// output for the same inputs.
			bmi = (double)Math.round(bmi * 100) / 100;
			
			if(bmi > 0.00 || bmi <= 0.00){
			result.setText(Double.toString(bmi));
			}
		}
        }

        @Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
public void afterTextChanged(Editable s) {


		// Repeats the onTextChanged computation after the edit is applied.
		if (kg.getText().toString().equals("") || cm.getText().toString().equals("") || Double.parseDouble(cm.getText().toString()) == 0)
		{
			result.setText("");
		}
		else
		{
			valukg = Double.parseDouble(kg.getText().toString());
			valucm  = Double.parseDouble(cm.getText().toString());
			bmi = (valukg/Math.pow(valucm,2));
			bmi = (double)Math.round(bmi * 100) / 100;
			
			if(bmi > 0.00 || bmi <= 0.00){
			result.setText(Double.toString(bmi));
			}
		}
         }           
        });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.anion_gap, menu);
		return true;
	}
	//menu item

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

   
    // The up arrow, enabled in onCreate, finishes this activity and returns to the previous
    // screen.
    case android.R.id.home:{
    	finish();
    	break;
    }
    	
    case R.id.action_settings:
    	// Toggles the drawer: it closes if open, and opens otherwise.
    	if(drawerLayout.isDrawerOpen(drawerView)){
    		 drawerLayout.closeDrawer(drawerView);
    	} else {
    		drawerLayout.openDrawer(drawerView);
    	}
        break;
    case R.id.action_detail:

     	// The dialog sets only a title and message, with no buttons. It repeats the formula and
     	// the overweight and obese ranges.
     	new AlertDialog.Builder(this)
        .setTitle("Calculator Info")
        .setMessage("Body Mass Index (BMI)\n" + "Wt(kg) / (Ht(m))^2"
                + "\n\nThe BMI (Quetelet Index) is Highly correlated with direct measures of body fat in most populations.\n"  
                + "25-29.9: Overweight\n"  
                + ">=30: Obese")
        .show();
        	
        break;

    default:
        break;
    }

    // True is returned for every item, including unmatched ids that reach default, so each
    // selection is reported as handled.
    return true;

}

}
