/*
 * Checks two static helpers of LorneNiaApplication under Robolectric: isNetworkAvailable goes
 * false once the shadow ConnectivityManager has no active network, and getPref gives
 * Utils.PREF_DEFAULT_VALUE for a key until putPref stores a value for it.
 */
package com.lornenia.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LorneNiaApplicationTest extends AppTest {

    @Test
    public void networkReportsTheActiveConnection() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(LorneNiaApplication.isNetworkAvailable(app));
        // The first assertion relies on Robolectric reporting a connected network by default, so
        // setting the active network info to null is what takes the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(LorneNiaApplication.isNetworkAvailable(app));
    }

    @Test
    public void prefsGiveTheDefaultUntilPut() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(Utils.PREF_DEFAULT_VALUE, LorneNiaApplication.getPref(app, "city"));
        LorneNiaApplication.putPref(app, "city", "Panaji");
        assertEquals("Panaji", LorneNiaApplication.getPref(app, "city"));
    }
}
