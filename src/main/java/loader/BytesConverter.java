package loader;

/** Turns loaded bytes into the data type the decoder takes. */
public interface BytesConverter {
    Object wrapBytes(byte[] bytes);

    Class<?> getDataClass();
}
