/*
 * Shows an about screen with two HTML-formatted Persian texts, plus a navigation drawer whose
 * buttons open the app's other sections. The disease, drug and vocabulary buttons read a
 * PREMIUM_VERSION flag from the "Prefs" shared preferences. They open their section only when the
 * flag is true, and the Active_zarin screen otherwise; the other buttons start their screen
 * directly. The action bar home item and the back key both return to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, and the settings item toggles the drawer held in drawerLayout and
 * drawerView.
 */
package ir.landalin.medguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class About extends ActionBarActivity {
    /**
     * Looked up in onCreate and used by onOptionsItemSelected to open or close the drawer.
     */
    private DrawerLayout drawerLayout;
    private View drawerView;
    public TextView abouttext2;
    public TextView abouttext;
    public TextView aboutname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        abouttext2 = (TextView) findViewById(R.id.abouttex);
        abouttext = (TextView) findViewById(R.id.textView2);
        // Html.fromHtml turns the markup into styled text for the introductory paragraph.
        abouttext.setText(
                Html.fromHtml("<div style='text-align:justify;'><p>با عرض سلام به تمامی پزشکان، پیراپزشکان و سایر کاربران عزیز</p><span class='highlight'>شاید کم و بیش بعضی از افراد با نرم افزار جاوای کتاب پرستاری آشنایی داشته باشند بعد از دانلود بیست هزار نفری این نرم افزار به درخواست تعدادی از کاربران سعی شده نرم افزار MedGuide را برای اندروید با گرافیک بالا ارائه کنیم. انشاالله محتویات این کتاب توانسته باشد کمک دهنده عزیزان باشد. سعی می شود در آینده نه چندان دور با ارتقا نرم افزار بتوانیم کم و کاستی های آن را حل کنیم. در اینجا جا دارد از تمامی عزیزان که ما را حمایت کرده و با پیام های گرمشان یاری دهنده ما بوده اند تشکر کنیم همچنین از استادان محترم دانشگاه آزاد جهرم و همچنین استادان بیمارستانهای مطهری و پیمانیه کمال تشکر را داریم که راهنمایی های لازم را جهت جمع آوری مطالب به عمل آوردند.</span></div>"));

        // The second text is a contact block, also passed through Html.fromHtml.
        abouttext2.setText(Html.fromHtml("<div style='text-align:justify;'><p> کاوه نمونه پرستاری دانشگاه آزاد جهرم و پرستار بیمارستان مطهری و پیمانیه جهرم</p><p>kaveh.sample@mail.example</p><p>09000000001</p><p>سارا نمونه پزشکی دانشگاه علوم پزشکی کاشان</p><p>sara.sample@mail.example</p><p>09000000002</p></div>")) ;

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);

        // With the up arrow shown, a tap on the home icon arrives as android.R.id.home, which
        // onOptionsItemSelected handles.
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // A single LayoutParams instance is shared by every drawer button: full width, content
        // height, and a 3-pixel bottom margin that spaces the buttons apart.
        LinearLayout.LayoutParams btnparam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnparam.setMargins(0, 0, 0, 3);

        final Button dise = (Button) findViewById(R.id.diseassld);
        dise.setTextColor(getResources().getColor(R.color.white));
        dise.setLayoutParams(btnparam);

        dise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 is MODE_PRIVATE. The editor returned by edit() is never committed, so
                // nothing is written here. A missing PREMIUM_VERSION reads as false and leads to
                // Active_zarin.
                SharedPreferences settings = getSharedPreferences("Prefs", 0);
                settings.edit();
                boolean isHack = settings.getBoolean(
                        "PREMIUM_VERSION", false);
                if (isHack) {

                    Intent intent = new Intent(About.this,
                            Diseas.class);


                    About.this.startActivity(intent);
                } else {

                    Intent intent = new Intent(About.this,
                            Active_zarin.class);
                    About.this.startActivity(intent);
                }
            }
        });

        final Button drugsld = (Button) findViewById(R.id.drugsld);
        drugsld.setTextColor(getResources().getColor(R.color.white));
        drugsld.setLayoutParams(btnparam);
        // Same premium gate as the diseases button, opening Drug when the flag is true.
        drugsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences settings = getSharedPreferences("Prefs", 0);
                settings.edit();
                boolean isHack = settings.getBoolean(
                        "PREMIUM_VERSION", false);
                if (isHack) {

                    Intent intent = new Intent(About.this,
                            Drug.class);

                    About.this.startActivity(intent);
                } else {

                    Intent intent = new Intent(About.this,
                            Active_zarin.class);
                    About.this.startActivity(intent);
                }

            }
        });

        // The emergency, calculator, lab and Landalin buttons open without the premium check.
        final Button emerg=(Button)findViewById(R.id.urgencysld);
        emerg.setTextColor(getResources().getColor(R.color.white));
        emerg.setLayoutParams(btnparam);
        emerg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(About.this,Emergenc.class);
                startActivity(intent);
            }
        });

        final Button vocabsld=(Button)findViewById(R.id.vocabsld);
        vocabsld.setTextColor(getResources().getColor(R.color.white));
        vocabsld.setLayoutParams(btnparam);
        // The vocabulary button also uses the premium gate and opens VocabTabs when the flag is
        // true.
        vocabsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences settings = getSharedPreferences("Prefs", 0);
                settings.edit();
                boolean isHack = settings.getBoolean(
                        "PREMIUM_VERSION", false);
                if (isHack) {

                    Intent intent = new Intent(About.this,
                            VocabTabs.class);

                    About.this.startActivity(intent);
                } else {

                    Intent intent = new Intent(About.this,
                            Active_zarin.class);
                    About.this.startActivity(intent);

                }
            }
        });

        final Button calsld=(Button)findViewById(R.id.calsld);
        calsld.setTextColor(getResources().getColor(R.color.white));
        calsld.setLayoutParams(btnparam);
        calsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(About.this,NewCalculat.class);
                startActivity(intent);
            }
        });

        final Button labsld=(Button)findViewById(R.id.labsld);
        labsld.setTextColor(getResources().getColor(R.color.white));
        labsld.setLayoutParams(btnparam);
        labsld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(About.this,LabRefrence.class);
                startActivity(intent);
            }
        });

        final Button ft=(Button)findViewById(R.id.landalin);

        ft.setTextColor(getResources().getColor(R.color.white));
        ft.setLayoutParams(btnparam);
        ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(About.this,Landalin.class);
                startActivity(intent);
            }
        });

        final Button about=(Button)findViewById(R.id.about);
        about.setTextColor(getResources().getColor(R.color.white));
        about.setLayoutParams(btnparam);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a fresh About instance on top of this one instead of reusing the current
                // screen.
                Intent intent=new Intent(About.this,About.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.about, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId())
        {

            case android.R.id.home ://this is home button
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task,
                // this screen included, instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                break;
            case R.id.action_settings://this is khatti button
                // An open drawer closes and a closed one opens.
                if (drawerLayout.isDrawerOpen(drawerView)) {
                    drawerLayout.closeDrawer(drawerView);
                } else {
                    drawerLayout.openDrawer(drawerView);
                }
                break;
        }

        // True is returned for every item, handled or not, so any unhandled item is also reported
        // as consumed.
        return true;
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not just finish this screen. It goes to
        // MainActivity the same way the home button does.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }
}
