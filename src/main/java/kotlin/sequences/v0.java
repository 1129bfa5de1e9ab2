package kotlin.sequences;

import com.google.android.gms.ads.VideoController;

public class v0 extends  VideoController.VideoLifecycleCallbacks
{
    public v0(@SuppressWarnings("unused") MainActivity activity)
    {
    }

    @Override
    public void onVideoEnd()
    {
        super.onVideoEnd();
    }
}
