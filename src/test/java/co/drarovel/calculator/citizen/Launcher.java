/*
 * Builds MainActivity through Robolectric and feeds each key to press, which searches the live
 * view tree for a button with that exact label and clicks it. A key that matches no button ends
 * the run with an exception. The toast count read before each press means only a toast raised by
 * that key is printed. Once all keys are pressed, the decor view is drawn into a bitmap and saved
 * as a PNG. MainActivityTest reuses press.
 */
package co.drarovel.calculator.citizen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric, its host, presses the keys given as -Dkeys="2 + 3 =" (button
 * labels), prints the display after each key and any toast, and writes the screen to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws IOException {
        // setup() takes the activity through its lifecycle until it is visible, so its views are
        // laid out before keys are pressed and before the screen is drawn.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView display = activity.findViewById(R.id.display);
        System.out.println("display: " + display.getText());
        // Splitting on runs of spaces allows extra spaces between keys. With no property, ""
        // splits to [""], which the next check skips.
        for (String key : System.getProperty("keys", "").trim().split(" +")) {
            if (key.isEmpty()) {
                continue;
            }
            // getTextOfLatestToast keeps returning an older toast, so only a rise in the count
            // shows that this key raised one.
            int toasts = ShadowToast.shownToastCount();
            press(activity, key);
            System.out.println(key + "  display: " + display.getText());
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    /** Clicks the button whose label is the key. */
    static void press(Activity activity, String key) {
        Button button = find(activity.getWindow().getDecorView(), key);
        if (button == null) {
            throw new IllegalArgumentException("no key " + key);
        }
        button.performClick();
    }

    private static Button find(View view, String key) {
        // The label must match in full, so "+" never matches "+/-". The search is depth-first and
        // the first match wins.
        if (view instanceof Button && key.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button button = find(group.getChildAt(i), key);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
