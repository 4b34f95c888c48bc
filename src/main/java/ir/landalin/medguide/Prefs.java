/*
 * Preference screen activity that, when created, opens the app's default shared preferences and
 * reads the FIRSTRUN flag, which defaults to true when unset.
 */
package ir.landalin.medguide;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Prefs extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        prefs.getBoolean("FIRSTRUN", true);
    }
}
