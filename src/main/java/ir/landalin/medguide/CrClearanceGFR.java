/*
 * Estimates creatinine clearance from weight, age and serum creatinine as the user types, and
 * labels the result with a kidney damage stage from 1 to 5. Three text watchers and a radio group
 * each reparse all three fields, compute ((140 - age) * weight) / (creatinine * 72) times a factor
 * of 1 or 0.85, round to two decimals and update the result, stage and note views. The parsed
 * values, the result and the factor are fields shared by all four listeners, and whichever
 * listener fires last overwrites them. The radio group only changes the factor and recomputes; the
 * watchers read that stored factor, so the choice holds for later edits. A drawer of buttons opens
 * other screens, some only when a stored PREMIUM_VERSION flag is set, and the action bar closes
 * the screen, toggles the drawer or shows the formula.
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

/**
 * Each calculation body is repeated inline in every listener, so a change to the formula, rounding
 * or stage bands has to be made in all four copies to keep them in step.
 */
public class CrClearanceGFR extends ActionBarActivity {

    /**
     * Inputs in the order weight, age and creatinine; every listener requires all three to be
     * non-empty before it parses any of them.
     */
    private EditText kg,yr,cr;
    /**
     * Last parsed inputs and the last computed clearance; they are overwritten on every recompute
     * and are not read anywhere else between recomputes.
     */
    private double valukg = 0 , valuyr = 0 , valucr = 0,gfr = 0;
    private TextView detailtxt , result , not;
    /**
     * Multiplier applied after the division: 1 for radio1 and 0.85 for radio2; it starts at 1 to
     * match the default selection made in onCreate.
     */
    private double valweman =1;
    /**
     * The drawer and its child view are kept so that the settings action can test isDrawerOpen and
     * then open or close the same view.
     */
    private DrawerLayout drawerLayout;
    private View drawerView;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cr_clearance_gfr);
        // Hides the system status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");
        // One LayoutParams instance is shared by all drawer buttons, so every button gets full
        // width, wrapped height and a 3 pixel bottom margin, and editing this object changes all
        // of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,3);

        Button dise = (Button)findViewById(R.id.diseassld);
        dise.setTextColor(getResources().getColor(R.color.white));

        dise.setLayoutParams(params);
        dise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag fresh on each click, so a change saved elsewhere takes effect
                // without recreating this screen; when the key is missing the default false sends
                // the user to Active_zarin.
                SharedPreferences shared = getSharedPreferences("Prefs",MODE_PRIVATE);
                SharedPreferences.Editor editor =shared.edit();
                boolean premium = shared.getBoolean("PREMIUM_VERSION",false);
                if(premium)
                    startActivity(new Intent(CrClearanceGFR.this, Diseas.class));
                else
                    startActivity(new Intent(CrClearanceGFR.this,Active_zarin.class));
            }
        });

        Button drugsld = (Button)findViewById(R.id.drugsld);
        drugsld.setTextColor(getResources().getColor(R.color.white));

        drugsld.setLayoutParams(params);
        drugsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the disease button: Drug opens only when PREMIUM_VERSION is true,
                // and otherwise Active_zarin opens.
                SharedPreferences shared = getSharedPreferences("Prefs",MODE_PRIVATE);
                SharedPreferences.Editor editor =shared.edit();
                boolean premium = shared.getBoolean("PREMIUM_VERSION",false);
                if(premium)
                    startActivity(new Intent(CrClearanceGFR.this, Drug.class));
                else
                    startActivity(new Intent(CrClearanceGFR.this,Active_zarin.class));
            }
        });

        Button emerg = (Button)findViewById(R.id.urgencysld);
        emerg.setTextColor(getResources().getColor(R.color.white));

        emerg.setLayoutParams(params);
        emerg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emergency, calculators, lab reference, Landalin and About open without checking
                // the premium flag.
                startActivity(new Intent(CrClearanceGFR.this,Emergenc.class));
            }
        });

        Button vocabsld = (Button)findViewById(R.id.vocabsld);
        vocabsld.setTextColor(getResources().getColor(R.color.white));
        vocabsld.setLayoutParams(params);
        vocabsld.setOnClickListener(new View.OnClickListener() {
            @Override     
            public void onClick(View v) {
                // Same gate again: VocabTabs opens only when PREMIUM_VERSION is true in the
                // private "Prefs" file.
                SharedPreferences shared = getSharedPreferences("Prefs",MODE_PRIVATE);
                SharedPreferences.Editor editor =shared.edit();
                boolean premium = shared.getBoolean("PREMIUM_VERSION",false);
                if(premium)
                    startActivity(new Intent(CrClearanceGFR.this, VocabTabs.class));
                else
                    startActivity(new Intent(CrClearanceGFR.this,Active_zarin.class));
            }
        });

        Button calsld = (Button)findViewById(R.id.calsld);
        calsld.setTextColor(getResources().getColor(R.color.white));
        calsld.setLayoutParams(params);
        calsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CrClearanceGFR.this,NewCalculat.class));
            }
        });


        Button labsld = (Button)findViewById(R.id.labsld);
        labsld.setTextColor(getResources().getColor(R.color.white));
        labsld.setLayoutParams(params);
        labsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CrClearanceGFR.this,LabRefrence.class));
            }
        });

        Button ft = (Button)findViewById(R.id.landalin);
        ft.setTextColor(getResources().getColor(R.color.white));
        ft.setLayoutParams(params);
        ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CrClearanceGFR.this,Landalin.class));
            }
        });

        Button about = (Button)findViewById(R.id.about);
        about.setTextColor(getResources().getColor(R.color.white));
        about.setLayoutParams(params);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CrClearanceGFR.this,About.class));
            }
        });


        // The three fields are bound before any watcher is added, because each watcher reads all
        // three of them on every change.
        kg = (EditText) findViewById(R.id.editText1);
        yr = (EditText) findViewById(R.id.editText2);
        cr = (EditText) findViewById(R.id.editText3);

        result = (TextView) findViewById(R.id.natije);
        detailtxt = (TextView)findViewById(R.id.detail);
        not = (TextView) findViewById(R.id.notee);
        // The note and stage text stay hidden until the first positive result makes them visible.
        // They are hidden again when the inputs give no positive clearance.
        not.setVisibility(View.GONE);

        detailtxt.setVisibility(View.GONE);
        final RadioGroup rdg = ((RadioGroup)findViewById(R.id.radioGroup1));
        // The default is selected before the change listener is attached, so this call triggers no
        // calculation and valweman keeps its initial value of 1.
        rdg.check(R.id.radio1);


        // Recomputes whenever the age text changes; the kg and cr watchers below repeat the same
        // steps for their own field.
        yr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading dot is replaced with "0.". setText calls this watcher again with "0.",
                // which does not start with a dot, so the inner call computes once and the outer
                // call then continues with the corrected text.
                if (s.toString().startsWith(".")) {
                    yr.setText("0.");
                    yr.setSelection(yr.getText().length());
                }
                // With any field empty only the result text is cleared; the stage and note keep
                // whatever visibility the last full calculation left them in.
                if ((!kg.getText().toString().equals("")) && (!yr.getText().toString().equals("")) && (!cr.getText().toString().equals(""))) {
                    valukg = Double.parseDouble(kg.getText()
                            .toString());
                    valuyr = Double.parseDouble(yr.getText()
                            .toString());

                    valucr = Double.parseDouble(cr.getText()
                            .toString());

                    // Example: age 40, weight 70, creatinine 1.0 and factor 1 give (100 * 70) / 72
                    // = 97.222...; with factor 0.85 they give 82.638... A creatinine of 0 divides
                    // by zero and yields Infinity or NaN rather than throwing.
                    gfr = ((140-valuyr)*valukg)/(valucr*72)*valweman;
                    // Rounds to two decimals: 97.222... times 100 is 9722.22, which rounds to 9722
                    // and becomes 97.22; 82.638... becomes 82.64.
                    gfr = Math.round(gfr*100.0)/100.0;
                    // Only a positive clearance is displayed and staged. An age of 140 or more, a
                    // zero weight or a zero creatinine clears the result and hides stage and note.
                    if(gfr>0 && valucr!=0){
                        result.setText(Double.toString(gfr)+"mL/min");
                        detailtxt.setVisibility(View.VISIBLE);
                        not.setVisibility(View.VISIBLE);
                        // The bands are disjoint (90 and above, 60 to 90, 30 to 60, 15 to 30,
                        // below 15), so exactly one setText runs for any positive result; 97.22
                        // gets stage 1 and 82.64 gets stage 2.
                        if(gfr>=90)
                            detailtxt.setText("Kidney damage stage is 1 (Normal or minimal kidney damage with normal GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                        if(gfr<90 && gfr>=60)
                            detailtxt.setText("Kidney damage stage is 2 (Mild decrease in GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                        if(gfr<60 && gfr>=30)
                            detailtxt.setText("Kidney damage stage is 3 (Moderate decrease in GFR)");
                        if(gfr<30 && gfr>=15)
                            detailtxt.setText("Kidney damage stage is 4 (Severe decrease in GFR)");
                        if(gfr<15 && gfr>0)
                            detailtxt.setText("Kidney damage stage is 5 (Kidney failure)");
                    }else {
                        result.setText("");
                        detailtxt.setVisibility(View.GONE);
                        not.setVisibility(View.GONE);
                    }
                }else {

                    result.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Weight watcher; it uses the same dot handling, empty check, formula, rounding and stage
        // bands as the age watcher.
        kg.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Same leading-dot rewrite as for age, this time for the weight field.
                if (arg0.toString().startsWith(".")) {
                    kg.setText("0.");
                    kg.setSelection(kg.getText().length());
                }
                // All three fields are reparsed here, not only weight, because the fields hold
                // whatever the last listener parsed.
                if ((!kg.getText().toString().equals("")) && (!yr.getText().toString().equals("")) && (!cr.getText().toString().equals(""))) {
                    valukg = Double.parseDouble(kg.getText()
                            .toString());
                    valuyr = Double.parseDouble(yr.getText()
                            .toString());

                    valucr = Double.parseDouble(cr.getText()
                            .toString());

                    // The factor comes from the last radio selection, so a weight edit after
                    // choosing radio2 still applies 0.85.
                    gfr = ((140-valuyr)*valukg)/(valucr*72)*valweman;
                    gfr = Math.round(gfr*100.0)/100.0;
                    // The valucr check rejects the Infinity that a zero creatinine would otherwise
                    // pass through the gfr > 0 test.
                    if(gfr>0 && valucr!=0){
                        result.setText(Double.toString(gfr)+"mL/min");
                        detailtxt.setVisibility(View.VISIBLE);
                        not.setVisibility(View.VISIBLE);
                        if(gfr>=90)
                            detailtxt.setText("Kidney damage stage is 1 (Normal or minimal kidney damage with normal GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                        if(gfr<90 && gfr>=60)
                            detailtxt.setText("Kidney damage stage is 2 (Mild decrease in GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                        if(gfr<60 && gfr>=30)
                            detailtxt.setText("Kidney damage stage is 3 (Moderate decrease in GFR)");
                        if(gfr<30 && gfr>=15)
                            detailtxt.setText("Kidney damage stage is 4 (Severe decrease in GFR)");
                        if(gfr<15 && gfr>0)
                            detailtxt.setText("Kidney damage stage is 5 (Kidney failure)");
                    }else {
                        result.setText("");
                        detailtxt.setVisibility(View.GONE);
                        not.setVisibility(View.GONE);
                    }
                }else {

                    result.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }

        });

        // Creatinine watcher, repeating the same steps; here the creatinine is the divisor, so
        // typing "0" shows nothing until a nonzero digit follows.
        cr.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A typed ".5" becomes "0." with the cursor at the end, and the user then types
                // the 5 again.
                if (s.toString().startsWith(".")) {
                    cr.setText("0.");
                    cr.setSelection(cr.getText().length());
                }
                // Same gate as the other watchers: it clears only the result text when any field
                // is empty.
                if ((!kg.getText().toString().equals("")) && (!yr.getText().toString().equals("")) && (!cr.getText().toString().equals(""))) {
                    valukg = Double.parseDouble(kg.getText()
                            .toString());
                    valuyr = Double.parseDouble(yr.getText()
                            .toString());

                    valucr = Double.parseDouble(cr.getText()
                            .toString());

                    // Example: creatinine 2.0 with age 40 and weight 70 gives 7000 / 144 =
                    // 48.611..., which rounds to 48.61 and falls in stage 3.
                    gfr = ((140-valuyr)*valukg)/(valucr*72)*valweman;
                    gfr = Math.round(gfr*100.0)/100.0;
                    if(gfr>0 && valucr!=0){
                        result.setText(Double.toString(gfr)+"mL/min");
                        detailtxt.setVisibility(View.VISIBLE);
                        not.setVisibility(View.VISIBLE);
                        if(gfr>=90)
                            detailtxt.setText("Kidney damage stage is 1 (Normal or minimal kidney damage with normal GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                        if(gfr<90 && gfr>=60)
                            detailtxt.setText("Kidney damage stage is 2 (Mild decrease in GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                        if(gfr<60 && gfr>=30)
                            detailtxt.setText("Kidney damage stage is 3 (Moderate decrease in GFR)");
                        if(gfr<30 && gfr>=15)
                            detailtxt.setText("Kidney damage stage is 4 (Severe decrease in GFR)");
                        if(gfr<15 && gfr>0)
                            detailtxt.setText("Kidney damage stage is 5 (Kidney failure)");
                    }else {
                        result.setText("");
                        detailtxt.setVisibility(View.GONE);
                        not.setVisibility(View.GONE);
                    }
                }else {
                    result.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Changing the selection sets the factor first and then recomputes with the current text,
        // so the result follows the selection even when no field is edited.
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only the two known ids are handled; any other id leaves the factor and the
                // display unchanged.
                switch (rdg.getCheckedRadioButtonId()) {
                    case R.id.radio1:
                        // Factor 1 is stored before the empty-field check, so it is kept even when
                        // the fields are not yet complete and no result is shown.
                        valweman = 1;


                        if ((!kg.getText().toString().equals("")) && (!yr.getText().toString().equals("")) && (!cr.getText().toString().equals(""))) {
                            valukg = Double.parseDouble(kg.getText()
                                    .toString());
                            valuyr = Double.parseDouble(yr.getText()
                                    .toString());

                            valucr = Double.parseDouble(cr.getText()
                                    .toString());

                            // Same formula as the watchers; with factor 1 it gives the unscaled
                            // value, for example 97.22 for age 40, weight 70 and creatinine 1.0.
                            gfr = ((140 - valuyr) * valukg) / (valucr * 72) * valweman;
                            gfr = Math.round(gfr * 100.0) / 100.0;

                            // Zero or negative results, such as an age of 140 or more or a weight
                            // of 0, clear the result and hide the stage and note.
                            if (gfr > 0 && valucr != 0) {
                                result.setText(Double.toString(gfr) + "ml/min");
                                detailtxt.setVisibility(View.VISIBLE);
                                not.setVisibility(View.VISIBLE);
                                if (gfr >= 90)
                                    detailtxt.setText("Kidney damage stage is 1 (Normal or minimal kidney damage with normal GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                                if (gfr < 90 && gfr >= 60)
                                    detailtxt.setText("Kidney damage stage is 2 (Mild decrease in GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");
                                if (gfr < 60 && gfr >= 30)
                                    detailtxt.setText("Kidney damage stage is 3 (Moderate decrease in GFR)");
                                if (gfr < 30 && gfr >= 15)
                                    detailtxt.setText("Kidney damage stage is 4 (Severe decrease in GFR)");
                                if (gfr < 15 && gfr > 0)
                                    detailtxt.setText("Kidney damage stage is 5 (Kidney failure)");
                            } else {
                                result.setText("");
                                detailtxt.setVisibility(View.GONE);
                                not.setVisibility(View.GONE);
                            }
                        } else {

                            result.setText("");
                        }

                        break;

                    case R.id.radio2:
                        // Factor 0.85 is stored even when the fields are incomplete, so the next
                        // watcher calculation uses it.
                        valweman = 0.85;


                        if ((!kg.getText().toString().equals("")) && (!yr.getText().toString().equals("")) && (!cr.getText().toString().equals(""))) {
                            valukg = Double.parseDouble(kg.getText()
                                    .toString());
                            valuyr = Double.parseDouble(yr.getText()
                                    .toString());

                            valucr = Double.parseDouble(cr.getText()
                                    .toString());

                            // With 0.85 the age 40, weight 70, creatinine 1.0 example becomes
                            // 82.64 after rounding, which moves it from stage 1 to stage 2.
                            gfr = ((140 - valuyr) * valukg) / (valucr * 72) * valweman;
                            gfr = Math.round(gfr * 100.0) / 100.0;
                            // The result text is written here and again inside the matching band
                            // below; the second write sets the same string.
                            if (gfr > 0 && valucr != 0) {
                                result.setText(Double.toString(gfr) + "mL/min");
                                detailtxt.setVisibility(View.VISIBLE);
                                not.setVisibility(View.VISIBLE);
                                // Because the bands are disjoint, only one of these blocks runs
                                // for a positive result.
                                if(gfr>=90)
                                {result.setText(Double.toString(gfr) + "mL/min");
                                    detailtxt.setText("Kidney damage stage is 1 (Normal or minimal kidney damage with normal GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");}
                                if(gfr<90 && gfr>=60)
                                {result.setText(Double.toString(gfr) + "mL/min");
                                    detailtxt.setText("Kidney damage stage is 2 (Mild decrease in GFR) other findings : Protein or albumin in urine are high, cells or casts seen in urine");}
                                if(gfr<60 && gfr>=30)
                                {result.setText(Double.toString(gfr) + "mL/min");
                                    detailtxt.setText("Kidney damage stage is 3 (Moderate decrease in GFR)");}
                                if(gfr<30 && gfr>=15)
                                {result.setText(Double.toString(gfr) + "mL/min");
                                    detailtxt.setText("Kidney damage stage is 4 (Severe decrease in GFR)");}
                                if(gfr<15 && gfr>0)
                                {result.setText(Double.toString(gfr) + "mL/min");
                                    detailtxt.setText("Kidney damage stage is 5 (Kidney failure)");}
                            } else {
                                result.setText("");
                                detailtxt.setVisibility(View.GONE);
                                not.setVisibility(View.GONE);
                            }
                        } else {

                            result.setText("");
                        }
                        break;

                }
            }
        });
    }

    /**
     * Inflates the action bar items that onOptionsItemSelected handles: home, action_settings and
     * action_detail.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.corrected_qtqtc, menu);
        return true;
    }

    /**
     * Returns true for every item, including ids it does not handle, so no item selection is
     * passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button closes this screen and returns to the one that started it.
                finish();
                break;
            case R.id.action_settings:
                // The settings item opens the drawer when it is closed and closes it when it is
                // open.
                if (drawerLayout.isDrawerOpen(drawerView))
                    drawerLayout.closeDrawer(drawerView);
                else
                    drawerLayout.openDrawer(drawerView);
                break;
            case R.id.action_detail:


                // The dialog has no buttons, so the user dismisses it with back or a touch outside
                // it; its text states the same formula the listeners compute.
                new AlertDialog.Builder(this)
                        .setTitle("Calculator Info")
                        .setMessage("Cr Clearance (GFR)\n(140-age) * Wt / ([cr] * 72) * 0.85 if female\n\nIn females, the displayed equation is multiplied by a “correction factor” of 0.85. The formula was originally derived from observations only in men.")
                        .show();

                break;

        }

        return true;
    }
}
