/*
 * Reformats a currency input field as the user types. onTextChanged reduces the typed text to bare
 * digits, rebuilds it as a prefixed amount using the editText's spacing, delimiter, decimals and
 * separator settings, and writes it back into editText.input. The last result is stored in
 * editText.formattedText, which is shared with the CurrencyEditText, so the watcher can tell text
 * it already produced from new input.
 */
package app.currency;

import android.text.Editable;
import android.text.TextWatcher;

import com.braronia.app.widgets.currencyinput.CurrencyEditText;

import app.format.MoneyUtils;

import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Pattern;

public final class CurrencyTextWatcher implements TextWatcher
{
    public final CurrencyEditText editText;
    
    public CurrencyTextWatcher(final CurrencyEditText editText) {
        this.editText = editText;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Text that matches the last formatted output needs no rebuild, so only changed text goes
        // through the steps below.
        if (!s.toString().equals(this.editText.formattedText)) {
            final CurrencyEditText editText = this.editText;
            // The watcher is removed before setText and re-added at the end on every path,
            // including empty or unparsable input. Without this, writing the formatted text would
            // call this method again.
            editText.input.removeTextChangedListener((TextWatcher)this);
            // Keep only the digits: drop separators, the currency prefix and whitespace
            final String withoutSeparators = Pattern.compile("[$,.]").matcher(s.toString()).replaceAll("");
            // The currency text is used as a regular expression, so a prefix that was typed or
            // left in the field is removed as a pattern match.
            final String withoutCurrency = Pattern.compile(this.editText.currency).matcher(withoutSeparators).replaceAll("");
            final String digits = Pattern.compile("\\s+").matcher(withoutCurrency).replaceAll("");
            // If nothing remains but separators, prefix or spaces, the field is left as typed.
            if (digits.length() != 0) {
                try {
                    String prefix;
                    // Two flags choose the prefix. With currency "AB", spacing plus delimiter
                    // gives "AB. ", delimiter alone gives "AB.", spacing alone gives "AB " and
                    // neither gives "AB".
                    if (this.editText.spacing) {
                        if (this.editText.delimiter) {
                            prefix = this.editText.currency + ". ";
                        }
                        else {
                            prefix = this.editText.currency + " ";
                        }
                    }
                    else if (this.editText.delimiter) {
                        prefix = this.editText.currency + ".";
                    }
                    else {
                        prefix = this.editText.currency;
                    }
                    final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
                    final BigDecimal hundred = MoneyUtils.HUNDRED;
                    Currency currency = null;
                    try {
                        // Currency.getInstance throws for a locale that has no country or
                        // currency. The exception is swallowed and US dollars are used instead.
                        currency = Currency.getInstance(Locale.getDefault());
                    }
                    catch (Exception ignored) {}
                    if (currency == null) {
                        currency = Currency.getInstance("USD");
                    }
                    currencyFormat.setCurrency(currency);
                    String formatted;
                    if (this.editText.decimals) {
                        // The digits are read as cents. For example, "12345" becomes 123.45, which
                        // a US locale formats as "$123.45". The symbol "$" is then replaced with
                        // prefix.
                        final String amount = currencyFormat.format(Double.parseDouble(digits) / 100.0);
                        final String symbol = currencyFormat.getCurrency().getSymbol();
                        formatted = StringsKt.replace(amount, symbol, prefix, false);
                    }
                    else {
                        // In whole-unit mode, "12345" is grouped by the default locale, for
                        // example as "12,345", giving "AB12,345". Digits beyond int range throw
                        // NumberFormatException, which is caught below, so the field keeps its
                        // typed text.
                        formatted = prefix + NumberFormat.getNumberInstance().format(Integer.parseInt(digits));
                    }
                    final Pattern compile = Pattern.compile("\\s+");

                    // All whitespace is removed here, so the space added by the spacing flag does
                    // not appear in the shown text.
                    String result = compile.matcher((CharSequence)formatted).replaceAll("");
                    this.editText.formattedText = result;

                    // Grouping commas are swapped for the configured separator only in whole-unit
                    // mode. For example, a space separator shows "AB12 345", while formattedText
                    // keeps the comma form.
                    if (!",".equals(this.editText.separator) && !this.editText.decimals) {
                        final String replaceAll = Pattern.compile(",").matcher((CharSequence)result).replaceAll(this.editText.separator);
                        this.editText.input.setText((CharSequence)replaceAll);
                    }
                    else {
                        this.editText.input.setText((CharSequence)result);
                    }
                    // The caret is placed at the end of the shown text.
                    this.editText.input.setSelection(this.editText.input.getText().length());
                }
                catch (NumberFormatException ignored) {}
            }
            this.editText.input.addTextChangedListener((TextWatcher)this);
        }
    }
}
