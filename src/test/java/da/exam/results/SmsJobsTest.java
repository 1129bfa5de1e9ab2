/*
 * Follows the Results via SMS flow: the main screen's button opens a menu screen, each menu row
 * opens a form, and each form checks its spinners and fields before asking the messaging app to
 * compose an SMS. send() taps Send and folds the started ACTION_SENDTO intent into one "to|body"
 * string, so a test compares the whole message at once. A null result means the form refused and
 * showed a toast instead. Spinner position 0 draws the "Please select" refusals, so real choices
 * are picked from 1 upward.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.collection.NU_Admission_Result;
import androidx.collection.NU_Results;
import androidx.collection.PSC_Results;
import androidx.collection.Results_Via_SMS;
import androidx.collection.SSC_HSC_Results;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.sequences.MainActivity;

/** J15-J19: the Results SMS button, its menu and the four SMS forms. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class SmsJobsTest {

    /** Opens Results via SMS from the main screen, as the user does. */
    private static Results_Via_SMS menu(MainActivity main) {
        main.findViewById(R.id.Results_SMS).performClick();
        // The main screen starts the menu activity itself; App.next is handed the class expected.
        return App.next(main, Results_Via_SMS.class);
    }

    /** Taps a row of the menu and opens the form it starts. */
    private static <T extends Activity> T form(Class<T> type, int row) throws Exception {
        // Each form is reached from a new main screen and menu obtained through App.start.
        Results_Via_SMS menu = menu(App.start());
        menu.findViewById(row).performClick();
        return App.next(menu, type);
    }

    private static void pick(Activity form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        // Idling delivers the spinner's selection callback before the next field is set or Send is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity form, int input, String text) {
        ((EditText) form.findViewById(input)).setText(text);
    }

    /** Taps Send; returns the SMS the messaging app is asked to compose ("to|body"), or null. */
    private static String send(Activity form) {
        form.findViewById(R.id.Send_SMS).performClick();
        // getNextStartedActivity consumes the intent it returns, so each send sees only the start
        // caused by its own tap.
        Intent sms = shadowOf(form).getNextStartedActivity();
        if (sms == null) {
            return null;
        }
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Joins the smsto: URI and the sms_body extra with a bar. For example, 16222 and "SSC DHA
        // 123456 2024" become "smsto:16222|SSC DHA 123456 2024".
        return sms.getDataString() + "|" + sms.getStringExtra("sms_body");
    }

    @Test
    public void menuRowsOpenTheForms() throws Exception {
        MainActivity main = App.start();
        Results_Via_SMS menu = menu(main);
        menu.findViewById(R.id.PSC_Layout).performClick();
        App.next(menu, PSC_Results.class);
        menu.findViewById(R.id.SSC_HSC_Layout).performClick();
        App.next(menu, SSC_HSC_Results.class);
        menu.findViewById(R.id.NU_Layout).performClick();
        App.next(menu, NU_Results.class);
        menu.findViewById(R.id.NU_Admission_Layout).performClick();
        App.next(menu, NU_Admission_Result.class);
        // A second menu is opened from the same main screen, and its two BTEB rows both lead to
        // the SSC/HSC form.
        menu = menu(main);
        menu.findViewById(R.id.SSC_BTEB_Layout).performClick();
        App.next(menu, SSC_HSC_Results.class);
        menu.findViewById(R.id.HSC_BTEB_Layout).performClick();
        App.next(menu, SSC_HSC_Results.class);

        // The loop counts from 3 because this second menu was already tapped twice above.
        App.houseAdsOn(main);
        for (int tap = 3; tap <= 5; tap++) { // ads_click_count 5: the menu's tap 5 shows a house ad instead
            menu.findViewById(R.id.PSC_Layout).performClick();
            // Only tap 5 starts no activity; the dialog checked after the loop is what shows in
            // its place.
            assertEquals("tap " + tap, tap == 5, shadowOf(menu).getNextStartedActivity() == null);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sscHscFormComposesTheBoardSms() throws Exception {
        SSC_HSC_Results form = form(SSC_HSC_Results.class, R.id.SSC_HSC_Layout);
        // Exam 3 is SSC, board 4 is DHA and year 7 is 2024, giving the body "SSC DHA 123456 2024".
        pick(form, R.id.Exam_Name, 3);
        pick(form, R.id.Board_Name, 4);
        pick(form, R.id.Exam_Year, 7);
        type(form, R.id.Exam_Roll, "123456");
        assertEquals("smsto:16222|SSC DHA 123456 2024", send(form));
    }

    @Test
    public void everyBoardAndExamHasItsCode() throws Exception {
        SSC_HSC_Results form = form(SSC_HSC_Results.class, R.id.HSC_BTEB_Layout);
        // Array order matches spinner order from position 1, so exams[e] is at e + 1 and boards[b]
        // at b + 1.
        String[] exams = {"JSC", "JDC", "SSC", "HSC"};
        String[] boards = {"BAR", "CHI", "COM", "DHA", "DIN", "JES", "RAJ", "SYL", "MYM", "MAD", "TEC", "DIB"};
        type(form, R.id.Exam_Roll, "1");
        // Year position 1 is 2018, as every expected body shows.
        pick(form, R.id.Exam_Year, 1);
        for (int e = 0; e < exams.length; e++) {
            pick(form, R.id.Exam_Name, e + 1);
            for (int b = 0; b < boards.length; b++) {
                pick(form, R.id.Board_Name, b + 1);
                // Covers all 48 exam and board pairs on one form, so each code is checked against
                // its spinner position.
                assertEquals("smsto:16222|" + exams[e] + " " + boards[b] + " 1 2018", send(form));
            }
        }
    }

    @Test
    public void sscHscFormRefusesSelectEntriesAndEmptyRoll() throws Exception {
        // The form is opened through the SSC BTEB row. The checks run in order exam, board, year,
        // roll, each with its own toast.
        SSC_HSC_Results form = form(SSC_HSC_Results.class, R.id.SSC_BTEB_Layout);
        type(form, R.id.Exam_Roll, "123456");
        assertNull(send(form));
        assertEquals("Please select Exam Name", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Exam_Name, 4);
        assertNull(send(form));
        assertEquals("Please select Exam Board", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Board_Name, 1);
        assertNull(send(form));
        assertEquals("Please select Exam Year", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Exam_Year, 1);
        // A roll of one space is refused like an empty one, so the roll is trimmed before the
        // check.
        type(form, R.id.Exam_Roll, " ");
        assertNull(send(form));
        assertEquals("Please enter Roll Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pscFormComposesPscAndEbtedayiSms() throws Exception {
        PSC_Results form = form(PSC_Results.class, R.id.PSC_Layout);
        pick(form, R.id.Exam_Name, 1);
        // Year position 8 is accepted, but the body carries no year: it is code, thana code and
        // then roll.
        pick(form, R.id.Exam_Year, 8);
        type(form, R.id.Thana_Code, "4425");
        type(form, R.id.Roll_Number, "1234");
        assertEquals("smsto:16222|DPE PSC 4425 1234", send(form));
        // Exam position 2 changes only the code, to EBT; the thana code and roll stay as typed.
        pick(form, R.id.Exam_Name, 2);
        assertEquals("smsto:16222|DPE EBT 4425 1234", send(form));
    }

    @Test
    public void pscFormRefusesMissingEntries() throws Exception {
        PSC_Results form = form(PSC_Results.class, R.id.PSC_Layout);
        type(form, R.id.Thana_Code, "4425");
        type(form, R.id.Roll_Number, "1234");
        // The refusals here come in the order exam, year, thana code, roll.
        assertNull(send(form));
        assertEquals("Please select Exam Name", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Exam_Name, 1);
        assertNull(send(form));
        assertEquals("Please select Exam Year", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Exam_Year, 1);
        type(form, R.id.Thana_Code, "");
        assertNull(send(form));
        assertEquals("Please enter Thana Code", ShadowToast.getTextOfLatestToast());
        type(form, R.id.Thana_Code, "4425");
        type(form, R.id.Roll_Number, "");
        assertNull(send(form));
        assertEquals("Please enter Roll Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nuFormComposesTheNuSms() throws Exception {
        NU_Results form = form(NU_Results.class, R.id.NU_Layout);
        type(form, R.id.Roll_Number, "7788");
        assertNull(send(form));
        assertEquals("Please select Exam Name", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Exam_Name, 1);
        // The NU body is "NU DEG" followed by the roll; no year or board is asked for.
        assertEquals("smsto:16222|NU DEG 7788", send(form));
        type(form, R.id.Roll_Number, "");
        assertNull(send(form));
        assertEquals("Please enter Roll Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nuAdmissionFormComposesTheNuSms() throws Exception {
        NU_Admission_Result form = form(NU_Admission_Result.class, R.id.NU_Admission_Layout);
        type(form, R.id.Roll_Number, "5566");
        assertNull(send(form));
        assertEquals("Please select Exam Name", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Exam_Name, 1);
        // The admission form differs from the NU form only in its code, HONS.
        assertEquals("smsto:16222|NU HONS 5566", send(form));
        type(form, R.id.Roll_Number, "");
        assertNull(send(form));
        assertEquals("Please enter Roll Number", ShadowToast.getTextOfLatestToast());
    }
}
