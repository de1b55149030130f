/*
 * Checks that CustomHorizontalScrollView lets a right D-pad press pass unhandled, where a stock
 * HorizontalScrollView consumes it. The helper puts a 4000-px-wide child into a 500-px-wide view,
 * leaving 3500 px of scroll room, so the stock view has somewhere to scroll and reports the key as
 * handled.
 */
package app.dream.com.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomHorizontalScrollViewTest {

    private static boolean dpadRightHandled(HorizontalScrollView scrollView) {
        Context context = scrollView.getContext();
        LinearLayout row = new LinearLayout(context);
        row.addView(new View(context), new LinearLayout.LayoutParams(4000, 100));
        scrollView.addView(row);
        // Measure and layout must run before dispatch: without a laid-out child, even the stock
        // view has no scroll range and would not handle the key.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 500, 100);
        return scrollView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void sidewaysDpadIsLeftToTheTilesInsteadOfScrolling() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(dpadRightHandled(new HorizontalScrollView(context)));
        // The second argument is the AttributeSet, given as null as for a view built in code.
        assertFalse(dpadRightHandled(new CustomHorizontalScrollView(context, null)));
    }
}
