package gif;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

/** A pooled GIF header parser: the data it reads and the header it fills. */
public final class HeaderParser {
    public ByteBuffer rawData;
    public GifHeader header;
}
