/*
 * Opens this app's own store listing, keyed by getPackageName(). It tries a market: URI first and,
 * if no activity can handle that, the Play Store web address.
 */
package kotlin.sequences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MarketLinkClickListener
        implements View.OnClickListener {

    public final MainActivity activity;

    public MarketLinkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // Runs only when the first startActivity throws ActivityNotFoundException, meaning no
            // installed app handles market: links.
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + this.activity.getPackageName())));
        }
    }
}
