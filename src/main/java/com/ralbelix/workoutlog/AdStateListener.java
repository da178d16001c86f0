/*
 * Reacts to ad lifecycle callbacks for MainActivity. When an ad closes it sets the static
 * dismissal flag and removes the ad if an ad view exists. When an ad loads it sets adLoaded, and
 * on a load that finds no adView in the hierarchy it does four things: it pins the ad view to the
 * bottom of main_layout, lays out the divider above it, slides the ad in and applies the
 * activity's stored visibility flag.
 */
package com.ralbelix.workoutlog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class AdStateListener extends AdListener {
    final MainActivity activity;

    AdStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.d(MainActivity.TAG, "Ad closed!");
        // The flag is static, so it outlives this activity instance, and it is set even when there
        // is no ad view to remove.
        MainActivity.adsDismissed = true;
        if (activity.adView != null) {
            activity.removeAds();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d(MainActivity.TAG, "Ad loaded!");

        activity.adLoaded = true;
        // The view is added only while no view with the adView id is in the hierarchy, so a later
        // load that finds it already attached only sets adLoaded.
        if (activity.findViewById(R.id.adView) == null) {
            RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.main_layout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.adView.setLayoutParams(params);
            relativeLayout.addView(activity.adView);

            View divider = activity.findViewById(R.id.main_divideBar);
            // The divider height is 5 dp in pixels, truncated by the cast: a density of 2.0 gives
            // 10 px, and a density of 1.5 gives 7.5, which becomes 7.
            RelativeLayout.LayoutParams paramsDivider = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (5 * activity.getResources().getDisplayMetrics().density));
            // The divider is anchored above the ad view, so it moves up when the ad appears, and
            // to the bottom while the ad is hidden or removed.
            paramsDivider.addRule(RelativeLayout.ABOVE, activity.adView.getId());
            paramsDivider.alignWithParent = true;
            divider.setLayoutParams(paramsDivider);
            activity.adView.startAnimation(AnimationUtils.makeInChildBottomAnimation(activity));
            // This passes the stored adsVisible flag rather than true, so a fresh load does not by
            // itself make the ad visible.
            activity.showAds(activity.adsVisible);
        }
    }
}
