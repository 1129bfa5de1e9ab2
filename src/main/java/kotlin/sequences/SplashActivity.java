/*
 * Shows a fullscreen splash with colours taken from t, the app version and an animated logo, then
 * opens MainActivity after three seconds. When t.g() holds and database.db exists, it gets the
 * AdDatabase instance, calls B() on it, and starts three Retrofit requests whose observers run on
 * the main thread. Otherwise it calls t.h(false) and shows a fixed developer name. onDestroy
 * cancels both the pending launch and any running requests.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;

import java.io.File;

import da.exam.results.R;

public class SplashActivity extends BaseActivity {

    public androidx.appcompat.widget.AdDatabase dbHelper;
    public kotlin.model.ApiService apiService;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        RelativeLayout splash_screen = findViewById(R.id.Splash_Screen);
        // The strings from t.a() and t.e() are parsed with Integer.parseInt into colour resource
        // ids for getColor.
        splash_screen.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        TextView text = findViewById(R.id.Splash_Text);
        text.setTextColor(getResources().getColor(Integer.parseInt(t.e())));

        TextView sponsor = findViewById(R.id.Splash_Sponsor);
        sponsor.setTextColor(getResources().getColor(Integer.parseInt(t.e())));

        TextView developerName = findViewById(R.id.Splash_DeveloperName);
        developerName.setTextColor(getResources().getColor(Integer.parseInt(t.e())));

        final TextView versionTxt = findViewById(R.id.VersionTxt);
        versionTxt.setTextColor(getResources().getColor(Integer.parseInt(t.e())));

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Example: versionName 1.2 with versionCode 5 shows "Version : 1.2, Version Code : 5".
        versionTxt.setText("Version : " + packageInfo.versionName + ", Version Code : " + packageInfo.versionCode);

        ImageView logo = findViewById(R.id.logo);
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        logo.startAnimation(animation);
        // The listener is attached in the same call as startAnimation, before the animation can
        // finish, so onAnimationEnd still reveals the progress bar.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                ProgressBar progressBar = findViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // Created in both branches, so onDestroy can always call dispose() on it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        File databaseFile = getDatabasePath("database.db");
        // The requests run only when t.g() holds and database.db is present in the app's database
        // directory.
        if (t.g() && databaseFile.exists()) {
            getApplicationContext();
            apiService = kotlin.model.ApiClient.getRetrofit().create(kotlin.model.ApiService.class);
            dbHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
            dbHelper.B();

            developerName.setText(dbHelper.e());

            SplashMoreInfoObserver moreInfoObserver = new SplashMoreInfoObserver(this);
            // Each request subscribes on the io scheduler and delivers on the main thread. Each
            // observer is added to disposables so onDestroy can cancel it.
            apiService.getMoreInfo(requestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(moreInfoObserver);
            disposables.add(moreInfoObserver);

            SplashAdUnitObserver adUnitObserver = new SplashAdUnitObserver(this);
            apiService.getAdUnit(requestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(adUnitObserver);
            disposables.add(adUnitObserver);

            SplashUpdateMenuObserver updateMenuObserver = new SplashUpdateMenuObserver(this);
            apiService.getUpdateMenu(requestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(updateMenuObserver);
            disposables.add(updateMenuObserver);
        } else {
            t.h(false);
            developerName.setText("Example Studio");
        }

        // MainActivity starts after 3000 ms whether or not the requests have finished. The splash
        // is then finished, so Back does not return to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Intent i=new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing callbacks with a null token drops the pending launch if the splash is destroyed
        // early, and dispose() cancels any requests still running.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }
}
