/*
 * Builds a full-screen screen that holds a side drawer of navigation buttons and a feedback form
 * that is sent by email. All the drawer buttons share one layout object. The disease, drug and
 * dictionary buttons first read the PREMIUM_VERSION flag from the "Prefs" preferences and open
 * Active_zarin when it is off. The feedback form joins the spinner's section, a title and a
 * comment into an email intent. The action bar's home item closes the screen, and its settings
 * item opens or closes the drawer.
 */
package ir.landalin.medguide;

import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

public class Report extends ActionBarActivity {

	/**
	 * Both drawer references are kept as fields, not locals, because onOptionsItemSelected needs
	 * them later to toggle the drawer.
	 */
	private View drawerView;
	private DrawerLayout drawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		// The window is made full screen right after the layout is set, so the status bar is
		// hidden before the activity first draws.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		/* ************************* Drawer ************************* */
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		/* ********************************************************** */

		final Typeface tf = Typeface.createFromAsset(this.getAssets(),
				"fonts/DejaVuSans.ttf");
		// This one LayoutParams instance goes to every drawer button: full width, content height
		// and a 3-pixel bottom gap. Changing it later would change all the buttons at once.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 3);
		
		
		/* ----------------------------------------------------------- */
		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(params);
		dise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The flag is read again on each click rather than once in onCreate, so a value
				// written to the same "Prefs" file elsewhere takes effect without recreating this
				// screen. A missing key reads as false.
				SharedPreferences shared2 = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
				shared2.edit();
				boolean PREMIUM_version = shared2.getBoolean("PREMIUM_VERSION", false);
				// When the flag is false, the user is sent to Active_zarin in place of Diseas. The
				// drug and dictionary buttons below use the same check.
				if(PREMIUM_version==true){
			
				startActivity(new Intent(Report.this, Diseas.class));
				}else{
					startActivity(new Intent(Report.this, Active_zarin.class));
				}
			}
		});
		/* ----------------------------------------------------------- */
		Button drugsld = (Button) findViewById(R.id.drugsld);
		drugsld.setTextColor(getResources().getColor(R.color.white));
		drugsld.setLayoutParams(params);
		drugsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SharedPreferences shared2 = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
				shared2.edit();
				boolean PREMIUM_version = shared2.getBoolean("PREMIUM_VERSION", false);
				if(PREMIUM_version==true){
					startActivity(new Intent(Report.this, Drug.class));
				}else{
					startActivity(new Intent(Report.this, Active_zarin.class));
				}
				
			}
		});
		/* ----------------------------------------------------------- */
		Button emerg = (Button) findViewById(R.id.urgencysld);
		emerg.setTextColor(getResources().getColor(R.color.white));
		emerg.setLayoutParams(params);
		// The emergency, calculator, lab, Landalin and about buttons open their screens directly,
		// with no premium check.
		emerg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Report.this, Emergenc.class));
			}
		});
		/* ----------------------------------------------------------- */
		Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(params);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SharedPreferences shared2 = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
				shared2.edit();
				boolean PREMIUM_version = shared2.getBoolean("PREMIUM_VERSION", false);
				if(PREMIUM_version==true){
					startActivity(new Intent(Report.this, VocabTabs.class));
				}else{
					startActivity(new Intent(Report.this, Active_zarin.class));
				}
				
			}
		});
		/* ----------------------------------------------------------- */
		Button calsld = (Button) findViewById(R.id.calsld);
		calsld.setTextColor(getResources().getColor(R.color.white));
		calsld.setLayoutParams(params);
		calsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Report.this, NewCalculat.class));
			}
		});
		/* ----------------------------------------------------------- */
		Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(params);
		labsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 startActivity(new Intent(Report.this, LabRefrence.class));
			}
		});
		/* ----------------------------------------------------------- */
		Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(params);
		ft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 startActivity(new Intent(Report.this, Landalin.class));
			}
		});
		/*----------------------------------------------------------------*/
		Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(params);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {					
				startActivity(new Intent(Report.this, About.class));
			}
		});
		
		// The image button asks the system for any activity that can view its fixed web address,
		// and it passes no chooser.
		ImageButton tell = (ImageButton) findViewById(R.id.imageButton1);
		tell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://telegram.me/example_channel";

				Intent kenow = new Intent(Intent.ACTION_VIEW);
				kenow.setData(Uri.parse(url));

				startActivity(kenow);
				
			}
		})
		
		;
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		final EditText title = (EditText) findViewById(R.id.editText1);
		title.setTypeface(tf);
		// setTextSize with a bare float uses scaled pixels, so 12 here follows the user's
		// font-size setting.
		title.setTextSize(12);
		final EditText comment = (EditText) findViewById(R.id.editText2);
		comment.setTypeface(tf);

		Spinner dropdown = (Spinner) findViewById(R.id.spinner1);

		// The labels are the spinner's choices, in this order, and the selected label becomes the
		// start of the email subject.
		String[] items = new String[] { "Diseases", "Drugs",
				"Electrocardiogram", "Dictionary", "Calculators",
				"Lab Refrence" };
		// The platform's dropdown item layout shows each label, and the adapter's getItem returns
		// the String itself. That is why getSelectedItem later concatenates as plain text.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, items);
		dropdown.setAdapter(adapter);

		Button sent = (Button) findViewById(R.id.button1);
		sent.setTypeface(tf);
		sent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type narrows the chooser to apps that handle email messages.
				// EXTRA_EMAIL must be a String array, even for one recipient.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
				
				// The section and both fields are read at click time, so the latest choice and
				// text are sent. The subject names the section, then the title.
				i.putExtra(Intent.EXTRA_SUBJECT, dropdown.getSelectedItem() + ": " + title.getText().toString());
				i.putExtra(Intent.EXTRA_TEXT, comment.getText().toString());
				try {
					// A chooser is shown so the user picks the mail app. If nothing can take the
					// intent, ActivityNotFoundException is caught and a short toast is shown, so
					// the screen does not crash.
					startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(Report.this,
							"برنامه ای برای ارسال ایمیل وجود ندارد !",
							Toast.LENGTH_SHORT).show();
				}
			}
		});


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.report, menu);
		// Returning true is required for the inflated menu to be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			// The up arrow just finishes this activity, so the user returns to whatever screen is
			// below it on the back stack.
			finish();
			break;

		/* ********************* Supporting Drawer ****************************** */
		case R.id.action_settings:
			// The settings item is used as a drawer toggle: it closes the drawer when it is open
			// and opens it otherwise.
			if (drawerLayout.isDrawerOpen(drawerView))
				drawerLayout.closeDrawer(drawerView);
			else
				drawerLayout.openDrawer(drawerView);
			break;
		}
		/* ******************************************************************** */
		return true;
	}

}
