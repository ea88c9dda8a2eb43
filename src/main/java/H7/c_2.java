package H7;

/** A resource the UPnP registry holds for a device. */
public class c_2 {
}
