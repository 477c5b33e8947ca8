package transform;

import com.bumptech.glide.d_2;

import d3.l_2;

import f3.v_2;

import java.security.MessageDigest;

/** A noop transformation that returns its input. */
public final class IdentityTransformation<T> implements l_2<T> {
  /**
   * Holds no state, so this one raw-typed instance can be shared for any T.
   */
  public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

  /**
   * Writes nothing into the digest.
   */
  @Override
  public void a(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public v_2 b(d_2 context,
      v_2 resource, int outWidth, int outHeight) {
    return resource;
  }
}
