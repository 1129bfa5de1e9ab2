/*
 * AdMob video lifecycle callbacks for MainActivity2 that add no behaviour; video end only defers
 * to the base class.
 */
package kotlin.sequences;

import com.google.android.gms.ads.VideoController;

public class MainActivity2VideoCallbacks extends  VideoController.VideoLifecycleCallbacks
{
    public MainActivity2VideoCallbacks(@SuppressWarnings("unused") MainActivity2 activity)
    {
    }

    @Override
    public void onVideoEnd()
    {
        super.onVideoEnd();
    }
}
