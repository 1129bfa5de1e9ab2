/*
 * Closes the dialog given at construction whenever the view it is attached to is clicked; only the
 * dialog is kept.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.view.View;

public class FavoriteDismissClickListener implements View.OnClickListener
{
    public final Dialog a;
    public FavoriteDismissClickListener(@SuppressWarnings("unused") FavoriteActivity activity,Dialog dialog)
    {
        this.a = dialog;
    }

    @Override
    public void onClick(View v)
    {
        a.dismiss();
    }
}
