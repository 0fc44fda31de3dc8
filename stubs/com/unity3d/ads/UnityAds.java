// Stand-in for the Unity Ads SDK, which is not served.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!placementId.isEmpty()) {
                ready.add(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        // Shows nothing in this stub; Unity Ads displays the placement's ad.
        ready.remove(placementId);
    }
}
