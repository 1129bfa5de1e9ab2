package kotlin.sequences;

import com.google.android.gms.ads.VideoController;

public class t1 extends  VideoController.VideoLifecycleCallbacks
{
    public t1(@SuppressWarnings("unused") MainActivity2 activity)
    {
    }

    @Override
    public void onVideoEnd()
    {
        super.onVideoEnd();
    }
}
