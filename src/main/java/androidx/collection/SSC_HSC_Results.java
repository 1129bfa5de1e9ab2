/*
 * Shows a form with spinners for exam name, board and year, a roll number field and a send button,
 * plus the same banner ad setup as the results menu. Spinner selections and the send tap are
 * handed to ExamNameSelectListener, ExamBoardSelectListener, ExamYearSelectListener and
 * SendSmsClickListener, each constructed with this activity. Only when t.g() is true does onCreate
 * create adHelper and choose a banner: AdMob through a posted runnable, Facebook through
 * loadFanBanner, or the in-house banner, which is also the fallback when the Facebook load fails.
 * There is no tap counter or interstitial dialog on this screen.
 */
package androidx.collection;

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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

public class SSC_HSC_Results extends BaseActivity {
    public EditText rollNumberInput;
    public Spinner examNameSpinner, examBoardSpinner, examYearSpinner;
    public TextView sendSmsButton;

    public String selectedExamName, selectedExamBoard,selectedExamYear;
    public int selectedExamNamePosition, selectedExamBoardPosition, selectedExamYearPosition;

    public LinearLayout ownBannerLayout;
    public TextView bannerTitle;
    public TextView bannerDescription;
    public androidx.appcompat.widget.AdDatabase adHelper;
    public com.google.android.gms.ads.AdView admobAdView;
  
    
    
    public com.facebook.ads.AdView fanAdView;
    public FrameLayout admobBannerContainer;

    public ImageView bannerImage;
    public  static final int DEFAULT_INDEX = 0;
    /**
     * Position 0 of each array is a prompt entry rather than a real choice, so a spinner still on
     * position 0 means nothing has been picked.
     */
    public String[] examNames = {"Select Exam Name","Junior School Certificate (JSC)","Junior Dakhil Certificate (JDC)","SSC / Dakhil / Vocational / Equivalent","HSC / Alim / Vocational / Equivalent"};
    /**
     * The adapter shows these entries in array order, so a spinner position is an index into this
     * array.
     */
    public String[] examBoards = {"Select Exam Board","Barisal","Chittagong","Comilla","Dhaka","Dinajpur","Jessore","Rajshahi","Sylhet","Mymensingh","Mdarasah","Technical","DIBS (Dhaka)"};
    /**
     * Years 2018 to 2025 sit at spinner positions 1 to 8.
     */
    public String[] examYears  ={"Select Exam Year","2018","2019","2020","2021","2022","2023","2024","2025"};

        @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.ssc_hsc_results);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("JSC, SSC, HSC / Equivalent Results");
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!= null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        examNameSpinner = (Spinner) findViewById(R.id.Exam_Name);
        examBoardSpinner = (Spinner)  findViewById(R.id.Board_Name);
        examYearSpinner = (Spinner)  findViewById(R.id.Exam_Year);
        sendSmsButton = (TextView)  findViewById(R.id.Send_SMS);
        rollNumberInput = (EditText) findViewById(R.id.Exam_Roll);

        // With no separate dropdown resource set, simple_spinner_dropdown_item is used both for
        // the closed spinner and for its dropdown rows.
        ArrayAdapter<String> examName_adapter = new ArrayAdapter<String>(this, android.R.layout
                .simple_spinner_dropdown_item, examNames);
        examNameSpinner.setAdapter(examName_adapter);
        examNameSpinner.setOnItemSelectedListener(new ExamNameSelectListener(this));

        ArrayAdapter<String> examBoard_adapter = new ArrayAdapter<String>(this, android.R.layout
                .simple_spinner_dropdown_item, examBoards);
        examBoardSpinner.setAdapter(examBoard_adapter);
        examBoardSpinner.setOnItemSelectedListener(new ExamBoardSelectListener(this));

        ArrayAdapter<String> examYear_adapter = new ArrayAdapter<String>(this, android.R.layout
                .simple_spinner_dropdown_item, examYears);
        examYearSpinner.setAdapter(examYear_adapter);
        examYearSpinner.setOnItemSelectedListener(new ExamYearSelectListener(this));

        // The send button is a TextView, so clicks reach it only through this listener.
        sendSmsButton.setOnClickListener(new SendSmsClickListener(this));

        // All ad setup happens only inside this branch. When t.g() is false, adHelper
        // stays null.
        if(t.g()){

            adHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
            adHelper.B();
            // Only the banner choice depends on A(); the calls from z onward run whenever t.g() is
            // true.
            if(A()){
                // b() is checked before g(), and the in-house banner is shown only when neither
                // holds.
                if(adHelper.b()){

                    if(adHelper.b())
                    {
                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                        // post defers the banner setup to the UI queue, so it runs only after onCreate
                        // has returned.
                        admobBannerContainer.post(new SscHscBannerRunnable(this));
                    }

                }else if (adHelper.g()){

                    loadFanBanner();

                }
                else {

                    showOwnBanner();
                }
                if(adHelper.z().length()>0){
                    // A non-empty z() must be all decimal digits, or parseInt throws inside
                    // onCreate.
                    int i=Integer.parseInt(adHelper.z().toString());
                    
                }
                
               RelativeLayout startAppLayout = findViewById(R.id.startapp_banner_view_container);
               
            }

            z= adHelper.x();
            if (!adHelper.g())
            {
                adHelper.b();
            }

            // B gets adHelper.s() when b() holds, otherwise C gets adHelper.x() when g() holds,
            // and neither is called when both are false.
            if(adHelper.b()){
                B(adHelper.s());
                
            }else if (adHelper.g()){
                C(adHelper.x());
                
            }

        }

	}
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; the returned info is discarded.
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
     * installed. Cursor columns: 2 is the title, 4 is a Base64 image, 5 is the package name and 6
     * is the description.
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
                    // Each loop index matches the cursor row, because the loop starts at
                    // moveToFirst and advances once per pass.
                    for(int i=0; i<datasize; i++){
                        String app_package=data.getString(5);
                        boolean isAppInstalled = appInstalledOrNot(app_package);
                        if(isAppInstalled){
                            list.add(Integer.valueOf(i));
                        }
                        data.moveToNext();
                    }
                    // Proceeds only if some app is not installed, so pickRandomIndex always has a
                    // free index to find.
                    if(list.size()!=datasize){
                        data.moveToPosition(pickRandomIndex(datasize-1,list));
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
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(data.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    // The cursor is read at tap time, so it stays open on this
                                    // path; on the no-banner paths below it is closed at once.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+data.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+data.getString(5))));
                                }
                            }
                        });

                    }
                    else{

                        // The cursor is closed only on paths that show no banner, since nothing
                        // will read it afterwards.
                        data.close();
                        adHelper.z().length();

                    }


                }
                else{

                    data.close();
                    adHelper.z().length();

                }

            }

            else{

                adHelper.z().length();

            }

        }

    }

    public final void loadFanBanner()
    {
        if(adHelper.g())
        {

            // Adds a 50 dp Facebook banner using adHelper.w() as the placement argument; on load
            // failure the container is hidden and the in-house banner is shown instead.
            fanAdView = new AdView(this, adHelper.w(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout fanBannerContainer = (LinearLayout)findViewById(R.id.fan_banner_view_container);
            fanBannerContainer.addView(fanAdView);
            com.facebook.ads.AdListener fanAdlistener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    
                    
                    fanBannerContainer.setVisibility(View.GONE);
                    
                    showOwnBanner();
                    
                    
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    
                    fanBannerContainer.setVisibility(View.VISIBLE);
                    
                }

                @Override
                public void onAdClicked(Ad ad) {
                    
                    
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    
                    
                }
            };
            // The listener goes into the load config before loadAd, so load results reach the
            // callbacks above.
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
    
    /**
     * Draws from 0 to max and redraws while the value is listed; max of DEFAULT_INDEX (0) returns
     * 0 directly, which showOwnBanner reaches only when its one row is not installed. Example: max
     * 2 with [1] listed returns 0 or 2.
     */
    public int pickRandomIndex(int max, ArrayList<Integer> blackListedIndexes) {
        int val;
        Random random = new Random();
        if (max != DEFAULT_INDEX) {
            val = random.nextInt(max + 1);
            // contains boxes val to an Integer and compares it with the stored values, not with
            // list positions.
            while (blackListedIndexes.contains(val))
                val = random.nextInt(max + 1);
        } else {
            val = DEFAULT_INDEX;
        }
        return val;
    }

}
