package r2;

/** A posted step that has nothing left to do when it runs (TaskRunner kind 3). */
public final class a {
}
