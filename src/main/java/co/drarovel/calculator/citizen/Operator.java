/*
 * Operator keys and internal markers, each with the symbol shown after an operand; COMPUTE and
 * NONE both show as a blank.
 */
package co.drarovel.calculator.citizen;

public enum Operator {

    ADDITION("+"), SUBTRACTION("-"), DIVISION("/"),
    MULTIPLICATION("*"), PERCENT("%"), EQUAL("="), COMPUTE(" "), NONE(" ");

    private final String symbol;

    Operator(String s) {
        this.symbol = s;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
