/*
 * Estimates LDL cholesterol from total cholesterol, HDL and triglycerides typed into three fields,
 * and also hosts the navigation drawer used by other screens. onCreate wires the drawer buttons,
 * several of which read a premium flag from private preferences before choosing which activity to
 * open, then attaches one TextWatcher to each input. Each watcher recomputes the estimate from all
 * three fields whenever any of them changes and writes it to the result label, clearing the label
 * while any field is empty. The action bar toggles the drawer, shows a formula info dialog, or
 * finishes the screen.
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

public class LDLCholesterol extends ActionBarActivity {

    /**
     * The three inputs are read by every watcher, not only the one attached to them, and result is
     * the only view the watchers write to.
     */
    private EditText chol,hdl,trig;
    private TextView result;
    /**
     * Parsed inputs and the last computed LDL, shared by all six watcher callbacks; each
     * recomputation reassigns all four from the current texts, so a change in one field is
     * combined with the latest values of the other two.
     */
    private double valuchol=0,valuhdl=0,valutrig=0,valuldl=0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ldlcholesterol);
		// Hides the status bar so this screen runs full-screen.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Both drawer references are kept in fields because onOptionsItemSelected uses them to
		// open and close the drawer.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		   drawerView   = findViewById(R.id.drawer);
		   this.getSupportActionBar().setHomeButtonEnabled(true);
		   this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		   Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");
           // One LayoutParams object, full width with a 3-pixel bottom margin, is handed to every
           // drawer button below so they stack with the same spacing.
           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
   				    LinearLayout.LayoutParams.MATCH_PARENT,
   				    LinearLayout.LayoutParams.WRAP_CONTENT);
   				params.setMargins(0, 0, 0, 3);
   				Button dise = (Button) findViewById(R.id.diseassld);
   				dise.setTextColor(this.getResources().getColor(R.color.white));
   				dise.setLayoutParams(params);
   				
   				dise.setOnClickListener(new View.OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						// Premium gate: PREMIUM_VERSION in the private Prefs file defaults to
   						// false when it was never stored, so without a stored true the user goes
   						// to Active_zarin instead of Diseas.
   						SharedPreferences shared = getSharedPreferences("Prefs",  MODE_PRIVATE);
   					    shared.edit();  
   				
   					    boolean   log_ok =shared.getBoolean("PREMIUM_VERSION", false);
   						if(log_ok==true){
   						Intent intent =new Intent(LDLCholesterol.this,Diseas.class);
   					     startActivity(intent);
   						    }
   						   else{
   							   Intent intent =new Intent(LDLCholesterol.this,Active_zarin.class);
   								 startActivity(intent);	
   								   
   						   }
   												
   					}
   				});
   			
       Button drugsld = (Button) findViewById(R.id.drugsld);
   				drugsld.setTextColor(this.getResources().getColor(R.color.white));
   				drugsld.setLayoutParams(params);
   				drugsld.setOnClickListener(new View.OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						// Same premium check as the disease entry: only a stored true opens Drug.
   						SharedPreferences shared = getSharedPreferences("Prefs",  MODE_PRIVATE);
   					    shared.edit();  
   					    boolean   log_ok =shared.getBoolean("PREMIUM_VERSION", false);	
   					    if(log_ok==true){
   						Intent intent =new Intent(LDLCholesterol.this,Drug.class);
   					     startActivity(intent);
   					    }
   					   else{
   						   Intent intent =new Intent(LDLCholesterol.this,Active_zarin.class);
   							 startActivity(intent);	
   							   
   					   }
   				
   				}
   				});
               // Unlike the disease, drug and vocabulary entries, the emergency entry here opens
               // Emergenc without reading the premium flag.
               Button emerg = (Button) findViewById(R.id.urgencysld);
   				emerg.setTextColor(this.getResources().getColor(R.color.white));
   				emerg.setLayoutParams(params);
   				emerg.setOnClickListener(new View.OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						Intent intent =new Intent(LDLCholesterol.this,Emergenc.class);
   					     startActivity(intent);
   				
   					}
   				});
               Button vocabsld = (Button) findViewById(R.id.vocabsld);
   				vocabsld.setTextColor(this.getResources().getColor(R.color.white));
   				vocabsld.setLayoutParams(params);
   				vocabsld.setOnClickListener(new View.OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						// Vocabulary is gated the same way, falling back to Active_zarin.
   						SharedPreferences shared = getSharedPreferences("Prefs",  MODE_PRIVATE);
   					    shared.edit();  
   					    boolean   log_ok =shared.getBoolean("PREMIUM_VERSION", false);	
   					    if(log_ok==true){
   						Intent intent =new Intent(LDLCholesterol.this,VocabTabs.class);
   					     startActivity(intent);
   					    }
   					   else{
   						   Intent intent =new Intent(LDLCholesterol.this,Active_zarin.class);
   							 startActivity(intent);	
   							   
   					   }
   				
   					}
   				});
   				
             // The calculator, lab reference, Landalin and about entries open their screens
             // directly, with no preference lookup.
             Button calsld = (Button) findViewById(R.id.calsld);
   				calsld.setTextColor(this.getResources().getColor(R.color.white));
   				calsld.setLayoutParams(params);
   				calsld.setOnClickListener(new View.OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						
   						Intent intent =new Intent(LDLCholesterol.this,NewCalculat.class);
   					     startActivity(intent);
   					   
   				
   					}
   				});
   				
   				
   			      Button labsld = (Button) findViewById(R.id.labsld);
   					labsld.setTextColor(this.getResources().getColor(R.color.white));
   					labsld.setLayoutParams(params);
   					labsld.setOnClickListener(new View.OnClickListener() {
   						
   						@Override
   						public void onClick(View v) {
   							Intent intent =new Intent(LDLCholesterol.this,LabRefrence.class);
   						     startActivity(intent);	
   					
   						}
   					});
   				
         Button ft = (Button) findViewById(R.id.landalin);
   				ft.setTextColor(this.getResources().getColor(R.color.white));
   				ft.setLayoutParams(params);
   				ft.setOnClickListener(new View.OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						Intent intent =new Intent(LDLCholesterol.this,Landalin.class);
   						     startActivity(intent);	
   					}
   				});	
   				
   				
        Button about = (Button) findViewById(R.id.about);
   				about.setTextColor(this.getResources().getColor(R.color.white));
   				about.setLayoutParams(params);
   				about.setOnClickListener(new View.OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						Intent intent =new Intent(LDLCholesterol.this,About.class);
   						     startActivity(intent);	
   						
   					}
   				});			
		
		// Views are looked up before any watcher is attached, since each watcher reads all three
		// inputs and writes the result label.
		chol=(EditText)findViewById(R.id.editText1);
		hdl=(EditText)findViewById(R.id.editText2);
		trig=(EditText)findViewById(R.id.editText3);
		result=(TextView)findViewById(R.id.fatxt);
		chol.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A leading dot is replaced by "0." and the cursor moved to the end, so typing "."
				// then "5" yields "0.5"; setText re-enters this watcher, and the nested call sees
				// "0." and goes on to the calculation.
				if (s.toString().startsWith(".")) {
					chol.setText("0.");
					chol.setSelection(chol.getText().length());
				}
				// While any field is empty the result is cleared instead of computed, so parsing
				// runs only once all three hold text.
				if (chol.getText().toString().equals("") || hdl.getText().toString().equals("") || trig.getText().toString().equals("")){
					result.setText("");

				}
				else
				{
					valuchol = Double.parseDouble(chol.getText().toString());
					valuhdl = Double.parseDouble(hdl.getText().toString());
					valutrig = Double.parseDouble(trig.getText().toString());

					// Friedewald estimate: LDL = total − HDL − triglycerides/5, where
					// triglycerides/5 stands in for VLDL; for example 200, 50 and 150 give 200 −
					// 50 − 30 = 120.0.
					valuldl =valuchol - valuhdl - valutrig/5;
					// Rounds to two decimals: 123.456 × 100 = 12345.6, Math.round gives 12346, and
					// dividing by 100.0 gives 123.46.
					valuldl =Math.round(valuldl * 100.0) / 100.0;

					// A result of exactly zero is shown too.
					if(valuldl >0 || valuldl<=0 ){
						// Double.toString keeps at least one decimal, so a result of 120 appears
						// as "120.0 mg/dL".
						result.setText(Double.toString(valuldl)+" mg/dL");
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// afterTextChanged repeats the same calculation once the edit has been applied, so
				// each keystroke computes and writes the result twice from the same field texts.
				if (chol.getText().toString().equals("") || hdl.getText().toString().equals("") || trig.getText().toString().equals("")){
					result.setText("");

				}
				else
				{
					valuchol = Double.parseDouble(chol.getText().toString());
					valuhdl = Double.parseDouble(hdl.getText().toString());
					valutrig = Double.parseDouble(trig.getText().toString());

					valuldl =valuchol - valuhdl - valutrig/5;

					valuldl =Math.round(valuldl* 100.0) / 100.0;


					if(valuldl >0 || valuldl<=0){
						result.setText(Double.toString(valuldl) + " mg/dL");
					}

				}
			}
		});
		// The HDL watcher matches the cholesterol one except that its leading-dot fix rewrites the
		// HDL field.
		hdl.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().startsWith(".")) {
					hdl.setText("0.");
					hdl.setSelection(hdl.getText().length());
				}
				if (chol.getText().toString().equals("") || hdl.getText().toString().equals("") || trig.getText().toString().equals("")){
					result.setText("");

				}
				else
				{
					valuchol = Double.parseDouble(chol.getText().toString());
					valuhdl = Double.parseDouble(hdl.getText().toString());
					valutrig = Double.parseDouble(trig.getText().toString());

					valuldl =valuchol - valuhdl - valutrig/5;
					valuldl =Math.round(valuldl * 100.0) / 100.0;

					if(valuldl >0 || valuldl<=0 ){
						result.setText(Double.toString(valuldl)+" mg/dL");
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (chol.getText().toString().equals("") || hdl.getText().toString().equals("") || trig.getText().toString().equals("")){
					result.setText("");

				}
				else
				{
					valuchol = Double.parseDouble(chol.getText().toString());
					valuhdl = Double.parseDouble(hdl.getText().toString());
					valutrig = Double.parseDouble(trig.getText().toString());

					valuldl =valuchol - valuhdl - valutrig/5;

					valuldl =Math.round(valuldl * 100.0) / 100.0;


					if(valuldl >0 || valuldl<=0){
						result.setText(Double.toString(valuldl) + " mg/dL");
					}

				}
			}
		});
		// The triglyceride watcher follows the same pattern; because this value is divided by 5,
		// raising it by 10 lowers the result by only 2.
		trig.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().startsWith(".")) {
					trig.setText("0.");
					trig.setSelection(trig.getText().length());
				}
				if (chol.getText().toString().equals("") || hdl.getText().toString().equals("") || trig.getText().toString().equals("")){
					result.setText("");

				}
				else
				{
					valuchol = Double.parseDouble(chol.getText().toString());
					valuhdl = Double.parseDouble(hdl.getText().toString());
					valutrig = Double.parseDouble(trig.getText().toString());

					valuldl =valuchol - valuhdl - valutrig/5;
					valuldl =Math.round(valuldl * 100.0) / 100.0;

					if(valuldl >0 || valuldl<=0 ){
						result.setText(Double.toString(valuldl)+" mg/dL");
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (chol.getText().toString().equals("") || hdl.getText().toString().equals("") || trig.getText().toString().equals("")){
					result.setText("");

				}
				else
				{
					valuchol = Double.parseDouble(chol.getText().toString());
					valuhdl = Double.parseDouble(hdl.getText().toString());
					valutrig = Double.parseDouble(trig.getText().toString());

					valuldl =valuchol - valuhdl - valutrig/5;

					valuldl =Math.round(valuldl * 100.0) / 100.0;


					if(valuldl >0 || valuldl<=0){
						result.setText(Double.toString(valuldl) + " mg/dL");
					}

				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ldlcholesterol, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// action_settings acts as the drawer toggle: it closes the drawer when it is open and
		// opens it otherwise.
		switch (item.getItemId()) {
		case R.id.action_settings:
			if(drawerLayout.isDrawerOpen (drawerView))
	              drawerLayout.closeDrawer(drawerView);
	           else drawerLayout.openDrawer(drawerView);
			break;
		case R.id.action_detail: {
			// The info dialog is built with no buttons, so the user leaves it by cancelling it,
			// for example with the back key.
			new AlertDialog.Builder(this).setTitle("Calculator Info").setMessage("LDL Cholesterol\n" +
					"Total chol - HDL - Trig/5\n"+"\nTotal cholesterol is the sum of HDL, LDL, and VLDL." +
					"Triglycerides dvided by 5 is an estimate for VLDL.\n"+
					"\nThe formula is less reliable when TG>400mg/dL"+
					"\n"+"\nThe calculated LDL is actually the sum of LDL, Lp(a) and IDL.\n").show();
		}
			break;
		// The home arrow is enabled in onCreate through setDisplayHomeAsUpEnabled, which is what
		// makes this item appear.
		case android.R.id.home:
			// Unlike Landalin, the home arrow here only finishes this activity and returns to the
			// previous screen in the back stack.
			finish();
			break;
		}
		// True is returned for every item id, listed or not, marking each as handled.
		return true;
	}
	/**
	 * Declared after the methods but assigned in onCreate, which the activity lifecycle runs
	 * before any menu callback can use them.
	 */
	private	DrawerLayout drawerLayout	;
	private View drawerView        ;
}
