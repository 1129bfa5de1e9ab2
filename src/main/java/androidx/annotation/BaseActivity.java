package androidx.annotation;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Base of every screen: the settings (t), the download progress dialog (u), the two interstitials
 * (w AdMob, x Facebook) with their loaders, the API request body, the Facebook interstitial
 * placement id (z), and the helpers the screens share. Applies the stored theme.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public MyApplication t;
    public ProgressDialog u;
    /** Loading indicator shown by D() and hidden by x(). */
    private ProgressDialog v;
    public InterstitialAd w;
    public com.facebook.ads.InterstitialAd x;
    public androidx.transition.EmptyRequest requestBody;
    public String z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        t = (MyApplication) getApplication();
        setTheme(Integer.parseInt(t.appTheme));
        super.onCreate(savedInstanceState);
        u = new ProgressDialog(this);
        u.setMessage("Downloading...");
        u.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        u.setMax(100);
        u.setCancelable(false);
        v = new ProgressDialog(this);
        v.setMessage("Loading...");
        v.setCancelable(false);
        requestBody = new androidx.transition.EmptyRequest();
    }

    @Override
    public void onClick(View view) {
    }

    /** True when a network connection is up. */
    public boolean A() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Loads the AdMob interstitial into w. */
    public void B(String admobInterstitialId) {
        InterstitialAd.load(this, admobInterstitialId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        w = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        w = null;
                    }
                });
    }

    /** Creates the Facebook interstitial in x and loads it. */
    public void C(String fbPlacementId) {
        x = new com.facebook.ads.InterstitialAd(this, fbPlacementId);
        x.loadAd(x.buildLoadAdConfig().build());
    }

    /** Shows the loading indicator. */
    public void D() {
        v.show();
    }

    /** Hides the loading indicator. */
    public void x() {
        v.dismiss();
    }

    /** The AdMob interstitial is loaded. */
    public boolean isAdmobInterstitialLoaded() {
        return w != null;
    }

    /** The Facebook interstitial is loaded. */
    public boolean isFacebookInterstitialLoaded() {
        return x != null && x.isAdLoaded();
    }

    /** Downloads the image and returns it Base64-encoded; "" when it cannot be read. Runs off the UI thread. */
    public String imageAsBase64(String imageUrl) {
        try {
            InputStream in = new URL(imageUrl).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    /** Last visible adapter position of a list or grid. */
    public static int lastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
