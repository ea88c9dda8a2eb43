package engine.disk;

/** Key of an entry in the image engine's disk cache; keys are told apart by equals and hashCode. */
public interface CookieInfo {
}
