// Stand-in for the AdMob SDK's banner view (an ad service, not served here): an empty view that
// takes a request and, with no ad server to reach, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
