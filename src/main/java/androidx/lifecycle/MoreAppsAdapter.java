/*
 * Shows a list of promoted apps, each row with a title parsed as HTML and an icon decoded from
 * Base64 text, and handles a tap on a row. The click path reaches the apps list and the listener
 * at click time through getAdapter. It then launches the tapped app, falls back to its store page,
 * or shows an install dialog, depending on the activity's database setting. The context is cast to
 * MoreApplicationActivity when a row holder is built, and the listener is cast to it on click, so
 * the adapter only works inside that activity.
 */
package androidx.lifecycle;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import da.exam.results.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.sequences.MoreApplicationActivity;
import kotlin.sequences.CopyDeveloperNameListener;
import kotlin.sequences.DismissDialogListener;

/**
 * Adapter for the more-apps list. Unlike the list in SubCategoryAdapter, positions map straight
 * onto apps with no ads offset.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter {
   public Context context;
   /**
    * Held by reference, and both binding and clicks index it by adapter position, so any change to
    * it must be followed by a notify call.
    */
   public ArrayList<kotlin.model.moreapp.MoreApp> apps;
   /**
    * Interface b declares nothing; the row click casts this value to MoreApplicationActivity and
    * uses it as the activity.
    */
   public b listener;

   public MoreAppsAdapter(Context context, ArrayList<kotlin.model.moreapp.MoreApp> apps, b listener) {
      this.context = context;
      this.apps = apps;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      // An empty list shows no rows; a null list throws here.
      return this.apps.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MoreAppsAdapter.a holder = (MoreAppsAdapter.a) viewHolder;
      // Html.fromHtml renders markup in the title as styled text rather than showing the tags.
      holder.title.setText(Html.fromHtml(this.apps.get(position).getAppTitle()));
      // Icons are stored as Base64 text; flag 0 is Base64.DEFAULT. Malformed text throws
      // IllegalArgumentException, and bytes that are not an image give a null bitmap, which clears
      // the icon.
      byte[] imageBytes = Base64.decode(this.apps.get(position).getAppImage(), 0);
      Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
      holder.icon.setImageBitmap(bitmap);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The false flag inflates with the parent's layout params but leaves attaching the row to
      // RecyclerView.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_row, parent, false);
      return new MoreAppsAdapter.a(view);
   }

   /**
    * Declares no methods; it only types the listener passed to the constructor.
    */
   public interface b {
   }

   /**
    * Row holder; the adapter's context must be a MoreApplicationActivity, or the casts below throw
    * ClassCastException.
    */
   public class a extends RecyclerView.ViewHolder {
      public ImageView icon;
      public TextView title;
      public View divider;

      public a(View itemView) {
         super(itemView);
         this.icon = (ImageView) itemView.findViewById(R.id.image);
         // This id must exist in more_apps_row, otherwise
         // title is null and the styling below fails.
         this.title = (TextView) itemView.findViewById(R.id.title);
         this.divider = itemView.findViewById(R.id.divider);
         // Styling runs once in the holder constructor, not on bind, so a row keeps the t values
         // read when its holder was created.
         this.title.setTextColor(MoreAppsAdapter.this.context.getResources().getColor(Integer.parseInt(((MoreApplicationActivity) MoreAppsAdapter.this.context).t.e())));
         // The one-argument setTextSize takes scaled pixels, so t.c() is used as an sp size.
         this.title.setTextSize(((MoreApplicationActivity) MoreAppsAdapter.this.context).t.c());
         // getTextColor holds a color resource id as decimal text; non-numeric text throws
         // NumberFormatException.
         this.divider.setBackgroundColor(MoreAppsAdapter.this.context.getResources().getColor(Integer.parseInt(((MoreApplicationActivity) MoreAppsAdapter.this.context).t.e())));
         // Attached once per holder; because the app is looked up by position at click time, a
         // recycled holder acts on the row it currently shows.
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
               MoreAppsAdapter.a holder = MoreAppsAdapter.a.this;
               MoreAppsAdapter adapter = holder.getAdapter();
               MoreAppsAdapter.b listener = adapter.listener;
               // The adapter position is used directly as the apps index.
               kotlin.model.moreapp.MoreApp app = adapter.apps.get(holder.getAdapterPosition());
               // The listener passed to the constructor must be the MoreApplicationActivity
               // itself.
               MoreApplicationActivity activity = (MoreApplicationActivity) listener;
               // A null listener casts to null, so this throws NullPointerException before any
               // toast or launch.
               Objects.requireNonNull(activity);
               Toast.makeText(activity, app.getAppTitle(), Toast.LENGTH_SHORT).show();
               String packageName = app.getAppLink();
               // The package manager comes from the activity, so the lookup sees the packages
               // visible to this app.
               PackageManager packageManager = activity.getPackageManager();

               // Launch the app if installed; otherwise open the store or show the install dialog.
               try {
                  // A null launch intent is treated like a missing package, so both cases share
                  // one fallback path.
                  Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                  if (launchIntent == null) {
                     throw new PackageManager.NameNotFoundException();
                  }
                  launchIntent.addCategory("android.intent.category.LAUNCHER");
                  activity.startActivity(launchIntent);
               } catch (PackageManager.NameNotFoundException notInstalled) {
                  // Install mode "0" shows the in-app dialog instead of opening the store.
                  if (!activity.database.f().equals("0")) {
                     try {
                        StringBuilder marketUrl = new StringBuilder();
                        marketUrl.append("market://details?id=");
                        marketUrl.append(packageName);
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl.toString())));
                     } catch (ActivityNotFoundException noMarket) {
                        // Used only when no app handles market: links.
                        StringBuilder webUrl = new StringBuilder();
                        webUrl.append("http://play.google.com/store/apps/details?id=");
                        webUrl.append(packageName);
                        // If no app handles the web link either, this call throws
                        // ActivityNotFoundException out of onClick.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl.toString())));
                     }
                  } else {
                     // Inflated without a parent because the builder takes the view itself and the
                     // dialog supplies its own container.
                     View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_playstore, null, false);
                     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                     builder.setView(dialogView);
                     AlertDialog dialog = builder.create();
                     // Shown before its views are filled; the text and listeners are set on the
                     // live dialog.
                     dialog.show();
                     TextView instruction = (TextView) dialogView.findViewById(R.id.PlayStore_Instruction);
                     StringBuilder instructionText = new StringBuilder();
                     instructionText.append(activity.getString(R.string.Download_Apps1));
                     // The value of e() from the database is placed between the two string
                     // resources with no added spaces.
                     instructionText.append(activity.database.e());
                     instructionText.append(activity.getString(R.string.Download_Apps2));
                     instruction.setText(instructionText.toString());
                     instruction.setOnClickListener(new CopyDeveloperNameListener(activity));
                     ((TextView) dialogView.findViewById(R.id.Ads_AppName)).setText(app.getAppTitle());
                     // The OK button below receives this dialog instance, so its listener can
                     // close it.
                     WebView description = (WebView) dialogView.findViewById(R.id.Ads_AppDes);
                     // Zoom and DOM storage settings are applied before loading, so they hold for
                     // the description content.
                     description.getSettings().setSupportZoom(true);
                     description.getSettings().setBuiltInZoomControls(true);
                     description.getSettings().setDomStorageEnabled(true);
                     description.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                     StringBuilder html = new StringBuilder();
                     html.append("<div style=\"text-align: justify\">");
                     html.append(app.getAppDescription());
                     html.append("</div>");
                     // A null base URL loads the wrapped description as inline HTML in UTF-8; the
                     // outer div justifies its text.
                     description.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
                     ((Button) dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new DismissDialogListener(activity, dialog));
                  }
               }
            }
         });
      }

      /**
       * Gives the anonymous click listener the enclosing adapter, so it reads the current apps
       * list at click time.
       */
      final MoreAppsAdapter getAdapter() {
         return MoreAppsAdapter.this;
      }
   }
}
