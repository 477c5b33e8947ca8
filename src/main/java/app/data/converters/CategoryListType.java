package app.data.converters;

import com.braronia.app.core.models.Category;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The Gson type of the menus.categories column. */
public final class CategoryListType extends TypeToken<ArrayList<Category>> {
}
