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
import androidx.appcompat.widget.i0;

import da.exam.results.R;

/**
 * Lists app info rows. Each row reads its colours and text sizes from settings once in onCreate,
 * so later changes show only after the activity is recreated.
 */
public class AboutAppsActivity extends BaseActivity {
    public LinearLayout aboutAppLayout, emailLayout, rateLayout, moreLayout, fbLayout, termLayout;
    public TextView appNameTitle, appNameDescription, buildVersionTitle, buildVersionDescription,
            developerTitle, developerDescription, fbTitle, fbDescription, emailTitle, emailDescription,
            termTitle, termDescription, rateTitle,rateDescription, moreTitle, moreDescription,
            contentTitle, contentDescription;
    public String supportEmail = "contact@apps.example";
    public i0 appInfo;

    /**
     * Never calls super.onBackPressed(). What happens on back is left entirely to
     * MainAdViewSetup.a().
     */
    @Override
    public void onBackPressed() {
        MainAdViewSetup.a();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_apps);

        // appInfo must be assigned before any click can fire, since the Facebook and More handlers
        // read it.
        appInfo = i0 .A(this);
        appInfo .B();

        aboutAppLayout = (LinearLayout) findViewById(R.id.About_App);
        // settings.a() must return a decimal int used as a colour resource id. Integer.parseInt
        // throws NumberFormatException otherwise, and getColor throws Resources.NotFoundException
        // for an unknown id.
        aboutAppLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.a())));

        fbLayout = (LinearLayout) findViewById(R.id.FB_Layout);
        fbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This fixed page URI is used unless settings.g() is true; then appInfo.c()
                // supplies the target instead.
                String facebookUrl = "fb://page/100000000000001";

                if (settings.g()) {

                    facebookUrl = "fb://"+appInfo.c();

                }

                // Any failure, such as ActivityNotFoundException when nothing handles the fb
                // scheme, shows a toast instead of crashing.
                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                    startActivity(intent);

                } catch (Exception e) {

                    Toast.makeText(settings, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        emailLayout = (LinearLayout) findViewById(R.id.Email_Layout);
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The subject and
                // body start empty.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", supportEmail, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        termLayout = (LinearLayout) findViewById(R.id.Term_Layout);
        termLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                // Web store URL built from this app's package name, so it opens in the store app
                // or a browser.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        moreLayout = (LinearLayout) findViewById(R.id.More_Layout);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (settings.g()) {
                    // When appInfo.f() returns "0", the user goes to the in-app list. Any other
                    // value searches the store using appInfo.e().
                    if (!appInfo.f().equals("0")) {

                        try {

                            // The market scheme needs the store app. The catch retries the same
                            // query with the web search URL.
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

                            // When settings.g() is false, the More row only shows this message.
                            Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();

                }



            }
        });

        appNameTitle = (TextView) findViewById(R.id.AppName_Title);
        appNameTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        appNameTitle.setTextSize(settings.c());

        appNameDescription = (TextView) findViewById(R.id.AppName_Description);
        appNameDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        // Descriptions are 2 units smaller than titles; a title size of 16 gives 14.
        // setTextSize(float) is in sp.
        appNameDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider1).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        buildVersionTitle = (TextView) findViewById(R.id.BuildVersion_Title);
        buildVersionTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        buildVersionTitle.setTextSize(settings.c());

        buildVersionDescription = (TextView) findViewById(R.id.BuildVersion_Description);
        buildVersionDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES. Only versionName and versionCode are read.
            info = manager.getPackageInfo(this.getPackageName(), 1);
            } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        int versionCode = info.versionCode;
        // Example text: "Version : 1.2, Version Code : 5".
        buildVersionDescription.setText("Version : " + versionName + ", Version Code : " + versionCode);
        buildVersionDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider2).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        developerTitle = (TextView) findViewById(R.id.Developer_Title);
        developerTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        developerTitle.setTextSize(settings.c());

        developerDescription = (TextView) findViewById(R.id.Developer_Description);
        developerDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        // The same settings.g() check as the Facebook and More rows. It picks between appInfo.e()
        // and a fixed name.
        if (settings.g()) {
            developerDescription.setText(appInfo.e());
        } else {
            developerDescription.setText("Sample Studio");
        }
        developerDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider8).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        fbTitle = (TextView) findViewById(R.id.FB_Title);
        fbTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        fbTitle.setTextSize(settings.c());

        fbDescription = (TextView) findViewById(R.id.FB_Description);
        fbDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        fbDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider9).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        emailTitle = (TextView) findViewById(R.id.Email_Title);
        emailTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        emailTitle.setTextSize(settings.c());

        emailDescription = (TextView) findViewById(R.id.Email_Description);
        emailDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        emailDescription.setText(supportEmail);
        emailDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider3).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        termTitle = (TextView) findViewById(R.id.Term_Title);
        termTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        termTitle.setTextSize(settings.c());

        termDescription = (TextView) findViewById(R.id.Term_Description);
        termDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        termDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider4).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        rateTitle = (TextView) findViewById(R.id.Rate_Title);
        rateTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        rateTitle.setTextSize(settings.c());

        rateDescription = (TextView) findViewById(R.id.Rate_Description);
        rateDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        rateDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider5).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        moreTitle = (TextView) findViewById(R.id.More_Title);
        moreTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        moreTitle.setTextSize(settings.c());

        moreDescription = (TextView) findViewById(R.id.More_Description);
        moreDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        moreDescription.setTextSize(settings.c() - 2);

        findViewById(R.id.divider6).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        contentTitle = (TextView) findViewById(R.id.Content_Title);
        contentTitle.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        contentTitle.setTextSize(settings.c());

        contentDescription = (TextView) findViewById(R.id.Content_Description);
        contentDescription.setText(getString(R.string.Content));
        contentDescription.setTextColor(getResources().getColor(Integer.parseInt(settings.b())));
        contentDescription.setTextSize(settings.c()-2);

        findViewById(R.id.divider7).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.e())));

        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_app));
        q().x(toolbar);
        if (r() != null) {
            r().m(true);
            r().n(true);
        }

    }

    /**
     * Sends this action down the same path as the back key and returns true so it counts as
     * handled.
     */
    @Override
    public boolean v() {
        onBackPressed();
        return true;
    }

}
