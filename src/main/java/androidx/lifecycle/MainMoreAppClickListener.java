/*
 * Handles a tap on a promoted-app row of the main list: it finds the row's app in the adapter's
 * extraItems, toasts its title, then tries three outcomes in turn. An installed app is launched
 * directly. Otherwise the activity's databaseHelper.f() decides between opening the store page and
 * showing an in-app install dialog. The holder's adapter must have a MainActivity as clickHost,
 * and promoted rows must come after every regular item for the index arithmetic to hold.
 */
package androidx.lifecycle;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import da.exam.results.R;

import kotlin.sequences.DialogDismissListener;
import kotlin.sequences.MainActivity;
import kotlin.sequences.MainCopyDeveloperListener;

/**
 * Click on a more-app row of the main screen (MainAdapter.a), as SubCategoryMoreAppClickListener
 * is for the sub-category screen: launch the app when installed, else open its store page, or show
 * the install dialog when f() is "0".
 */
public final class MainMoreAppClickListener implements View.OnClickListener {
   public final MainAdapter.a holder;

   public MainMoreAppClickListener(MainAdapter.a holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      MainAdapter adapter = holder.adapter;
      MainActivity activity = (MainActivity) adapter.clickHost;
      // Promoted rows follow the regular items, so with 10 items a tap at adapter position 12
      // reads extraItems index 2.
      kotlin.model.moreapp.MoreApp app = adapter.extraItems.get(holder.getAdapterPosition() - adapter.items.size());
      Toast.makeText(activity, app.getAppTitle(), Toast.LENGTH_SHORT).show();
      String packageName = app.getAppLink();
      try {
         Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
         if (launchIntent == null) {
            // Throwing here sends a package without a launch intent down the same fallback path as
            // a package that is not installed.
            throw new PackageManager.NameNotFoundException();
         }
         launchIntent.addCategory("android.intent.category.LAUNCHER");
         activity.startActivity(launchIntent);
      } catch (PackageManager.NameNotFoundException notInstalled) {
         // Any f() value other than "0" opens the store; only "0" builds the dialog.
         if (!activity.databaseHelper.f().equals("0")) {
            try {
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException noMarket) {
               // Runs only when no app handles the market: link; if nothing handles the web link
               // either, this call throws out of onClick.
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
         } else {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_playstore, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // The dialog is shown before its views are filled; because those views live in
            // dialogView, later changes still appear in the open dialog.
            dialog.show();
            TextView instruction = (TextView) dialogView.findViewById(R.id.PlayStore_Instruction);
            instruction.setText(activity.getString(R.string.Download_Apps1) + activity.databaseHelper.e() + activity.getString(R.string.Download_Apps2));
            instruction.setOnClickListener(new MainCopyDeveloperListener(activity));
            ((TextView) dialogView.findViewById(R.id.Ads_AppName)).setText(app.getAppTitle());
            WebView description = (WebView) dialogView.findViewById(R.id.Ads_AppDes);
            description.loadDataWithBaseURL(null, "<div style=\"text-align: justify\">" + app.getAppDescription() + "</div>", "text/html", "utf-8", null);
            ((Button) dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new DialogDismissListener(activity, dialog));
         }
      }
   }
}
