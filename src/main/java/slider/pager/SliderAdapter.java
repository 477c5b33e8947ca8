/*
 * PagerAdapter with one page per BaseSliderView in sliders, using each page's view as its own key.
 */
package slider.pager;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public final class SliderAdapter extends PagerAdapter {
    public final ArrayList<BaseSliderView> sliders = new ArrayList<>();

    @Override
    public final View instantiateItem(ViewGroup viewGroup, int position) {
        // position indexes sliders directly, so the list must still hold that index when the pager
        // asks for the page.
        View view = this.sliders.get(position).getView();
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.sliders.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
        // gone and rebuilt from the current sliders list.
        return -2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
