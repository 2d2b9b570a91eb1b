/*
 * Gives each test a fresh MainActivity from start() and drives it with press, which forwards every
 * label to Launcher.press and returns the display text. Keys pressed within one test build on the
 * state left by earlier calls. A trailing space on the display marks an entry in progress, and a
 * trailing "=" marks a result.
 */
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
import org.robolectric.shadows.ShadowToast;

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
        // A delta of 0 requires equal widths, which proves the display font is monospaced.
        assertEquals(paint.measureText("W"), paint.measureText("1"), 0);
    }

    /** Presses the keys, space-separated button labels, and returns what the display shows. */
    private String press(String keys) {
        // The split is on single spaces, so a doubled space yields an empty key, and
        // Launcher.press rejects it as "no key ".
        for (String key : keys.split(" ")) {
            Launcher.press(activity, key);
        }
        return display.getText().toString();
    }

    @Test
    public void entersNumbers() {
        assertEquals("123 ", press("1 2 3"));
        assertEquals("0 ", press("ON 0 00"));
        assertEquals("500 ", press("5 00"));
        // The eleventh digit is dropped, so an entry holds at most ten digits.
        assertEquals("1234567890 ", press("ON 1 2 3 4 5 6 7 8 9 0 1"));
    }

    @Test
    public void entersOneDecimalPoint() {
        assertEquals("0.52 ", press(". 5 . 2"));
    }

    @Test
    public void evaluatesLeftToRight() {
        // 2 + 3 gives 5, then * 4 gives 20, not the 14 that operator precedence would give.
        assertEquals("20=", press("2 + 3 * 4 ="));
        assertEquals("2.5=", press("9 - 4 / 2 ="));
        assertEquals("0=", press("5 / 0 ="));
    }

    @Test
    public void repeatedEqualsReplaysTheLastOperation() {
        assertEquals("5=", press("2 + 3 ="));
        // Each = adds 3 again: 5 + 3 = 8, then 8 + 3 = 11.
        assertEquals("8=", press("="));
        assertEquals("11=", press("="));
    }

    @Test
    public void operatorAfterAResultCarriesItOn() {
        assertEquals("20=", press("2 + 3 = * 4 ="));
    }

    @Test
    public void onClearsAllAndCeOnlyTheEntry() {
        // CE replaces only the 3, so the sum is 2 + 4 = 6.
        assertEquals("6=", press("2 + 3 CE 4 ="));
        assertEquals("0 ", press("2 + 3 ON"));
        // ON dropped the pending 2 +, so = shows 4 alone.
        assertEquals("4=", press("4 ="));
    }

    @Test
    public void negatesAndTakesTheSquareRootOfTheEntry() {
        assertEquals("-5 ", press("5 +/-"));
        assertEquals("3 ", press("ON 9 √"));
        // The 5 begins a new entry after √, and = with no pending operator shows it as is.
        assertEquals("5=", press("ON 9 +/- √ 5 ="));
        // The minus sign stays on the entry while more digits are typed.
        assertEquals("-100000005 ", press("ON 1 0 0 0 0 0 0 0 +/- 5"));
    }

    @Test
    public void keysNotYetThereSayComingSoon() {
        press("7");
        for (String key : new String[] {"CHK<", "CHK>", "M+", "M-", "MR", "MC", "GT", "MU"}) {
            // Without a reset, an earlier key's toast would satisfy the assertion for this key.
            ShadowToast.reset();
            assertEquals("7 ", press(key));
            assertEquals(key, "Coming Soon", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void repeatedEqualsOnALoneOperandKeepsIt() {
        assertEquals("5=", press("5 = ="));
    }

    @Test
    public void divisionByATypedZeroGivesZero() {
        assertEquals("0=", press("8 / 0 * 2 ="));
    }

    @Test
    public void aLongResultKeepsItsExponent() {
        // 99999999 squared is about 9.9999998E15; the mantissa is shortened to fit, but the
        // exponent stays.
        assertEquals("9.99999E15=", press("9 9 9 9 9 9 9 9 * 9 9 9 9 9 9 9 9 ="));
        assertEquals("9.999990E7=", press("/ 9 9 9 9 9 9 9 9 ="));
    }
}
