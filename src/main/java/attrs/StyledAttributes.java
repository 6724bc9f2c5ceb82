/*
 * Four values read from a styled-attribute array.
 */
package attrs;

public class StyledAttributes {
    public int primaryValue;
    public int secondaryValue;
    public boolean primaryFlag;
    public boolean secondaryFlag;
}
