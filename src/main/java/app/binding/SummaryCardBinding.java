package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for a summary card's seven views, assigned once in the constructor. The fields are
 * final, so pointing at different views needs a new instance.
 */
public final class SummaryCardBinding {
  @NonNull
  public final Button actionButton;
  @NonNull
  public final RelativeLayout firstLayout;
  @NonNull
  public final RelativeLayout secondLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView detailText;
  @NonNull
  public final TextView footerText;

  public SummaryCardBinding(@NonNull Button actionButton,
      @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView detailText,
      @NonNull TextView footerText) {
    this.actionButton = actionButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }
}
