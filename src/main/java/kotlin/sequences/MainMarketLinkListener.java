/*
 * Click handler that opens this app's own Play Store page, reaching the activity through the
 * MainUpdateCheckObserver that created it.
 */
package kotlin.sequences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MainMarketLinkListener implements View.OnClickListener {
    public final MainUpdateCheckObserver owner;

    public MainMarketLinkListener(MainUpdateCheckObserver mainUpdateCheckObserver) {
        owner = mainUpdateCheckObserver;
    }

    @Override
    public void onClick(View view) {
        // The market: scheme is tried first; when no installed app handles it,
        // ActivityNotFoundException leads to the web store URL for the same package name.
        try {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + owner.activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + owner.activity.getPackageName())));
        }
    }
}
