// Stand-in for Google Mobile Ads AdView: a banner frame that "loads" without network, shows a grey
// "Ad" box of its size and reports loaded, impression and paid to its listeners.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * With no unit id, a load here reports no fill, where the SDK throws; otherwise the view shows a
 * grey "Ad" box and reports a fixed paid value on every load.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String id) { adUnitId = id; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize size) { adSize = size; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener listener) { adListener = listener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }
    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        StandIn.INSTANCE.post(() -> {
            AdListener listener = adListener;
            if (destroyed) return kotlin.Unit.INSTANCE;
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(StandIn.INSTANCE.noFill());
                return kotlin.Unit.INSTANCE;
            }
            responseInfo = new ResponseInfo();
            if (getChildCount() == 0) {
                TextView box = new TextView(getContext());
                box.setText("Ad");
                box.setGravity(Gravity.CENTER);
                box.setBackgroundColor(Color.LTGRAY);
                box.setTextColor(Color.BLACK);
                int height = adSize != null ? adSize.getHeightInPixels(getContext()) : LayoutParams.WRAP_CONTENT;
                addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
            StandIn.INSTANCE.paid(paidListener);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Pause and resume do nothing here.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
