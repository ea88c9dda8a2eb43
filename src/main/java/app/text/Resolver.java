/*
 * Looks up a name, title and description text for an integer key.
 */
package app.text;

public interface Resolver {

    String getName(int which);
    
    String getTitle(int which);
    
    String getDescription(int which);

}
