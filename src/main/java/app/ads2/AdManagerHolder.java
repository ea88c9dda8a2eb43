/*
 * Holds one shared AdLoader in a static field for the app.
 */
package app.ads2;

public abstract class AdManagerHolder {

    public final static AdLoader manager = new AdLoader();
    
}
