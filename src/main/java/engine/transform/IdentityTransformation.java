/*
 * Transformation that returns the given resource unchanged and ignores the options; one shared
 * instance serves all callers because it holds no state.
 */
package engine.transform;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override
    public final Resource transform(Resource ret, Options options) {
        return ret;
    }
}
