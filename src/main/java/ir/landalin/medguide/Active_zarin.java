package ir.landalin.medguide;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import billing.PaymentService;

/**
 * Sells the premium version that unlocks Diseases, Drugs and the Dictionary. A paid purchase is
 * stored as PREMIUM_VERSION=true in "Prefs", the flag every locked button reads.
 */
public class Active_zarin extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_zarin);
		Button buy = (Button) findViewById(R.id.buy);
		buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PaymentService.purchase(Active_zarin.this, Billing.SKU_NAME_PREMIUM)) {
					getSharedPreferences("Prefs", MODE_PRIVATE).edit()
							.putBoolean(Billing.KEY_PREMIUM_VERSION, true).commit();
					finish();
				} else {
					Toast.makeText(Active_zarin.this, "The payment was not completed; the premium sections stay locked.",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
