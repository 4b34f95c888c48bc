/*
 * Shows a styled text block, buttons that open external web pages, and the same navigation drawer
 * as the calculator screen. onCreate wires the link buttons, stores the drawer references, and
 * sets up the drawer entries; the disease, drug, emergency and vocabulary entries read a premium
 * flag from private preferences before choosing a destination. Both the action bar home arrow and
 * the back key route to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, while action_settings toggles
 * the drawer.
 */
package ir.landalin.medguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Landalin extends ActionBarActivity{
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landalin);
		ImageButton tell=(ImageButton)findViewById(R.id.imageButton1);
		tell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Opens the group address through an ACTION_VIEW intent, so the system picks the app
			// that handles it.
			String url="http://app-site.example/telegramgroup";
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
	
		   // Drawer references are stored in fields for onOptionsItemSelected, which toggles the
		   // drawer from the action_settings item.
		   drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		   drawerView   = findViewById(R.id.drawer);
		   this.getSupportActionBar().setHomeButtonEnabled(true);
		   this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		   
		   this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   // Here the loaded typeface is applied: the textft view gets DejaVuSans from the app's
		   // assets at a size of 15 sp.
		   Typeface tf=Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");
		   ft=(TextView)findViewById(R.id.textft);
		   ft.setTypeface(tf);
		   ft.setTextSize(15);
		   // The sign-up and home buttons each build a new ACTION_VIEW intent on a fixed web
		   // address when clicked.
		   Button signupButton = (Button) findViewById(R.id.button1);
           signupButton.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {
            	   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/signup"));
            	   startActivity(browserIntent);

               }
           });
           
           Button home = (Button) findViewById(R.id.button2);
           home.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {
            	   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example"));
            	   startActivity(browserIntent);

               }

			
           });
           // A single LayoutParams instance with a 3-pixel bottom margin is given to every drawer
           // button so they share the same width and spacing.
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
						// Reads PREMIUM_VERSION from the private Prefs file with false as the
						// default; only a stored true opens Diseas, and anything else opens
						// Active_zarin.
						SharedPreferences shared = getSharedPreferences("Prefs",  MODE_PRIVATE);
					    shared.edit();  
					    boolean   log_ok =shared.getBoolean("PREMIUM_VERSION", false);
						if(log_ok==true){
						Intent intent =new Intent(Landalin.this,Diseas.class);
					     startActivity(intent);
						    }
						   else{
							   Intent intent =new Intent(Landalin.this,Active_zarin.class);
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
						SharedPreferences shared = getSharedPreferences("Prefs",  MODE_PRIVATE);
					    shared.edit();  
					    boolean   log_ok =shared.getBoolean("PREMIUM_VERSION", false);	
					    if(log_ok==true){
						Intent intent =new Intent(Landalin.this,Drug.class);
					     startActivity(intent);
					    }
					   else{
						   Intent intent =new Intent(Landalin.this,Active_zarin.class);
							 startActivity(intent);	
							   
					   }
				
				}
				});
            Button emerg = (Button) findViewById(R.id.urgencysld);
				emerg.setTextColor(this.getResources().getColor(R.color.white));
				emerg.setLayoutParams(params);
				emerg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// On this screen the emergency entry is premium-gated too, whereas
						// LDLCholesterol opens Emergenc without the check.
						SharedPreferences shared = getSharedPreferences("Prefs",  MODE_PRIVATE);
					    shared.edit();  
					    boolean   log_ok =shared.getBoolean("PREMIUM_VERSION", false);	
					    if(log_ok==true){
						Intent intent =new Intent(Landalin.this,Emergenc.class);
					     startActivity(intent);
					    }
					   else{
						   Intent intent =new Intent(Landalin.this,Active_zarin.class);
							 startActivity(intent);	
							   
					   }
				
					}
				});
            Button vocabsld = (Button) findViewById(R.id.vocabsld);
				vocabsld.setTextColor(this.getResources().getColor(R.color.white));
				vocabsld.setLayoutParams(params);
				vocabsld.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences shared = getSharedPreferences("Prefs",  MODE_PRIVATE);
					    shared.edit();  
					    boolean   log_ok =shared.getBoolean("PREMIUM_VERSION", false);	
					    if(log_ok==true){
						Intent intent =new Intent(Landalin.this,VocabTabs.class);
					     startActivity(intent);
					    }
					   else{
						   Intent intent =new Intent(Landalin.this,Active_zarin.class);
							 startActivity(intent);	
							   
					   }
				
					}
				});
				
          // The calculator, lab reference, Landalin and about entries open their screens without
          // any premium check.
          Button calsld = (Button) findViewById(R.id.calsld);
				calsld.setTextColor(this.getResources().getColor(R.color.white));
				calsld.setLayoutParams(params);
				calsld.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent intent =new Intent(Landalin.this,NewCalculat.class);
					     startActivity(intent);
					   
				
					}
				});
				
				
			      Button labsld = (Button) findViewById(R.id.labsld);
					labsld.setTextColor(this.getResources().getColor(R.color.white));
					labsld.setLayoutParams(params);
					labsld.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent =new Intent(Landalin.this,LabRefrence.class);
						     startActivity(intent);	
					
						}
					});
				
      // This local Button named ft shadows the TextView field ft for the rest of onCreate; the
      // field keeps pointing at the textft view.
      Button ft = (Button) findViewById(R.id.landalin);
				ft.setTextColor(this.getResources().getColor(R.color.white));
				ft.setLayoutParams(params);
				ft.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The Landalin entry targets this same class, so choosing it starts
						// Landalin from Landalin.
						Intent intent =new Intent(Landalin.this,Landalin.class);
						     startActivity(intent);	
					}
				});	
				
				
     Button about = (Button) findViewById(R.id.about);
				about.setTextColor(this.getResources().getColor(R.color.white));
				about.setLayoutParams(params);
				about.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent =new Intent(Landalin.this,About.class);
						     startActivity(intent);	
						
					}
				});			
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.landalin, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				// When MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes every
				// activity above it, this one included, so the user returns to it instead of
				// stacking a new copy on top.
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.action_settings:
				if(drawerLayout.isDrawerOpen (drawerView))
		              drawerLayout.closeDrawer(drawerView);
		           else drawerLayout.openDrawer(drawerView);
				break;
		}
		// True is returned for every item id, marking each as handled.
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Back follows the same MainActivity route as the home arrow; super.onBackPressed is not
		// called, so this activity is not finished here and leaves the stack through the CLEAR_TOP
		// effect.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}
	/**
	 * Assigned once in onCreate to the textft view; unlike the drawer fields it is public.
	 */
	public TextView ft;
	private DrawerLayout drawerLayout;
	private View drawerView;
	
}
