package app.transcode;

import app.load.Options;
import app.resource.Resource;

/**
 * Converts a Z resource into an R resource. The options are passed in on each call.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}
