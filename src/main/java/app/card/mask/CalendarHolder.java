/*
 * Holds one Calendar in a final field, and NOW captures Calendar.getInstance() once when the class
 * is initialized.
 */
package app.card.mask;

import java.util.Calendar;

public final class CalendarHolder {

  public static final CalendarHolder NOW = new CalendarHolder(Calendar.getInstance());

  public final Calendar calendar;

  public CalendarHolder(Calendar calendar) {
    this.calendar = calendar;
  }

}
