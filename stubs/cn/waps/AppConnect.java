/*
 * Stand-in for the ad and feedback SDK, which is not served: an ad service is not rebuilt here.
 * It has only the members that the activities call; it shows no ads, checks for no updates and
 * sends no feedback.
 */
package cn.waps;

import android.content.Context;

public class AppConnect {
    private static AppConnect sInstance;

    public static synchronized AppConnect getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppConnect();
        }
        return sInstance;
    }

    public boolean hasPopAd(Context context) {
        return false;
    }

    public void initPopAd(Context context) {
    }

    public void showPopAd(Context context) {
    }

    public void checkUpdate(Context context) {
    }

    public void showFeedback(Context context) {
    }

    public void close() {
    }
}
