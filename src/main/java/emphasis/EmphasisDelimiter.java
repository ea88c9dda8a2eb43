/*
 * Emphasis processor using underscore for kind 1 and asterisk for any other kind.
 */
package emphasis;

public final class EmphasisDelimiter extends DelimiterProcessor {

    public EmphasisDelimiter(int kind) {
        super(kind != 1 ? '*' : '_');
    }
}
