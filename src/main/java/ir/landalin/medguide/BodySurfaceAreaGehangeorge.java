/*
 * Computes body surface area from a weight in kilograms and a height in centimetres using the
 * Gehan and George power formula, updating the result as the user types, and hosts a side drawer
 * of navigation buttons. onCreate wires everything: it finds the drawer, gives each drawer button
 * the same layout parameters and a click handler that starts another activity, and attaches a text
 * watcher to each input field. Both watchers run the same calculation from the current text of
 * both fields and write to the shared fields valukg, valucm and bsa, so editing either field
 * refreshes the one result view. The options menu closes the screen, toggles the drawer or shows a
 * dialog with the formula.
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
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BodySurfaceAreaGehangeorge extends ActionBarActivity {

	private DrawerLayout drawerLayout;
	private View drawerView;
	/**
	 * kg holds weight in kilograms and cm holds height in centimetres; each watcher reads the text
	 * of both.
	 */
	private EditText kg , cm;
	/**
	 * Last parsed input values, overwritten on every recalculation by whichever watcher fired.
	 */
	private double valukg = 0,valucm = 0;
	/**
	 * Result in square metres, rounded to two decimals before it is shown.
	 */
	private double bsa = 0.0d;
	private TextView result;
	
	@SuppressWarnings("deprecation")
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_surface_area_gehangeorge);
		    
	        // Set after setContentView, this hides the status bar while the activity is in front.
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
		
		 drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerView = findViewById(R.id.drawer);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
			
			Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");

			// One LayoutParams instance is shared by all eight drawer buttons, giving each full
			// width and a 3-pixel bottom margin, since setMargins takes pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
			params.setMargins(0, 0, 0, 3);	
			
			Button dise = (Button) findViewById(R.id.diseassld);
			dise.setTextColor(getResources().getColor(R.color.white));
			dise.setLayoutParams(params);
			dise.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			     
			 // Reads PREMIUM_VERSION from the private "Prefs" store, defaulting to false when the
			 // key is absent, so without the flag the user is sent to Active_zarin instead of
			 // Diseas.
			 SharedPreferences shared = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		       			 
		        shared.edit();
		        
		    boolean premium = shared.getBoolean("PREMIUM_VERSION", false);  
			 if(premium )
			 {
				Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, Diseas.class);
				startActivity(intent);
			 }
			 else
			 {
		    	Intent intent33 = new Intent(BodySurfaceAreaGehangeorge.this, Active_zarin.class);
				startActivity(intent33);
			 }
			}
			});
			
			
			Button drugsld = (Button) findViewById(R.id.drugsld);
			drugsld.setTextColor(getResources().getColor(R.color.white));
			drugsld.setLayoutParams(params);
			drugsld.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				 // Same premium gate as the disease button, choosing between Drug and
				 // Active_zarin.
				 SharedPreferences shared = getSharedPreferences("Prefs", Context.MODE_PRIVATE);       			 
		        shared.edit();		        
		       boolean premium = shared.getBoolean("PREMIUM_VERSION", false);  
				 if(premium )
				 {
					 Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, Drug.class);
						startActivity(intent);
				 }
				 else
				 {
					Intent intent33 = new Intent(BodySurfaceAreaGehangeorge.this, Active_zarin.class);
					startActivity(intent33);
				 }
			
			}
			});
			
			
			Button emerg = (Button) findViewById(R.id.urgencysld);
			emerg.setTextColor(getResources().getColor(R.color.white));
			emerg.setLayoutParams(params);
			emerg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens directly, with no premium check, unlike the disease, drug and vocabulary
				// buttons.
				Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, Emergenc.class);
				startActivity(intent);
			    
			}
			});
			
			
			Button vocabsld = (Button) findViewById(R.id.vocabsld);
			vocabsld.setTextColor(getResources().getColor(R.color.white));
			vocabsld.setLayoutParams(params);
			vocabsld.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same premium gate, choosing between VocabTabs and Active_zarin.
				SharedPreferences shared = getSharedPreferences("Prefs", Context.MODE_PRIVATE);       			 
		        shared.edit();		        
		        boolean premium = shared.getBoolean("PREMIUM_VERSION", false);  
				 if(premium )
				 {
					 Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, VocabTabs.class);
						startActivity(intent);
				 }
				 else
				 {
					Intent intent33 = new Intent(BodySurfaceAreaGehangeorge.this, Active_zarin.class);
					startActivity(intent33);
				 }
			}
			});
			
			
			
			Button calsld = (Button) findViewById(R.id.calsld);
			calsld.setTextColor(getResources().getColor(R.color.white));
			calsld.setLayoutParams(params);
			calsld.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens directly with no premium check, like the emergency, lab, Landalin and
				// about buttons.
				Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, NewCalculat.class);
				startActivity(intent);
			    
			}
			});
			
			
			Button labsld = (Button) findViewById(R.id.labsld);
			labsld.setTextColor(getResources().getColor(R.color.white));
			labsld.setLayoutParams(params);
			labsld.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, LabRefrence.class);
				startActivity(intent);
			    
			}
			});
			
			
			
			Button ft = (Button) findViewById(R.id.landalin);
			ft.setTextColor(getResources().getColor(R.color.white));
			ft.setLayoutParams(params);
			ft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, Landalin.class);
				startActivity(intent);
			    
			}
			});
			
			
			
			Button about = (Button) findViewById(R.id.about);
			about.setTextColor(getResources().getColor(R.color.white));
			about.setLayoutParams(params);
			about.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(BodySurfaceAreaGehangeorge.this, About.class);
				startActivity(intent);
			    
			}
			});
		
		
		kg=(EditText)findViewById(R.id.editText1);
        cm=(EditText)findViewById(R.id.editText2);
        result=(TextView)findViewById(R.id.fatxt);
        
        kg.addTextChangedListener(new TextWatcher() {
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	
            	
            	  // A leading dot is rewritten to "0." so Double.parseDouble receives a number
            	  // with an integer part; setText re-enters this watcher, but "0." no longer
            	  // starts with a dot, so it runs only once, and the cursor is moved to the end
            	  // because setText resets it.
            	  if (s.toString().startsWith(".")) {
	                    kg.setText("0.");
	                    kg.setSelection(kg.getText().length());
	                }
	                
            	  
            	  
                // The formula needs both inputs, so it runs only when neither field is empty;
                // clearing either field blanks the result.
                if ((!kg.getText().toString().equals(""))&&(!cm.getText().toString().equals(""))) {
        			valukg = Double.parseDouble(kg.getText().toString());
        			valucm = Double.parseDouble(cm.getText().toString());
                    // Example: 70 kg and 170 cm give 0.0235 × 170^0.42246 (about 8.755) ×
                    // 70^0.51456 (about 8.901), about 1.8313.
                    bsa = 0.0235 * Math.pow(valucm, 0.42246) * Math.pow(valukg, 0.51456);
                    // Math.round returns a long, and scaling by 100 before and dividing by 100
                    // after keeps two decimals: 183.13 rounds to 183, then 1.83.
                    bsa = Math.round(bsa * 100);
                    bsa = bsa / 100;
                    // This test is true only for NaN, so a NaN result leaves the field as it was.
                    if (!((bsa > 0) || (bsa <= 0))) {// a zero result is shown too

                    } else {
                        // Html.fromHtml renders the sup tag so the unit appears as a superscript,
                        // for example "1.83 m²".
                        result.setText(Html.fromHtml(bsa + " m<sup>2</sup>"));
                    }

                }
                else
                {
                	result.setText("");
                }   
                
                
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) 
            {
                             
            }
            
			public void afterTextChanged(Editable s) 
            {
				// afterTextChanged repeats the full computation from onTextChanged, so each edit
				// parses, computes and writes the result twice with the same values.
				if ((!kg.getText().toString().equals(""))&&(!cm.getText().toString().equals(""))) {
        			valukg = Double.parseDouble(kg.getText().toString());
        			valucm = Double.parseDouble(cm.getText().toString());
                    bsa = 0.0235 * Math.pow(valucm, 0.42246) * Math.pow(valukg, 0.51456);
                    bsa = Math.round(bsa * 100);
                    bsa = bsa / 100;
                    if (!((bsa > 0) || (bsa <= 0))) {// a zero result is shown too

                    } else {
                        result.setText(Html.fromHtml(bsa + " m<sup>2</sup>"));
                    }

                }
                else
                {
                	result.setText("");
                }  

            }
        });
		
		
		
		cm.addTextChangedListener(new TextWatcher() {
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            	
            	
            	  // Same leading-dot rewrite as the weight field, applied to the height field.
            	  if (s.toString().startsWith(".")) {
	                    cm.setText("0.");
	                    cm.setSelection(cm.getText().length());
	                }
	                
            	  
            	  
                // Reads both fields, not only the edited one, so the result always reflects the
                // latest text of each.
                if ((!kg.getText().toString().equals(""))&&(!cm.getText().toString().equals(""))) {
        			valukg = Double.parseDouble(kg.getText().toString());
        			valucm = Double.parseDouble(cm.getText().toString());
                    bsa = 0.0235 * Math.pow(valucm, 0.42246) * Math.pow(valukg, 0.51456);
                    bsa = Math.round(bsa * 100);
                    bsa = bsa / 100;
                    if (!((bsa > 0) || (bsa <= 0))) {// a zero result is shown too

                    } else {
                        result.setText(Html.fromHtml(bsa + " m<sup>2</sup>"));
                    }

                }
                else
                {
                	result.setText("");
                }   
                
                
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) 
            {
                             
            }
            
			public void afterTextChanged(Editable s) 
            {
				if ((!kg.getText().toString().equals(""))&&(!cm.getText().toString().equals(""))) {
        			valukg = Double.parseDouble(kg.getText().toString());
        			valucm = Double.parseDouble(cm.getText().toString());
                    // Same formula and two-decimal rounding as the weight watcher; the 70 kg, 170
                    // cm example again yields 1.83.
                    bsa = 0.0235 * Math.pow(valucm, 0.42246) * Math.pow(valukg, 0.51456);
                    bsa = Math.round(bsa * 100);
                    bsa = bsa / 100;
                    if (!((bsa > 0) || (bsa <= 0))) {// a zero result is shown too

                    } else {
                        result.setText(Html.fromHtml(bsa + " m<sup>2</sup>"));
                    }

                }
                else
                {
                	result.setText("");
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
	
	
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Every branch, including unknown items, ends by returning true, so each menu selection is
	    // reported as handled.
	    switch (item.getItemId()) {
	      case android.R.id.home:
	       // The up button closes this activity, returning to whatever started it.
	       finish();
	      return true;
	      case R.id.action_settings:
	    	  // The action_settings item toggles the navigation drawer rather than opening a
	    	  // settings screen.
	    	  if (drawerLayout.isDrawerOpen(drawerView)) {
					drawerLayout.closeDrawer(drawerView);
				} else {
					drawerLayout.openDrawer(drawerView);
				}	        
	        return true;
	        
	     // The detail item shows a dialog with the formula text and no buttons; it is dismissed by
	     // tapping outside or pressing back.
	     case R.id.action_detail:
         	
     		 // Alert Dialog
            new AlertDialog.Builder(this)
            .setTitle("Calculator Info")
            .setMessage("Body Surface Area (Gehan & George)\n[(0.0235)*(cm^0.42246)]*(kg^0.51456)\n\nAmong normal persons, body surface area provides an index of body metabolism")
            .show();
	     	
	      return true;
		
	      // Unmatched items break out of the switch and still reach the final return true.
	      default:
		  break;
	   
	      }
		return true;
	  }
	
}
