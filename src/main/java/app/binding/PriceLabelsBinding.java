/*
 * Holds two TextViews as a pair of labels, each stored once by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PriceLabelsBinding {
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;

  public PriceLabelsBinding(@NonNull TextView firstText, @NonNull TextView secondText, int variant) {
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
