package app.data.converters;

import app.model.UuidRef;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The Gson type of the menus.orderTypes column. */
public final class UuidRefListType extends TypeToken<ArrayList<UuidRef>> {
}
