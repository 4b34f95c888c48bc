/*
 * Computes a serum or urine anion gap from three numeric fields and shows it live. Each of the
 * three text watchers and the radio listener reads all three fields and parses them only when none
 * is empty. Each then overwrites the shared fields valuna, valuecl, valuek and anion, rounds to
 * two decimals and writes txtresult, clearing it when a field is empty. The third field holds
 * bicarbonate in serum mode and urine potassium in urine mode. A navigation drawer starts other
 * activities, three of them only behind a premium flag in shared preferences. The options menu
 * toggles that drawer, closes the screen or shows formula help.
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
import android.widget.RadioGroup;
import android.widget.TextView;

public class AnionGap extends ActionBarActivity {
	/**
	 * Last computed gap, scratch state overwritten by whichever watcher or the radio listener
	 * fired most recently.
	 */
	private double  anion=0;
    /**
     * Parsed inputs from txtna, txtk and txtcl; valuek carries bicarbonate in serum mode and urine
     * potassium in urine mode, since one field serves both.
     */
    private double  valuna=0;
    private double  valuek=0;
    private double  valuecl=0;
    private double  valuhco=0;
    /**
     * Labels beside the three inputs; the radio listener swaps their text between serum and urine
     * names.
     */
    private TextView tcl;
	private TextView tna;
	private TextView tk;
	private EditText txtna;
	private EditText txtcl;
	private EditText txtk;
	private EditText txtkco;
	private TextView txtresult;
	/**
	 * Text last written to txtresult: either empty or the rounded gap.
	 */
	private String resulttext;
	/**
	 * Drawer container and its panel, opened and closed from the settings menu item.
	 */
	private DrawerLayout drawerLayout;
	private View drawerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anion_gap);
		// Hides the status bar for this activity's window.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);
        // Shows the up arrow; its android.R.id.home click is handled in onOptionsItemSelected by
        // finishing this activity.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The font loaded from assets is applied to the three input labels only.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");
        tcl= (TextView) findViewById(R.id.textView3);
		tcl.setTypeface(tf);
		tna= (TextView) findViewById(R.id.textView4);
		tna.setTypeface(tf);
		tk= (TextView) findViewById(R.id.textView5);
		tk.setTypeface(tf);
		// One layout-params instance, shared by every drawer button, gives each full width,
		// wrapped height and a 3-pixel bottom margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 3);
    	Button dise= (Button) findViewById(R.id.diseassld);
	       dise.setTextColor(getResources().getColor(R.color.white));
	       dise.setLayoutParams(params);
      dise.setOnClickListener(new View.OnClickListener() {
 	
 		@Override
 		public void onClick(View v) {
 			 // Reads the premium flag from the private "Prefs" file; if the key was never written,
 			 // the default false sends the user to Active_zarin instead of Diseas.
 			 SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
 		      prefs.edit();
 		      boolean pr = prefs.getBoolean(Billing.KEY_PREMIUM_VERSION, false);
 		if(pr){
 			startActivity(new Intent(AnionGap.this,Diseas.class));
 		}
 		else{
 			startActivity(new Intent(AnionGap.this,Active_zarin.class));	
 		}
 			 
 			 
 		}
 	});
      Button drugsld = (Button) findViewById(R.id.drugsld);
      drugsld.setTextColor(getResources().getColor(R.color.white));
      drugsld.setLayoutParams(params);
   	
 	// Same premium check as the button above, opening Drug when the flag is true.
 	drugsld.setOnClickListener(new View.OnClickListener() {
 		
 		@Override
 		public void onClick(View v) {
 			SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
 		      prefs.edit();
 		      boolean pr = prefs.getBoolean(Billing.KEY_PREMIUM_VERSION, false);
 		if(pr){
 			startActivity(new Intent(AnionGap.this,Drug.class));
 		}
 		else{
 			startActivity(new Intent(AnionGap.this,Active_zarin.class));	
 		}
 			
 		}
 	});
 		// The emergency, calculator, lab reference, Landalin and About buttons open their
 		// activities with no premium check.
 		Button emerg = (Button) findViewById(R.id.urgencysld);
 		emerg.setTextColor(getResources().getColor(R.color.white));
 		emerg.setLayoutParams(params);
 		emerg.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
 				startActivity(new Intent(AnionGap.this, Emergenc.class));
 			}
 		});
 	Button vocabsld = (Button) findViewById(R.id.vocabsld);
 	vocabsld.setTextColor(getResources().getColor(R.color.white));
 	vocabsld.setLayoutParams(params);
 	// Premium-gated like the buttons above, opening VocabTabs when the flag is true.
 	vocabsld.setOnClickListener(new View.OnClickListener() {

 		@Override
 		public void onClick(View arg0) {
 			SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
 		      prefs.edit();
 		      boolean pr = prefs.getBoolean(Billing.KEY_PREMIUM_VERSION, false);
 		if(pr){
 			startActivity(new Intent(AnionGap.this,VocabTabs.class));
 		}
 		else{
 			startActivity(new Intent(AnionGap.this,Active_zarin.class));	
 		}
 			
 			
 		}
 	});
 Button calsld = (Button) findViewById(R.id.calsld);
       calsld.setTextColor(getResources().getColor(R.color.white));
       calsld.setLayoutParams(params);
 		calsld.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0) {
 				startActivity(new Intent(AnionGap.this, NewCalculat.class));
 			}
 		});
 		Button  labsld=(Button)findViewById(R.id.labsld);
     	labsld.setTextColor(getResources().getColor(R.color.white));
     	labsld.setLayoutParams(params);
 		labsld.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0) {
 				startActivity(new Intent(AnionGap.this, LabRefrence.class));
 			}
 		});
 		
 		
 		Button ft =(Button)findViewById(R.id.landalin);
 		ft.setTextColor(getResources().getColor(R.color.white));
 		ft.setLayoutParams(params);
 		ft.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0) {
 				startActivity(new Intent(AnionGap.this, Landalin.class));
 				
 			}
 		});
 		Button about =(Button)findViewById(R.id.about);
 		about.setTextColor(getResources().getColor(R.color.white));
 		about.setLayoutParams(params);
 		about.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0) {
 				startActivity(new Intent(AnionGap.this, About.class));
 				
 			}
 		});
   // Final so the anonymous watchers and the listener below can read the selected formula.
   final RadioGroup rdg = (RadioGroup) findViewById(R.id.radioGroup1);
   // Checked before the change listener is registered, so onCheckedChanged does not run for this
   // first selection and the labels keep their layout text.
   rdg.check(R.id.radio1);
   // Assigned before any watcher is attached, since every watcher reads all three fields.
   txtna=(EditText)findViewById(R.id.editText1);
   txtcl=(EditText)findViewById(R.id.editText2);
   txtk=(EditText)findViewById(R.id.editText3);
   txtresult=(TextView)findViewById(R.id.fatxt);
   txtresult.setText("");
   txtresult.setTextColor(getResources().getColor(R.color.blue));
   // Watcher on the chloride field; the watchers on the third field and the sodium field below
   // repeat this logic.
   txtcl.addTextChangedListener(new TextWatcher() {
	
 	@Override
 	public void onTextChanged(CharSequence s, int start, int before, int count) {
 		// A leading dot is rewritten as "0." with the cursor moved to the end; the nested setText
 		// fires this watcher again, but "0." no longer starts with a dot, so the rewrite happens
 		// once.
 		if(s.toString().startsWith(".")){
 		    	txtcl.setText("0.");
 		    	txtcl.setSelection(txtcl.getText().length());
 		    }
 		
 		
 		// Parses only when all three fields are non-empty, so an empty field clears the result
 		// instead of reaching parseDouble.
 		if(!txtcl.getText().toString().equals("") && !txtna.getText().toString().equals("") && !txtk.getText().toString().equals("")){
 			
 			 valuna= Double.parseDouble(txtna.getText().toString());
 			 valuecl= Double.parseDouble(txtcl.getText().toString());
 			 valuek= Double.parseDouble(txtk.getText().toString());
 			 // serum gap for option 1, urine gap for option 2
 			 if(rdg.getCheckedRadioButtonId()==R.id.radio2){
 				 anion=((valuna+valuek)-valuecl);
 			 }else{
 				 // Serum example: Na 140, HCO3 24, Cl 104 gives 140 - (24 + 104) = 12.0.
 				 anion=(valuna-(valuek+valuecl));
 			 }
 			// Rounds half up to two decimals: a raw gap of 12.625 becomes 1262.5, Math.round gives
 			// 1263, and dividing by 100.0 yields 12.63.
 			anion=Math.round(anion*100.0)/100.0;
 			 // Any gap, zero included, is shown; only NaN fails this test.
 			 if(anion>0 || anion<=0){		
 					// This watcher and the one on the third field show the bare number, such as
 					// "12.0"; the sodium watcher and the radio listener append "mEq/L".
 					resulttext = ""+Double.toString(anion);	
 					txtresult.setText(resulttext);
 				}
 		}else{
 			resulttext="";	
 		txtresult.setText(resulttext);
 		}
 		
 		
 	}
 	
 	@Override
 	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
 	
 		
 	}
 	
 	@Override
 	public void afterTextChanged(Editable s) {
 		// Runs after onTextChanged and clears the result again when any field is empty, for
 		// example after the last digit of one field is deleted.
 		if(txtna.getText().toString().equals("") || txtcl.getText().toString().equals("") || txtk.getText().toString().equals("")){
 			resulttext="";	
 		txtresult.setText(resulttext);
 		}
 		
 	}
 });
   
   // Watcher on the third field, which holds bicarbonate or urine potassium depending on the
   // selected radio button.
   txtk.addTextChangedListener(new TextWatcher() {
		
	 	@Override
	 	public void onTextChanged(CharSequence s, int start, int before, int count) {
	 		if(s.toString().startsWith(".")){
	 		    	txtk.setText("0.");
	 		    	txtk.setSelection(txtk.getText().length());
	 		    }
	 		
	 		
	 		if(!txtcl.getText().toString().equals("") && !txtna.getText().toString().equals("") && !txtk.getText().toString().equals("")){
	 			
	 			 valuna= Double.parseDouble(txtna.getText().toString());
	 			 valuecl= Double.parseDouble(txtcl.getText().toString());
	 			 valuek= Double.parseDouble(txtk.getText().toString());
	 			 // serum gap for option 1, urine gap for option 2
	 			 if(rdg.getCheckedRadioButtonId()==R.id.radio2){
	 				 anion=((valuna+valuek)-valuecl);
	 			 }else{
	 				 anion=(valuna-(valuek+valuecl));
	 			 }
	 			anion=Math.round(anion*100.0)/100.0;
	 			 if(anion>0 || anion<=0){		
	 					resulttext = ""+Double.toString(anion);	
	 					txtresult.setText(resulttext);
	 				}
	 		}else{
	 			resulttext="";	
	 		txtresult.setText(resulttext);
	 		}
	 		
	 		
	 	}
	 	
	 	@Override
	 	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	 	
	 		
	 	}
	 	
	 	@Override
	 	public void afterTextChanged(Editable s) {
	 		if(txtna.getText().toString().equals("") || txtcl.getText().toString().equals("") || txtk.getText().toString().equals("")){
	 			resulttext="";	
	 		txtresult.setText(resulttext);
	 		}
	 		
	 	}
	 });

    // Watcher on the sodium field; same steps as the chloride watcher, but the result carries the
    // unit.
    txtna.addTextChangedListener(new TextWatcher() {
		
	 	@Override
	 	public void onTextChanged(CharSequence s, int start, int before, int count) {
	 		
	 		if(s.toString().startsWith(".")){
	 		    	txtna.setText("0.");
	 		    	txtna.setSelection(txtna.getText().length());
	 		    }
	 		if(!txtcl.getText().toString().equals("") && !txtna.getText().toString().equals("") && !txtk.getText().toString().equals("")){
	 			
	 			 valuna= Double.parseDouble(txtna.getText().toString());
	 			 valuecl= Double.parseDouble(txtcl.getText().toString());
	 			 valuek= Double.parseDouble(txtk.getText().toString());
	 			 // serum gap for option 1, urine gap for option 2
	 			 if(rdg.getCheckedRadioButtonId()==R.id.radio2){
	 				 anion=((valuna+valuek)-valuecl);
	 			 }else{
	 				 anion=(valuna-(valuek+valuecl));
	 			 }
	 			anion=Math.round(anion*100.0)/100.0;			
	 			if (anion>0||anion<=0) {
	 				// Yields text such as "12.0mEq/L", with no space before the unit.
	 				resulttext = Double.toString(anion)+"mEq/L";
	 				txtresult.setText(resulttext);
					
				}
	 		}else{
	 			resulttext="";	
	 		txtresult.setText(resulttext);
	 		}
	 		
	 		
	 	
	 	}
	 	
	 	@Override
	 	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	 	
	 		
	 	}
	 	
	 	@Override
	 	public void afterTextChanged(Editable s) {
	 		if(txtna.getText().toString().equals("") || txtcl.getText().toString().equals("") || txtk.getText().toString().equals("")){
	 			resulttext="";	
	 		txtresult.setText(resulttext);
	 		}
	 		
	 	}
	 });	
    // Relabels the inputs for the new mode and recomputes at once with that mode's formula, so a
    // gap from the other formula is not left on screen.
    rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup arg0, int arg1) {
			// Switches on the group's current checked id, the same id passed in as arg1.
			switch (rdg.getCheckedRadioButtonId())
		      {
		      case R.id.radio1:
		    	  // Serum mode: the third label reads HCO3 while its value still lands in valuek.
		    	  tcl.setText("Cl");
		    	  tna.setText("Na");
		    	  tk.setText("HCO3");
		    	  if(!txtna.getText().toString().equals("") && !txtcl.getText().toString().equals("") && !txtk.getText().toString().equals("")){
				  		 valuna= Double.parseDouble(txtna.getText().toString());
		 			 valuecl= Double.parseDouble(txtcl.getText().toString());
		 			 valuek= Double.parseDouble(txtk.getText().toString());
		 			anion=(valuna-(valuek+valuecl));
		 			anion=Math.round(anion*100.0)/100.0;			
		 			// This test is true for any non-NaN value, so a zero gap is displayed here,
		 			// as in the text watchers.
		 			if (anion>0||anion<=0) {
		 				resulttext = Double.toString(anion)+"mEq/L";
		 				txtresult.setText(resulttext);
						
					}
				  	}else{
				  				resulttext="";	
				  			txtresult.setText(resulttext);
						}
		    	
		        break;
		      case R.id.radio2:
		    	  // Urine mode: the third field now holds urine potassium.
		    	  tcl.setText("Urin Cl");
		    	  tna.setText("Urin Na");
		    	  tk.setText("Urin K");
		    if(!txtna.getText().toString().equals("") && !txtcl.getText().toString().equals("") && !txtk.getText().toString().equals("")){
			  		 valuna= Double.parseDouble(txtna.getText().toString());
	 			 valuecl= Double.parseDouble(txtcl.getText().toString());
	 			 valuek= Double.parseDouble(txtk.getText().toString());
	 			// Urine example: Na 50, K 30, Cl 100 gives (50 + 30) - 100 = -20.0, shown as
	 			// "-20.0mEq/L".
	 			anion=((valuna+valuek)-valuecl);
	 			anion=Math.round(anion*100.0)/100.0;			
	 			if (anion>0||anion<=0) {
	 				resulttext = Double.toString(anion)+"mEq/L";
	 				txtresult.setText(resulttext);
					
				}
			  	}else{
			  				resulttext="";	
			  			txtresult.setText(resulttext);
					}
		        break;
		      }
			
		}
	});
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the anion_gap menu; returning true makes it visible.
		getMenuInflater().inflate(R.menu.anion_gap, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch(item.getItemId()) {
	        case android.R.id.home:
	            // The up arrow closes this screen, returning to the previous activity in the back
	            // stack.
	            finish();
	        	break;
	        case R.id.action_settings:
	        	// The settings item toggles the drawer panel open or closed.
	        	if(drawerLayout.isDrawerOpen(drawerView)){
	        		drawerLayout.closeDrawer(drawerView);
	        	}else{
	        		drawerLayout.openDrawer(drawerView);
	        	}
	            break;
	        case R.id.action_detail:
	        	// Shows both formulas with notes in a dialog that sets no buttons.
	        	new AlertDialog.Builder(this)
	            .setTitle("Calculator Info")
	            .setMessage("Anion Gap (Serum)\n[Na]-([Cl]+[Hco3])\n\n"
	            		+ "The anion gap, reflecting unmeasured anions in the serum, is useful "
	            		+ "in assessing metabolic acidosis.Note the AG falls by about 2.5 "
	            		+ "mEq/L for every 1g/dL reduction in plasma albumin.\n\n"
	            		+ "Anion Gap (Urine)\n(U[Na]+U[K])-U[cl]\n\n"
	            		+ "The urine AG is an indirect index of urinary ammonium useful "
	            		+ "for evaluating hyperchloremic metabolic acidosis(in conjuction with urine pH and serum K).")
	                    .show();
	        	break;
	        }
		// Returns true for every item, including ids not matched above.
		return true;
	}
}
