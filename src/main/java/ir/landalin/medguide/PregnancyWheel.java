/*
 * Computes the due date and the time elapsed since a typed LMP date, recomputing on every text
 * change. Each edit reparses the whole field. Until the field holds a valid date that is not after
 * today, the result text stays cleared, so partial input shows nothing while it is being typed.
 */
package ir.landalin.medguide;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Pregnancy wheel: from the first day of the last menstrual period (LMP) it gives the estimated
 * due date (Naegele's rule, LMP + 280 days) and today's gestational age in weeks and days.
 */
public class PregnancyWheel extends ActionBarActivity {

	/**
	 * One day in milliseconds. The long literal keeps 280 * DAY and the millisecond differences in
	 * long arithmetic.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private EditText lmp;
	private TextView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregnancy_wheel);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		lmp = (EditText) findViewById(R.id.editText1);
		result = (TextView) findViewById(R.id.fatxt);
		lmp.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Dates are whole UTC days, so the day counts are exact.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				// Non-lenient parsing rejects an impossible date such as day 30 of month 2 instead
				// of rolling it into the next month, so such input reaches the catch and blanks
				// the result.
				format.setLenient(false);
				try {
					long first = format.parse(s.toString()).getTime();
					// Today's local calendar date is formatted without UTC and then reparsed as
					// UTC midnight. Both values are therefore UTC midnights, and their difference
					// divides by DAY exactly.
					long today = format.parse(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())).getTime();
					long days = (today - first) / DAY;
					// An LMP after today is impossible.
					if (days < 0) {
						result.setText("");
						return;
					}
					// Weeks and days come from integer division. For example, 100 days gives 100 /
					// 7 = 14 weeks and 100 % 7 = 2 days.
					result.setText("Due date: " + format.format(new Date(first + 280 * DAY))
							+ "\nGestational age: " + days / 7 + " weeks " + days % 7 + " days");
				} catch (ParseException e) {
					result.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pregnancy_wheel, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_detail:
			new AlertDialog.Builder(this).setTitle("Calculator Info").setMessage(
					"Pregnancy Wheel\n\n"
					+ "Due date = LMP + 280 days (Naegele's rule)\n"
					+ "Gestational age = today - LMP, in weeks and days").show();
			break;
		}
		return true;
	}
}
