/*
 * Display transformation for a card-number field that replaces every character except the last
 * four with a mask. Text shorter than nine characters is returned unchanged. Longer text is
 * rebuilt as the mask, a space and the last four characters, padded at the front with NUL
 * characters so the result keeps the source's length. Focus changes are ignored.
 */
package app.card.mask;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Arrays;

import unnamed.ComponentHelper;

public final class CardNumberMasker implements TransformationMethod {

  @Override
  public final CharSequence getTransformation(CharSequence source, View view) {
    if (source.length() >= 4 + 4 + 1) { //4 dots, a space, and the last 4 digits
      StringBuilder sb = ComponentHelper.newStringBuilder("•••• ");

      sb.append(source.subSequence(source.length() - 4, source.length()));
      // The padding count is the source length minus the built text, so the returned string is
      // exactly as long as the source; a 16-character number with a 9-character masked tail gets 7
      // NUL characters in front.
      char[] chars = new char[source.length() - sb.length()];
      Arrays.fill(chars, '\0');

      sb.insert(0, chars);
      return sb.toString();
    }
    return source;
  }

  @Override
  public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
      Rect previouslyFocusedRect) {

  }

}
