/*
 * Starts the app from its launcher intent and checks three things: Robolectric built
 * MyApplication, the first screen is GuideActivity with a content view, and the static app context
 * is set.
 */
package com.dorrivan.dybr;

import android.app.Activity;

import com.dorrivan.dybr.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends JobTest {

    @Test
    public void startsFromTheLauncherWithItsApplicationAndSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity activity = launch().get();
        assertTrue(activity instanceof GuideActivity);
        assertNotNull(shadowOf(activity).getContentView());
        assertNotNull(MyApplication.getAppContext());
    }
}
