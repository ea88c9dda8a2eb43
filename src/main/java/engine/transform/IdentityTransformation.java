package engine.transform;

import com.bumptech.glide.load.engine.J_2;

import options.Options;

/**
 * Returns its input unchanged. It holds no state, so one shared instance is enough.
 */
public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override
    public final J_2 transform(J_2 ret, Options options) {
        return ret;
    }
}
