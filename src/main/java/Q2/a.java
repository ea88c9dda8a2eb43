package Q2;

/** A listener registered with a Q2.b. */
public interface a {
}
