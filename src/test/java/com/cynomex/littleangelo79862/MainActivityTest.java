/*
 * Checks under Robolectric that the package's launcher intent starts MainActivity, that the
 * activity shows the main layout filling its content frame, and that its title is the app-name
 * string.
 */
package com.cynomex.littleangelo79862;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsMainActivityWithMainLayoutAndTitle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launch intent the way a home screen would, so the test fails if the
        // manifest's launcher entry points to another class; with no launcher activity declared
        // this is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> started = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume, so onCreate has set the content view before any
        // check runs.
        Activity activity = Robolectric.buildActivity(started, launch).setup().get();

        assertEquals(MainActivity.class, activity.getClass());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View root = content.getChildAt(0);
        // Compares classes rather than instances: inflating the layout afresh gives the expected
        // root view type.
        assertEquals(activity.getLayoutInflater().inflate(R.layout.main, null).getClass(), root.getClass());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().height);
        // The activity sets no title in code, so this value comes from the manifest label.
        assertEquals(context.getString(R.string.App_Name), activity.getTitle().toString());
    }
}
