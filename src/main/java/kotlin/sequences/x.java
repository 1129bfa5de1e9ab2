package kotlin.sequences;

import android.app.Dialog;
import android.view.View;

public class x implements View.OnClickListener
{
    public final Dialog a;
    public x(@SuppressWarnings("unused") FavoriteActivity activity,Dialog dialog)
    {
        this.a = dialog;
    }

    @Override
    public void onClick(View v)
    {
        a.dismiss();
    }
}
