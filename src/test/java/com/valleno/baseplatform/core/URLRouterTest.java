/*
 * Drives URLRouter against the app's manifest under Robolectric and checks what each jump starts.
 * From an Application the route's activity starts in a new task, with the JSON carried as the
 * "param" query parameter and the bundle as extras. From an Activity with a requestCode it starts
 * for result without the new-task flag. A route that no activity declares makes jump return false
 * and starts nothing. Each test reads the Intent back from the shadow right after jump, so the
 * start must have happened by the time jump returns.
 */
package com.valleno.baseplatform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.valleno.baseplatform.core.router.URLRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Routes resolve through the manifest's ihayner filters to the declaring activity. */
@RunWith(RobolectricTestRunner.class)
public class URLRouterTest {

    @Test
    public void routeFromAppContextStartsDeclaringActivityInNewTask() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putInt("signin_type_key", 16);

        // jump returns true here because a declaring activity was found for the route.
        assertTrue(URLRouter.from(app).params(bundle).jump("ihayner://homepage:10002", "{\"data\":\"x y\"}"));

        Intent started = shadowOf(app).getNextStartedActivity();
        // Resolving the started Intent through the package manager gives the activity whose filter
        // matched, so the check goes through the manifest.
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        assertEquals("com.valleno.nniu.ui.activity.HomeActivity", target.activityInfo.name);
        // An Application is not an Activity, so the new-task flag is needed for the start to be
        // allowed outside an activity stack.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // getQueryParameter decodes the value, so the JSON comes back unchanged, space and quotes
        // included.
        assertEquals("{\"data\":\"x y\"}", started.getData().getQueryParameter("param"));
        assertEquals(16, started.getIntExtra("signin_type_key", 0));
    }

    @Test
    public void requestCodeFromActivityStartsForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With an Activity context and a requestCode, the router starts for result, so the Intent
        // is on the shadow's for-result queue rather than the plain started queue.
        URLRouter.from(activity).requestCode(109).jump("ihayner://splashactivity:10301");

        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(109, forResult.requestCode);
        // No new-task flag from an Activity context, unlike the Application case above.
        assertEquals(0, forResult.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void routeWithoutTargetStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(URLRouter.from(app).jump("ihayner://nniuliveroom:10021"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
