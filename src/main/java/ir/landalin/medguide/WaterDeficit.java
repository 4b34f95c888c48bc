/*
 * Computes factor × weight × (patient sodium − target sodium) / target sodium from three input
 * fields, and fills a side drawer with buttons that open other screens. onCreate wires everything:
 * the radio group sets the factor to 0.6 or 0.5, and each of the three text watchers recomputes
 * whenever its field is edited. All these listeners share the activity fields valweman, valukg,
 * valupna, valudna and wd, and every recompute reads all three fields again. Some drawer buttons
 * open their screen only when a stored premium flag is set. The options menu finishes the screen,
 * toggles the drawer or shows a dialog with the formula.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * All calculator state lives in fields so that the radio listener and the three watchers created
 * in onCreate read and write the same values.
 */
public class WaterDeficit extends ActionBarActivity {

    /**
     * Their text feeds the formula as valweman * kg * (pna - dna) / dna, so dna is the divisor.
     */
    private EditText kg;
    private EditText pna;
    private EditText dna;
    private TextView result;
    /**
     * These hold the last parsed inputs and result; each recompute overwrites them, and they are
     * only read in the lines right after being set.
     */
    private double valukg = 0;
    private double valupna = 0 ;
    private double valudna = 0 ;
    private double wd = 0;
    /**
     * The factor starts at 0.6 to match radio1, which onCreate checks before any listener exists;
     * radio2 sets 0.5, and the watchers use whichever value is current.
     */
    private double valweman = 0.6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_deficit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);
        // Enabling the home button makes it arrive in onOptionsItemSelected as android.R.id.home,
        // where it finishes the activity.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");

        // One LayoutParams object is shared by all eight drawer buttons: full width, wrap height
        // and a 3-pixel bottom margin, so changing it later changes every button that holds it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 3);
        final Button dise = (Button) findViewById(R.id.diseassld);
        dise.setTextColor(getResources().getColor(R.color.white));
        dise.setLayoutParams(params);
        dise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gate reads the boolean PREMIUM_VERSION from the private "Prefs" file,
                // defaulting to false, so when the key was never written the user is sent to
                // Active_zarin; the drugsld and vocabsld buttons use the same check.
                SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
                if (premium) {
                    startActivity(new Intent(WaterDeficit.this, Diseas.class));
                } else
                    startActivity(new Intent(WaterDeficit.this, Active_zarin.class));

            }
        });
        final Button drugsld = (Button) findViewById(R.id.drugsld);
        drugsld.setTextColor(getResources().getColor(R.color.white));
        drugsld.setLayoutParams(params);
        drugsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
                if (premium) {
                    startActivity(new Intent(WaterDeficit.this, Drug.class));
                } else
                    startActivity(new Intent(WaterDeficit.this, Active_zarin.class));
            }
        });
        final Button emerg = (Button) findViewById(R.id.urgencysld);
        emerg.setTextColor(getResources().getColor(R.color.white));
        emerg.setLayoutParams(params);
        emerg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emergenc, NewCalculat, LabRefrence, Landalin and About open without the premium
                // check.
                startActivity(new Intent(WaterDeficit.this, Emergenc.class));

            }
        });
        final Button vocabsld = (Button) findViewById(R.id.vocabsld);
        vocabsld.setTextColor(getResources().getColor(R.color.white));
        vocabsld.setLayoutParams(params);
        vocabsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                boolean premium = shared.getBoolean("PREMIUM_VERSION", false);
                if (premium) {
                    startActivity(new Intent(WaterDeficit.this, VocabTabs.class));
                } else
                    startActivity(new Intent(WaterDeficit.this, Active_zarin.class));
            }
        });
        final Button calsld = (Button) findViewById(R.id.calsld);
        calsld.setTextColor(getResources().getColor(R.color.white));
        calsld.setLayoutParams(params);
        calsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaterDeficit.this, NewCalculat.class));
            }
        });
        final Button labsld = (Button) findViewById(R.id.labsld);
        labsld.setTextColor(getResources().getColor(R.color.white));
        labsld.setLayoutParams(params);
        labsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaterDeficit.this, LabRefrence.class));
            }
        });
        final Button ft = (Button) findViewById(R.id.landalin);
        ft.setTextColor(getResources().getColor(R.color.white));
        ft.setLayoutParams(params);
        ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaterDeficit.this, Landalin.class));
            }
        });
        final Button about = (Button) findViewById(R.id.about);
        about.setTextColor(getResources().getColor(R.color.white));
        about.setLayoutParams(params);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaterDeficit.this, About.class));
            }
        });

        kg = (EditText) findViewById(R.id.editText1);
        pna = (EditText) findViewById(R.id.editText2);
        dna = (EditText) findViewById(R.id.editText3);
        // The default target is set before the watchers are attached further down, so no recompute
        // fires here; the result stays blank until the other two fields have text.
        dna.setText("140");
        result = (TextView) findViewById(R.id.natije);

        final RadioGroup rdg = (RadioGroup) findViewById(R.id.radioGroup1);
        // Checking radio1 before the listener is attached fires no callback, which is why valweman
        // must already hold 0.6.
        rdg.check(R.id.radio1);
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case sets the factor first and then recomputes at once, so switching
                // between the two options updates the shown result without the user editing any
                // field.
                switch (rdg.getCheckedRadioButtonId()) {
                    case R.id.radio1:
                        valweman = 0.6;
                        // The || chain short-circuits, so the empty checks run before parseDouble
                        // and an empty field is never parsed; a zero target also clears the result
                        // instead of dividing by zero.
                        if (kg.getText().toString().equals("") || pna.getText().toString().equals("") || dna.getText().toString().equals("") || Double.parseDouble(dna.getText().toString()) == 0) {
                            result.setText("");
                        } else {
                            valukg = Double.parseDouble(kg.getText().toString());
                            valupna = Double.parseDouble(pna.getText().toString());
                            valudna = Double.parseDouble(dna.getText().toString());
                            // Worked case with factor 0.6, weight 70, patient sodium 150 and
                            // target 140: 0.6 * 70 * 10 / 140 = 3.0, shown as "3.0L".
                            wd = valweman * valukg * (valupna - valudna) / valudna;
                            // This rounds to two decimals through a long: 3.042857 becomes
                            // 304.2857, then 304, then 3.04; Double.toString prints 3.0 rather
                            // than 3.00.
                            wd = Math.round(wd * 100.00) / 100.00;
                            // Any result, zero included, is written.
                            if (wd > 0 || wd <= 0)
                                result.setText(Double.toString(wd) + "L");
                        }
                        break;

                    case R.id.radio2:
                        valweman = 0.5;

                        if (kg.getText().toString().equals("") || pna.getText().toString().equals("") || dna.getText().toString().equals("") || Double.parseDouble(dna.getText().toString()) == 0) {
                            result.setText("");
                        } else {
                            valukg = Double.parseDouble(kg.getText().toString());
                            valupna = Double.parseDouble(pna.getText().toString());
                            valudna = Double.parseDouble(dna.getText().toString());
                            // Same inputs with factor 0.5: 0.5 * 70 * 10 / 140 = 2.5, shown as
                            // "2.5L".
                            wd = valweman * valukg * (valupna - valudna) / valudna;
                            wd = Math.round(wd * 100.00) / 100.00;
                            if (wd > 0 || wd <= 0)
                                result.setText(Double.toString(wd) + "L");
                        }
                        break;
                }
            }
        });

        kg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading dot becomes "0."; that setText re-enters this same watcher with "0.",
                // which no longer starts with a dot, so it nests only one level. The cursor is
                // then moved to the end so typing continues after the dot.
                if (s.toString().startsWith(".")) {
                    kg.setText("0.");
                    kg.setSelection(kg.getText().length());
                }
                // All three fields are read again here, not just the one being edited, so
                // whichever field changes the result uses the current values of the other two. Any
                // empty field, or a zero third field (the divisor), clears the result.
                if (kg.getText().toString().equals("") || pna.getText().toString().equals("") || dna.getText().toString().equals("") || Double.parseDouble(dna.getText().toString()) == 0) {
                    result.setText("");
                } else {
                    valukg = Double.parseDouble(kg.getText().toString());
                    valupna = Double.parseDouble(pna.getText().toString());
                    valudna = Double.parseDouble(dna.getText().toString());
                    // When patient sodium is below the target the result is negative, e.g. 0.6 *
                    // 70 * (130 - 140) / 140 = -3.0, shown as "-3.0L".
                    wd = valweman * valukg * (valupna - valudna) / valudna;
                    wd = Math.round(wd * 100.00) / 100.00;
                    if (wd > 0 || wd <= 0)
                        result.setText(Double.toString(wd) + "L");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pna.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-dot handling as the weight field, applied to this field.
                if (s.toString().startsWith(".")) {
                    pna.setText("0.");
                    pna.setSelection(pna.getText().length());
                }
                // The same full re-read and clearing rule as in the weight watcher applies to
                // edits of this field.
                if (kg.getText().toString().equals("") || pna.getText().toString().equals("") || dna.getText().toString().equals("") || Double.parseDouble(dna.getText().toString()) == 0) {
                    result.setText("");
                } else {
                    valukg = Double.parseDouble(kg.getText().toString());
                    valupna = Double.parseDouble(pna.getText().toString());
                    valudna = Double.parseDouble(dna.getText().toString());
                    wd = valweman * valukg * (valupna - valudna) / valudna;
                    wd = Math.round(wd * 100.00) / 100.00;
                    if (wd > 0 || wd <= 0)
                        result.setText(Double.toString(wd) + "L");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dna.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "." here also becomes "0.", which parses to zero and so clears the result
                // through the zero-divisor check below.
                if (s.toString().startsWith(".")) {
                    dna.setText("0.");
                    dna.setSelection(dna.getText().length());
                }
                // Clearing or zeroing the target, e.g. text "0" or "0.", blanks the result rather
                // than producing a division by zero.
                if (kg.getText().toString().equals("") || pna.getText().toString().equals("") || dna.getText().toString().equals("") || Double.parseDouble(dna.getText().toString()) == 0) {
                    result.setText("");
                } else {
                    valukg = Double.parseDouble(kg.getText().toString());
                    valupna = Double.parseDouble(pna.getText().toString());
                    valudna = Double.parseDouble(dna.getText().toString());
                    wd = valweman * valukg * (valupna - valudna) / valudna;
                    wd = Math.round(wd * 100.00) / 100.00;
                    if (wd > 0 || wd <= 0)
                        result.setText(Double.toString(wd) + "L");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * These are assigned at the start of onCreate, before any menu event can reach the drawer
     * toggle that uses them.
     */
    private DrawerLayout drawerLayout;
    private View drawerView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.corrected_qtqtc, menu);
        // Returning true makes the inflated items appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to whatever activity lies beneath this one on the back stack.
                finish();
                break;

            case R.id.action_settings:
                // One menu item both opens and closes the drawer, depending on its current state.
                if (drawerLayout.isDrawerOpen(drawerView))
                    drawerLayout.closeDrawer(drawerView);
                else
                    drawerLayout.openDrawer(drawerView);
                break;
            case R.id.action_detail:
                // The dialog has no buttons; it shows the formula for both factors and the
                // correction-rate note, and is dismissed by the standard cancel gestures.
                new AlertDialog.Builder(this)
                        .setTitle("Calculator Info")
                        .setMessage("Water Deficit\n" +
                                "Male:\n" +
                                "0.6 * Wt * (Pt[Na] - D[Na]) / D[Na]\n" +
                                "Female:\n" +
                                "0.5 * Wt * (Pt[Na] - D[Na]) / D[Na]\n" +
                                "\n" +
                                "Formula gives body water deficit in hypovolemic hypernatremia. A factor of 0.5 is used for females.\n\n"+
                                "Rapid correction may cause cerebral edema!\n[Na] should be corrected at less than 0.5 mEq/L/h (1mEq/L/h if symptomatic).")
                        .show();

                break;
        }

        // True is returned for every item, including ids no case matches, so the superclass
        // handler is never called.
        return true;
    }
}
