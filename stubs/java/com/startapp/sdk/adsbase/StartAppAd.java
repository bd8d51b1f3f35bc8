// Stand-in for the StartApp ad SDK (not served): an ad service is not rebuilt here, so no ad is
// shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
