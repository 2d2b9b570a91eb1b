/*
 * Phases the controller moves through, which decide when typed text starts a new operand.
 */
package co.drarovel.calculator.citizen;

public enum CalculatorState {
    INIT,
    INPUT,
    INPUT_DONE,
    RESULT
}
