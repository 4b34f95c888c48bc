/*
 * Shows a two-tab dictionary screen: one tab looks up words in the vocab table and the other looks
 * up entries in the Abbreviation table, both through SQLite handles opened in onCreate and closed
 * in onDestroy. Each tab follows the same path: the full sorted list is loaded into a ListView,
 * typing a Latin-led query narrows it with a GLOB substring search, and clicking a row swaps the
 * list for the looked-up text and shows a clear button. A Latin-led row is looked up by word to
 * show its detail, while any other row is matched against the detail column to find its word. A
 * side drawer of buttons opens other screens, and the home and back actions return to
 * MainActivity.
 */
package ir.landalin.medguide;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VocabTabs extends ActionBarActivity
{

	/**
	 * Word-tab widgets and its database handle; the handle is opened in onCreate and used by every
	 * listener of that tab until onDestroy closes it.
	 */
	public ListView listViewWords ;
	public SQLiteDatabase newDb;
	public TextView textViewTranslated;
	public EditText EntryWord;
	public TextView lFLV;
	private DBHelper DbHelper;
	public String _clickedWord;
	/**
	 * A value below 3 makes the word tab's text watcher left-align Latin input.
	 */
	public int versNumFirstPart, versNumSecondPart ;
	public Button bclear;
	char [] brokenChars = new char[126];
	char [] correctChars = new char[126];
	   public TabHost tabHost;


	 private   DrawerLayout drawerLayout;
	  private   View drawerView;

	   /**
	    * The same set of widgets and handle for the abbreviation tab, kept separate so each tab's
	    * listeners touch only their own views.
	    */
	   public ListView listViewWords2 ;
		public SQLiteDatabase newDb2;
		public TextView textViewTranslated2;
		public EditText EntryWord2;
		public TextView lFLV2;
		private DBHelper DbHelper2;
		public String _clickedWord2;
		public int versNumFirstPart2, versNumSecondPart2 ;
		public Button bclear2;
		char [] brokenChars2 = new char[126];
		char [] correctChars2 = new char[126];
		
		
		   

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, otherwise every lookup
		// returns null.
		setContentView(R.layout.activity_vocab_tabs);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// One typeface loaded from assets is shared by both tab titles and by both tabs' input and
		// result views.
		Typeface tb = Typeface.createFromAsset(this.getAssets(),"fonts/DejaVuSans.ttf");

		     DbHelper = new DBHelper(this);

		     // An IOException here is only printed, so onCreate still goes on to open the database
		     // file at DB_PATH + DB_NAME further down.
		     try {
		     	DbHelper.createDataBase();
		     } catch (IOException e1) 
		     {
		     	e1.printStackTrace();
		     }	
		     
		     
		        // drawerlayout
	     drawerLayout= (DrawerLayout) this.findViewById(R.id.drawer_layout);
			 drawerView=findViewById(R.id.drawer);
			 // Enables the action-bar home button, whose press arrives as android.R.id.home in
			 // onOptionsItemSelected.
			 this.getSupportActionBar().setHomeButtonEnabled(true);
			 this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			 
			 
			 
			 
			 // One LayoutParams instance, full width with a 3-pixel bottom margin, is given to
			 // every drawer button below.
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 params.setMargins(0, 0, 0, 3);
			 
			 // Each drawer button gets white text and the shared params, and its click starts one
			 // other screen; the vocabsld button starts VocabTabs itself again.
			 Button dise = (Button) this.findViewById(R.id.diseassld);
			 
			 dise.setTextColor(getResources().getColor(R.color.white));
			 dise.setLayoutParams(params);
			 
			 dise.setOnClickListener(new View.OnClickListener()
			 {
	            @Override
	            public void onClick(View v) 
	            {
	            	startActivity(new Intent(VocabTabs.this, Diseas.class));  
	            }
			});
			 
				Button drugsld = (Button) this.findViewById(R.id.drugsld);
				drugsld.setTextColor(getResources().getColor(R.color.white));
				drugsld.setLayoutParams(params);
				
				drugsld.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                startActivity(new Intent(VocabTabs.this, Drug.class));  
		                
		            }
				});
				
				Button emerg = (Button) this.findViewById(R.id.urgencysld);
				emerg.setTextColor(getResources().getColor(R.color.white));
				emerg.setLayoutParams(params);
				
				emerg.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                startActivity(new Intent(VocabTabs.this, Emergenc.class));  
		                
		            }
				});
				
				
				Button vocabsld = (Button) this.findViewById(R.id.vocabsld);
				vocabsld.setTextColor(getResources().getColor(R.color.white));
				vocabsld.setLayoutParams(params);
				
				vocabsld.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                startActivity(new Intent(VocabTabs.this, VocabTabs.class));  
		                
		            }
				});
				
				Button calsld = (Button) this.findViewById(R.id.calsld);
				calsld.setTextColor(getResources().getColor(R.color.white));
				calsld.setLayoutParams(params);
				
				calsld.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                startActivity(new Intent(VocabTabs.this, NewCalculat.class));  
		                
		            }
				});
				
				
				Button labsld = (Button) this.findViewById(R.id.labsld);
				labsld.setTextColor(getResources().getColor(R.color.white));
				labsld.setLayoutParams(params);
				
				labsld.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                startActivity(new Intent(VocabTabs.this, LabRefrence.class));  
		                
		            }
				});
				
				
				
				Button ft = (Button) this.findViewById(R.id.landalin);
				ft.setTextColor(getResources().getColor(R.color.white));
				ft.setLayoutParams(params);
				
				ft.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                startActivity(new Intent(VocabTabs.this, Landalin.class));  
		                
		            }
				});
				
				
				Button about = (Button) this.findViewById(R.id.about);
				about.setTextColor(getResources().getColor(R.color.white));
				about.setLayoutParams(params);
				
				about.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                startActivity(new Intent(VocabTabs.this, About.class));  
		                
		            }
				});
		     
		     
		        // The two tabs take their content from the tab1 and tab2 views in the layout;
		        // setup() must run before addTab on a TabHost found with findViewById.
		        TabHost tabHost =(TabHost)findViewById(R.id.tabHost);
				tabHost.setup();
				
				   // tabe1
				
				TabHost.TabSpec spec =tabHost.newTabSpec("spec1");
				spec.setContent(R.id.tab1);
				spec.setIndicator("کلمات");
				tabHost.addTab(spec);
				
				// tabe2
				
				spec =tabHost.newTabSpec("spec2");
				spec.setContent(R.id.tab2);
				spec.setIndicator("مخفف ها");
				tabHost.addTab(spec);
				
				
				
				// Tab 0, the word list, is shown first.
				tabHost.setCurrentTab(0);
				
				
				// tab title size and font
				for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
					{
					// Each tab indicator is searched for the framework title id to set its size
					// and font; with the two tabs added above, this loop runs twice.
					TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
					tv.setTextSize(18);
					tv.setTypeface(tb);
				    }

				
			

		EntryWord = (EditText) findViewById(R.id.ghad);
		EntryWord.setTypeface(tb);
		textViewTranslated = (TextView) findViewById(R.id.usetext);
		textViewTranslated.setTypeface(tb);
		
		listViewWords = (ListView) findViewById(R.id.list);

		// The result view and clear button start hidden; only a list-item click shows them, and
		// the clear button hides itself again.
		textViewTranslated.setVisibility(View.GONE);
		
		bclear = (Button) findViewById(R.id.clear);
		bclear.setVisibility(View.GONE);
		
        final String myPath = DBHelper.DB_PATH + DBHelper.DB_NAME;
        // NO_LOCALIZED_COLLATORS opens the file without the LOCALIZED collator; the ORDER BY
        // queries here use SQLite's default binary ordering, which sorts uppercase letters before
        // lowercase ones.
        newDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Loads every word in sorted order; the do-while reads a row only after moveToFirst
        // succeeds, so an empty table yields an empty list instead of a read past the end.
        Cursor cursor=newDb.rawQuery("SELECT word FROM vocab ORDER BY word ", null);  
                int wordColumn = cursor.getColumnIndex("word");
                ArrayList<String> wordList = new ArrayList<String>();
                if (cursor.moveToFirst()) 
                {
                	do 
                	{
						wordList.add(cursor.getString(wordColumn));
					} 
                	while (cursor.moveToNext());
				}
         cursor.close();
         
                // PutToList wraps the list in a new ArrayAdapter and sets it on listViewWords.
                PutToList(wordList, "english");
         
			listViewWords.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) 
				{

					// Gets the clicked word ==> param

					String  selectedItem = listViewWords.getItemAtPosition(position).toString();
	
					// Setting the input text fires the text watcher, which hides the result view
					// and refreshes the list; the visibility changes further down run after it and
					// so win.
					EntryWord.setText(selectedItem);

					
                    
					// The pattern tests only the first character: a Latin letter, digit or space
					// sends the row down the word-to-detail path, anything else down the
					// detail-to-word path. For example a row starting with "A" matches, one
					// starting with a Persian letter does not.
					Pattern  checkRegex = Pattern.compile("^[a-zA-Z0-9 ]");
					Matcher  regexMatcher = checkRegex.matcher(selectedItem);	
					if(regexMatcher.find())
					{
	           Cursor cursor= null;
	  
					
					// COLLATE NOCASE makes the = test ignore ASCII case, so lowering the argument
					// does not narrow the match; only the first matching row is read.
					cursor=newDb.rawQuery("SELECT detail FROM vocab WHERE word = ? COLLATE NOCASE", new String[] { selectedItem.trim().toLowerCase() }); 
					
					//Find column number
					int detailColumn = cursor.getColumnIndex("detail");
					
					String translatedWord = null;
					// Start selection
					if (cursor.moveToFirst()) {
						
						translatedWord = cursor.getString(detailColumn);

						}
					cursor.close();
					
					try
					{
						// When no row matched, or its detail is NULL, translatedWord is null and
						// this constructor throws. The catch prints the trace and makes it empty.
						translatedWord = new String(translatedWord);
						
					 
					}
					catch (Exception e)
					{
						e.printStackTrace();
						translatedWord = "";
					}
	
					// Clearing and then appending leaves exactly the looked-up detail,
					// right-aligned, in the result view.
					textViewTranslated.setText("");
					textViewTranslated.setGravity(Gravity.RIGHT);
					textViewTranslated.append(translatedWord);
					
					// The list is swapped for the result view and the clear button appears;
					// bclear's click listener reverses this.
					listViewWords.setVisibility(View.GONE);
					textViewTranslated.setVisibility(View.VISIBLE);
					
					bclear.setVisibility(View.VISIBLE);
					}
					else{
						
				           Cursor cursor1= null;
				  
								
								// Reverse lookup: the selected row is compared with the detail
								// column to find the word that owns it, and only the first match
								// is used.
								cursor1=newDb.rawQuery("SELECT word FROM vocab WHERE detail = ? COLLATE NOCASE", new String[] { selectedItem.trim().toLowerCase() }); 
								
								int wordColumn = cursor1.getColumnIndex("word");
								
								String translatedWord = null;
								// Start selection
								if (cursor1.moveToFirst()) {
									
									translatedWord = cursor1.getString(wordColumn);

									}
								cursor1.close();
								
								try
								{
									// Unlike the other branch, this catch does not replace a null
									// result, so translatedWord stays null when no row matched.
									translatedWord = new String(translatedWord);
									
								 
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
				
								textViewTranslated.setText("");
								textViewTranslated.setGravity(Gravity.RIGHT);
								// The found word goes into the input, which again fires the text
								// watcher, and the selected row itself becomes the result text;
								// the result view is left-aligned last, overriding the RIGHT set
								// above.
								EntryWord.setText(translatedWord);
								    textViewTranslated.setText(selectedItem);
								
								listViewWords.setVisibility(View.GONE);
								textViewTranslated.setVisibility(View.VISIBLE);
								
								bclear.setVisibility(View.VISIBLE);
								textViewTranslated.setGravity(Gravity.LEFT);
					}
					
				}
			});
			
			EntryWord.addTextChangedListener(new TextWatcher(){

				public void afterTextChanged(Editable arg0) {
					
					// afterTextChanged runs after onTextChanged for the same edit, so an emptied
					// input reloads the full sorted list, while any other text only makes the list
					// visible again.
					if(EntryWord.getText().toString().equals(""))
					{	 Cursor cursor=newDb.rawQuery("SELECT word FROM vocab ORDER BY word ", null);  
		                int wordColumn = cursor.getColumnIndex("word");
		                ArrayList<String> wordList = new ArrayList<String>();
		                if (cursor.moveToFirst()) 
		                {
		                	do 
		                	{
		                		wordList.add(cursor.getString(wordColumn));
							} 
		                	while (cursor.moveToNext());
						}
		         cursor.close();
		         
		                PutToList(wordList, "english");
		                
					}
					
					
					else{
						
						listViewWords.setVisibility(View.VISIBLE);
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				
					// Every edit hides the result view first; for non-Latin input nothing else
					// changes, so the list keeps whatever it showed before.
					textViewTranslated.setVisibility(View.GONE);

					RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams)bclear.getLayoutParams();
					try {
					// The text is trimmed before the first-character test, so leading spaces are
					// ignored and an all-space entry becomes an empty string that the pattern does
					// not match.
					String inputText = EntryWord.getText().toString().trim().toLowerCase();
					
					Pattern  checkRegex = Pattern.compile("^[a-zA-Z0-9 ]");
					Matcher  regexMatcher = checkRegex.matcher(inputText);	

					if(regexMatcher.find())
					{
						
						// The clear button is pinned to the parent's right edge while the input
						// starts with a Latin character.
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE) ;
						bclear.setLayoutParams(params); 
						
						if (versNumSecondPart < 3) 
							{		
								// Latin input is left-aligned in the entry field only while
								// versNumSecondPart is below 3.
								EntryWord.setGravity(Gravity.LEFT);
							}
						
		                // GLOB is case-sensitive, so the input and the word are both lowercased, and the
		                // input is wrapped in stars for a substring match. For example, "card" becomes
		                // "*card*". Stars, question marks and brackets typed by the user act as wildcards.
		                // LIMIT keeps the list to at most 100 rows.
		                Cursor cursor=newDb.rawQuery("SELECT word FROM vocab WHERE lower(word) GLOB ? ORDER BY word LIMIT 100", new String[] { "*"+inputText.toLowerCase()+"*" });  
		                int wordColumn = cursor.getColumnIndex("word");
		                ArrayList<String> wordList = new ArrayList<String>();
		                if (cursor.moveToFirst()) 
		                {
		                	do 
		                	{
								wordList.add(cursor.getString(wordColumn));
							} 
		                	while (cursor.moveToNext());
						}
		         cursor.close();
		         
		                PutToList(wordList, "english");
	
						}
					
				}
					catch(SQLException sqle)
					{
						
					}
					
				}

			});
			
			
			
			// Emptying the input also fires the text watcher, whose afterTextChanged reloads the
			// full word list; the listener then hides itself and shows the list.
			bclear.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					EntryWord.setText("");
					bclear.setVisibility(View.GONE);
					listViewWords.setVisibility(View.VISIBLE);
				}
			});
			
			
			
			//sakhtan bkhsh abbreviation
			
			
			DbHelper2 = new DBHelper(this);

		     try 
		     {
			// A second helper runs the same createDataBase step, and its IOException is likewise
			// only printed.
			DbHelper2.createDataBase();
		    } 
		     catch (IOException e1) 
		     {	e1.printStackTrace();	}
		     
	
				

			EntryWord2 = (EditText) findViewById(R.id.ghad2);
			EntryWord2.setTypeface(tb);
			textViewTranslated2 = (TextView) findViewById(R.id.usetext2);
			textViewTranslated2.setTypeface(tb);
			
			listViewWords2 = (ListView) findViewById(R.id.list2);

			textViewTranslated2.setVisibility(View.GONE);
			
			bclear2 = (Button) findViewById(R.id.clear2);
			bclear2.setVisibility(View.GONE);
			
	        final String myPath2 = DBHelper.DB_PATH + DBHelper.DB_NAME;
	        // Opens the same DB_PATH + DB_NAME file as newDb, as a second handle that onDestroy
	        // closes separately.
	        newDb2 = SQLiteDatabase.openDatabase(myPath2, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	        // Loads all abbreviations in sorted order, using the same empty-safe do-while as the
	        // word tab.
	        Cursor cursor2=newDb2.rawQuery("SELECT Abbreviationword FROM Abbreviation ORDER BY Abbreviationword ", null);  
	                int wordColumn2 = cursor2.getColumnIndex("Abbreviationword");
	                ArrayList<String> wordList2 = new ArrayList<String>();
	                if (cursor2.moveToFirst()) 
	                {
	                	do 
	                	{
							wordList2.add(cursor2.getString(wordColumn2));
						} 
	                	while (cursor2.moveToNext());
					}
	         cursor2.close();
	         
	                PutToList2(wordList2, "english");
	         
				// Mirrors the word tab's click handling against the Abbreviation table: a
				// Latin-led row looks up its Abbreviationdetail, and any other row is matched
				// against Abbreviationdetail to find its Abbreviationword.
				listViewWords2.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) 
					{

						// Gets the clicked word ==> param

						String  selectedItem = listViewWords2.getItemAtPosition(position).toString();
		
						EntryWord2.setText(selectedItem);

						
	                    
						Pattern  checkRegex = Pattern.compile("^[a-zA-Z0-9 ]");
						Matcher  regexMatcher = checkRegex.matcher(selectedItem);	
						if(regexMatcher.find())
						{
		           Cursor cursor= null;
		  
						
						// Only the first row matched under NOCASE is shown; a missing row or a
						// NULL detail makes the copy below throw, and the catch then shows an
						// empty result.
						cursor=newDb2.rawQuery("SELECT Abbreviationdetail FROM Abbreviation WHERE Abbreviationword = ? COLLATE NOCASE", new String[] { selectedItem.trim().toLowerCase() }); 
						
						//Find column number
						int detailColumn = cursor.getColumnIndex("Abbreviationdetail");
						
						String translatedWord = null;
						// Start selection
						if (cursor.moveToFirst()) {
							
							translatedWord = cursor.getString(detailColumn);

							}
						cursor.close();
						
						try
						{
							translatedWord = new String(translatedWord);
							
						 
						}
						catch (Exception e)
						{
							e.printStackTrace();
							translatedWord = "";
						}
		
						textViewTranslated2.setText("");
						textViewTranslated2.setGravity(Gravity.RIGHT);
						textViewTranslated2.append(translatedWord);
						
						listViewWords2.setVisibility(View.GONE);
						textViewTranslated2.setVisibility(View.VISIBLE);
						
						bclear2.setVisibility(View.VISIBLE);
						}
						else{
							
					           Cursor cursor1= null;
					  
									
									cursor1=newDb2.rawQuery("SELECT Abbreviationword FROM Abbreviation WHERE Abbreviationdetail = ? COLLATE NOCASE", new String[] { selectedItem.trim().toLowerCase() }); 
									
									int wordColumn = cursor1.getColumnIndex("Abbreviationword");
									
									String translatedWord = null;
									// Start selection
									if (cursor1.moveToFirst()) {
										
										translatedWord = cursor1.getString(wordColumn);

										}
									cursor1.close();
									
									try
									{
										// As in the word tab's reverse branch, a null result is
										// left null here and is then set into EntryWord2.
										translatedWord = new String(translatedWord);
										
									 
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
					
									textViewTranslated2.setText("");
									textViewTranslated2.setGravity(Gravity.RIGHT);
									EntryWord2.setText(translatedWord);
									    textViewTranslated2.setText(selectedItem);
									
									listViewWords2.setVisibility(View.GONE);
									textViewTranslated2.setVisibility(View.VISIBLE);
									
									bclear2.setVisibility(View.VISIBLE);
									textViewTranslated2.setGravity(Gravity.LEFT);
						}
						
					}
				});
				
				EntryWord2.addTextChangedListener(new TextWatcher(){

					public void afterTextChanged(Editable arg0) {
						
						// An emptied input reloads every abbreviation; any other text only makes
						// the list visible.
						if(EntryWord2.getText().toString().equals(""))
						{	 Cursor cursor2=newDb2.rawQuery("SELECT Abbreviationword FROM Abbreviation ORDER BY Abbreviationword ", null);  
			                int wordColumn = cursor2.getColumnIndex("Abbreviationword");
			                ArrayList<String> wordList = new ArrayList<String>();
			                if (cursor2.moveToFirst()) 
			                {
			                	do 
			                	{
			                		wordList.add(cursor2.getString(wordColumn));
								} 
			                	while (cursor2.moveToNext());
							}
			         cursor2.close();
			         
			                PutToList2(wordList, "english");
			                
						}
						
						
						else{
							
							listViewWords2.setVisibility(View.VISIBLE);
						}
					}
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					
						textViewTranslated2.setVisibility(View.GONE);

						RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams)bclear2.getLayoutParams();
						try {
						// Unlike the word tab, the input is not lowercased before the test; the
						// query lowercases it when building the pattern, so "ECG" becomes "*ecg*".
						String inputText2 = EntryWord2.getText().toString().trim();
						
						Pattern  checkRegex = Pattern.compile("^[a-zA-Z0-9 ]");
						Matcher  regexMatcher = checkRegex.matcher(inputText2);	

						if(regexMatcher.find())
						{
													
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE) ;
							bclear2.setLayoutParams(params); 
							
							if (versNumSecondPart2 < 3) 
								{		
									EntryWord2.setGravity(Gravity.LEFT);
								}
							
			                // This is the same GLOB substring search as the word tab, run on the
			                // lowercased Abbreviationword and capped at 100 rows.
			                Cursor cursor=newDb2.rawQuery("SELECT Abbreviationword FROM Abbreviation WHERE lower(Abbreviationword) GLOB ? ORDER BY Abbreviationword LIMIT 100", new String[] { "*"+inputText2.toLowerCase()+"*" });  
			                int wordColumn = cursor.getColumnIndex("Abbreviationword");
			                ArrayList<String> wordList = new ArrayList<String>();
			                if (cursor.moveToFirst()) 
			                {
			                	do 
			                	{
									wordList.add(cursor.getString(wordColumn));
								} 
			                	while (cursor.moveToNext());
							}
			         cursor.close();
			         
			                PutToList2(wordList, "english");
							}
							
					}
						catch(SQLException sqle)
						{
							
						}
						
					}

				});
				
				
				
				// This does the same reset as bclear: emptying the input triggers the full reload,
				// then the list is shown and the button hidden.
				bclear2.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						EntryWord2.setText("");
						bclear2.setVisibility(View.GONE);
						listViewWords2.setVisibility(View.VISIBLE);
					}
				});
				
	}

	
	/**
	 * Builds a fresh ArrayAdapter over the given list on each call and sets it on the abbreviation
	 * list; the typ argument plays no part.
	 */
	public void PutToList2(List<String> list, String typ)
	{
		ArrayAdapter<String> adapter = null;	
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
		listViewWords2.setAdapter(adapter);
	}
	/**
	 * Works like PutToList2 but for the word list; the adapter holds the caller's list, so each
	 * query builds a new list instead of editing the one shown.
	 */
	public void PutToList(List<String> list, String typ)
	{
		ArrayAdapter<String> adapter = null;	
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
		listViewWords.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the diseas menu; returning true lets it show.
		getMenuInflater().inflate(R.menu.diseas, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 // The home button returns to MainActivity with CLEAR_TOP, which finishes the activities
		 // above an existing MainActivity in the task. action_settings toggles the side drawer and
		 // action_report opens Report. Every item, handled or not, returns true.
		 switch(item.getItemId())
		  {
		      case android.R.id.home:
                  Intent i=new Intent(this, MainActivity.class);
                  i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  startActivity(i);
                  break;
		      case R.id.action_settings:
		    	  // isDrawerOpen decides the direction, so the same menu item both opens and
		    	  // closes the drawer.
		    	  if (drawerLayout.isDrawerOpen(drawerView)) 
		  		{
		  			drawerLayout.closeDrawer(drawerView);
		  		} 
		    	  else
		  		{
		  			drawerLayout.openDrawer(drawerView);
		  		}
		  			  
		    	   break;
				 case R.id.action_report:
			         Intent inte=new Intent(this, Report.class);
				      startActivity(inte);
				
				   break;
                 

		  }
		 
		
		return true;
	}
	@Override
	public void onBackPressed() {
		
		// Back does the same as the home button in place of the default finish, since
		// super.onBackPressed is not called.
		Intent i=new Intent(this, MainActivity.class);
	      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      startActivity(i);
	      return;
	}
	@Override
	protected void onDestroy() {
		// Both handles opened in onCreate are closed here, each a separate connection to the same
		// file.
		newDb.close();
		newDb2.close();
		super.onDestroy();
	}

}
