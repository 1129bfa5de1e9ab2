/*
 * AdMob video lifecycle callbacks for MainActivity that add no behaviour; video end only calls the
 * base class.
 */
package kotlin.sequences;

import com.google.android.gms.ads.VideoController;

public class MainVideoCallbacks extends  VideoController.VideoLifecycleCallbacks
{
    public MainVideoCallbacks(@SuppressWarnings("unused") MainActivity activity)
    {
    }

    @Override
    public void onVideoEnd()
    {
        super.onVideoEnd();
    }
}
