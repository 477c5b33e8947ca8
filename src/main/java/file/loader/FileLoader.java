/*
 * Glide decoder that wraps a File model in a FileResource; decode does no reading of its own.
 */
package file.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * Decodes a File into a FileResource and ignores width, height and options.
 */
public final class FileLoader implements ResourceDecoder {
    @Override
    public final Resource decode(Object obj, int width, int height, Options options) {
        return new FileResource((File) obj);
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        // Claims every model, and a model that is not a File throws ClassCastException here.
        File file = (File) obj;
        return true;
    }
}
