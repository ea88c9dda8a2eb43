/*
 * Contract for turning a resource into a resource using the given options.
 */
package engine.transform;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface Transformation {
    Resource transform(Resource resource, Options options);
}
