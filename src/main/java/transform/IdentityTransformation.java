/*
 * A Glide Transformation that returns the same Resource for any output size and adds nothing to
 * the disk-cache key. One shared INSTANCE is used for every type.
 */
package transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/** A noop transformation that returns its input. */
public final class IdentityTransformation<T> implements Transformation<T> {
  public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public Resource transform(Context context,
      Resource resource, int outWidth, int outHeight) {
    return resource;
  }
}
