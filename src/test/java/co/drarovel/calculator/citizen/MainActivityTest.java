package co.drarovel.calculator.citizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;
    private TextView display;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        display = activity.findViewById(R.id.display);
    }

    @Test
    public void startsAfterTheAppWithZeroInTheAssetFont() {
        assertTrue(activity.getApplication() instanceof CalculatorApp);
        assertEquals("0 ", display.getText().toString());
        // calcfont.ttf is monospaced, unlike the default font.
        Paint paint = display.getPaint();
        assertEquals(paint.measureText("W"), paint.measureText("1"), 0);
    }
}
