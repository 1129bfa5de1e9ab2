/*
 * Handles a tap on an app row in the sub-category list: it looks up the row's app, shows its title
 * in a toast and tries to launch it. When the package has no launch intent, database.f() decides
 * between two paths. One sends the user to the store, first with a market: link and then with the
 * web page. The other shows an in-app dialog with the app's name, a WebView description and an OK
 * button. The adapter's appsActivity must be a SubCategoryActivity, since it supplies the package
 * manager, the database and the context for every view and intent.
 */
package androidx.lifecycle;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import da.exam.results.R;

import java.util.Objects;

import kotlin.sequences.SubCategoryActivity;
import kotlin.sequences.CopyDeveloperClickListener;
import kotlin.sequences.SubCategoryAlertDismissClickListener;

public final class SubCategoryMoreAppClickListener implements View.OnClickListener {
   /**
    * Kept instead of a fixed position, so the position is read when the click happens and follows
    * the row if the list shifts.
    */
   public final SubCategoryAdapter.a holder;

   public SubCategoryMoreAppClickListener(SubCategoryAdapter.a holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      SubCategoryAdapter.a holder = this.holder;
      SubCategoryAdapter adapter = holder.adapter;
      SubCategoryAdapter.c appsActivity = adapter.appsActivity;
      // Ads occupy the first positions of this list, so apps start after them: with 3 ads, adapter
      // position 5 is apps index 2.
      kotlin.model.moreapp.MoreApp app = adapter.c.get(holder.getAdapterPosition() - holder.adapter.ads.size());
      // The cast throws ClassCastException for any other activity type, and requireNonNull stops a
      // null activity before any toast or lookup runs.
      SubCategoryActivity activity = (SubCategoryActivity) appsActivity;
      Objects.requireNonNull(activity);
      Toast.makeText(activity, app.getAppTitle(), Toast.LENGTH_SHORT).show();
      // The app link serves as the package name for the launch lookup and for both store URLs, so
      // it must be a bare package id such as com.example.app.
      String packageName = app.getAppLink();
      PackageManager packageManager = activity.getPackageManager();

      // Launch the app if installed; otherwise open the store or show the install dialog.
      try {
         // A null launch intent means no launchable activity, so it is routed into the same
         // not-installed branch as a missing package.
         Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
         if (launchIntent == null) {
            throw new PackageManager.NameNotFoundException();
         }
         launchIntent.addCategory("android.intent.category.LAUNCHER");
         activity.startActivity(launchIntent);
      } catch (PackageManager.NameNotFoundException notInstalled) {
         // Install mode "0" shows the in-app dialog; any other value sends the user to the store.
         if (!activity.database.f().equals("0")) {
            try {
               StringBuilder marketUrl = new StringBuilder();
               marketUrl.append("market://details?id=");
               marketUrl.append(packageName);
               activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl.toString())));
            } catch (ActivityNotFoundException noMarket) {
               // Reached when no app handles market: links; the web store page is the fallback for
               // the same package.
               StringBuilder webUrl = new StringBuilder();
               webUrl.append("http://play.google.com/store/apps/details?id=");
               webUrl.append(packageName);
               activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl.toString())));
            }
         } else {
            // Inflated without a parent; the dialog supplies the container.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_playstore, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // Showing the dialog before its views are filled works because every lookup below goes
            // through dialogView, which was inflated earlier.
            dialog.show();
            TextView instruction = (TextView) dialogView.findViewById(R.id.PlayStore_Instruction);
            StringBuilder instructionText = new StringBuilder();
            // The text is Download_Apps1, then database.e(), then Download_Apps2, joined with no
            // separators, so any spacing must come from the strings themselves.
            instructionText.append(activity.getString(R.string.Download_Apps1));
            instructionText.append(activity.database.e());
            instructionText.append(activity.getString(R.string.Download_Apps2));
            instruction.setText(instructionText.toString());
            // Tapping the instruction runs CopyDeveloperClickListener with the activity; the
            // dialog is not passed to it.
            instruction.setOnClickListener(new CopyDeveloperClickListener(activity));
            ((TextView) dialogView.findViewById(R.id.Ads_AppName)).setText(app.getAppTitle());
            WebView description = (WebView) dialogView.findViewById(R.id.Ads_AppDes);
            // Zoom with on-screen controls and DOM storage are set before loading, so they apply
            // to the description page; LOAD_DEFAULT uses the cache under normal HTTP rules.
            description.getSettings().setSupportZoom(true);
            description.getSettings().setBuiltInZoomControls(true);
            description.getSettings().setDomStorageEnabled(true);
            description.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            StringBuilder html = new StringBuilder();
            html.append("<div style=\"text-align: justify\">");
            html.append(app.getAppDescription());
            html.append("</div>");
            // Null base and history URLs; the description is inserted as HTML inside the justified
            // div.
            description.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
            ((Button) dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new SubCategoryAlertDismissClickListener(activity, dialog));
         }
      }
   }
}
