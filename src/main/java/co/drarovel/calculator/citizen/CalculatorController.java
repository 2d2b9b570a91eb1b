/*
 * Runs the key logic of a four-function calculator. Each button id goes through handleKey, which
 * edits the operand being typed or the list of finished operands, then pushes the display text to
 * the view. Finished operands are kept in history, each with the operator pressed after it.
 * evaluate folds the entries after the last EQUAL entry from left to right, with no operator
 * precedence, and appends the result as a new EQUAL entry. The state field records whether the
 * user is typing, has just picked an operator or has just seen a result, and beginInput uses it to
 * decide when current moves into history.
 */
package co.drarovel.calculator.citizen;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity registers this one listener on every key, so all button input funnels through
 * handleKey.
 */
public class CalculatorController implements View.OnClickListener {

    /**
     * Implemented by the screen; showDisplay always receives the operand text followed by its
     * operator symbol.
     */
    public interface CalculatorView {
        void showDisplay(String text);
        void showComingSoon();
    }

    private final CalculatorView view;

    private CalculatorState state;
    /**
     * Either the operand being typed or, after equals, the last result, which carries the EQUAL
     * operator.
     */
    private Operand current;
    /**
     * Holds copies of operands, so later edits to current do not alter entries already stored.
     */
    private List<Operand> history;

    public CalculatorController(CalculatorView view) {
        this.view = view;
        history = new ArrayList<>();
        // reset already calls view.showDisplay, so the view must be able to take text at the
        // moment it is passed in.
        reset();
    }

    @Override
    public void onClick(View v) {
        handleKey(v.getId());
    }

    /**
     * An id with no case changes nothing, but the display is still redrawn after the switch.
     */
    public void handleKey(int id) {
        switch (id) {
            case R.id.buttonEqual:
                evaluate();
                break;
            case R.id.buttonAdd:
                setOperator(Operator.ADDITION);
                break;
            case R.id.buttonSubtract:
                setOperator(Operator.SUBTRACTION);
                break;
            case R.id.buttonMultiply:
                setOperator(Operator.MULTIPLICATION);
                break;
            case R.id.buttonDivide:
                setOperator(Operator.DIVISION);
                break;

            case R.id.buttonOn:
                reset();
                break;

            case R.id.buttonCE:
                clearEntry();
                break;

            case R.id.button0:
                enterDigit(0);
                break;
            // On an empty operand both zeros are dropped as leading zeros, so this key adds
            // nothing until a nonzero digit has been typed.
            case R.id.button00:
                enterDigit(0);
                enterDigit(0);
                break;
            case R.id.button1:
                enterDigit(1);
                break;
            case R.id.button2:
                enterDigit(2);
                break;
            case R.id.button3:
                enterDigit(3);
                break;
            case R.id.button4:
                enterDigit(4);
                break;
            case R.id.button5:
                enterDigit(5);
                break;
            case R.id.button6:
                enterDigit(6);
                break;
            case R.id.button7:
                enterDigit(7);
                break;
            case R.id.button8:
                enterDigit(8);
                break;
            case R.id.button9:
                enterDigit(9);
                break;

            case R.id.buttonDot:
                enterDot();
                break;

            case R.id.buttonCheckPrev:
            case R.id.buttonCheckNext:
            case R.id.buttonMemoryAdd:       // M+
            case R.id.buttonMemoryRemove:    // M-
            case R.id.buttonMemoryRecord:    // MR
            case R.id.buttonMemoryCorrect:
            case R.id.buttonGT:
            case R.id.buttonMU:
                showComingSoon();
                break;

            // These act on current without beginInput, so the state stays as it was; right after
            // equals they change the result itself.
            case R.id.buttonPosNeg:
                current.negate();
                break;
            case R.id.buttonSqrt:
                current.squareRoot();
                break;
        }

        view.showDisplay(getDisplayText());
    }

    private void showComingSoon() {
        view.showComingSoon();
    }

    /**
     * Every state shows the same thing: current's text plus its operator, e.g. "12+" after picking
     * addition or "5=" after a result.
     */
    public String getDisplayText() {
        String text = null;
        switch(state) {
            case INIT:
            case INPUT:
            case INPUT_DONE:
            case RESULT:
                text = current.getDisplayText();
                break;
        }
        return text;
    }

    /**
     * Clearing history as well means repeated equals has nothing from earlier calculations to
     * replay.
     */
    private void reset() {
        history.clear();
        current = Operand.empty();
        state = CalculatorState.INIT;
        view.showDisplay(current.getDisplayText());
    }

    private void enterDigit(int digit) {
        beginInput();
        current.appendDigit(digit);
    }

    private void enterDot() {
        beginInput();
        current.addDecimalPoint();
    }

    /**
     * The first key after an operator or a result stores a copy of current and starts a fresh
     * operand; in INIT or INPUT the same operand keeps growing. A stored result keeps its EQUAL
     * operator, which marks where the next expression starts.
     */
    private void beginInput() {
        if (state == CalculatorState.INPUT_DONE || state == CalculatorState.RESULT) {
            history.add(new Operand(current));
            current = Operand.empty();
        }
        state = CalculatorState.INPUT;
    }

    /**
     * Because beginInput runs first, CE pressed just after an operator keeps that operand in
     * history and only blanks the new one.
     */
    private void clearEntry() {
        beginInput();
        current.clear();
    }

    /**
     * After a result, its text starts a new operand carrying op, so 2+3= then *4= computes 5*4 =
     * 20. Pressing a second operator in a row only replaces the first, so 2+ then - means 2-.
     */
    private void setOperator(Operator op) {
        if (current.isEqualOperator()) {
            current = new Operand(current.getTextOrZero(), op);
        } else {
            current.op = op;
        }
        state = CalculatorState.INPUT_DONE;
    }

    /**
     * When an operator was the last key, the pending operand is also used as the right-hand term,
     * so 2+ then = computes 2+2 = 4. From INIT, history is empty and a lone "0" gives 0.
     */
    private void evaluate() {

        Operand op1, op2;

        // Repeated equals replays the last operation: the operand before the result takes the
        // earlier operator, and the old COMPUTE entry is replaced by one holding that operand's
        // value. For 2+3= then =, this evaluates 5 followed by a replacement step that adds 3
        // again. A lone operand before the result has no operation to replay, so it stays.
        if (state == CalculatorState.RESULT) {
            if (history.size() < 3) {
                return;
            }
            op1 = history.get(history.size() - 3);
            op2 = history.get(history.size() - 2);
            op2.op = op1.op;
            history.remove(history.size() - 1);
            history.add(new Operand(op2.getTextOrZero(), Operator.COMPUTE));
        } else if (state == CalculatorState.INPUT_DONE) {
            history.add(new Operand(current));
            history.add(new Operand(current.getTextOrZero(), Operator.COMPUTE));
        } else {
            history.add(new Operand(current.getTextOrZero(), Operator.COMPUTE));
        }

        int startIndex = startOfCurrentExpression(history);
        double result = 0;
        boolean isFirstOp = true;
        Operator operator = null;
        // Trace for [2+, 3 COMPUTE]: i=0 sets result to 2 and remembers ADDITION; i=1 adds 3 to
        // give 5. Terms chain left to right, so 2+3*4 gives 20, not 14.
        for (int i = startIndex; i < history.size(); i++) {
            Operand operand = history.get(i);
            if (isFirstOp) {
                result = operand.getValue();
                isFirstOp = false;
            }
            // The first entry only seeds result, because operator is still null; an entry that
            // follows COMPUTE, EQUAL, NONE or PERCENT is skipped, since the switch has no case for
            // those.
            if (operator != null) {
                switch (operator) {
                    case ADDITION:
                        result += operand.getValue();
                        break;
                    case MULTIPLICATION:
                        result *= operand.getValue();
                        break;
                    case SUBTRACTION:
                        result -= operand.getValue();
                        break;
                    case DIVISION:
                        // Dividing by zero yields 0, and any later terms keep working from that 0.
                        if (operand.isZero()) {
                            result = 0;
                        } else {
                            result /= operand.getValue();
                        }
                        break;
                }
            }
            operator = operand.op;
        }

        state = CalculatorState.RESULT;
        // Storing the result with EQUAL both shows "=" on screen and marks the boundary that
        // startOfCurrentExpression finds next time.
        current = new Operand(result, Operator.EQUAL);
        history.add(current);
    }

    /**
     * Returns the index just after the last EQUAL entry, or 0 if there is none; for [5=, 5*, 4
     * COMPUTE] it returns 1.
     */
    private int startOfCurrentExpression(List<Operand> history) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).op == Operator.EQUAL) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * A number kept as typed text, with the operator pressed after it; null text means nothing has
     * been typed yet and reads as 0.
     */
    public static class Operand {

        public String text;
        public Operator op;

        public Operand(String text, Operator op) {
            this.text = text;
            this.op = op;
        }

        public Operand(Operand other) {
            this.text = other.text;
            this.op = other.op;
        }

        public Operand(double value, Operator op) {
            this(formatNumber(value), op);
        }

        /**
         * Parses the text, so "12." reads as 12.0 and the text "NaN" reads as NaN.
         */
        public double getValue() {
            return Double.parseDouble(getTextOrZero());
        }

        private String getTextOrZero() {
            if (text == null) {
                return "0";
            }
            return text;
        }

        /**
         * An empty operand with NONE shows "0 ", because that operator's symbol is a space.
         */
        public String getDisplayText() {
            return getTextOrZero() + op.toString();
        }

        /** A NaN left by the square root of a negative number counts as nothing typed. */
        public boolean isEmpty() {
            return text == null || Double.isNaN(getValue());
        }

        public void clear() {
            text = null;
        }

        public static Operand empty() {
            return new Operand(null, Operator.NONE);
        }

        /**
         * Empty gives "0." and "12" gives "12."; a second point is ignored.
         */
        public void addDecimalPoint() {
            if (isEmpty()) {
                text = "0.";
            } else if (!text.contains(".")){
                text += ".";
            }
        }

        /**
         * Leading zeros are dropped while the operand is empty. Input stops at 10 characters, and
         * a sign or point counts toward that limit.
         */
        public void appendDigit(int digit) {
            if (isEmpty() && digit == 0) {
                return;
            }
            if (isEmpty()) {
                text = Integer.toString(digit);
            } else if (text.length() < 10) {
                text += Integer.toString(digit);
            }
        }

        public boolean isEqualOperator() {
            return op == Operator.EQUAL;
        }

        public boolean isZero() {
            return getValue() == 0;
        }

        /**
         * Drops a trailing ".0" only from plain notation, so 5.0 shows as "5" and -3.0 as "-3",
         * while "1.0E10" is left unchanged.
         */
        public static String formatNumber(double number) {
            String s = Double.toString(number);

            if (s.matches("-?\\d*\\.0$")) {
                s = s.replaceFirst("\\.0$", "");
            }

            // Truncated, not rounded, to 10 characters; a value in exponent form keeps its
            // exponent and loses digits before it, so 9.9999998E15 shows as 9.99999E15.
            if (s.length() > 10) {
                String exponent = s.contains("E") ? s.substring(s.indexOf('E')) : "";
                s = s.substring(0, 10 - exponent.length()) + exponent;
            }
            return s;
        }

        /**
         * Works on the value shown, so the root of an empty operand is 0; the result goes through
         * formatNumber and so is cut to 10 characters.
         */
        public void squareRoot() {
            text = formatNumber(Math.sqrt(getValue()));
        }

        public void negate() {
            // Only the sign changes, so typed digits and point stay and typing goes on after it.
            String str = getTextOrZero();
            text = str.startsWith("-") ? str.substring(1) : "-" + str;
        }

    }
}
