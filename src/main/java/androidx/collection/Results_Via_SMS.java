/*
 * Builds a menu of six tappable rows that each open a results activity, colours and text sizes
 * read from t, with banner and interstitial ads placed around them. onCreate styles the views and,
 * only when t.g() is true, creates adHelper and picks one banner source: an AdMob banner posted to
 * run later, a Facebook banner through loadFanBanner, or the in-house banner from showOwnBanner,
 * which loadFanBanner also falls back to on error. onClick counts taps and, when the count reaches
 * adHelper.a(), shows an interstitial or an in-house dialog instead of navigating. Both in-house
 * paths read rows from adHelper.l(), skip installed packages, pick one row at random and open its
 * store page on tap.
 */
package androidx.collection;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

import da.exam.results.R;

public class Results_Via_SMS extends BaseActivity {
 public static final int DEFAULT_INDEX = 0;

    public AdView fanAdView;
    public FrameLayout admobBannerContainer;
    public LinearLayout pscLayout,sscHscLayout,nuLayout,nuAdmissionLayout,aboutAppLayout,sscBtebLayout,hscBtebLayout,ownBannerLayout;
    public TextView pscText,sscHscText,nuText,nuAdmissionText,sscBtebText,hscBtebText,bannerTitle,bannerDescription;
    public androidx.appcompat.widget.AdDatabase adHelper;
    public com.google.android.gms.ads.AdView admobAdView;
    public ImageView bannerImage;

  /**
   * Tap counter for onClick, reset to 0 whenever it reaches adHelper.a(), so between resets it
   * runs from 1 up to that value.
   */
  public  int clickCount=0;

        @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results_vis_sms);
        aboutAppLayout=findViewById(R.id.About_App);
        // Colours from t are resource ids stored as decimal strings, so Integer.parseInt turns
        // them back into ints for getColor; a non-numeric string throws NumberFormatException
        // during onCreate.
        aboutAppLayout.setBackgroundColor(getApplication().getResources().getColor(Integer.parseInt(t.a())));


        // All ad setup happens only inside this branch, including creating adHelper. When
        // t.g() is false, adHelper stays null.
        if(t.g()){

            // The helper from getInstance serves every later ad call in this activity, and B() is
            // called on it before any of the checks below.
            adHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
            adHelper.B();
            // Only the banner choice depends on A(); the calls from z onward run whenever t.g() is
            // true.
            if(A()){
                // Banner sources are checked in order, b() before g(), and the in-house banner is
                // shown only when neither holds.
                if(adHelper.b()){

                    if(adHelper.b())
                    {
                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                        // post queues BannerPostRunnable on the container's message queue, so the
                        // AdMob banner setup runs after onCreate has returned.
                        admobBannerContainer.post(new BannerPostRunnable(this));
                    }

                }else if (adHelper.g()){

                    loadFanBanner();

                }
                else {

                    showOwnBanner();
                }
                if(adHelper.z().length()>0){
                    // When z() is non-empty it must hold only decimal digits, or parseInt throws
                    // and onCreate fails.
                    int i=Integer.parseInt(adHelper.z().toString());
                    
                }
                
                RelativeLayout startAppLayout = findViewById(R.id.startapp_banner_view_container);
               
            }

            z= adHelper.x();
            if (!adHelper.g())
            {
                adHelper.b();
            }

            // b() takes precedence over g(): B gets adHelper.s() when b() holds, otherwise C gets
            // adHelper.x() when g() holds, and neither is called when both are false.
            if(adHelper.b()){
                B(adHelper.s());

            }else if (adHelper.g()){
                C(adHelper.x());

            }

        }
        pscLayout=(LinearLayout)findViewById(R.id.PSC_Layout);
        // Every row registers this activity as its click listener, so all six taps go through
        // onClick, which decides between an ad and navigation.
        pscLayout.setOnClickListener(this);
        // The row colours and text sizes below are read from t again for every view, so
        // all rows share the same values.
        pscLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));
        pscText=(TextView)findViewById(R.id.PSC_Text);
        pscText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        pscText.setTextSize(t.c());
        sscHscLayout=(LinearLayout)findViewById(R.id.SSC_HSC_Layout);
        sscHscLayout.setOnClickListener(this);
        sscHscText=(TextView)findViewById(R.id.SSC_HSC_Text);
        sscHscText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        // This label, NU_Admission_Text and HSC_BTEB_Text are two sp smaller than the rest. For
        // example, a c() of 16 gives 14 sp.
        sscHscText.setTextSize(t.c()-2);
        nuLayout=(LinearLayout)findViewById(R.id.NU_Layout);
        nuLayout.setOnClickListener(this);
        nuText=(TextView)findViewById(R.id.NU_Text);
        nuText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        nuText.setTextSize(t.c());
        nuAdmissionLayout=(LinearLayout)findViewById(R.id.NU_Admission_Layout);
        nuAdmissionLayout.setOnClickListener(this);
        nuAdmissionText=(TextView)findViewById(R.id.NU_Admission_Text);
        nuAdmissionText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        nuAdmissionText.setTextSize(t.c()-2);
        sscBtebLayout=(LinearLayout)findViewById(R.id.SSC_BTEB_Layout);
        sscBtebLayout.setOnClickListener(this);
        sscBtebText=(TextView)findViewById(R.id.SSC_BTEB_Text);
        sscBtebText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        sscBtebText.setTextSize(t.c());
        hscBtebLayout=(LinearLayout)findViewById(R.id.HSC_BTEB_Layout);
        hscBtebLayout.setOnClickListener(this);
        hscBtebText=(TextView)findViewById(R.id.HSC_BTEB_Text);
        hscBtebText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        hscBtebText.setTextSize(t.c()-2);

        View divider1 = findViewById(R.id.divider1);
        View divider2 = findViewById(R.id.divider2);
        View divider3 = findViewById(R.id.divider3);
        View divider4 = findViewById(R.id.divider4);
        View divider5 = findViewById(R.id.divider5);
        View divider6 = findViewById(R.id.divider6);


        // All six dividers take the same colour from t.f().
        divider1.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider2.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider3.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider4.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider5.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider6.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Results Via SMS");
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled by onSupportNavigateUp below.
        if(getSupportActionBar()!= null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
	}
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed so both behave alike, and returning true
        // marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Every a()-th click shows an ad instead of opening the selected screen.
        clickCount++;
        // Example: with a() of 3, taps one and two open their screens, and tap three shows an ad
        // and resets the counter, so the row tapped that third time does not open.
        if(clickCount==adHelper.a())
        {
            clickCount=0;
            // The ad sources are tried in order: the AdMob interstitial w, then Facebook's x, then
            // the in-house dialog. A later source is used only when the earlier ones are not
            // ready.
            if(adHelper.b() && isAdmobInterstitialLoaded()){

                w.show(this);

            }else if (adHelper.g() && isFacebookInterstitialLoaded()){

                x.show();

            }
            else if(A()){

                    // When f() is "0" no in-house dialog is built.
                    if(!adHelper.f().equals("0")){
                        Cursor data = adHelper.l();
                        int datasize = data.getCount();
                        if(datasize>0){
                            data.moveToFirst();
                            // Indexes of apps that are already installed are excluded from the pick.
                            ArrayList<Integer> list = new ArrayList<>();
                            // Cursor positions match loop indexes because the loop starts at
                            // moveToFirst and advances exactly once per row; column 5 holds the
                            // package name checked with the package manager.
                            for(int i=0; i<datasize; i++){
                                String app_package=data.getString(5);
                                boolean isAppInstalled = appInstalledOrNot(app_package);
                                if(isAppInstalled){
                                    list.add(Integer.valueOf(i));
                                }
                                data.moveToNext();
                            }
                            // A dialog is built only if at least one listed app is not installed;
                            // with every index listed, pickRandomIndex would keep redrawing
                            // forever.
                            if(list.size()!=datasize){
                                // Example: 4 rows with the apps at 0 and 2 installed give list [0,
                                // 2]; pickRandomIndex(3, list) draws from 0 to 3 until it gets 1
                                // or 3, and the cursor moves to that row.
                                data.moveToPosition(pickRandomIndex(datasize-1,list));
                                // The full-screen dialog shows the picked row: column 4 as a
                                // Base64 image, column 2 as the title and column 6 as the
                                // description.
                                final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                dialog.setContentView(R.layout.dialog_interstitial_ads);
                                final ImageView crossimage = (ImageView) dialog.findViewById(R.id.CrossButton);
                                crossimage.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Closing the dialog does not open the tapped row's
                                        // screen; that tap has been used by the ad.
                                        dialog.cancel();
                                    }
                                });
                                ImageView bannerimage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                String encodeImage=data.getString(4);
                                // Flag 0 is Base64.DEFAULT; malformed Base64 throws
                                // IllegalArgumentException, and bytes that are not an image make
                                // decodeByteArray return null, leaving the view without a bitmap.
                                byte[] decodedBytes = Base64.decode(encodeImage,0);
                                Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                bannerimage.setImageBitmap(decodedImage);
                                TextView bannerTitle = (TextView) dialog.findViewById(R.id.Ads_AppName);
                                bannerTitle.setText(data.getString(2));
                                TextView bannerDescription = (TextView) dialog.findViewById(R.id.Ads_App_Des);
                                bannerDescription.setText(data.getString(6));
                                RelativeLayout fullScreen = (RelativeLayout) dialog.findViewById(R.id.FullScreenAds);
                                fullScreen.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // The cursor is read when the user taps, so it must
                                            // still be open and on the picked row. When no
                                            // activity handles the market: scheme, the same
                                            // package id opens as a Play Store web address
                                            // instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+data.getString(5))));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+data.getString(5))));
                                        }
                                    }
                                });
                                dialog.show();

                            }
                            else{

                                if(adHelper.u().length()<1){
                                    adHelper.z().length();
                                }

                            }

                        }
                        else{

                            if(adHelper.u().length()<1){
                                adHelper.z().length();
                            }

                        }

                    }

                    else{

                        if(adHelper.u().length()<1){
                            adHelper.z().length();
                        }

                    }

            }


        }
        else{

            // Navigation happens only on taps that did not trigger an ad; a tap on any other view
            // id does nothing.
            if(view.getId()==R.id.PSC_Layout)
            {
                startActivity(new Intent(getApplication(),PSC_Results.class));
            }
            else if(view.getId()==R.id.SSC_HSC_Layout)
            {
                startActivity(new Intent(getApplication(),SSC_HSC_Results.class));
            }
            else if(view.getId()==R.id.NU_Layout)
            {
                startActivity(new Intent(getApplication(),NU_Results.class));
            }
            else if(view.getId()==R.id.NU_Admission_Layout)
            {
                startActivity(new Intent(getApplication(),NU_Admission_Result.class));
            }
            else if(view.getId()==R.id.SSC_BTEB_Layout)
            {
                // The SSC, SSC BTEB and HSC BTEB rows all open SSC_HSC_Results with a plain intent
                // carrying no extra, so that screen cannot tell which row was tapped.
                startActivity(new Intent(getApplication(),SSC_HSC_Results.class));
            }
            else if(view.getId()==R.id.HSC_BTEB_Layout)
            {
                startActivity(new Intent(getApplication(),SSC_HSC_Results.class));
            }
        }
    }

    /**
     * Returns a random index from 0 to max that is not in blackListedIndexes, redrawing until a
     * free value comes up. When max is 0 it returns 0 without checking the list; callers reach
     * that case only with a single row whose app is not installed, so 0 is free. Callers check
     * that some index is free first, since with max above 0 and every index listed the loop would
     * not end.
     */
    public int pickRandomIndex(int max, ArrayList<Integer> blackListedIndexes) {
        Random random = new Random();
        int val ;
        if(max!=0){
            val = random.nextInt(max + 1);
            // contains autoboxes val to an Integer, so it compares against the stored index
            // values, not list positions.
            while (blackListedIndexes.contains(val)){
                val = random.nextInt(max + 1);
            }
        }
        else{

            val=0;

        }

        return val;
    }

    /**
     * Reports whether the package manager knows the package: getPackageInfo throws
     * NameNotFoundException for an unknown name, which maps to false, and its returned info is
     * discarded.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows an in-house banner for a random listed app that is not installed. Nothing is shown
     * when A() is false, f() is "0", the cursor is empty, or every listed app is
     * installed.
     */
    public final void showOwnBanner() {
        if(A())
        {
            if(!adHelper.f().equals("0")){
                Cursor data = adHelper.l();
                int datasize = data.getCount();
                if(datasize>0){
                    data.moveToFirst();
                    // Indexes of apps that are already installed are excluded from the pick.
                    ArrayList<Integer> list = new ArrayList<>();
                    for(int i=0; i<datasize; i++){
                        String app_package=data.getString(5);
                        boolean isAppInstalled = appInstalledOrNot(app_package);
                        if(isAppInstalled){
                            list.add(Integer.valueOf(i));
                        }
                        data.moveToNext();
                    }
                    if(list.size()!=datasize){
                        data.moveToPosition(pickRandomIndex(datasize-1,list));
                        // The banner views are looked up only here, so these fields stay null
                        // until a banner is first shown.
                        ownBannerLayout = (LinearLayout)findViewById(R.id.Own_Banner);
                        bannerImage=(ImageView)findViewById(R.id.Banner_Image);
                        bannerTitle=(TextView)findViewById(R.id.BannerTitle);
                        bannerDescription=(TextView)findViewById(R.id.BannerDescription);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        String encodeImage=data.getString(4);
                        byte[] decodedBytes = Base64.decode(encodeImage,0);
                        Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        bannerImage.setImageBitmap(decodedImage);
                        bannerTitle.setText(data.getString(2));
                        // A marquee scrolls only while the view is selected and single-line, so
                        // these three calls work together to let long titles scroll.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(data.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    // The cursor is read at tap time, so it has to stay open and
                                    // on the picked row for this link to work.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+data.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+data.getString(5))));
                                }
                            }
                        });

                    }
                    else{

                        adHelper.z().length();

                    }


                }
                else{

                    adHelper.z().length();

                }

            }

            else{

                adHelper.z().length();

            }

        }

    }

    /**
     * Adds a Facebook banner, 50 dp high, to fan_banner_view_container, passing adHelper.w() as
     * the placement argument; when g() is false, or later when the load fails, the in-house banner
     * is shown instead.
     */
    public final void loadFanBanner()
    {
        if(adHelper.g())
        {

            fanAdView = new AdView(this, adHelper.w(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout fanBannerContainer = (LinearLayout)findViewById(R.id.fan_banner_view_container);
            fanBannerContainer.addView(fanAdView);
            AdListener fanAdlistener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // Hiding the failed container before the fallback keeps it from taking space
                    // above the in-house banner.
                    fanBannerContainer.setVisibility(View.GONE);

                    showOwnBanner();


                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The container is made visible only once an ad has actually loaded.
                    fanBannerContainer.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdClicked(Ad ad) {

                    
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    
                }
            };
            // The listener has to be part of the load config built before loadAd, or onError and
            // onAdLoaded would not reach the code above.
            AdView.AdViewLoadConfig loadAdConfig = fanAdView.buildLoadAdConfig().withAdListener(fanAdlistener).build();
            fanAdView.loadAd(loadAdConfig);

        }
        else
        {
            showOwnBanner();
        }


    }

    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
