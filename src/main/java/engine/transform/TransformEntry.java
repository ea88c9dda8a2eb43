/*
 * Immutable record binding a Transformation to a resource class and a transcode class, which are
 * passed to the constructor in that order.
 */
package engine.transform;

public final class TransformEntry {
    public final Transformation transformation;
    public final Class transcodeClass;
    public final Class resourceClass;

    public TransformEntry(Class resourceClass, Class transcodeClass, Transformation transformation) {
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.transformation = transformation;
    }
}
