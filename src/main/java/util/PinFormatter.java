package util;

/** Builds the texts of the PIN screens. */
public final class PinFormatter {
    private PinFormatter() {
    }

    public static String concat(String text, String pin) {
        return text + pin;
    }
}
