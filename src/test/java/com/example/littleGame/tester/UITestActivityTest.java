/*
 * Robolectric tests of the UI test screen: the reward-video button's toasts, the orientation
 * toggle, and FlashLightingView's corner size, sweep matrix and animator lifecycle. The tests read
 * the view's roundedCornerSize, gradientMatrix and valueAnimator fields directly, so those fields
 * must stay visible to this package.
 */
package com.example.littleGame.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.widget.Toast;

import com.yywl.bbclrz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UITestActivityTest {

    private UITestActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UITestActivity.class);
        // setup() drives create, start and resume, so the views are laid out; the flash test
        // relies on a non-zero width.
        return Robolectric.buildActivity(UITestActivity.class, intent).setup().get();
    }

    @Test
    public void rewardVideoToastsEachEvent() {
        open().findViewById(R.id.shipin).performClick();
        List<String> toasts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Reads each shown toast's text field by reflection, collecting every toast in order
            // rather than only the latest.
            toasts.add(ReflectionHelpers.<String>getField(shadowOf(toast), "text"));
        }
        // Expects one toast per ad event: show, then reward, then close.
        assertEquals(Arrays.asList("onAdShow", "获得奖励", "onAdClose"), toasts);
    }

    @Test
    public void orientationAlternatesFromPortrait() {
        UITestActivity activity = open();
        activity.findViewById(R.id.qiehuan).performClick();
        // The first click must give portrait and the second landscape, so the toggle alternates
        // starting from portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.qiehuan).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void flashViewReadsCornerSizeAndSweepsOnceLaidOut() {
        FlashLightingView view = open().findViewById(R.id.flash);
        // Expects exactly 8, with zero tolerance.
        assertEquals(8f, view.roundedCornerSize, 0f);
        // The band has swept from x = -width to its end at 2 * width.
        float[] values = new float[9];
        // getValues copies the 3×3 matrix row by row into nine floats; MTRANS_X is the x
        // translation.
        view.gradientMatrix.getValues(values);
        assertTrue(view.getWidth() > 0);
        // For a width of 300 this expects 600 ± 1, where the sweep ends.
        assertEquals(2f * view.getWidth(), values[Matrix.MTRANS_X], 1f);
    }

    @Test
    public void flashStopsWhenScreenCloses() {
        // Built without open(), so the controller is kept for the later lifecycle steps.
        ActivityController<UITestActivity> controller = Robolectric.buildActivity(UITestActivity.class).setup();
        FlashLightingView view = controller.get().findViewById(R.id.flash);
        // Robolectric has already run the capped sweep through, so it starts again.
        view.startAnim();
        // After pause, stop and destroy in order, the animator must no longer be running.
        controller.pause().stop().destroy();
        assertFalse(view.valueAnimator.isRunning());
    }
}
