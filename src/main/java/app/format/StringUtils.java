package app.format;

import android.util.Patterns;

import com.braronia.app.core.models.OrderV2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class StringUtils {
    /**
     * Null and "" give false. Whitespace-only text counts as not empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> value) {
        return value != null && !value.isEmpty();
    }

    /** Null, "" and whitespace-only text have no text. */
    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean hasValue(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean hasValue(Integer value) {
        return value != null;
    }

    public static boolean hasItems(Collection<?> value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** An amount is present when it is given and above zero. */
    public static boolean isPresent(Long value) {
        return value != null && value > 0L;
    }

    /** Null and amounts below zero are rejected. */
    public static boolean isNonNegative(Long value) {
        return value != null && value >= 0L;
    }

    /** A custom amount is active when one is given; -1 marks none. */
    public static boolean checkActive(Long value) {
        return isNonNegative(value);
    }

    /** The field keeps focus while its custom amount is active. */
    public static boolean checkFocus(Long value) {
        return isNonNegative(value);
    }

    private static final Map<TextView, TextWatcher> TEXT_LISTENERS = new WeakHashMap<>();

    /**
     * Makes listener the only text listener set through here on view's text field: the one set
     * before is removed.
     */
    public static void setTextListener(View view, Function1<? super String, Unit> listener) {
        TextView text = textField(view);
        if (text == null) {
            return;
        }
        TextWatcher old = TEXT_LISTENERS.remove(text);
        if (old != null) {
            text.removeTextChangedListener(old);
        }
        TextWatcher watcher = new TextChangedWatcher(listener);
        TEXT_LISTENERS.put(text, watcher);
        text.addTextChangedListener(watcher);
    }

    /** The text field of view: view itself, or the first one it holds (a currency field wraps its EditText). */
    private static TextView textField(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = textField(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Hides the soft keyboard that view's window shows. */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Null and zero are not positive. */
    public static boolean isPositive(Number value) {
        return value != null && value.doubleValue() > 0;
    }

    /**
     * A timestamp counts when it is set and after the epoch.
     */
    public static boolean isValidTimestamp(Long value) {
        return value != null && value > 0;
    }

    public static boolean isNotNullOrEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** A phone number as the phone screens accept it: not empty and matching Patterns.PHONE. */
    public static boolean isValidPhone(String value) {
        return value != null && !value.isEmpty() && Patterns.PHONE.matcher(value).matches();
    }

    public static boolean isNotNullOrEmpty(Collection<?> value) {
        return value != null && !value.isEmpty();
    }

    /**
     * The order's number as its title carries it after '#' ("Order #1042" gives "1042"); null when
     * the title has none.
     */
    public static String orderNumber(OrderV2 order) {
        String title = order == null ? null : order.getTitle();
        int hash = title == null ? -1 : title.lastIndexOf('#');
        return hash < 0 ? null : title.substring(hash + 1).trim();
    }

    /**
     * The message of an error answer from the backend: its "message", else its "error" text or
     * the "message" inside an "error" object; null when the body is absent or no JSON.
     */
    public static String parseError(ResponseBody body) {
        try {
            return body == null ? null : parseError(body.string());
        } catch (Exception e) {
            logging.Logger.logError(e);
            return null;
        }
    }

    public static String parseError(String body) {
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            JsonElement message = json.get("message");
            if (message != null && message.isJsonPrimitive()) {
                return message.getAsString();
            }
            JsonElement error = json.get("error");
            if (error != null && error.isJsonPrimitive()) {
                return error.getAsString();
            }
            if (error != null && error.isJsonObject() && error.getAsJsonObject().has("message")) {
                return error.getAsJsonObject().get("message").getAsString();
            }
        } catch (Exception e) {
            // not JSON: no message
        }
        return null;
    }
}
