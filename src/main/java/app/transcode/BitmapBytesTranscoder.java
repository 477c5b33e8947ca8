/*
 * Turns a Glide bitmap resource into an in-memory byte array by compressing it as JPEG at quality
 * 100, which drops any transparency.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    public final int quality = 100;

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resourceToTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        resourceToTranscode.get().compress(this.format, this.quality, os);
        // The source resource is recycled after compressing, so callers must not use it
        // afterwards.
        resourceToTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
