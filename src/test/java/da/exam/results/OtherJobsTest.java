/*
 * Tests the remaining screens and prompts: more apps, about, share, the Facebook page, rating and
 * review, privacy, exit, the no-internet dialog, app and database update prompts, app promotion
 * and banner fallbacks on every screen. start serves the server's answers with chosen JSON string
 * fields rewritten, runs a first MainActivity and waits for its more-apps task to finish. reopen
 * starts another MainActivity that reads what earlier starts stored. The edits live in
 * App.server.edits and are cleared after every test, so each test begins with the plain answers.
 * The small helpers return the next started Intent, or null when nothing was started, and dialog
 * finds a showing dialog by its text.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.collection.EIIN_Dhaka_Division;
import androidx.collection.EIIN_Division;
import androidx.collection.NU_Admission_Result;
import androidx.collection.NU_Results;
import androidx.collection.PSC_Results;
import androidx.collection.Results_Via_SMS;
import androidx.collection.SSC_HSC_Results;
import kotlin.sequences.AboutAppsActivity;
import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.FavoriteActivity;
import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;
import kotlin.sequences.MainActivity2;
import kotlin.sequences.MoreApplicationActivity;
import kotlin.sequences.SearchAllActivity;
import kotlin.sequences.SearchAllActivity2;
import kotlin.sequences.SingleContentDisplayActivity;
import kotlin.sequences.SubCategoryActivity;
import kotlin.sequences.WebSiteView_Activity;

/** Issue 16, jobs J26-J35: more apps, about, share, Facebook, rate, privacy, exit, no internet, server prompts, ads. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class OtherJobsTest {
    /**
     * Prefix of the store links checked for the app itself and for promoted apps.
     */
    private static final String STORE = "market://details?id=";
    private static final Map<String, String> PACKAGES = Map.of("Bangla Calendar", "bd.example.calendar",
            "Board Books", "bd.example.boardbooks", "Admission Guide", "bd.example.admission");

    @After
    public void plainAnswers() {
        // Clearing the edits keeps one test's rewritten fields out of the next test's server
        // answers.
        App.server.edits.clear();
    }

    /** A first run against the server's answers with the given fields ("name=value") changed. */
    private static MainActivity start(String... fields) throws Exception {
        App.serve();
        for (String field : fields) {
            // Each "name=value" becomes a regex for the quoted string field "name":"..." and its
            // replacement. For example, "developer_status=1" replaces any "developer_status":"x"
            // with "developer_status":"1".
            String[] set = field.split("=");
            App.server.edits.put("\"" + set[0] + "\":\"[^\"]*\"", "\"" + set[0] + "\":\"" + set[1] + "\"");
        }
        MainActivity main = App.start();
        // Waiting for moreAppsTask to reach FINISHED makes the test act only after the more-apps
        // load has completed.
        App.until(() -> main.moreAppsTask != null && main.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED);
        return main;
    }

    /** The user opens the app again (it reads what the last start stored). */
    private static MainActivity reopen() throws Exception {
        // No new edits are applied here, so this start reads whatever the earlier start stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        App.until(() -> main.moreAppsTask != null && main.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED);
        return main;
    }

    private static Intent started(Activity activity) {
        // Pops the next started intent, so consecutive calls see successive launches, and returns
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return started(activity);
    }

    private static Intent drawer(MainActivity main, int id) {
        // The real menu item from nav_view is passed, not a RoboMenuItem.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id));
        return started(main);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The showing dialog with a view that shows this text. */
    private static Dialog dialog(String text) {
        // Returns the first dialog that is still showing and has a view matching the text. null
        // means none, which tests use to assert that a prompt was dismissed or never shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> views = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !views.isEmpty()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void moreAppsListsTheAppsAndTheInstallDialogCopiesTheDeveloperName() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.moreApps).performClick();
        MoreApplicationActivity more = App.next(main, MoreApplicationActivity.class);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // Idling the main looper lets the list lay out, so findViewHolderForAdapterPosition finds
        // rows 0 and 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Board Books", text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 is not installed, so it opens the install dialog. Tapping the instruction puts
        // "pub:" plus the developer name on the clipboard and toasts.
        Dialog install = dialog("Search for Example Studio on Google Play Store to download this app.");
        install.findViewById(R.id.PlayStore_Instruction).performClick();
        ClipboardManager clipboard = (ClipboardManager) more.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pub:Example Studio", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Developer Name Copied", ShadowToast.getTextOfLatestToast());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("bd.example.boardbooks");
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "bd.example.boardbooks";
        installed.activityInfo.name = "bd.example.boardbooks.Start";
        // A resolvable MAIN/LAUNCHER intent for the package counts as installed. Clicking row 1
        // then launches the activity that intent resolves to.
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(launcher, installed);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("bd.example.boardbooks.Start", started(more).getComponent().getClassName());
    }

    @Test
    public void withHouseAdsOnMoreAppsSearchesTheStoreForTheDeveloper() throws Exception {
        MainActivity main = start("developer_status=1");
        App.until(() -> main.databaseHelper.f().equals("1"));
        // With house ads on, moreApps opens a store search for the developer instead of the in-app
        // list.
        assertEquals("market://search?q=pub:Example Studio", click(main, R.id.moreApps).getDataString());
    }

    @Test
    public void aboutShowsTheDeveloperAndItsRowsOpenTheirPages() throws Exception {
        MainActivity main = start();
        Intent open = drawer(main, R.id.about_apps);
        // The drawer only records the started intent, so the about screen is built from that
        // intent to run it.
        AboutAppsActivity about = Robolectric.buildActivity(AboutAppsActivity.class, open).setup().get();
        assertEquals("Example Studio", text(about.findViewById(R.id.Developer_Description)));
        assertEquals("fb://page/100000000000001", click(about, R.id.FB_Layout).getDataString());
        Intent mail = click(about, R.id.Email_Layout);
        // The mail intent is wrapped in a chooser. The address is the scheme-specific part of the
        // data of the wrapped EXTRA_INTENT.
        assertEquals("contact@apps.example", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
        assertEquals("http://server.example/privacy_policy.html", click(about, R.id.Term_Layout).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=da.exam.results", click(about, R.id.Rate_Layout).getDataString());
        assertEquals(MoreApplicationActivity.class.getName(), click(about, R.id.More_Layout).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppNameAndItsStoreLink() throws Exception {
        // The shared text is the app name followed by its store link, each on its own line.
        Intent share = drawer(start(), R.id.share_apps);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("App Name : Exam Results\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=da.exam.results",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookOpensThePageOrSaysTheAppIsMissing() throws Exception {
        MainActivity main = start();
        assertEquals("fb://page/100000000000001", click(main, R.id.FB_Like).getDataString());
        // With checkActivities on, Robolectric throws for an intent no activity resolves. The
        // second click therefore takes the not-found path and toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.FB_Like).performClick();
        assertEquals("Facebook App not Found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndUpdateOpenTheAppsStorePage() throws Exception {
        MainActivity main = start("app_version_name=2");
        // An app_version_name of 2 counts as newer, which shows Update_App. It opens the market
        // link, while the drawer item opens the https store page.
        App.until(() -> main.findViewById(R.id.Update_App).getVisibility() == View.VISIBLE);
        assertEquals(STORE + "da.exam.results", click(main, R.id.Update_App).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=da.exam.results", drawer(main, R.id.update_apps).getDataString());
    }

    @Test
    public void everySixteenthStartAsksPlayForAReview() throws Exception {
        MainActivity main = start();
        SharedPreferences counter = main.getSharedPreferences("counter", 0);
        // The counter already stands at 2 after the first start.
        assertEquals(2, counter.getInt("counter", 0));
        // commit writes synchronously, so the next activity reads 14 and counts this start as the
        // 15th without a review request.
        counter.edit().putInt("counter", 14).commit();
        assertNull(reopen().reviewManager);
        assertEquals(15, counter.getInt("counter", 0));
        // The 16th start asks Play for the review flow (its request never completes here) and counts anew.
        assertNotNull(reopen().reviewManager);
        assertEquals(0, counter.getInt("counter", -1));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() throws Exception {
        assertEquals("http://policy.example/privacy_policy.html", drawer(start(), R.id.privacy_policy).getDataString());
    }

    @Test
    public void exitDialogPromotesAnAppAndClosesOnYes() throws Exception {
        MainActivity main = start("developer_status=1");
        App.until(() -> main.databaseHelper.f().equals("1"));
        // The back press shows the exit dialog. With house ads on, it also shows the message and a
        // card promoting one app.
        main.onBackPressed();
        Dialog exit = dialog("Rate Us");
        assertEquals(View.VISIBLE, exit.findViewById(R.id.msg).getVisibility());
        View card = exit.findViewById(R.id.OwnNativeAds);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        // The promoted app's shown name gives the expected package. BtnRate opens the app's own
        // store page and closes the dialog.
        assertEquals(STORE + PACKAGES.get(text(exit.findViewById(R.id.Ads_AppName))), started(main).getDataString());
        exit.findViewById(R.id.BtnRate).performClick();
        assertEquals(STORE + "da.exam.results", started(main).getDataString());
        assertFalse(exit.isShowing());
        // The drawer exit item opens the same dialog. BtnNo closes it, and BtnYes on the next one
        // finishes the activity.
        drawer(main, R.id.exit_apps);
        dialog("Rate Us").findViewById(R.id.BtnNo).performClick();
        assertNull(dialog("Rate Us"));
        main.onBackPressed();
        dialog("Rate Us").findViewById(R.id.BtnYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noInternetDialogOpensTheSettingsOrCloses() throws Exception {
        MainActivity main = start();
        // With no active network, requesting a database update shows the offline dialog instead of
        // updating.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_update_database));
        Dialog offline = dialog("Open Settings");
        assertEquals("Exam Results", text(offline.findViewById(R.id.Database_AppName)));
        offline.findViewById(R.id.Open_Internet).performClick();
        // Open_Internet starts the system settings action, and Close_App only dismisses the
        // dialog.
        assertEquals("android.settings.SETTINGS", started(main).getAction());
        offline.findViewById(R.id.Close_App).performClick();
        assertFalse(offline.isShowing());
    }

    @Test
    public void aNewerAppVersionOffersAnOptionalUpdate() throws Exception {
        MainActivity main = start("app_version_name=2");
        App.until(() -> dialog("A new version of the app is available. Do you want to update it now?") != null);
        Dialog update = dialog("A new version of the app is available. Do you want to update it now?");
        assertEquals(View.VISIBLE, main.findViewById(R.id.Update_App).getVisibility());
        update.findViewById(R.id.BtnYes).performClick();
        // In the optional case, Yes opens the store and closes the dialog.
        assertEquals(STORE + "da.exam.results", started(main).getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void aMandatoryUpdateOnlyOffersTheStore() throws Exception {
        MainActivity main = start("app_version_name=2", "mandatory_update=1");
        String mandatory = "This version of the app is no longer supported. Please update it to continue.";
        App.until(() -> dialog(mandatory) != null);
        dialog(mandatory).findViewById(R.id.BtnYes).performClick();
        assertEquals(STORE + "da.exam.results", started(main).getDataString());
        // In the mandatory case, the dialog stays after Yes, so the app cannot be used past it,
        // and Update_App stays hidden.
        assertNotNull(dialog(mandatory));
        assertEquals(View.GONE, main.findViewById(R.id.Update_App).getVisibility());
    }

    @Test
    public void onlyAGreaterAppOrDatabaseVersionIsOffered() throws Exception {
        // Only the database version is raised here. The database prompt and Update_Database
        // appear, while no app update prompt or Update_App does.
        MainActivity main = start("db_version_name=2");
        App.until(() -> main.findViewById(R.id.Update_Database).getVisibility() == View.VISIBLE);
        Dialog database = dialog(main.getString(R.string.update_database_msg));
        database.findViewById(R.id.BtnNo).performClick();
        // Dismissing with No does not remove the way back: Update_Database opens the same prompt
        // again.
        assertFalse(database.isShowing());
        main.findViewById(R.id.Update_Database).performClick();
        assertNotNull(dialog(main.getString(R.string.update_database_msg)));
        assertNull(dialog("A new version of the app is available. Do you want to update it now?"));
        assertEquals(View.GONE, main.findViewById(R.id.Update_App).getVisibility());
    }

    @Test
    public void aPromotedAppThatIsNotInstalledIsOffered() throws Exception {
        // The first run stores the promoted app's status and package, and the dialogs it shows are
        // closed. Only the prompt raised on the next start is then looked for.
        MainActivity first = start("app_version_name=2", "app_status_mandatory=1", "ads_app_extra=1", "app_package_name=bd.example.calendar");
        App.until(() -> first.databaseHelper.getNewAppStatus().equals("1")
                && first.findViewById(R.id.Update_App).getVisibility() == View.VISIBLE);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
        MainActivity main = reopen();
        // The promotion prompt comes from what the first start stored, and Yes opens the store
        // page for that package.
        App.until(() -> dialog("A new app of ours is available on Google Play.") != null);
        dialog("A new app of ours is available on Google Play.").findViewById(R.id.BtnYes).performClick();
        assertEquals(STORE + "bd.example.calendar", started(main).getDataString());
    }

    @Test
    public void pastFiveLaunchesAnAppNotInstalledIsPromoted() throws Exception {
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("appRater", 0);
        MainActivity main = start("developer_status=1");
        // launchCount in appRater grows by one per start. The wait makes the loop begin after the
        // first start has counted.
        App.until(() -> rater.getLong("launchCount", 0) > 0);
        // Each pass asserts no Install dialog yet, reopens, and waits for the count to rise by
        // exactly one. For example, a count of 1 needs five reopens to reach 6.
        while (rater.getLong("launchCount", 0) < 6) {
            assertNull(dialog("Install"));
            long launches = rater.getLong("launchCount", 0);
            main = reopen();
            App.until(() -> rater.getLong("launchCount", 0) == launches + 1);
        }
        App.until(() -> dialog("Install") != null);
        Dialog own = dialog("Install");
        String app = PACKAGES.get(text(own.findViewById(R.id.Ads_AppName)));
        own.findViewById(R.id.buttonOk).performClick();
        assertEquals(STORE + app, started(main).getDataString());
        // Taking the offer resets the launch count to 0.
        assertEquals(0, rater.getLong("launchCount", -1));
    }

    @Test
    public void aFailedAdMobBannerFallsBackToTheOwnBanner() throws Exception {
        MainActivity first = start("developer_status=1");
        App.until(() -> first.databaseHelper.f().equals("1"));
        // The first run stores developer_status "1", and the reopened screen reads it. After its
        // ad banner fails, the container is hidden and the own banner shows instead.
        MainActivity main = reopen();
        assertEquals(View.GONE, main.findViewById(R.id.admob_banner_view_container).getVisibility());
        View own = main.findViewById(R.id.Own_Banner);
        assertEquals(View.VISIBLE, own.getVisibility());
        own.performClick();
        assertEquals(STORE + PACKAGES.get(text(main.findViewById(R.id.BannerTitle))), started(main).getDataString());
    }

    @Test
    public void aFailedFacebookBannerFallsBackThroughIronSourceToTheOwnBanner() throws Exception {
        MainActivity first = start("admob_status=0", "fb_status=1", "developer_status=1");
        // The first run stores the settings that turn the first ad network off and the second on;
        // the test waits until the helper's g() and f() reflect them.
        App.until(() -> first.databaseHelper.g() && first.databaseHelper.f().equals("1"));
        MainActivity main = reopen();
        assertEquals(View.GONE, main.findViewById(R.id.fan_banner_view_container).getVisibility());
        // After the second network's banner fails, the next banner container holds exactly one
        // child, and the own banner still ends up visible.
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.ironsource_banner)).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Own_Banner).getVisibility());
    }

    @Test
    public void withNoInterstitialAndNoHouseAdsTheFifthTapOpensTheCategory() throws Exception {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.reView);
        // Four categories plus three more-app rows.
        assertEquals(4 + 3, list.getAdapter().getItemCount());
        // Without a loaded interstitial and without house ads, even tap 5 opens the web view like
        // the other taps.
        for (int tap = 1; tap <= 5; tap++) {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(WebSiteView_Activity.class.getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void everyOtherScreensFailedBannerFallsBackToTheOwnBanner() throws Exception {
        MainActivity main = start("developer_status=1");
        App.until(() -> main.databaseHelper.f().equals("1"));
        // One intent carries every extra any of the listed screens reads, so each screen can be
        // set up from copies of it.
        Intent extras = new Intent().putExtra("MAIN_ID", "3").putExtra("MAIN_TITLE", "School EIIN List")
                .putExtra("SUB_ID", "1").putExtra("FINAL_ID", "1001").putExtra("CURRENT_POSITION", 0).putExtra("FILTER_DATA", "")
                .putExtra("ACTIVITY", "FINAL_CONTENT").putExtra("Title_Name", "SSC Result").putExtra("Link", "https://results.example.org/ssc");
        for (Class<? extends Activity> screen : List.of(MainActivity2.class, SubCategoryActivity.class, FinalContentActivity.class,
                ContentDisplayActivity.class, SingleContentDisplayActivity.class, FavoriteActivity.class, SearchAllActivity.class,
                SearchAllActivity2.class, MoreApplicationActivity.class, WebSiteView_Activity.class, Results_Via_SMS.class,
                PSC_Results.class, SSC_HSC_Results.class, NU_Results.class, NU_Admission_Result.class, EIIN_Division.class,
                EIIN_Dhaka_Division.class)) {
            // new Intent(extras) copies the extras, and setClass points the copy at this screen.
            Activity shown = Robolectric.buildActivity(screen, new Intent(extras).setClass(main, screen)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The simple name in the failure message identifies which screen lacked a visible own
            // banner.
            assertEquals(screen.getSimpleName(), View.VISIBLE, shown.findViewById(R.id.Own_Banner).getVisibility());
        }
    }
}
