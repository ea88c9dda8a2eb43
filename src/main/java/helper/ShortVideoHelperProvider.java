/*
 * Holds one ShortVideoHelper instance, created when the class loads, for shared use.
 */
package helper;

/** The shared ShortVideoHelper. */
public final class ShortVideoHelperProvider {
    public static final ShortVideoHelper helper = new ShortVideoHelper();

    private ShortVideoHelperProvider() {
    }
}
