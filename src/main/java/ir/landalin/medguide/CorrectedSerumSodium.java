/*
 * Computes a corrected serum sodium from the sodium and glucose values typed into two fields. The
 * result updates live as the user edits either field. Each field's watcher reads both fields and
 * recomputes through the shared fields valuna, valuglu and corr. It then writes the rounded value
 * with a " mmol/L" suffix, or clears the result when either field is empty. A side drawer holds
 * navigation buttons: the disease, drug and vocabulary buttons open their screens only when a
 * stored premium flag is set and open Active_zarin otherwise, while the rest open directly.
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

public class CorrectedSerumSodium extends ActionBarActivity {

	private EditText na ;
	private EditText glu ;
	private TextView result ;
	
	/**
	 * These values are overwritten on every recompute, so their zero start values matter only
	 * before both fields first hold text.
	 */
	private double valuna = 0 ;
	private double valuglu = 0 ;
	
	/**
	 * Holds the corrected sodium rounded to two decimals, e.g. sodium 130 and glucose 600 give 130
	 * + (600 - 100) * 1.6 / 100 = 138.0.
	 */
	private double corr = 0;

    /**
     * The settings menu item uses the drawer layout and its drawer child to open or close the
     * drawer.
     */
    private DrawerLayout drawerLayout ;
    private  View drawerView ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_corrected_serum_sodium);
		// The full-screen flag is set on the window after the layout, hiding the status bar for
		// this screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);
		// With the home button enabled, the action bar's up arrow arrives as android.R.id.home in
		// onOptionsItemSelected, which finishes the activity.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    	Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf") ;
        // Every drawer button gets this one LayoutParams object, so all of them fill the width,
        // wrap their height and keep a 3-pixel bottom margin; editing it affects every button.
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
             LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pa.setMargins(0, 0, 0, 3);
        
        Button dise = (Button) findViewById(R.id.diseassld);
        dise.setTextColor(getResources().getColor(R.color.white));
        dise.setLayoutParams(pa);
        dise.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			// Mode 0 is private mode, and the premium flag defaults to false when the key was
    			// never written, so without a stored true value the click opens Active_zarin.
    			SharedPreferences shared= getSharedPreferences("Prefs", 0);
    		     shared.edit();
    		     boolean PremiumBuy = shared.getBoolean("PREMIUM_VERSION", false);
    		     if(PremiumBuy) {
    		     startActivity(new Intent(CorrectedSerumSodium.this , Diseas.class)) ;
    		     }
    		     else {
    		    	 startActivity(new Intent(CorrectedSerumSodium.this , Active_zarin.class)) ; 
    		     }
    		
    		}
    	});
        
        Button drugsld = (Button) findViewById(R.id.drugsld);
        drugsld.setTextColor(getResources().getColor(R.color.white));
        drugsld.setLayoutParams(pa);
        drugsld.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    				SharedPreferences shared= getSharedPreferences("Prefs", 0);
       		     shared.edit();
       		     boolean PremiumBuy = shared.getBoolean("PREMIUM_VERSION", false);
       		     if(PremiumBuy) {
       		    	 startActivity(new Intent(CorrectedSerumSodium.this , Drug.class)) ;
       		     }
       		     else {
       		    	 startActivity(new Intent(CorrectedSerumSodium.this , Active_zarin.class)) ; 
       		     }
    		}
    	});
        
        Button emerg = (Button) findViewById(R.id.urgencysld);
        emerg.setTextColor(getResources().getColor(R.color.white));
        emerg.setLayoutParams(pa);
        // Emergency, calculator, lab, landalin and about open without any premium check.
        emerg.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			startActivity(new Intent(CorrectedSerumSodium.this , Emergenc.class)) ;
    			
    		}
    	});
        
        Button vocabsld = (Button) findViewById(R.id.vocabsld);
        vocabsld.setTextColor(getResources().getColor(R.color.white));
        vocabsld.setLayoutParams(pa);
        vocabsld.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			    SharedPreferences shared= getSharedPreferences("Prefs", 0);
       		     shared.edit();
       		     boolean PremiumBuy = shared.getBoolean("PREMIUM_VERSION", false);
       		     if(PremiumBuy) {
       		    	 startActivity(new Intent(CorrectedSerumSodium.this , VocabTabs.class)) ; 
       		     }
       		     else {
       		    	startActivity(new Intent(CorrectedSerumSodium.this , Active_zarin.class));
       		     }
    			
    		}
    	});
        
        Button calsld = (Button) findViewById(R.id.calsld);
        calsld.setTextColor(getResources().getColor(R.color.white));
        calsld.setLayoutParams(pa);
        calsld.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			startActivity(new Intent(CorrectedSerumSodium.this , NewCalculat.class)) ;
    			
    		}
    	});
        
        Button labsld = (Button) findViewById(R.id.labsld);
        labsld.setTextColor(getResources().getColor(R.color.white));
        labsld.setLayoutParams(pa);
        labsld.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			startActivity(new Intent(CorrectedSerumSodium.this , LabRefrence.class)) ;
    			
    		}
    	});
        
        Button ft = (Button) findViewById(R.id.landalin) ;
        ft.setTextColor(getResources().getColor(R.color.white));
        ft.setLayoutParams(pa);
        ft.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			startActivity(new Intent(CorrectedSerumSodium.this , Landalin.class)) ;
    			
    		}
    	});
        
        Button about = (Button) findViewById(R.id.about);
        about.setTextColor(getResources().getColor(R.color.white));
        about.setLayoutParams(pa);
        about.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			startActivity(new Intent(CorrectedSerumSodium.this , About.class)) ;
    			
    		}
    	});
	
		// editText1 is the sodium input and editText2 the glucose input; all three views must be
		// found before the watchers are added, because each watcher reads both fields and writes
		// the result.
		na = (EditText) findViewById(R.id.editText1) ;
		glu = (EditText) findViewById(R.id.editText2) ;
		result = (TextView) findViewById(R.id.fatxt) ;
		

		// onTextChanged and afterTextChanged both run on each edit and compute the same value, so
		// the result is written twice per keystroke with identical text.
		na.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				String input = arg0.toString();
				// A leading dot becomes "0." with the cursor moved to the end; that setText fires
				// this watcher again, which stops because "0." no longer starts with a dot.
				if (input.startsWith("."))
				{
					na.setText("0.");
					na.setSelection(na.getText().length());

				}

				// The result is cleared when either field is empty, so the parsing below runs only
				// when both fields hold text.
				if ((na.getText().toString().equals("")) || (glu.getText().toString().equals(""))) { // if edittext include no text
					result.setText("");     
				} else {      // if edittext include text
					 valuna = Double.parseDouble(na.getText().toString());
					 valuglu = Double.parseDouble(glu.getText().toString());
					 corr = valuna + (valuglu - 100) * 1.6/100;

					// Rounds to two decimals by scaling, e.g. 135.126 becomes 13512.6, rounds to
					// 13513, then divides back to 135.13.
					corr = (double) Math.round(corr * 100) / 100; 

					if ((corr > 0) || (corr <= 0)) {  // a zero result is shown too
						result.setText(Double.toString(corr) + " mmol/L");
					}
				}

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if ((na.getText().toString().equals("")) || (glu.getText().toString().equals(""))) { // if edittext include no text
					result.setText("");     
				} else {      // if edittext include text
					valuna = Double.parseDouble(na.getText().toString());
					valuglu = Double.parseDouble(glu.getText().toString());
					corr = valuna + (valuglu - 100) * 1.6/100;

					corr = (double) Math.round(corr * 100) / 100; 

					if ((corr > 0) || (corr <= 0)) {  // a zero result is shown too
						result.setText(Double.toString(corr) + " mmol/L");
					}
				}
			}
		});
		

		// Follows the same steps as the sodium watcher, so editing glucose also refreshes the
		// result once sodium is filled in.
		glu.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				String input = arg0.toString();
				if (input.startsWith("."))
				{
					glu.setText("0.");
					glu.setSelection(glu.getText().length());
				}
				if ((na.getText().toString().equals("")) || (glu.getText().toString().equals(""))) { // if edittext include no text
					result.setText("");     
				} else {      // if edittext include text
					valuna = Double.parseDouble(na.getText().toString());
					valuglu = Double.parseDouble(glu.getText().toString());
					corr = valuna + (valuglu - 100) * 1.6/100;

					corr = (double) Math.round(corr * 100) / 100; 

					if ((corr > 0) || (corr <= 0)) {  // a zero result is shown too
						result.setText(Double.toString(corr) + " mmol/L");
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if ((na.getText().toString().equals("")) || (glu.getText().toString().equals(""))) { // if edittext include no text
					result.setText("");     
				} else {      // if edittext include text
					valuna = Double.parseDouble(na.getText().toString());
					valuglu = Double.parseDouble(glu.getText().toString());
					corr = valuna + (valuglu - 100) * 1.6/100;

					corr = (double) Math.round(corr * 100) / 100; 

					if ((corr > 0) || (corr <= 0)) {  // a zero result is shown too
						result.setText(Double.toString(corr) + " mmol/L");
					}
				}
			}
		});
		
	}


	/**
	 * Inflates the anion_gap menu resource, which supplies the action_detail and action_settings
	 * ids handled below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.anion_gap, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The dialog text restates the formula used in the four watcher methods, so a change to
		// the 1.6 coefficient or the 100 baseline belongs in both places.
		case R.id.action_detail: // shows the formula and notes for this calculator
			new AlertDialog.Builder(this)
			.setTitle("Calculator Info")
			.setMessage("Corrected Serum Sodium\n[Na] + ([Gluc(mg/dL)] - 100) * 1.6 / 100\n\nFormula accounts for the hyponatremia caused by the shift of water from ICF to ECF in hyperglycemia"
					+ "\n\n"
					+ "Note that the measured serum sodium, not the corrected, should be used in calculating an anion gap")

					.show();
			break;
		// Toggles the drawer, closing it when it is open and opening it otherwise.
		case R.id.action_settings:
            if (drawerLayout.isDrawerOpen(drawerView)){
                drawerLayout.closeDrawer(drawerView);
            }
            else {
                drawerLayout.openDrawer(drawerView);
            }
			break;
		case android.R.id.home :
            finish();
            break;
		default:
			break;
		}
		// Returns true for every item, including ids not matched above, so every selection is
		// reported as handled here.
		return true;
	}

}
