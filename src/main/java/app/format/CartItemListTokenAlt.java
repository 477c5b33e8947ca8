/*
 * Second Gson type token for ArrayList<Reward>, with the same captured type as CartItemListToken.
 */
package app.format;

import com.google.gson.reflect.TypeToken;

import app.model.Reward;

import java.util.ArrayList;

public final class CartItemListTokenAlt extends TypeToken<ArrayList<Reward>> {
}
