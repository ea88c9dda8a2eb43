package engine.transform;

import com.bumptech.glide.load.engine.J_2;

import options.Options;

/**
 * Maps a resource to a transformed resource using the given options.
 */
public interface Transformation {
    J_2 transform(J_2 resource, Options options);
}
