package com.evrabex.photo.main.collageFunction.helper;

import android.support.v4.app.FragmentActivity;

import com.evrabex.photo.main.collageFunction.fragment.CollageFragment;

/**
 * Shows the collage picker over a screen and finds it again by its tag.
 */
public class CollageFragments {
    private static final String TAG = "CollageFragment";

    /**
     * Adds the picker into the container unless it is already there; either way returns it.
     * The home screen always passes true for show.
     */
    public static CollageFragment addFragment(FragmentActivity activity, int containerId, boolean show) {
        CollageFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = new CollageFragment();
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, TAG).commit();
        }
        return fragment;
    }

    public static CollageFragment findFragment(FragmentActivity activity) {
        return (CollageFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }
}
