/*
 * RecyclerView row holding a Facebook NativeAdLayout, looked up once so the adapter can fill it
 * with a native ad.
 */
package kotlin.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import da.exam.results.R;

public class NativeAdLayoutViewHolder extends RecyclerView.ViewHolder {

    public NativeAdLayout adContainer;

    public NativeAdLayoutViewHolder(View view) {
        super(view);
        this.adContainer = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
    }
}
