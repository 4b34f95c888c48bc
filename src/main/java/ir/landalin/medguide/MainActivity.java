/*
 * Home screen of the app. onCreate connects six image tiles and a column of drawer buttons to the
 * feature activities. The disease, drug and vocabulary entries send the user to Active_zarin
 * instead when the "PREMIUM_VERSION" flag in the "Prefs" store is false. On the first launch,
 * marked by the "FIRSTRUN" flag, it also shows a signup dialog and starts DBHelper.createDataBase
 * on a background thread. setsize then fits the six tiles to the display, the action-bar settings
 * item opens or closes the side drawer, and Back finishes the activity at once.
 */
package ir.landalin.medguide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import java.io.IOException;

public class MainActivity extends ActionBarActivity {


    /**
     * The drawer's content pane, passed to the DrawerLayout open, close and isDrawerOpen calls in
     * onOptionsItemSelected.
     */
    private View drawerView;

    /**
     * Six tile buttons, looked up in onCreate and all resized together by setsize. Their click
     * targets show imageButton1, 2 and 3 to be the vocabulary, calculator and lab tiles.
     */
    private ImageButton diseasebtn;
    private ImageButton drugbtn;
    private ImageButton urgencebtn;
    private ImageButton imageButton1;
    private ImageButton imageButton2;
    private ImageButton imageButton3;
    private DrawerLayout drawerLayout;
    /**
     * Assigned only in the first-run branch and null on later launches. It is used from the
     * background thread that builds the database.
     */
    private DBHelper DbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        diseasebtn = (ImageButton) findViewById(R.id.diseasebtn);
        drugbtn = (ImageButton) findViewById(R.id.drugbtn);
        urgencebtn = (ImageButton) findViewById(R.id.urgencebtn);
        imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
        imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
        imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);
        Pushe.initialize(this, false);
        Window window = this.getWindow();
        // Hides the status bar for this window only. It is applied after setContentView, on every
        // launch.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The "Prefs" store holds both the first-run flag and the premium flag that each gated
        // click handler reads.
        SharedPreferences sharedpreferences = this.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Defaults to true, so a fresh install with no key stored takes the first-run branch once.
        boolean Run = sharedpreferences.getBoolean("FIRSTRUN", true);
        if (Run) {
            // show does not block, so database creation starts while the dialog is still on
            // screen.
            alertTwoButtons();
            DbHelper = new DBHelper(this);
            // Database creation runs off the UI thread. An IOException is only printed, and
            // nothing retries it, because FIRSTRUN is cleared right after this.
            new Thread(new Runnable() {
                public void run() {

                    try {
                        DbHelper.createDataBase();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Committed right after the thread is started, without waiting for it to finish or
            // checking whether it threw.
            editor.putBoolean("FIRSTRUN", false);
            editor.commit();
            // Writes to the default preferences file, which is a separate store from "Prefs" where
            // the click handlers look; there an absent key already reads as false.
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean("PREMIUM_VERSION", false)
                    .commit();

        }
        // One params object is shared by all the drawer buttons: full width, wrap-content height
        // and a 3-pixel bottom margin.
        LinearLayout.LayoutParams leftparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftparams.setMargins(0, 0, 0, 3);
        Button dise = (Button) findViewById(R.id.diseassld);
        dise.setTextColor(this.getResources().getColor(
                R.color.white));
        dise.setLayoutParams(leftparams);
        // Gated entries re-read the premium flag on each click, so a change to the flag takes
        // effect without recreating the activity. While the flag is false, Active_zarin opens
        // instead of Diseas.
        dise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                boolean ISPREMIUM = sharedpreferences.getBoolean("PREMIUM_VERSION", false);
                if (ISPREMIUM) {
                    startActivity((new Intent(MainActivity.this, Diseas.class)));
                } else {
                    startActivity((new Intent(MainActivity.this, Active_zarin.class)));

                }
            }
        });
        Button drugsld = (Button) findViewById(R.id.drugsld);
        drugsld.setTextColor(this.getResources().getColor(
                R.color.white));
        drugsld.setLayoutParams(leftparams);
        drugsld.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                boolean ISPREMIUM = sharedpreferences.getBoolean("PREMIUM_VERSION", false);
                if (ISPREMIUM) {
                    startActivity((new Intent(MainActivity.this, Drug.class)));
                } else {
                    startActivity((new Intent(MainActivity.this, Active_zarin.class)));

                }
            }
        });
        // The emergency, calculator, lab, landalin, about and suggestion entries open their
        // screens with no premium check.
        final Button emerg = (Button) findViewById(R.id.urgencysld);
        emerg.setTextColor(this.getResources().getColor(
                R.color.white));
        emerg.setLayoutParams(leftparams);
        emerg.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, Emergenc.class)));
            }
        });

        final Button vocabsld = (Button) findViewById(R.id.vocabsld);
        vocabsld.setTextColor(this.getResources().getColor(
                R.color.white));
        vocabsld.setLayoutParams(leftparams);
        vocabsld.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                boolean ISPREMIUM = sharedpreferences.getBoolean("PREMIUM_VERSION", false);
                if (ISPREMIUM) {
                    startActivity((new Intent(MainActivity.this, VocabTabs.class)));
                } else {
                    startActivity((new Intent(MainActivity.this, Active_zarin.class)));

                }
            }
        });
        final Button calsld = (Button) findViewById(R.id.calsld);
        calsld.setTextColor(this.getResources().getColor(
                R.color.white));
        calsld.setLayoutParams(leftparams);
        calsld.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, NewCalculat.class)));
            }
        });

        final Button labsld = (Button) findViewById(R.id.labsld);
        labsld.setTextColor(this.getResources().getColor(
                R.color.white));
        labsld.setLayoutParams(leftparams);
        labsld.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, LabRefrence.class)));
            }
        });
        final Button ft = (Button) findViewById(R.id.landalin);
        ft.setTextColor(this.getResources().getColor(
                R.color.white));
        ft.setLayoutParams(leftparams);
        ft.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, Landalin.class)));
            }
        });

        final Button about = (Button) findViewById(R.id.about);
        about.setTextColor(this.getResources().getColor(
                R.color.white));
        about.setLayoutParams(leftparams);
        about.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, About.class)));
            }
        });
        final Button sugg = (Button) findViewById(R.id.sugg);
        sugg.setTextColor(this.getResources().getColor(
                R.color.white));
        sugg.setLayoutParams(leftparams);
        sugg.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, Suggest.class)));
            }
        });
        // Looks up the same view as the diseasebtn field, so this listener is the one the disease
        // tile uses, with the same premium gate as the drawer entry.
        final ImageButton disebtn = (ImageButton) findViewById(R.id.diseasebtn);
        disebtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                boolean ISPREMIUM = sharedpreferences.getBoolean("PREMIUM_VERSION", false);
                if (ISPREMIUM) {
                    startActivity((new Intent(MainActivity.this, Diseas.class)));
                } else {
                    startActivity((new Intent(MainActivity.this, Active_zarin.class)));

                }
            }
        });
        // imageButton1 leads to VocabTabs, gated the same way as the drawer's vocabulary entry.
        final ImageButton vocab = (ImageButton) findViewById(R.id.imageButton1);
        vocab.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                boolean ISPREMIUM = sharedpreferences.getBoolean("PREMIUM_VERSION", false);
                if (ISPREMIUM) {
                    startActivity((new Intent(MainActivity.this, VocabTabs.class)));
                } else {
                    startActivity((new Intent(MainActivity.this, Active_zarin.class)));

                }
            }
        });
        final ImageButton drug = (ImageButton) findViewById(R.id.drugbtn);
        drug.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                boolean ISPREMIUM = sharedpreferences.getBoolean("PREMIUM_VERSION", false);
                if (ISPREMIUM) {
                    startActivity((new Intent(MainActivity.this, Drug.class)));
                } else {
                    startActivity((new Intent(MainActivity.this, Active_zarin.class)));

                }
            }
        });
        final ImageButton emergbtn = (ImageButton) findViewById(R.id.urgencebtn);
        emergbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, Emergenc.class)));
            }
        });
        final ImageButton calbtn = (ImageButton) findViewById(R.id.imageButton2);
        calbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, NewCalculat.class)));
            }
        });
        final ImageButton labbtn = (ImageButton) findViewById(R.id.imageButton3);
        labbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity((new Intent(MainActivity.this, LabRefrence.class)));
            }
        });
        // Decided once per onCreate: without premium, the three gated tiles show their pay images.
        // The images keep that state until the activity is recreated, even if the flag changes
        // meanwhile.
        if (!sharedpreferences.getBoolean("PREMIUM_VERSION", false)) {
            disebtn.setImageResource(R.drawable.diseasbtnpay);
            vocab.setImageResource(R.drawable.wordbtnpay);
            drug.setImageResource(R.drawable.drugbtnpay);
        }
        // Runs after the views are wired, replacing the tiles' layout params from the XML with the
        // computed sizes.
        setsize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled, and it toggles the drawer. Every item, handled or
        // not, is reported as consumed because true is returned.
        switch (item.getItemId()) {
            case R.id.action_settings:
                if (drawerLayout.isDrawerOpen(drawerView)) {
                    drawerLayout.closeDrawer(drawerView);
                } else {
                    drawerLayout.openDrawer(drawerView);
                }
                break;
        }
        return true;

    }

    /**
     * Builds and shows a two-button dialog. The positive button opens a signup page in the browser
     * through an ACTION_VIEW intent, and the negative one shows a welcome toast; both then cancel
     * the dialog. In this code it is called only from the first-run branch of onCreate.
     */
    public void alertTwoButtons() {
        new AlertDialog.Builder(this)
                .setTitle("Landalin")
                .setMessage(
                        "شبکه پزشکی فیس طب به منظور تبادل اطلاعات در میان دانشجویان علوم پزشکی طراحی شده است که دانشجویان و اساتید با عضویت در آن میتوانند سطح اطلاعات خود و سایرین را ارتقاء بخشیده و با تازه ترین موضوعات دنیای پزشکی آشنا شوند."
                                + " آیا هنوز عضو فیس طب نشده اید ؟")
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton("می خواهم عضو شوم",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // startActivity throws ActivityNotFoundException if no installed
                                // app can handle this view intent.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mednetwork.example/signup"));
                                MainActivity.this.startActivity(browserIntent);
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("قبلا عضو شده ام",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Toast.makeText(MainActivity.this.getBaseContext(), "به MedGuide خوش آمدید", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }
                        }).show();

    }

    // Sizes the six main buttons to a third of the screen width and about a quarter of its height.
    private void setsize() {
        // Worked example on a 1080x1920 display: d = 1920/4 = 480, n = 1920*3/100 = 57 with
        // integer division, so d = 423 and each tile is 360 wide by 423 tall.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        int d = height / 4;
        int n = height * 3 / 100;
        d = d - n;
        width = width / 3;
        // A weight of 1 lets a LinearLayout parent share leftover space among the tiles in a row.
        // The one params instance is shared by all six buttons, so changing it later affects each
        // of them.
        LinearLayout.LayoutParams btnparams2 = new LinearLayout.LayoutParams(
                width, d, 1);
        btnparams2.gravity = Gravity.CENTER;
        diseasebtn.setLayoutParams(btnparams2);
        drugbtn.setLayoutParams(btnparams2);
        urgencebtn.setLayoutParams(btnparams2);
        imageButton1.setLayoutParams(btnparams2);
        imageButton2.setLayoutParams(btnparams2);
        imageButton3.setLayoutParams(btnparams2);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity at once, even while the drawer is open, instead of running the
        // default back handling.
        finish();
    }
}
