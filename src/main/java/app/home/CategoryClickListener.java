/*
 * Forwards a tap on a view to a given adapter's category listener, passing the category captured
 * at construction. The integer picks one of two branches, and both end in that same call.
 */
package app.home;

import android.view.View;

import com.braronia.app.core.models.Category;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {

    public final int classId;
    public final CategoryAdapter adapter;
    public final Category category;

    public CategoryClickListener(CategoryAdapter categoryAdapter, Category category, int i) {
        this.classId = i;
        this.adapter = categoryAdapter;
        this.category = category;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        Category category = this.category;
        CategoryAdapter categoryAdapter = this.adapter;
        // Case 0 calls the listener directly. Any other value first checks that the adapter and
        // the category are non-null, failing with an exception if either is null, and then does
        // the same. In both branches a null listener makes the tap do nothing.
        switch (i) {
            case 0:
                CategoryAdapter.OnCategoryClickListener onCategoryClickListener = categoryAdapter.listener;
                if (onCategoryClickListener != null) {
                    onCategoryClickListener.onCategoryClick(category);
                    return;
                }
                return;
            default:
                int i2 = CategoryAdapter.SecondImageViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                CategoryAdapter.OnCategoryClickListener onCategoryClickListener2 = categoryAdapter.listener;
                if (onCategoryClickListener2 != null) {
                    onCategoryClickListener2.onCategoryClick(category);
                    return;
                }
                return;
        }
    }
}
