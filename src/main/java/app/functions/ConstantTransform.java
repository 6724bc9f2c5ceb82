/*
 * A one-argument function chosen by kind. Kind 5 writes a byte as two lower-case hex digits; kind
 * 14 ignores what it is given and returns null, for callers that need no outcome.
 */
package app.functions;

public final class ConstantTransform {
    public final int kind;

    public ConstantTransform(int kind) {
        this.kind = kind;
    }

    public Object apply(Object value) {
        switch (this.kind) {
            case 5:
                return String.format("%02x", (Byte) value);
            default:
                return null;
        }
    }
}
