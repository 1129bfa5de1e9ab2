/*
 * Shows an About screen whose rows are title and description pairs inside clickable LinearLayouts.
 * onCreate fetches appInfo and calls B() on it, then wires five rows to outside targets: a
 * Facebook page, an email chooser, a privacy page, the Play listing, and either a publisher search
 * or MoreApplicationActivity. Colors come from strings returned by t that are parsed as resource
 * ids, and sizes come from t.c(). Text that depends on appInfo, the developer name and the
 * publisher search, is used only when t.g() is true; otherwise fixed text or a toast is used.
 */
package kotlin.sequences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.AdDatabase;

import da.exam.results.R;

public class AboutAppsActivity extends BaseActivity {
    /**
     * Only the FB, Email, Term, Rate and More rows get click listeners; aboutAppLayout is only
     * recolored.
     */
    public LinearLayout aboutAppLayout, emailLayout, rateLayout, moreLayout, fbLayout, termLayout;
    /**
     * Titles use size t.c() and descriptions use t.c() minus 2; each takes its color from t.e().
     */
    public TextView appNameTitle, appNameDescription, buildVersionTitle, buildVersionDescription,
            developerTitle, developerDescription, fbTitle, fbDescription, emailTitle, emailDescription,
            termTitle, termDescription, rateTitle,rateDescription, moreTitle, moreDescription,
            contentTitle, contentDescription;
    /**
     * Used both as the mailto address and as the displayed email text, so one change updates both.
     */
    public String supportEmail = "contact@apps.example";
    public AdDatabase appInfo;

    /**
     * Delegates to the default behavior; the toolbar up arrow reaches it through
     * onSupportNavigateUp.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_apps);

        // B() runs right after the instance is fetched and before any other appInfo call in this
        // class.
        appInfo = AdDatabase.getInstance(this);
        appInfo .B();

        aboutAppLayout = (LinearLayout) findViewById(R.id.About_App);
        // t.a() must return a decimal integer resource id. Integer.parseInt throws
        // NumberFormatException on any other text, and getColor throws Resources.NotFoundException
        // for an unknown id; either one ends onCreate.
        aboutAppLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        fbLayout = (LinearLayout) findViewById(R.id.FB_Layout);
        fbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This fixed page URI is used unless settings.g() is true; then appInfo.getFacebookPage()
                // supplies the target instead.
                String facebookUrl = "fb://page/100000000000001";

                if (t.g()) {

                    facebookUrl = "fb://"+appInfo.getFacebookPage();

                }

                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                    startActivity(intent);

                } catch (Exception e) {

                    Toast.makeText(t, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        emailLayout = (LinearLayout) findViewById(R.id.Email_Layout);
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.fromParts gives mailto: plus the address, and ACTION_SENDTO with a mailto
                // URI narrows the handlers to email apps.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", supportEmail, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // The subject and body extras are empty strings; the chooser lets the user pick
                // among the matching apps.
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        termLayout = (LinearLayout) findViewById(R.id.Term_Layout);
        termLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the Facebook and More rows, this start has no try, so an
                // ActivityNotFoundException on a device with no browser propagates.
                String url = "http://server.example/privacy_policy.html";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        rateLayout = (LinearLayout) findViewById(R.id.Rate_Layout);
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing URL ends with this app's package name, so a package a.b.c opens
                // details?id=a.b.c; this start is not wrapped in a try either.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        moreLayout = (LinearLayout) findViewById(R.id.More_Layout);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There are three outcomes. If t.g() is false, the DatabaseDownload toast is
                // shown. If it is true and appInfo.f() is not "0", a pub: store search for
                // appInfo.e() opens. If it is true and f() equals "0", MoreApplicationActivity
                // opens.
                if (t.g()) {
                    // f() is dereferenced through equals, so a null return throws here.
                    if (!appInfo.f().equals("0")) {

                        try {

                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://search?q=pub:"+appInfo.e())));

                        } catch (ActivityNotFoundException anfe) {

                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/search?q="+appInfo.e())));
                        }

                    } else {

                        startActivity(new Intent(AboutAppsActivity.this,
                                    MoreApplicationActivity.class));
                    }

                }  else
                        {

                            Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();

                }



            }
        });

        appNameTitle = (TextView) findViewById(R.id.AppName_Title);
        // setTextSize(float) takes scaled pixels, so a t.c() of 16 gives 16sp titles and, through
        // the minus 2 used below, 14sp descriptions.
        appNameTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        appNameTitle.setTextSize(t.c());

        appNameDescription = (TextView) findViewById(R.id.AppName_Description);
        appNameDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        appNameDescription.setTextSize(t.c()-2);

        // Every divider takes its color from t.f(), parsed the same way as the other color ids.
        findViewById(R.id.divider1).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        buildVersionTitle = (TextView) findViewById(R.id.BuildVersion_Title);
        buildVersionTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        buildVersionTitle.setTextSize(t.c());

        buildVersionDescription = (TextView) findViewById(R.id.BuildVersion_Description);
        buildVersionDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 1);
            } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        int versionCode = info.versionCode;
        // Produces text such as Version : 1.4, Version Code : 7.
        buildVersionDescription.setText("Version : " + versionName + ", Version Code : " + versionCode);
        buildVersionDescription.setTextSize(t.c()-2);

        findViewById(R.id.divider2).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        developerTitle = (TextView) findViewById(R.id.Developer_Title);
        developerTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        developerTitle.setTextSize(t.c());

        developerDescription = (TextView) findViewById(R.id.Developer_Description);
        developerDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        // The developer line shows the same appInfo.e() value that the More row searches for, and
        // falls back to fixed text when t.g() is false.
        if (t.g()) {
            developerDescription.setText(appInfo.e());
        } else {
            developerDescription.setText("Sample Studio");
        }
        developerDescription.setTextSize(t.c()-2);

        findViewById(R.id.divider8).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        fbTitle = (TextView) findViewById(R.id.FB_Title);
        fbTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        fbTitle.setTextSize(t.c());

        fbDescription = (TextView) findViewById(R.id.FB_Description);
        fbDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        fbDescription.setTextSize(t.c()-2);

        findViewById(R.id.divider9).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        emailTitle = (TextView) findViewById(R.id.Email_Title);
        emailTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        emailTitle.setTextSize(t.c());

        emailDescription = (TextView) findViewById(R.id.Email_Description);
        emailDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        emailDescription.setText(supportEmail);
        emailDescription.setTextSize(t.c()-2);

        findViewById(R.id.divider3).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        termTitle = (TextView) findViewById(R.id.Term_Title);
        termTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        termTitle.setTextSize(t.c());

        termDescription = (TextView) findViewById(R.id.Term_Description);
        termDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        termDescription.setTextSize(t.c()-2);

        findViewById(R.id.divider4).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        rateTitle = (TextView) findViewById(R.id.Rate_Title);
        rateTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        rateTitle.setTextSize(t.c());

        rateDescription = (TextView) findViewById(R.id.Rate_Description);
        rateDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        rateDescription.setTextSize(t.c()-2);

        findViewById(R.id.divider5).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        moreTitle = (TextView) findViewById(R.id.More_Title);
        moreTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        moreTitle.setTextSize(t.c());

        moreDescription = (TextView) findViewById(R.id.More_Description);
        moreDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        moreDescription.setTextSize(t.c() - 2);

        findViewById(R.id.divider6).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        contentTitle = (TextView) findViewById(R.id.Content_Title);
        contentTitle.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        contentTitle.setTextSize(t.c());

        contentDescription = (TextView) findViewById(R.id.Content_Description);
        // This is the only description whose text is set from a string resource here; the others
        // keep the layout's text or get it set above.
        contentDescription.setText(getString(R.string.Content));
        contentDescription.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        contentDescription.setTextSize(t.c()-2);

        findViewById(R.id.divider7).setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        // The toolbar becomes the action bar after its title is set; the null check guards
        // getSupportActionBar(), which can return null, before the up arrow is enabled.
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_app));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    /**
     * Returning true reports the up navigation as handled after passing it to onBackPressed, so up
     * acts like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
