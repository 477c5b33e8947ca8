package file.loader;

import decode.Options;
import decode.ResourceDecoder;

import engine.Resource;

import java.io.File;

import resource.ByteArrayResource;

/**
 * Decodes a File into a ByteArrayResource and ignores width, height and options.
 */
public final class FileLoader implements ResourceDecoder {
    @Override
    public final Resource buildLoadData(Object obj, int width, int height, Options options) {
        return new ByteArrayResource((File) obj);
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        File file = (File) obj;
        return true;
    }
}
