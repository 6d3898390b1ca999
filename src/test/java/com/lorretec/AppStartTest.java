/*
 * Starts the live screen with no saved source, under Robolectric with native graphics, and checks
 * the startup state. It then draws the activity window and the latest dialog's window onto one
 * bitmap and saves it as a PNG under target. Native graphics mode is what makes the drawing yield
 * real pixels.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: the app starts on the live screen and a PNG of it is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsOnLiveScreenAndOffersSourcesWhenThereAreNone() throws Exception {
        // Both are set while the test application starts, before any activity is built.
        assertNotNull(App.instance);
        assertNotNull(DatabaseManager.instance);
        // setup drives create, start, resume and visible, so the views have real sizes to draw.
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        // Runs main-thread tasks posted during startup, such as showing the dialog and the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast(""));
        // With no source saved, the screen opens the source dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveSourceDialog);
        assertEquals(View.GONE, activity.loading.getVisibility());

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The dialog has its own window, so it is drawn over the activity on the same bitmap to
        // make one picture.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.draw(new Canvas(bitmap));
        // Resolved against the working directory; the target folder must already exist, or the
        // stream throws FileNotFoundException.
        File png = new File("target/live-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Live screen saved to " + png);
    }
}
