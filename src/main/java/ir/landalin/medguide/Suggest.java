/*
 * Shows a suggestions screen with the same navigation drawer as the other screens, plus a form
 * that sends the user's text by email or by SMS. A radio group keeps the numeric field radio in
 * step with the chosen channel, with 0 for email and 1 for SMS. The send button reads that field
 * and the text box at click time. The disease, drug, emergency and dictionary buttons are gated on
 * the PREMIUM_VERSION flag in "Prefs" and open Active_zarin when it is off. Both the up arrow and
 * the back key return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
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
import android.telephony.SmsManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class Suggest extends ActionBarActivity {

    private View drawerView;
    private DrawerLayout drawerLayout;
    /**
     * Holds the text box's contents as they were when onCreate ran. The send handler reads the
     * EditText again when clicked, not this field.
     */
    private String valuee;
    public EditText sugtext;
    public TextView sugest;
    /**
     * Send mode: 0 means email and 1 means SMS. It starts at 0 to match the email radio button
     * that onCreate checks by default.
     */
    private double radio=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        // The font is loaded from the root of the assets folder. createFromAsset throws if the
        // file is absent, and onCreate would then fail.
        final Typeface tf = Typeface.createFromAsset(this.getAssets(), "DejaVuSans.ttf");

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView detailsug=(TextView)findViewById(R.id.suggestdetail);
        detailsug.setTypeface(tf);

        final RadioGroup suggestgro=(RadioGroup)findViewById(R.id.radioGroupsug);
       // Email is checked here, before the change listener is attached further down. So this first
       // check does not run the listener, and radio keeps its starting value of 0, which already
       // means email.
       suggestgro.check(R.id.radioemail);

        RadioButton email=(RadioButton)findViewById(R.id.radioemail);
        email.setTypeface(tf);
        RadioButton sms=(RadioButton)findViewById(R.id.radiosms);
        sms.setTypeface(tf);

        /* ************************************ Drawer *****************************************************************/
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*--------------------------------------------------------------------------------------------------------------*/
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 3);

		/* ----------------------------------------------------------------------*/
        Button dise = (Button) findViewById(R.id.diseassld);
        dise.setTextColor(getResources().getColor(R.color.white));
        dise.setLayoutParams(params);
        dise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences shared2 = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                shared2.edit();
                // If the key is missing it reads as false, so a user without the stored flag is
                // sent to Active_zarin.
                boolean PREMIUM_version = shared2.getBoolean("PREMIUM_VERSION", false);
                if(PREMIUM_version==true){
                    startActivity(new Intent(Suggest.this, Diseas.class));
                }else{
                    startActivity(new Intent(Suggest.this, Active_zarin.class));
                }

            }
        });
		/* ----------------------------------------------------------------------*/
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
                    startActivity(new Intent(Suggest.this, Drug.class));
                }else{
                    startActivity(new Intent(Suggest.this, Active_zarin.class));
                }
            }
        });
		/* ----------------------------------------------------------------------*/
        Button emerg = (Button) findViewById(R.id.urgencysld);
        emerg.setTextColor(getResources().getColor(R.color.white));
        emerg.setLayoutParams(params);
        emerg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the Report screen, the emergency button here is gated on the same premium
                // flag.
                SharedPreferences shared2 = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                shared2.edit();
                boolean PREMIUM_version = shared2.getBoolean("PREMIUM_VERSION", false);

                if(PREMIUM_version==true){
                    startActivity(new Intent(Suggest.this, Emergenc.class));
                }else{
                    startActivity(new Intent(Suggest.this, Active_zarin.class));
                }




            }
        });
		/* ----------------------------------------------------------------------*/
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
                    startActivity(new Intent(Suggest.this, VocabTabs.class));
                }else{
                    startActivity(new Intent(Suggest.this, Active_zarin.class));
                }
            }
        });
		/* ----------------------------------------------------------------------*/
        Button calsld = (Button) findViewById(R.id.calsld);
        calsld.setTextColor(getResources().getColor(R.color.white));
        calsld.setLayoutParams(params);
        calsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Suggest.this, NewCalculat.class));
            }
        });
		/* ----------------------------------------------------------------------*/
        Button labsld = (Button) findViewById(R.id.labsld);
        labsld.setTextColor(getResources().getColor(R.color.white));
        labsld.setLayoutParams(params);
        labsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Suggest.this, LabRefrence.class));
            }
        });
		/* ----------------------------------------------------------------------*/
        Button ft = (Button) findViewById(R.id.landalin);
        ft.setTextColor(getResources().getColor(R.color.white));
        ft.setLayoutParams(params);
        ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Suggest.this, Landalin.class));
            }
        });
		/* ----------------------------------------------------------------------*/
        Button sug = (Button) findViewById(R.id.sugg);
        sug.setTextColor(getResources().getColor(R.color.white));
        sug.setLayoutParams(params);
        sug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent flags are set, so this starts a fresh Suggest instance on top of the
                // current one.
                startActivity(new Intent(Suggest.this, Suggest.class));
            }
        });
        /*----------------------------------------------------------------------*/
        Button about = (Button) findViewById(R.id.about);
        about.setTextColor(getResources().getColor(R.color.white));
        about.setLayoutParams(params);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Suggest.this, About.class));
            }
        });

        // This is the same view as detailsug above, so it keeps the typeface already set on it.
        sugest=(TextView)findViewById(R.id.suggestdetail);

        // Html.fromHtml parses the tags into styled text, so the markup is not shown literally.
        sugest.setText(Html.fromHtml("<div style='text-align:justify;'>" +
                "<span class='highlight'>" +
                "با ارسال پیشنهادات و انتقادات خود ما را در بهبود و پیشرفت این برنامه یاری نمایید</span>"+"</div>"));

        sugtext=(EditText)findViewById(R.id.editTextsug);

        valuee=sugtext.getText().toString();



        Button sugg=(Button)findViewById(R.id.sugsent);
        sugg.setTextColor(getResources().getColor(R.color.white));
        sugg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SMS path. The tag is appended with no separator: "hello" is sent as
                // "helloMedGuide", split into as many parts as its length needs. No sent or
                // delivery intents are passed, so the toast shows without any confirmation that
                // the message went out.
                if(radio==1){
                    SmsManager smsManager = SmsManager.getDefault();
                    // SmsManager needs the SEND_SMS permission to send. Without it, the platform
                    // throws SecurityException.
                    smsManager.sendMultipartTextMessage("5550100000", null, smsManager.divideMessage(sugtext.getText().toString()+"MedGuide"), null, null);
                    Toast.makeText(getApplicationContext(), "پیام شما ارسال شد"
                            , Toast.LENGTH_SHORT).show();
                }else if(radio==0){
                    Intent intent=new Intent(Intent.ACTION_SENDTO);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "medguide");
                    intent.putExtra(Intent.EXTRA_TEXT,sugtext.getText().toString());
                    // The mailto: data sets the recipient. ACTION_SENDTO sends the intent only to
                    // apps that handle that scheme.
                    intent.setData(Uri.parse("mailto:feedback@mail.example"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app handles the mailto intent, ActivityNotFoundException is caught and
                    // a toast is shown in place of a crash.
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Suggest.this, "برنامه ای برای ارسال ایمیل وجود ندارد !", Toast.LENGTH_SHORT).show();
                    }}


            }
        });

        suggestgro.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This asks the group for its checked id instead of using checkedId, which gives
                // the same id here. Any id other than the two listed leaves radio unchanged.
                switch (suggestgro.getCheckedRadioButtonId()) {
                    case R.id.radioemail:
                        radio=0;
                        break;
                    case R.id.radiosms:
                        radio=1;

                        break;
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.suggest, menu);
        // Returning true is required for the inflated menu to be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // With CLEAR_TOP, if MainActivity is already in the task, every activity above it,
                // including this one, is finished and the user lands back on it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
		/* ********************** Supporting Drawer ****************************** */
            case R.id.action_settings:
                // The settings item toggles the drawer: it closes the drawer if it is open and
                // opens it otherwise.
                if(drawerLayout.isDrawerOpen(drawerView))
                    drawerLayout.closeDrawer(drawerView);
                else
                    drawerLayout.openDrawer(drawerView);
                break;
        }
		/* ******************************************************************** */
        return true;
    }
    @Override
    public void onBackPressed() {
        // super is not called, so back does not simply finish this screen. It routes to
        // MainActivity with CLEAR_TOP, which clears this screen only when MainActivity is already
        // below it in the task. Otherwise a new MainActivity opens on top.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
