/*
 * Checks under Robolectric that the Cast expanded controller activity, once created with no Cast
 * session, is already finishing when onCreate returns.
 */
package cast.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Cast expanded controller on a host without Google Play services. */
@RunWith(RobolectricTestRunner.class)
public class CastExpandedControllerActivityTest {

    @Test
    public void closesWithoutACastSession() {
        ActivityController<CastExpandedControllerActivity> controller =
                Robolectric.buildActivity(CastExpandedControllerActivity.class).create();
        assertTrue(controller.get().isFinishing());
        // Runs the rest of the lifecycle so the test leaves no created activity behind.
        controller.destroy();
    }
}
