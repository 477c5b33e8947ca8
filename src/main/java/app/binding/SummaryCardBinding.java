/*
 * Holds the seven views of a summary card and exposes them again under twelve alias fields, all
 * assigned in the constructor. Each alias points to the same object as one of the primary fields.
 * For example, root and content are both secondLayout, and lbl and pointsText are both
 * subtitleText. A change made through either name shows up under the other.
 */
package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
  // The same views under the names the checkout step reads them by (coupon and points includes).
  public final Button button;
  public final RelativeLayout layoutApplied;
  public final RelativeLayout usedPointsContainer;
  public final RelativeLayout root;
  public final RelativeLayout content;
  public final TextView lbl;
  public final TextView tvTitle;
  public final TextView tvValue;
  public final TextView usedPointsText;
  public final TextView pointsText;
  public final TextView labelText;
  public final TextView valueText;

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
    this.button = actionButton;
    this.layoutApplied = firstLayout;
    // layoutApplied and usedPointsContainer both alias firstLayout, so showing or hiding one shows
    // or hides the other.
    this.usedPointsContainer = firstLayout;
    this.root = secondLayout;
    this.content = secondLayout;
    this.lbl = subtitleText;
    this.tvTitle = detailText;
    this.tvValue = footerText;
    // usedPointsText aliases titleText, while tvTitle aliases detailText, not titleText.
    this.usedPointsText = titleText;
    this.pointsText = subtitleText;
    this.labelText = detailText;
    this.valueText = footerText;
  }
}
