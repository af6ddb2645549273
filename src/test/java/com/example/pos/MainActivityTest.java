/*
 * Checks under Robolectric that the manifest's MAIN/LAUNCHER entry for the package resolves to
 * MainActivity, and that the activity reaches resumed through create, start and resume without
 * finishing.
 */
package com.example.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentStartsMainActivity() {
        // Resolve the package's MAIN/LAUNCHER activity from the manifest, as the home screen does.
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.example.pos");
        // If nothing matches, resolveActivity gives null and reading activityInfo throws, which
        // fails the test.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), info.name);

        // Starts the activity with the same launcher intent so it sees what a home-screen launch
        // would pass.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher)
                .create().start().resume().get();

        assertTrue(activity.isResumed());
        // Fails if the activity finishes itself during creation or startup.
        assertFalse(activity.isFinishing());
    }
}
