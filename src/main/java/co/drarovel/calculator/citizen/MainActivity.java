/*
 * Hosts the calculator screen and acts as the controller's view. onCreate inflates the layout,
 * applies a font loaded from an asset file to the display, creates one CalculatorController with
 * this activity as its view, and registers that controller as the click listener on each key.
 * After that the controller drives the screen, calling showDisplay after every key press and
 * showComingSoon for keys it does not handle yet.
 */
package co.drarovel.calculator.citizen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.a.m;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends m implements CalculatorController.CalculatorView {

    private TextView display;
    private CalculatorController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        display = findViewById(R.id.display);
        // createFromAsset needs calcfont.ttf in the app assets and throws if the file cannot be
        // found.
        Typeface segment7Font = Typeface.createFromAsset(getAssets(), "calcfont.ttf");
        display.setTypeface(segment7Font);

        // Must come after display is assigned: the constructor's reset immediately calls
        // showDisplay, which writes to that field.
        controller = new CalculatorController(this);

        // Check and Memory row
        findViewById(R.id.buttonCheckPrev).setOnClickListener(controller);
        findViewById(R.id.buttonCheckNext).setOnClickListener(controller);
        findViewById(R.id.buttonMemoryCorrect).setOnClickListener(controller);
        findViewById(R.id.buttonGT).setOnClickListener(controller);
        findViewById(R.id.buttonMU).setOnClickListener(controller);

        // +/-, square root and Memory row
        findViewById(R.id.buttonPosNeg).setOnClickListener(controller);
        findViewById(R.id.buttonSqrt).setOnClickListener(controller);
        findViewById(R.id.buttonMemoryAdd).setOnClickListener(controller);       // M+
        findViewById(R.id.buttonMemoryRemove).setOnClickListener(controller);    // M-
        findViewById(R.id.buttonMemoryRecord).setOnClickListener(controller);    // MR
        findViewById(R.id.buttonCE).setOnClickListener(controller);

        // 789/ row
        findViewById(R.id.button7).setOnClickListener(controller);
        findViewById(R.id.button8).setOnClickListener(controller);
        findViewById(R.id.button9).setOnClickListener(controller);
        findViewById(R.id.buttonDivide).setOnClickListener(controller);

        // 456X row
        findViewById(R.id.buttonOn).setOnClickListener(controller);
        findViewById(R.id.button4).setOnClickListener(controller);
        findViewById(R.id.button5).setOnClickListener(controller);
        findViewById(R.id.button6).setOnClickListener(controller);
        findViewById(R.id.buttonMultiply).setOnClickListener(controller);

        findViewById(R.id.buttonPercentage).setOnClickListener(controller);
        findViewById(R.id.button1).setOnClickListener(controller);
        findViewById(R.id.button2).setOnClickListener(controller);
        findViewById(R.id.button3).setOnClickListener(controller);
        findViewById(R.id.buttonAdd).setOnClickListener(controller);

        findViewById(R.id.buttonSubtract).setOnClickListener(controller);
        findViewById(R.id.button0).setOnClickListener(controller);
        findViewById(R.id.button00).setOnClickListener(controller);
        findViewById(R.id.buttonDot).setOnClickListener(controller);
        findViewById(R.id.buttonEqual).setOnClickListener(controller);

    }

    @Override
    public void showDisplay(String text) {
        // The text replaces the whole display on each call; the controller sends the full operand
        // with its operator symbol.
        display.setText(text);
    }

    @Override
    public void showComingSoon() {
        // Shown briefly for the check, memory, GT and MU keys, which the controller routes here.
        Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
    }

}
