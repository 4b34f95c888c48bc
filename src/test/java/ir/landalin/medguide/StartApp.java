/*
 * Rather than asserting anything, finds the launcher activity that the package declares, starts it
 * as a fresh install would, and prints the visible text of its window and of the latest dialog. It
 * then draws both into a PNG. The dialog is centred over the screen. Native graphics mode is
 * needed so that drawing produces real pixels.
 */
package ir.landalin.medguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** The start command (not a test): opens the launcher activity as on a fresh install. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this package, and the first match is taken; it throws if the
        // package declares no launcher activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launcher intent is passed in so the activity receives the same intent a real launch
        // would.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        System.out.println("== " + info.activityInfo.name + " ==");
        print(activity.getWindow().getDecorView());
        // This relies on the first-run welcome dialog having been shown during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog.getWindow().getDecorView();
        System.out.println("== dialog ==");
        print(dialogView);

        View root = activity.getWindow().getDecorView().getRootView();
        // The bitmap matches the decor view's laid-out size, so the whole screen fits.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // This centres the dialog: each offset is half the size difference, so a 480-pixel-wide
        // root and a 400-pixel-wide dialog give a shift of 40.
        canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
        dialogView.draw(canvas);
        // The path is relative to the working directory the test runs in.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * The walk is depth-first; an invisible view is skipped along with its whole subtree. Text
     * views with text are printed, with buttons tagged, since Button is a TextView. Image buttons
     * carry no text and are named by their resource entry instead.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
        } else if (view instanceof ImageButton) {
            System.out.println("[image button] " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
