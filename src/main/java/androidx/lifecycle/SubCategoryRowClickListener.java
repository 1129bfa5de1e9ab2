/*
 * Gets the clicked row's link from adapter.ads, increments the activity's clickCount and compares
 * it with database.a(). On a match it tries activity.w, then activity.x, then an IronSource
 * interstitial. Failing those, when activity.A() holds, it builds a full-screen promotion from one
 * cursor row chosen by pickRandomIndex. Every branch that does not show an ad or the promotion
 * calls openFinalContent(link). The adapter's adsActivity must be a SubCategoryActivity, whose
 * database, counter and ad objects all take part.
 */
package androidx.lifecycle;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.SubCategoryActivity;
import kotlin.sequences.SubCategoryDismissClickListener;
import kotlin.sequences.SubCategoryRateClickListener;

/**
 * Click handler for the sub-category rows of SubCategoryAdapter; counts clicks and, at the
 * configured interval, shows an ad in place of opening the link.
 */
public final class SubCategoryRowClickListener implements View.OnClickListener {
   public final SubCategoryAdapter.b holder;

   public SubCategoryRowClickListener(SubCategoryAdapter.b holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      SubCategoryAdapter.b holder = this.holder;
      SubCategoryAdapter adapter = holder.adapter;
      SubCategoryAdapter.d adsActivity = adapter.adsActivity;
      // The position indexes ads directly, while the app rows subtract ads.size() from theirs, so
      // these rows come first in the list.
      String link = ((androidx.transition.SubCategory) adapter.ads.get(holder.getAdapterPosition())).id;
      SubCategoryActivity activity = (SubCategoryActivity) adsActivity;
      // The counter lives on the activity, so it carries across rows.
      ++activity.clickCount;
      // Every configured number of clicks an ad is shown instead of opening the item.
      if (activity.clickCount == activity.database.a()) {
         // Reset before any ad shows: with an interval of 3, clicks 1 and 2 open the link and
         // click 3 tries an ad.
         activity.clickCount = 0;
         // Branch order sets priority: full-screen ad, then reward ad, then IronSource
         // interstitial, then the in-house promotion.
         if (activity.database.b() && activity.isAdmobInterstitialLoaded()) {
            activity.w.show(activity);
         } else if (activity.database.g() && activity.isFacebookInterstitialLoaded()) {
            activity.x.show();
         } else if (activity.database.g() && !activity.isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
         } else if (activity.A()) {
            // When f() returns "0", no promotion is tried and the link opens.
            if (!activity.database.f().equals("0")) {
               Cursor cursor = activity.database.l();
               int count = cursor.getCount();
               // An empty cursor has nothing to promote, so it is closed and the link opens.
               if (count > 0) {
                  cursor.moveToFirst();
                  // Holds the positions of installed rows. With three apps where the first and
                  // last are installed, it ends as [0, 2], and pickRandomIndex then gets count - 1
                  // = 2 together with that list.
                  ArrayList installed = new ArrayList();

                  // Collect the positions of apps that are already installed.
                  for (int position = 0; position < count; ++position) {
                     // Column 5 holds the package name; the loop reads the current row and then
                     // advances, so the cursor must start on the first row.
                     String packageName = cursor.getString(5);
                     PackageManager packageManager = activity.getPackageManager();
                     boolean hasApp;

                     try {
                        // Flag 1 is PackageManager.GET_ACTIVITIES; only whether the lookup throws
                        // matters.
                        packageManager.getPackageInfo(packageName, 1);
                        hasApp = true;
                     } catch (PackageManager.NameNotFoundException notInstalled) {
                        hasApp = false;
                     }

                     if (hasApp) {
                        installed.add(Integer.valueOf(position));
                     }

                     cursor.moveToNext();
                  }

                  // Every listed app is installed, so there is nothing to promote and the link
                  // opens instead.
                  if (installed.size() == count) {
                     cursor.close();
                     activity.openFinalContent(link);
                     if (activity.database.u().length() < 1) {
                        activity.database.z().length();
                     }
                  } else {
                     // The cursor is left on this row; the click listener receives the cursor and
                     // reads from it later.
                     cursor.moveToPosition(activity.pickRandomIndex(count - 1, installed));
                     // The full-screen device theme without an action bar makes the promotion
                     // cover the whole screen.
                     Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                     dialog.setContentView(R.layout.dialog_interstitial_ads);
                     View crossButton = dialog.findViewById(R.id.CrossButton);
                     ((ImageView) crossButton).setOnClickListener(new SubCategoryDismissClickListener(activity, dialog));
                     ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                     // Column 4 holds the icon as Base64 text.
                     byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                     // decodeByteArray returns null when the bytes are not an image, and the view
                     // then shows no picture.
                     appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                     ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                     ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                     View fullScreenAd = dialog.findViewById(R.id.FullScreenAds);
                     ((RelativeLayout) fullScreenAd).setOnClickListener(new SubCategoryRateClickListener(activity, cursor, dialog));
                     dialog.show();
                  }
               } else {
                  cursor.close();
                  activity.openFinalContent(link);
                  if (activity.database.u().length() < 1) {
                     activity.database.z().length();
                  }
               }
            } else {
               activity.openFinalContent(link);
               if (activity.database.u().length() < 1) {
                  activity.database.z().length();
               }
            }
         } else {
            // No ad source is ready, so the click still opens the link; the counter has already
            // been reset.
            activity.openFinalContent(link);
         }
      } else {
         // Any count that does not equal a() opens the link at once, and the counter keeps its
         // value for the next click.
         activity.openFinalContent(link);
      }
   }
}
