package R2;

/** A Q2.b listener told once, on the main thread, when its manager fires (TaskRunner kind 5). */
public interface c_2 extends Q2.a {
    void j();
}
