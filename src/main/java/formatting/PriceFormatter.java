package formatting;

/** Formats amounts in yuan: a trailing ".00" is dropped, so "9.90" stays and "30.00" shows as "30". */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String formatAmount(String amount) {
        return amount == null ? "—" : amount.replaceFirst("\\.00$", "");
    }
}
