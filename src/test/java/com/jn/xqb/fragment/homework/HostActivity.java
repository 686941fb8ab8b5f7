/*
 * Hosts one fragment in a bare FragmentActivity so it can be tested alone. host() runs the
 * activity through its full start-up and commits the fragment synchronously into the content
 * frame.
 */
package com.jn.xqb.fragment.homework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;

/** A plain host for one of the older version's fragments (no tab, menu or route reaches them). */
public class HostActivity extends FragmentActivity {

    /** Starts a host and adds the fragment to it. */
    public static HostActivity host(Fragment fragment) {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
