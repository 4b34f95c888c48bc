/*
 * Computes a corrected QT interval as QT divided by the square root of RR, and shows it in seconds
 * rounded to two decimals as either input field is edited. onCreate sets up a side drawer of
 * navigation buttons, then attaches text watchers to both fields. All four watcher callbacks read
 * both fields again, so the result never depends on which field changed. The shared fields valuqt,
 * valurr and qtc are only written and read inside one callback at a time. The options menu closes
 * the screen, toggles the drawer that onCreate looked up, or shows a static info dialog with the
 * formula.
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
import android.widget.TextView;

/**
 * Screen holding the QTc calculator together with the app's navigation drawer and its options
 * menu.
 */
public class CorrectedQTQTc extends ActionBarActivity {

    /**
     * Scratch values from the last calculation. Each watcher callback overwrites them before it
     * reads them, so nothing carries over between edits.
     */
    private double valuqt= 0.0;
    private double valurr= 0.0;
    private double qtc= 0.0;
    private EditText qt;
    private EditText rr;
    private TextView result;
    /**
     * Set in onCreate and used by onOptionsItemSelected to open or close the drawer.
     */
    private DrawerLayout drawerLayout;
    private View  drawerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corrected_qtqtc);
        // Hides the system status bar for as long as this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView  = findViewById(R.id.drawer);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Typeface.createFromAsset(getAssets(),"fonts/DejaVuSans.ttf");

        // One params object is shared by all eight drawer buttons: full width, wrapped height and
        // a 3-pixel bottom margin. Changing it changes every button.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 3);

        Button dise = ((Button) findViewById(R.id.diseassld));
        dise.setTextColor(getResources().getColor(R.color.white));
        dise.setLayoutParams(params);
        dise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is read from "Prefs" on each click, so a change stored elsewhere
                // applies on the next click. A missing key counts as false and opens Active_zarin
                // instead of the disease screen.
                SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                shared.edit();
                boolean premium=shared.getBoolean("PREMIUM_VERSION", false);
                if (premium){
                    Intent intent = new Intent(CorrectedQTQTc.this,Diseas.class);
                    startActivity(intent);
                }else {
                    Intent inte = new Intent(CorrectedQTQTc.this, Active_zarin.class);
                    startActivity(inte);
                }

            }
        });

        Button drugsld = ((Button) findViewById(R.id.drugsld));
        drugsld.setTextColor(getResources().getColor(R.color.white));
        drugsld.setLayoutParams(params);
        drugsld.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same premium check as the disease button, leading to Drug or to Active_zarin.
                SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                shared.edit();
                boolean premium=shared.getBoolean("PREMIUM_VERSION", false);

                if (premium) {
                    Intent intent = new Intent(CorrectedQTQTc.this, Drug.class);
                    startActivity(intent);
                }else {
                    Intent inte = new Intent(CorrectedQTQTc.this, Active_zarin.class);
                    startActivity(inte);
                }
            }
        });

        // This button, and the calculator, lab, landalin and about buttons after it, open their
        // screens without any premium check.
        Button emerg = ((Button) findViewById(R.id.urgencysld));
        emerg.setTextColor(getResources().getColor(R.color.white));
        emerg.setLayoutParams(params);
        emerg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CorrectedQTQTc.this, Emergenc.class);
                startActivity(intent);

            }
        });

        Button vocabsld = ((Button) findViewById(R.id.vocabsld));
        vocabsld.setTextColor(getResources().getColor(R.color.white));
        vocabsld.setLayoutParams(params);
        vocabsld.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same premium check, leading to VocabTabs or to Active_zarin.
                SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                shared.edit();
                boolean premium=shared.getBoolean("PREMIUM_VERSION", false);
                if (premium){
                    Intent intent = new Intent(CorrectedQTQTc.this,VocabTabs.class);
                    startActivity(intent);
                }else {
                    Intent inte = new Intent(CorrectedQTQTc.this, Active_zarin.class);
                    startActivity(inte);
                }

            }
        });

        Button calsld = ((Button) findViewById(R.id.calsld));
        calsld.setTextColor(getResources().getColor(R.color.white));
        calsld.setLayoutParams(params);
        calsld.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CorrectedQTQTc.this,NewCalculat.class);
                startActivity(intent);
            }
        });

        Button labsld = ((Button) findViewById(R.id.labsld));
        labsld.setTextColor(getResources().getColor(R.color.white));
        labsld.setLayoutParams(params);
        labsld.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CorrectedQTQTc.this,LabRefrence.class);
                startActivity(intent);
            }
        });

        Button ft = ((Button) findViewById(R.id.landalin));
        ft.setTextColor(getResources().getColor(R.color.white));
        ft.setLayoutParams(params);
        ft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CorrectedQTQTc.this,Landalin.class);
                startActivity(intent);
            }
        });

        Button about = ((Button) findViewById(R.id.about));
        about.setTextColor(getResources().getColor(R.color.white));
        about.setLayoutParams(params);
        about.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CorrectedQTQTc.this,About.class);
                startActivity(intent);
            }
        });

        // Both fields and the result view must be bound before the watchers are added, because
        // each watcher reads both inputs.
        qt = (EditText) findViewById(R.id.qttext);
        rr  = (EditText) findViewById(R.id.rrtext);
        result = (TextView) findViewById(R.id.fatxt);

        // Both onTextChanged and afterTextChanged recompute the value, so the result is set twice
        // for each edit of RR.
        rr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text that begins with a dot is replaced entirely by "0.". Calling setText
                // here fires this watcher again, but "0." does not start with a dot, so it stops
                // there. parseDouble("0.") gives 0, so the zero-RR check below then clears the
                // result.
                if (s.toString().startsWith(".")) {
                    rr.setText("0." );
                    rr.setSelection(rr.getText().length());
                }

                // Runs only when both fields are non-empty and RR is not zero. Both fields must
                // then hold text that parseDouble accepts, or it throws here.
                if (!qt.getText().toString().equals("") && !rr.getText().toString().equals("") && Double.parseDouble(rr.getText().toString()) != 0) {
                    valuqt = Double.parseDouble(qt.getText().toString());
                    valurr = Double.parseDouble(rr.getText().toString());
                    // Example: QT 0.4 and RR 0.81 give sqrt 0.9 and 0.4444…; times 100 that is
                    // 44.44, which rounds to 44, then 44 / 100.0 = 0.44. With RR 1.0, QTc equals
                    // QT.
                    qtc = valuqt / Math.sqrt(valurr);
                    qtc= Math.round(qtc*100.0)/100.0;
                    // True for any value but NaN. Math.round turns NaN (from a negative RR) into 0,
                    // so such input, like a QTc under 0.005, shows 0.0 sec.
                    if (qtc > 0 || qtc <= 0) {
                        result.setText(Double.toString(qtc) + " sec");
                    }
                } else {
                    // An empty field or a zero RR clears the result, so no stale value is shown
                    // for incomplete input.
                    result.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the calculation once the edit has settled, including after a nested "0."
                // replacement. The shown result therefore matches the final text in both fields.
                if (!qt.getText().toString().equals("") && !rr.getText().toString().equals("") && Double.parseDouble(rr.getText().toString()) != 0) {
                    valuqt = Double.parseDouble(qt.getText().toString());
                    valurr = Double.parseDouble(rr.getText().toString());
                    qtc = valuqt / Math.sqrt(valurr);
                    qtc= Math.round(qtc*100.0)/100.0;
                    if (qtc > 0 || qtc <= 0) {
                        result.setText(Double.toString(qtc) + " sec");
                    }
                } else {
                    result.setText("");
                }
            }
        });

        // Mirror of the RR watcher. Editing QT also reads RR again, so a blank or zero RR clears
        // the result even when QT is valid. A QT of 0 is allowed and shows 0.0 sec.
        qt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-dot replacement as for RR, applied to the QT field.
                if (s.toString().startsWith(".")) {
                    qt.setText("0." );
                    qt.setSelection(qt.getText().length());
                }
                // The RR check comes before QT is parsed. A valid QT typed while RR is "0" leaves
                // the result empty.
                if (!qt.getText().toString().equals("") && !rr.getText().toString().equals("") && Double.parseDouble(rr.getText().toString()) != 0) {
                    valuqt = Double.parseDouble(qt.getText().toString());
                    valurr = Double.parseDouble(rr.getText().toString());
                    qtc = valuqt / Math.sqrt(valurr);
                    qtc= Math.round(qtc*100.0)/100.0;
                    if (qtc > 0 || qtc <= 0) {
                        result.setText(Double.toString(qtc) + " sec");
                    }
                } else {
                    result.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Final pass after a QT edit. It uses the same conditions and rounding as
                // onTextChanged.
                if (!qt.getText().toString().equals("") && !rr.getText().toString().equals("") && Double.parseDouble(rr.getText().toString()) != 0) {
                    valuqt = Double.parseDouble(qt.getText().toString());
                    valurr = Double.parseDouble(rr.getText().toString());
                    qtc = valuqt / Math.sqrt(valurr);
                    qtc= Math.round(qtc*100.0)/100.0;
                    if (qtc > 0 || qtc <= 0) {
                        result.setText(Double.toString(qtc) + " sec");
                    }
                } else {
                    result.setText("");
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.corrected_qtqtc, menu);
        // Returning true is what makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes this activity and returns to the previous screen. The settings item
        // toggles the drawer, and the detail item shows the reference dialog.
        switch (item.getItemId()){

            case android.R.id.home :

                finish();
                break;

            case R.id.action_settings :
                // Opens or closes the drawer depending on its current state, so one menu item
                // serves both actions.
                if (drawerLayout.isDrawerOpen(drawerView)){
                    drawerLayout.closeDrawer(drawerView);
                }else {
                    drawerLayout.openDrawer(drawerView);
                }

                break;
            case R.id.action_detail :
                // The dialog text is fixed and is not tied to the computed value. Its thresholds
                // are in seconds, the same unit as the displayed result.
                AlertDialog.Builder builder = new AlertDialog.Builder
                        (CorrectedQTQTc.this)
                        .setTitle("Calculator Info").setMessage("Corrected QT (QTc)\nQT / \u221a(RR)\n\nProlonged QTc:" +
                                "\n>0.46 sec, Men\n>0.47 sec, Women" +
                                "\n(raises risk of ventricular arrhythmias, esp. torsade)" +
                                "\n\nCommon causes of long QTc:" +
                                "\n- Low K, Ca, Mg" +
                                "\n- Tricyclic antidepressants" +
                                "\n- Phenothiazines" +
                                "\n- Erythromycin"+
                                "\n- Some antihistamines (astemixole)");
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            default:
        }
        // Returns true for every id, including ids not handled above. Any item is therefore
        // treated as consumed, and the superclass handler is never called.
        return true ;
    }
}
