/*
 * Shows a two-level list of rhythm names and, when a name is tapped, fills a detail screen from
 * the "ecg" table of a read-only SQLite database, matching the tapped name against its nameen
 * column. onCreate wires the drawer buttons, opens the database through DBHelper, hides every
 * detail view and builds the list from prepareListData. The child-click listener swaps the list
 * for the filled detail views, and onBackPressed swaps them back, using the title's visibility to
 * tell which mode is on screen. The database handle opened in onCreate stays open for the
 * activity's whole life and is closed in onDestroy.
 */
package ir.landalin.medguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each detail section is a label TextView, a value TextView whose name ends in "txt", and an
 * ImageView numbered line1 to line10. A section shows only when its column value is long enough,
 * and all three views of a section change visibility together.
 */
public class Emergenc extends ActionBarActivity {
	/**
	 * Opened read-only in onCreate and used by every query in the child-click listener. It must be
	 * open before the first tap and is closed in onDestroy.
	 */
	public SQLiteDatabase newDb;
	private DBHelper DbHelper;
	/**
	 * drawerLayout and drawerView are kept only so the action_settings menu item can open or close
	 * the drawer.
	 */
	private DrawerLayout drawerLayout;
	private View drawerView;
	/**
	 * Every view here starts as GONE with the DejaVuSans typeface. The child-click listener shows
	 * them selectively, and onBackPressed hides them all again.
	 */
	public TextView title ,ritm,ritmtxt,rate,ratetxt,pwave,pwavetxt,pr,prtxt,qrs,qrstxt,tozih,
	tozihtxt,elat,elattxt,alaem,alaemtxt,darman,darmantxt,tasvir; 
	/**
	 * imgecg is the same view that the child-click listener looks up again by R.id.imgecg as a
	 * ScaleImageView to load the picture.
	 */
	public ImageView line1,line2,line3,line4,line5,line6,line7,line8,line9,line10,imgecg;
	ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    /**
     * Maps each header string to its child names. Keys are the header strings themselves, so two
     * headers with equal text would share one entry.
     */
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emergenc);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawer);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The window runs fullscreen, so the status bar is hidden while this screen is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Loaded once from assets and applied to all the detail TextViews below.
		Typeface tyb = Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");

		// drawer kodahaye tekrariii
		LinearLayout.LayoutParams	params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
				);
		// This single params object, with a 3-pixel bottom margin, is shared by all eight drawer
		// buttons, so changing it changes the spacing of every button.
		params.setMargins(0, 0, 0, 3);
		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(params);
		dise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The PREMIUM_VERSION flag defaults to false when the key is missing. A fresh
				// install therefore opens Active_zarin instead of Diseas. The drug and vocabulary
				// buttons below follow the same rule.
				SharedPreferences shared = getSharedPreferences("Prefs", 0);
				shared.edit();
				boolean prem = shared.getBoolean("PREMIUM_VERSION", false);
				if (prem == true) {
					startActivity(new Intent(Emergenc.this,Diseas.class));
				}else {
					startActivity(new Intent(Emergenc.this,Active_zarin.class));	
				}
			}
		});
		Button drugsld = (Button) findViewById(R.id.drugsld);
		drugsld.setTextColor(getResources().getColor(R.color.white));
		drugsld.setLayoutParams(params);
		drugsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences shared = getSharedPreferences("Prefs", 0);
				shared.edit();
				boolean prem = shared.getBoolean("PREMIUM_VERSION", false);
				if (prem == true) {
					startActivity(new Intent(Emergenc.this,Drug.class));
				}else {
					startActivity(new Intent(Emergenc.this,Active_zarin.class));	
				}
			}
		});
		Button emerg = (Button) findViewById(R.id.urgencysld);
		emerg.setTextColor(getResources().getColor(R.color.white));
		emerg.setLayoutParams(params);
		emerg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts this same activity class again on top of the current one instead of
				// resetting the list in place.
				startActivity(new Intent(Emergenc.this,Emergenc.class));
			}
		});
		Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(params);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences shared = getSharedPreferences("Prefs", 0);
				shared.edit();
				boolean prem = shared.getBoolean("PREMIUM_VERSION", false);
				if (prem == true) {
					startActivity(new Intent(Emergenc.this,VocabTabs.class));
				}else {
					startActivity(new Intent(Emergenc.this,Active_zarin.class));	
				}
			}
		});
		Button calsld = (Button) findViewById(R.id.calsld);
		calsld.setTextColor(getResources().getColor(R.color.white));
		calsld.setLayoutParams(params);
		calsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The calculator, lab reference, landalin and about buttons open their screens
				// without the premium check.
				startActivity(new Intent(Emergenc.this,NewCalculat.class));
			}
		});
		Button labsld = (Button) findViewById(R.id.labsld);
		labsld.setTextColor(getResources().getColor(R.color.white));
		labsld.setLayoutParams(params);
		labsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Emergenc.this,LabRefrence.class));
			}
		});
		Button ft = (Button) findViewById(R.id.landalin);
		ft.setTextColor(getResources().getColor(R.color.white));
		ft.setLayoutParams(params);
		ft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Emergenc.this,Landalin.class));
			}
		});
		Button about = (Button) findViewById(R.id.about);
		about.setTextColor(getResources().getColor(R.color.white));
		about.setLayoutParams(params);
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Emergenc.this,About.class));
			}
		});
		DbHelper = new DBHelper(this);
		
		// A failing createDataBase is only logged. Execution still goes on to open the file at
		// DB_PATH + DB_NAME.
		try {
			DbHelper.createDataBase();}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		// The database is opened read-only, so this screen can query the ecg table but never write
		// to it.
		newDb = SQLiteDatabase.openDatabase(DBHelper.DB_PATH+ DBHelper.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);

		// All detail views start hidden so that only the list is visible at first. The title view
		// later marks detail mode, because every child click makes it visible.
		title  		= (TextView)findViewById(R.id.titlefa);title.setVisibility(View.GONE);title.setTypeface(tyb);
		ritm  		= (TextView)findViewById(R.id.ritm);ritm.setVisibility(View.GONE);ritm.setTypeface(tyb);
		ritmtxt     = (TextView)findViewById(R.id.ritmtxt);ritmtxt.setVisibility(View.GONE);ritmtxt.setTypeface(tyb);
		rate    	= (TextView)findViewById(R.id.rate);rate.setVisibility(View.GONE);rate.setTypeface(tyb);
		ratetxt     = (TextView)findViewById(R.id.ratetxt);ratetxt.setVisibility(View.GONE);ratetxt.setTypeface(tyb);
		pwave      	= (TextView)findViewById(R.id.pwave);pwave.setVisibility(View.GONE);pwave.setTypeface(tyb);
		pwavetxt    = (TextView)findViewById(R.id.pwavetxt);pwavetxt.setVisibility(View.GONE);pwavetxt.setTypeface(tyb);
		pr         	= (TextView)findViewById(R.id.pr);pr.setVisibility(View.GONE);pr.setTypeface(tyb);
		prtxt       = (TextView)findViewById(R.id.prtxt);prtxt.setVisibility(View.GONE);prtxt.setTypeface(tyb);
		qrs         = (TextView)findViewById(R.id.qrs);qrs.setVisibility(View.GONE);qrs.setTypeface(tyb);
		qrstxt      = (TextView)findViewById(R.id.qrstxt);qrstxt.setVisibility(View.GONE);qrstxt.setTypeface(tyb);
		tozih      	= (TextView)findViewById(R.id.tozih);tozih.setVisibility(View.GONE);tozih.setTypeface(tyb);
		tozihtxt    = (TextView)findViewById(R.id.tozihtxt);tozihtxt.setVisibility(View.GONE);tozihtxt.setTypeface(tyb);
		elat        = (TextView)findViewById(R.id.elat);elat.setVisibility(View.GONE);elat.setTypeface(tyb);
		elattxt     = (TextView)findViewById(R.id.elattxt);elattxt.setVisibility(View.GONE);elattxt.setTypeface(tyb);
		alaem       = (TextView)findViewById(R.id.alaem);alaem.setVisibility(View.GONE);alaem.setTypeface(tyb);
		alaemtxt    = (TextView)findViewById(R.id.alaemtxt);alaemtxt.setVisibility(View.GONE);alaemtxt.setTypeface(tyb);
		darman      = (TextView)findViewById(R.id.darman);darman.setVisibility(View.GONE);darman.setTypeface(tyb);
		darmantxt   = (TextView)findViewById(R.id.darmantxt);darmantxt.setVisibility(View.GONE);darmantxt.setTypeface(tyb);
		tasvir      = (TextView)findViewById(R.id.tasvir);tasvir.setVisibility(View.GONE);tasvir.setTypeface(tyb);


		line1      	= (ImageView)findViewById(R.id.imgritm);line1.setVisibility(View.GONE);
		line2      	= (ImageView)findViewById(R.id.imgrate);line2.setVisibility(View.GONE);
		line3      	= (ImageView)findViewById(R.id.imgpwave);line3.setVisibility(View.GONE);
		line4      	= (ImageView)findViewById(R.id.imgpr);line4.setVisibility(View.GONE);
		line5      	= (ImageView)findViewById(R.id.imgqrs);line5.setVisibility(View.GONE);
		line6      	= (ImageView)findViewById(R.id.imgtozih);line6.setVisibility(View.GONE);
		line7      	= (ImageView)findViewById(R.id.imgelat);line7.setVisibility(View.GONE);
		line8      	= (ImageView)findViewById(R.id.imgalaem);line8.setVisibility(View.GONE);
		line9      	= (ImageView)findViewById(R.id.imgdarman);line9.setVisibility(View.GONE);
		line10 	   	= (ImageView)findViewById(R.id.imgtasvir);line10.setVisibility(View.GONE);
		imgecg     	= (ImageView)findViewById(R.id.imgecg);imgecg.setVisibility(View.GONE);
	
		
		
		 // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // header hatax tolid mishe ba daste bandi barash  name kala chiledi krdan
        prepareListData();

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

      // listen be Child click
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        	
        @Override
        public boolean onChildClick( ExpandableListView parent, View v,
        		int groupPosition, int childPosition,
        		long id) {

        		// The tapped child's text is the lookup key. It is passed as a bound argument, and
        		// COLLATE NOCASE makes the match ignore ASCII letter case, so "atrial flutter"
        		// still finds "Atrial Flutter".
        		String rhythm = (String) listAdapter.getChild(groupPosition, childPosition);
        		
        		// Each column below is read with its own query against the same nameen. Only the
        		// first matching row is used, so duplicate nameen rows beyond the first are
        		// ignored.
        		Cursor nameCursor = newDb.rawQuery("SELECT namefa FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		 int nameColumn = nameCursor.getColumnIndex("namefa");
        		 
        		   String nameValue = null;
        		   if (nameCursor.moveToFirst()){
        			   nameValue = nameCursor.getString(nameColumn);
        		   }
        		   nameCursor.close();
        		   String nameText = null;
        		   try {
        			   // When no row matches, nameValue stays null. The String constructor then throws,
        			   // the exception is only logged, and nameText becomes "".
        			   nameText  = new String(nameValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   nameText = "";
        		   }
        		   // The title is shown even when nameText is "". This keeps onBackPressed's
        		   // visibility test true, so Back returns to the list.
        		   title.setText(nameText);
        		   title.setVisibility(View.VISIBLE);

        		   Cursor ritmCursor = newDb.rawQuery("SELECT ritm FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int ritmColumn = ritmCursor.getColumnIndex("ritm");
        		   
        		   String ritmValue = null;
        		   if (ritmCursor.moveToFirst()){
        			   ritmValue = ritmCursor.getString(ritmColumn);
        		   }
        		   ritmCursor.close();
        		   String ritmText = null;
        		   try {
        			   ritmText  = new String(ritmValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   ritmText = "";
        		   }
        		   // Values shorter than two characters, including the "" that stands for a
        		   // missing row, leave this section hidden. For example, "A" stays hidden and
        		   // "AB" is shown. The rate and pwave sections use the same single threshold.
        		   int lengthritm = ritmText.length();
        		   if(lengthritm >= 2) {
        			   ritmtxt.setText(ritmText);ritmtxt.setVisibility(View.VISIBLE);
        			   ritm.setVisibility(View.VISIBLE);line1.setVisibility(View.VISIBLE);
        		   }
        		   
        		   Cursor rateCursor = newDb.rawQuery("SELECT rate FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int rateColumn = rateCursor.getColumnIndex("rate");
        		   String rateValue = null;
        		   if (rateCursor.moveToFirst()){
        			   rateValue = rateCursor.getString(rateColumn);
        		   }
        		   rateCursor.close();
        		   String rateText = null;
        		   try {
        			   rateText = new String(rateValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   rateText = "";
        		   }
        		   int lengthrate = rateText.length();
        		   if(lengthrate >= 2) {
        			   ratetxt.setText(rateText);ratetxt.setVisibility(View.VISIBLE);
        			   rate.setVisibility(View.VISIBLE);line2.setVisibility(View.VISIBLE);
        		   }
        		   
        		   Cursor pwaveCursor = newDb.rawQuery("SELECT pwave FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int pwaveColumn = pwaveCursor.getColumnIndex("pwave");
        		   String pwaveValue = null;
        		   if (pwaveCursor.moveToFirst()){
        			   pwaveValue = pwaveCursor.getString(pwaveColumn);
        		   }
        		   pwaveCursor.close();
        		   String pwaveText = null;
        		   try {
        			   pwaveText = new String(pwaveValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   pwaveText = "";
        		   }
        		   
        		
        		   int lengthpwave = pwaveText.length();
        		   if(lengthpwave >= 2) {
        			   pwavetxt.setText(pwaveText);pwavetxt.setVisibility(View.VISIBLE);
        			   pwave.setVisibility(View.VISIBLE);line3.setVisibility(View.VISIBLE);
        		   }
        		   
        		   Cursor prCursor = newDb.rawQuery("SELECT pr FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int prColumn = prCursor.getColumnIndex("pr");
        		   String prValue = null;
        		   if (prCursor.moveToFirst()){
        			   prValue = prCursor.getString(prColumn);
        		   }
        		   prCursor.close();
        		   String prText = null;
        		   try {
        			   prText = new String(prValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   prText = "";
        		   }
        		   int lengthpr = prText.length();
        		     // The PR section uses two thresholds. Text is set from two characters up, but
        		     // the views appear only from three. A two-character value like "ab" is
        		     // therefore stored in prtxt yet stays hidden. The qrs, tozihat, elat, alaem
        		     // and darman sections repeat this pattern.
        		     if(lengthpr >= 2){
        			   prtxt.setText(prText);
        			   if(prText.length()>=3) {prtxt.setVisibility(View.VISIBLE); line4.setVisibility(View.VISIBLE);pr.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor qrsCursor = newDb.rawQuery("SELECT qrs FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int qrsColumn = qrsCursor.getColumnIndex("qrs");
        		   String qrsValue = null;
        		   if (qrsCursor.moveToFirst()){
        			   qrsValue = qrsCursor.getString(qrsColumn);
        		   }
        		   qrsCursor.close();
        		   String qrsText = null;
        		   try {
        			   qrsText = new String(qrsValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   qrsText = "";
        		   }
        		   int lengthqrs = qrsText.length();
        		   if(lengthqrs >= 2) {
        			   qrstxt.setText(qrsText);
        			   if(qrsText.length()>= 3) {qrstxt.setVisibility(View.VISIBLE); line5.setVisibility(View.VISIBLE);qrs.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor tozihatCursor = newDb.rawQuery("SELECT tozihat FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int tozihatColumn = tozihatCursor.getColumnIndex("tozihat");
        		   String tozihatValue = null;
        		   if (tozihatCursor.moveToFirst()){
        			   tozihatValue = tozihatCursor.getString(tozihatColumn);
        		   }
        		   tozihatCursor.close();
        		   String tozihatText = null;
        		   try {
        			   tozihatText = new String(tozihatValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   tozihatText = "";
        		   }
        		   
        		   int lengthtoz = tozihatText.length();
        		   if(lengthtoz >= 2) {
        			   tozihtxt.setText(tozihatText);
        			   if(tozihatText.length()>= 3){tozihtxt.setVisibility(View.VISIBLE);tozih.setVisibility(View.VISIBLE); line6.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor elatCursor = newDb.rawQuery("SELECT elat FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int elatColumn = elatCursor.getColumnIndex("elat");
        		   String elatValue = null;
        		   if (elatCursor.moveToFirst()){
        			   elatValue = elatCursor.getString(elatColumn);
        		   }
        		   elatCursor.close();
        		   String elatText = null;
        		   try {
        			   elatText = new String(elatValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   elatText = "";
        		   }
        		   
        		   int lengthelat = elatText.length();
        		   if(lengthelat >= 2) {
        			   elattxt.setText(elatText);
        			   if(elatText.length()>= 3) {elattxt.setVisibility(View.VISIBLE);elat.setVisibility(View.VISIBLE);line7.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor alaemCursor = newDb.rawQuery("SELECT alaem FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int alaemColumn = alaemCursor.getColumnIndex("alaem");
        		   String alaemValue = null;
        		   if (alaemCursor.moveToFirst()){
        			   alaemValue = alaemCursor.getString(alaemColumn);
        		   }
        		   alaemCursor.close();
        		   String alaemText = null;
        		   try {
        			   alaemText = new String(alaemValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   alaemText = "";
        		   }
        		   
        		   int lengthalaem = alaemText.length();
        		   if(lengthalaem >= 2) {
        			   alaemtxt.setText(alaemText);
        			   if(alaemText.length()>= 3) {alaemtxt.setVisibility(View.VISIBLE);alaem.setVisibility(View.VISIBLE);line8.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor darmanCursor = newDb.rawQuery("SELECT darman FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int darmanColumn = darmanCursor.getColumnIndex("darman");
        		   String darmanValue = null;
        		   if (darmanCursor.moveToFirst()){
        			   darmanValue = darmanCursor.getString(darmanColumn);
        		   }
        		   darmanCursor.close();
        		   String darmanText = null;
        		   try {
        			   darmanText = new String(darmanValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   darmanText = "";
        		   }
        		   
        		   int lengthdorman = darmanText.length();
        		   if(lengthdorman >= 2) {
        			   darmantxt.setText(darmanText);
        			   
        			   if(darmanText.length()>= 3) {darmantxt.setVisibility(View.VISIBLE);darman.setVisibility(View.VISIBLE);line9.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   // The picture view is reset to the ecgdefult drawable before each lookup, so a
        		   // picture from an earlier tap never stays behind. The view itself stays hidden
        		   // unless the tasvire value has at least two characters.
        		   ScaleImageView ecgImage = (ScaleImageView) findViewById(R.id.imgecg);
        		   ecgImage.setImageResource(R.drawable.ecgdefult);

        		   Cursor imageCursor = newDb.rawQuery("SELECT tasvire FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { rhythm });
        		   int imageColumn = imageCursor.getColumnIndex("tasvire");
        		   String imageValue = null;
        		   if (imageCursor.moveToFirst()){
        			   imageValue = imageCursor.getString(imageColumn);
        		   }
        		   imageCursor.close();
        		   String imageText = null;
        		   try {
        			   imageText = new String(imageValue);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   imageText = "";
        		   }
        		   int lengthtasvir = imageText.length();
        		   if(lengthtasvir >= 2) {
        			   tasvir.setVisibility(View.VISIBLE);
        			   ecgImage.setVisibility(View.VISIBLE);
        			   // The tasvire value is used as a drawable resource name in this package.
        			   // getIdentifier returns 0 when no drawable has that name, and that 0 is
        			   // then passed to setImageResource.
        			   int imageId = getResources().getIdentifier(imageText, "drawable", getPackageName());
        			   ecgImage.setImageResource(imageId);line10.setVisibility(View.VISIBLE);
        		   }

        		   	// The list is hidden after the detail views are filled. Returning true marks
        		   	// the click as handled.
        		   	expListView.setVisibility(View.GONE);
        		   	return true;
        }
    });
	}
		 
		 /*
		  * Preparing the list data
		  */
		 private void prepareListData() {
		     // Fresh lists are built on each call. The headers' positions 0 to 4 decide both the
		     // display order and which child list each header gets in the puts at the end.
		     listDataHeader = new ArrayList<String>();
		 	 listDataChild = new HashMap<String, List<String>>();

		     // Adding header data

		     listDataHeader.add("Ventricular Arrhythmias");
		     listDataHeader.add("Sinus Arrhythmia");
		     listDataHeader.add("Atrial Arrhythmias");
		     listDataHeader.add("Junctional Arrhythmias");
		     listDataHeader.add("Blocks");

		     // asheyaye zir be in aniyane key ke bazesh kardim batkhaye bedast miyand
		     
		     // Adding child data
		     List<String> batni = new ArrayList<String>();
		     // Each child string is sent unchanged as the nameen query argument, so its spelling
		     // and spacing must match the stored row for details to load.
		     batni.add("Idioventricular Rhythm");
		     batni.add("Accelerated Idioventricular Rhythm");
		     batni.add("Premature Ventricular Complex");
		     batni.add("Premature Ventricular Complex Bigeminy");
		     batni.add("Premature Ventricular Complex Trigeminy");
		     batni.add("Premature Ventricular Complex Quadrigeminy");
		     batni.add("Digitalis Toxicity");
		     batni.add("Torsade de Pointes");
		     batni.add("Ventricular Tachycardia");
		     batni.add("Ventricular flutter");
		     // The trailing space is part of the string sent to the query. NOCASE ignores letter
		     // case but not spaces, so the stored nameen must end with the same space.
		     batni.add("Ventricular Fibrillation ");
		     batni.add("Asystole");
		     batni.add("Interpolated PVC");
		     batni.add("PVC R on T Phenomenon");
		     
		     List<String> sinusi = new ArrayList<String>();
		     sinusi.add("Normal Sinus Rhythm");
		     sinusi.add("Sinus Bradycardia");
		     sinusi.add("Sinus Tachycardia");
		     // The same text is also a header. Headers are not queried, only children are, so the
		     // duplicate affects only the display.
		     sinusi.add("Sinus Arrhythmia");
		     sinusi.add("Sinus Pause (Sinus Arrest)");
		     sinusi.add("Sinoatrial (SA) Block or sinus exit block");
			 
		     List<String> dehlizi = new ArrayList<String>();
		     dehlizi.add("Premature Atrial Contraction");
		     dehlizi.add("Paroxysmal Atrial Tachycardia");
		     dehlizi.add("multifocal atrial tachycardia");
		     dehlizi.add("Atrial Flutter");
		     dehlizi.add("Atrial Fibrillation");
		     dehlizi.add("Wandering Atrial Pacemaker");
		     dehlizi.add("Wolff-Parkinson-White");
		     
		     List<String> junctional = new ArrayList<String>();
		     junctional.add("Junctional Rhythm");
		     junctional.add("Accelerated Junctional Rhythm");
		     junctional.add("Junctional Tachycardia"); 
		     junctional.add("Premature Junctional Complex");
			 
		     List<String> block = new ArrayList<String>();
		     block.add("First Degree AV Block");
		     block.add("Second Degree AV Blocks (mobitz 1)");
		     block.add("Second Degree AV Blocks (mobitz 2)");
		     block.add("Third Degree AV Block or Complet Heart Block");
		     
		     
		     // Binds each header, by its position in listDataHeader, to one child list. Reordering
		     // the header adds without reordering these puts would attach the wrong children.
		     listDataChild.put(listDataHeader.get(0), batni);
		     listDataChild.put(listDataHeader.get(1), sinusi);
		     listDataChild.put(listDataHeader.get(2), dehlizi); 
		     listDataChild.put(listDataHeader.get(3), junctional);
		     listDataChild.put(listDataHeader.get(4), block);
		 }

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is
			// present.
			getMenuInflater().inflate(R.menu.emergenc, menu);
			return true;
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Every branch, and any item id not listed here, ends with a return of true. The menu
			// event is therefore always reported as handled.
			switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP finishes the activities above an existing MainActivity instead of
				// stacking a new copy on top of them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
		            
				break;
			case R.id.action_settings:
				// The same menu item both opens and closes the drawer, depending on whether
				// drawerView is open at that moment.
				if (drawerLayout.isDrawerOpen(drawerView)) {
					drawerLayout.closeDrawer(drawerView);
				} else {
					drawerLayout.openDrawer(drawerView);
				}
				break;
			case R.id.action_report:
				Intent inte = new Intent(this,Report.class);
				startActivity(inte);
				break;

			}
			return true;

		}

		@Override
		public void onBackPressed() {
			// The title is visible exactly while a detail is on screen. Back then hides every
			// detail view and shows the list again, instead of leaving the activity.
			if (title.getVisibility() == View.VISIBLE) {
				
					expListView.setVisibility(View.VISIBLE);
					title.setVisibility(View.GONE);
					ritm.setVisibility(View.GONE);
					ritmtxt.setVisibility(View.GONE);
					rate.setVisibility(View.GONE);
					ratetxt.setVisibility(View.GONE);
					pwave.setVisibility(View.GONE);
					pwavetxt.setVisibility(View.GONE);
					pr.setVisibility(View.GONE);
					prtxt.setVisibility(View.GONE);
					qrs.setVisibility(View.GONE);
					qrstxt.setVisibility(View.GONE);
					tozih.setVisibility(View.GONE);
					tozihtxt.setVisibility(View.GONE);
					elat.setVisibility(View.GONE);
					elattxt.setVisibility(View.GONE);
					alaem.setVisibility(View.GONE);
					alaemtxt.setVisibility(View.GONE);
					darman.setVisibility(View.GONE);
					darmantxt.setVisibility(View.GONE);
					tasvir.setVisibility(View.GONE);		
					// The line images and imgecg are hidden here too. Without this, separator
					// lines and the picture from the last tap would stay visible over the list.
					line1.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);
					line4.setVisibility(View.GONE);
					line5.setVisibility(View.GONE);
					line6.setVisibility(View.GONE);
					line7.setVisibility(View.GONE);
					line8.setVisibility(View.GONE);
					line9.setVisibility(View.GONE);
					line10.setVisibility(View.GONE);
					imgecg.setVisibility(View.GONE);
			} else {
				// Outside detail mode, Back opens MainActivity with CLEAR_TOP instead of calling
				// super.onBackPressed(). This activity is left on top only when no MainActivity
				// sits below it.
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}

		@Override
		protected void onDestroy() {
			// The database is closed before the superclass teardown. Any query after this point
			// would fail because the handle is no longer open.
			newDb.close();
			super.onDestroy();
		}
	}
