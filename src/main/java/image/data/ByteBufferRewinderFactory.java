/*
 * Glide rewinder factory for ByteBuffer data: build wraps the given buffer in a
 * ByteBufferRewinder, and getDataClass names ByteBuffer.
 */
package image.data;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {
    @Override
    public final DataRewinder build(Object obj) {
        return new ByteBufferRewinder((ByteBuffer) obj);
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }
}
