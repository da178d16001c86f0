// Stand-in for the AdMob AdView: a placeholder banner with no network; it reports "loaded" and, on its close button, "closed".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends LinearLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF303030);
        TextView text = new TextView(context);
        text.setText("Advertisement");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setId(android.R.id.closeButton);
        close.setText("\u00d7");
        close.setOnClickListener(v -> listener.onAdClosed());
        addView(close);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * This stub takes no AdRequest, fetches nothing and always reports onAdLoaded, unlike the real
     * AdView, which can call onAdFailedToLoad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }
}
