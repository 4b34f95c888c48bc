/*
 * Tests the Landalin, About, Report and Suggest screens by filling in fields, clicking, and
 * checking the outgoing intents, toasts and multipart SMS that Robolectric records. Each test
 * starts its screen with the shared start helper.
 */
package ir.landalin.medguide;

import static ir.landalin.medguide.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10 to 13: Landalin, About, Report and Suggest. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * This is like clickOpens, but it returns the raw intent so its action, data and extras can be
     * checked; it returns null if nothing was started.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void landalinLinksOpenInTheBrowser() {
        Landalin landalin = start(Landalin.class);
        Intent group = click(landalin, R.id.imageButton1);
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        assertEquals("http://app-site.example/telegramgroup", group.getDataString());
        assertEquals("http://www.app-site.example/signup", click(landalin, R.id.button1).getDataString());
        assertEquals("http://www.app-site.example", click(landalin, R.id.button2).getDataString());
    }

    @Test
    public void aboutShowsTheIntroductionAndContacts() {
        About about = start(About.class);
        assertTrue(((TextView) about.findViewById(R.id.textView2)).getText().toString().contains("MedGuide"));
        assertTrue(((TextView) about.findViewById(R.id.abouttex)).getText().toString().contains("sara.sample@mail.example"));
    }

    @Test
    public void reportMailsTheSectionTitleAndComment() {
        Report report = start(Report.class);
        ((Spinner) report.findViewById(R.id.spinner1)).setSelection(1);
        ((EditText) report.findViewById(R.id.editText1)).setText("Dose");
        ((EditText) report.findViewById(R.id.editText2)).setText("Amoxicillin dose is missing");
        // The report is wrapped in a chooser. The subject is the spinner's section name, a colon
        // and the title, so selection 1 with "Dose" gives "Drugs: Dose".
        Intent chooser = click(report, R.id.button1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Drugs: Dose", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Amoxicillin dose is missing", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void suggestionGoesByEmailOrBySms() {
        Suggest suggest = start(Suggest.class);
        ((EditText) suggest.findViewById(R.id.editTextsug)).setText("More drugs");
        Intent mail = click(suggest, R.id.sugsent);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("More drugs", mail.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, starting an intent that no app resolves throws, and the
        // screen answers with its Persian no-mail-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no mail app
        click(suggest, R.id.sugsent);
        assertEquals("برنامه ای برای ارسال ایمیل وجود ندارد !", ShadowToast.getTextOfLatestToast());

        // Each repeat is 48 characters, so four give 192, and with the 8-character app name
        // appended the message is 200 characters, more than one SMS holds, so it is sent in parts.
        String longer = "More drugs, and the doses for children, please. ".repeat(4);
        ((EditText) suggest.findViewById(R.id.editTextsug)).setText(longer);
        ((RadioGroup) suggest.findViewById(R.id.radioGroupsug)).check(R.id.radiosms);
        // The subscription id is a private field with no public setter, so it is set through
        // reflection.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1); // a phone with a SIM
        click(suggest, R.id.sugsent);
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("5550100000", sms.getDestinationAddress());
        assertTrue(sms.getParts().size() > 1);
        // Joining the parts must rebuild the exact text with the app name appended as a signature.
        assertEquals(longer + "MedGuide", String.join("", sms.getParts()));
    }
}
