/*
 * Clears the error on a TextInputLayout once its edit text holds at least one character. Only
 * afterTextChanged acts; the other two callbacks do nothing.
 */
package app.user.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorWatcher implements TextWatcher {

  @Override
  public void beforeTextChanged(
      CharSequence s,
      int start,
      int count,
      int after) {}

  @Override
  public void onTextChanged(
      CharSequence s,
      int start,
      int before,
      int count) {}

  @Override
  public void afterTextChanged(Editable editable) {
    // An empty field keeps its error, so deleting all text leaves the message in place until
    // something is typed.
    if (editable != null && editable.length() > 0) {
      inputLayout.setError(null);
    }
  }

  public ClearErrorWatcher(TextInputLayout layout) {
    this.inputLayout = layout;
  }

  public final TextInputLayout inputLayout;
}
