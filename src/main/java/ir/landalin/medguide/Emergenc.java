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
 * Screen listing ECG rhythms in expandable groups. Tapping a rhythm fills the detail views from
 * the ecg table and hides the list, and Back returns to the list.
 */
public class Emergenc extends ActionBarActivity {
	public SQLiteDatabase newDb;
	private DBHelper DbHelper;
	private DrawerLayout drawerLayout;
	private View drawerView;
	public TextView title ,ritm,ritmtxt,rate,ratetxt,pwave,pwavetxt,pr,prtxt,qrs,qrstxt,tozih,
	tozihtxt,elat,elattxt,alaem,alaemtxt,darman,darmantxt,tasvir; 
	public ImageView line1,line2,line3,line4,line5,line6,line7,line8,line9,line10,imgecg;
	ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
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
		// The window is made fullscreen after the content view is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Typeface tyb = Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");

		// drawer kodahaye tekrariii
		LinearLayout.LayoutParams	params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
				);
		// The margin is in pixels. One params object is shared by every drawer button, so changing
		// it changes all of them.
		params.setMargins(0, 0, 0, 3);
		Button dise = (Button) findViewById(R.id.diseassld);
		dise.setTextColor(getResources().getColor(R.color.white));
		dise.setLayoutParams(params);
		dise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The premium flag is read on every click, so a change to it takes effect without
				// restarting this screen. A missing key reads as false and sends the user to
				// Active_zarin.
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
				// The drug button applies the same premium check, going to Drug when set and to
				// Active_zarin otherwise.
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
				// This starts a new instance of this same activity on top of the current one.
				startActivity(new Intent(Emergenc.this,Emergenc.class));
			}
		});
		Button vocabsld = (Button) findViewById(R.id.vocabsld);
		vocabsld.setTextColor(getResources().getColor(R.color.white));
		vocabsld.setLayoutParams(params);
		vocabsld.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The vocabulary button applies the same premium check, going to VocabTabs when
				// set and to Active_zarin otherwise.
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
		// The database helper is created here, after the drawer setup and before any detail query.
		DbHelper = new DBHelper(this);
		
		try {
			DbHelper.createDataBase();}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		// This runs after createDataBase so the file exists at DB_PATH + DB_NAME. An IOException
		// from createDataBase is only logged, and opening continues anyway.
		newDb = SQLiteDatabase.openDatabase(DBHelper.DB_PATH+ DBHelper.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);

		// All detail views start GONE so only the list shows at launch. Each one also gets the
		// DejaVuSans typeface loaded from assets.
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


		// The divider images start hidden. Each one is shown together with its section when that
		// section has content.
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

        // The adapter needs listDataHeader and listDataChild, so prepareListData must run before
        // this line.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

      // listen be Child click
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        	
        @Override
        public boolean onChildClick( ExpandableListView parent, View v,
        		int groupPosition, int childPosition,
        		long id) {

        		// The child label, cast to String, is the key for every query in this handler.
        		String nn = (String) listAdapter.getChild(groupPosition, childPosition);
        		
        		// The child label is passed unchanged as the lookup key. COLLATE NOCASE ignores
        		// only letter case, not spaces, so a label such as "Ventricular Fibrillation "
        		// with its trailing space must match nameen exactly, trailing space included.
        		Cursor n = newDb.rawQuery("SELECT namefa FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		 int nfa = n.getColumnIndex("namefa");
        		 
        		   String nafa = null;
        		   if (n.moveToFirst()){
        			   nafa = n.getString(nfa);
        		   }
        		   n.close();
        		   String jji = null;
        		   try {
        			   // When no row matches, nafa stays null. The String constructor then throws,
        			   // the exception is only logged, and jji becomes "".
        			   jji  = new String(nafa);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   jji = "";
        		   }
        		   title.setText(jji);
        		   title.setVisibility(View.VISIBLE);

        		   // Each field is fetched with its own query on the same key. Only the first
        		   // matching row is read.
        		   Cursor g = newDb.rawQuery("SELECT ritm FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int aa = g.getColumnIndex("ritm");
        		   
        		   String a = null;
        		   if (g.moveToFirst()){
        			   a = g.getString(aa);
        		   }
        		   g.close();
        		   String b = null;
        		   try {
        			   b  = new String(a);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   b = "";
        		   }
        		   int lengthb = b.length();
        		   // A section is shown only when its value has at least two characters. A
        		   // one-character value such as "-" leaves the label, text and divider hidden.
        		   if(lengthb >= 2) {
        			   ritmtxt.setText(b);ritmtxt.setVisibility(View.VISIBLE);
        			   ritm.setVisibility(View.VISIBLE);line1.setVisibility(View.VISIBLE);
        		   }
        		   
        		   Cursor k = newDb.rawQuery("SELECT rate FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int kk = k.getColumnIndex("rate");
        		   String p = null;
        		   if (k.moveToFirst()){
        			   p = k.getString(kk);
        		   }
        		   k.close();
        		   String kk2 = null;
        		   try {
        			   kk2 = new String(p);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   kk2 = "";
        		   }
        		   int lengthrate = kk2.length();
        		   if(lengthrate >= 2) {
        			   ratetxt.setText(kk2);ratetxt.setVisibility(View.VISIBLE);
        			   rate.setVisibility(View.VISIBLE);line2.setVisibility(View.VISIBLE);
        		   }
        		   
        		   Cursor o = newDb.rawQuery("SELECT pwave FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int oo = o.getColumnIndex("pwave");
        		   String u = null;
        		   if (o.moveToFirst()){
        			   u = o.getString(oo);
        		   }
        		   o.close();
        		   String kk3 = null;
        		   try {
        			   kk3 = new String(u);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   kk3 = "";
        		   }
        		   
        		
        		   int lengthpwave = kk3.length();
        		   if(lengthpwave >= 2) {
        			   pwavetxt.setText(kk3);pwavetxt.setVisibility(View.VISIBLE);
        			   pwave.setVisibility(View.VISIBLE);line3.setVisibility(View.VISIBLE);
        		   }
        		   
        		   Cursor r = newDb.rawQuery("SELECT pr FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int rr = r.getColumnIndex("pr");
        		   String qq = null;
        		   if (r.moveToFirst()){
        			   qq = r.getString(rr);
        		   }
        		   r.close();
        		   String rr2 = null;
        		   try {
        			   rr2 = new String(qq);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   rr2 = "";
        		   }
        		   int lengthpr = rr2.length();
        		     if(lengthpr >= 2){
        			   prtxt.setText(rr2);
        			   // The text is set once the value has two characters, but the row is shown
        			   // only from three. A two-character value is stored in prtxt and still stays
        			   // hidden. The same two-step rule is used for qrs, tozihat, elat, alaem and
        			   // darman.
        			   if(rr2.length()>=3) {prtxt.setVisibility(View.VISIBLE); line4.setVisibility(View.VISIBLE);pr.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor t = newDb.rawQuery("SELECT qrs FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int tt = t.getColumnIndex("qrs");
        		   String ss = null;
        		   if (t.moveToFirst()){
        			   ss = t.getString(tt);
        		   }
        		   t.close();
        		   String tt2 = null;
        		   try {
        			   tt2 = new String(ss);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   tt2 = "";
        		   }
        		   int lengthqrs = tt2.length();
        		   if(lengthqrs >= 2) {
        			   qrstxt.setText(tt2);
        			   if(tt2.length()>= 3) {qrstxt.setVisibility(View.VISIBLE); line5.setVisibility(View.VISIBLE);qrs.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor y = newDb.rawQuery("SELECT tozihat FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int yy = y.getColumnIndex("tozihat");
        		   String xx = null;
        		   if (y.moveToFirst()){
        			   xx = y.getString(yy);
        		   }
        		   y.close();
        		   String yy2 = null;
        		   try {
        			   yy2 = new String(xx);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   yy2 = "";
        		   }
        		   
        		   int lengthtoz = yy2.length();
        		   if(lengthtoz >= 2) {
        			   tozihtxt.setText(yy2);
        			   if(yy2.length()>= 3){tozihtxt.setVisibility(View.VISIBLE);tozih.setVisibility(View.VISIBLE); line6.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor i = newDb.rawQuery("SELECT elat FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int ii = i.getColumnIndex("elat");
        		   String zz = null;
        		   if (i.moveToFirst()){
        			   zz = i.getString(ii);
        		   }
        		   i.close();
        		   String ii2 = null;
        		   try {
        			   ii2 = new String(zz);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   ii2 = "";
        		   }
        		   
        		   int lengthelat = ii2.length();
        		   if(lengthelat >= 2) {
        			   elattxt.setText(ii2);
        			   if(ii2.length()>= 3) {elattxt.setVisibility(View.VISIBLE);elat.setVisibility(View.VISIBLE);line7.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor ll = newDb.rawQuery("SELECT alaem FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int pp = ll.getColumnIndex("alaem");
        		   String mm = null;
        		   if (ll.moveToFirst()){
        			   mm = ll.getString(pp);
        		   }
        		   ll.close();
        		   String pp2 = null;
        		   try {
        			   pp2 = new String(mm);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   pp2 = "";
        		   }
        		   
        		   int lengthalaem = pp2.length();
        		   if(lengthalaem >= 2) {
        			   alaemtxt.setText(pp2);
        			   if(pp2.length()>= 3) {alaemtxt.setVisibility(View.VISIBLE);alaem.setVisibility(View.VISIBLE);line8.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   Cursor oo2 = newDb.rawQuery("SELECT darman FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int uu = oo2.getColumnIndex("darman");
        		   String vv = null;
        		   if (oo2.moveToFirst()){
        			   vv = oo2.getString(uu);
        		   }
        		   oo2.close();
        		   String ooo2 = null;
        		   try {
        			   ooo2 = new String(vv);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   ooo2 = "";
        		   }
        		   
        		   int lengthdorman = ooo2.length();
        		   if(lengthdorman >= 2) {
        			   darmantxt.setText(ooo2);
        			   
        			   if(ooo2.length()>= 3) {darmantxt.setVisibility(View.VISIBLE);darman.setVisibility(View.VISIBLE);line9.setVisibility(View.VISIBLE);
        			   }
        		   }
        		   
        		   // This is the same view as imgecg, fetched as a ScaleImageView. It is reset to
        		   // the default drawable on each click so a previous rhythm's picture is not left
        		   // in it.
        		   ScaleImageView imgeee = (ScaleImageView) findViewById(R.id.imgecg);
        		   imgeee.setImageResource(R.drawable.ecgdefult);

        		   Cursor ppp = newDb.rawQuery("SELECT tasvire FROM ecg WHERE nameen = ? COLLATE NOCASE", new String[] { nn });
        		   int asvir = ppp.getColumnIndex("tasvire");
        		   String asvir2 = null;
        		   if (ppp.moveToFirst()){
        			   asvir2 = ppp.getString(asvir);
        		   }
        		   ppp.close();
        		   String tasvir2 = null;
        		   try {
        			   tasvir2 = new String(asvir2);
        		   } catch (Exception e) {
        			   e.printStackTrace();
        			   tasvir2 = "";
        		   }
        		   // The image section follows the same two-character rule as the text sections.
        		   int lengthtasvir = tasvir2.length();
        		   if(lengthtasvir >= 2) {
        			   tasvir.setVisibility(View.VISIBLE);
        			   imgeee.setVisibility(View.VISIBLE);
        			   // The tasvire value must be a drawable resource name without extension.
        			   // getIdentifier returns 0 when no such drawable exists in this package.
        			   int imgresurce = getResources().getIdentifier(tasvir2, "drawable", getPackageName());
        			   imgeee.setImageResource(imgresurce);line10.setVisibility(View.VISIBLE);
        		   }

        		   	// The list is hidden so the details take its place. onBackPressed makes it
        		   	// visible again.
        		   	expListView.setVisibility(View.GONE);
        		   	return true;
        }
    });
	}
		 
		 /*
		  * Preparing the list data
		  */
		 private void prepareListData() {
		     // Each header string is also the key for its children in listDataChild. The order of
		     // the add calls sets the group order, and the get(0) to get(4) calls below depend on
		     // it. A repeated header would overwrite the earlier group's children in the map.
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
		     batni.add("Ventricular Fibrillation ");
		     batni.add("Asystole");
		     batni.add("Interpolated PVC");
		     batni.add("PVC R on T Phenomenon");
		     
		     List<String> sinusi = new ArrayList<String>();
		     sinusi.add("Normal Sinus Rhythm");
		     sinusi.add("Sinus Bradycardia");
		     sinusi.add("Sinus Tachycardia");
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
		     
		     
		     // Index 0 is "Ventricular Arrhythmias", so batni belongs to that group. Each
		     // following put uses the next header in the same way.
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
			// Home returns to MainActivity, action_settings toggles the drawer, and action_report
			// opens Report. true is returned for every item, including ones not listed here.
			switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP removes the activities stacked above an existing MainActivity instead
				// of adding another copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
		            
				break;
			case R.id.action_settings:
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
			// The title is made visible on every child click, so its visibility marks detail mode.
			// onChildClick only ever switches views to VISIBLE, never back to GONE, so this reset
			// is what keeps one rhythm's sections from staying on screen when another rhythm is
			// opened.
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
				// Outside detail mode, Back goes to MainActivity with CLEAR_TOP instead of just
				// finishing this screen.
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}

		@Override
		protected void onDestroy() {
			newDb.close();
			super.onDestroy();
		}
	}
