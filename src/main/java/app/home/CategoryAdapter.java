/*
 * Feeds a RecyclerView with Category rows in one of three row layouts and reports taps on a row to
 * one listener. getItemViewType picks type 0 (text only) or type 1 (image). For type 1,
 * onCreateViewHolder chooses between two image layouts by the layout field, then looks up each
 * required child view before wrapping them in a binding and a holder. onBindViewHolder hands each
 * category to its holder's bind, which fills text, image and availability state and installs the
 * click handler. The public fields categories, showPlaceholders and layout are read on each
 * adapter callback and can be changed by the caller.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentSwitchBinding;
import app.binding.ItemCardBinding;
import app.binding.ProductItemBinding;
import app.format.StringUtils;
import app.ui.common.UiHelpers;
import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.CategorySettings;
import com.braronia.elpaisa.R;
import kotlin.NoWhenBranchMatchedException;
import java.util.ArrayList;
import java.util.List;
import slider.pager.ViewFinder;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

	/**
	 * May be null; each holder checks it at click time, so a null listener makes taps do nothing.
	 */
	public final OnCategoryClickListener listener;
	/**
	 * Read directly by getItemCount, getItemViewType and onBindViewHolder. After replacing it, the
	 * caller must notify the adapter, because RecyclerView does not notice the change by itself.
	 */
	public List<? extends Category> categories = new ArrayList<>();
	/**
	 * With the default true, every row gets an image layout, and a category with no image URL
	 * shows the placeholder image instead.
	 */
	public boolean showPlaceholders = true;
	/**
	 * Read only in onCreateViewHolder, so a change applies only to holders created afterwards;
	 * holders already built keep their layout when reused.
	 */
	public CategorySettings.CategoryLayout layout = CategorySettings.CategoryLayout.l1;

	public CategoryAdapter(OnCategoryClickListener listener) {
		this.listener = listener;
	}

	// Plain item only when the category has no image and placeholders are off
	@Override
	public int getItemViewType(int position) {
		Category category = categories.get(position);
		// The inner check turns an empty URL into null, so the outer test only asks whether a URL
		// is present. Example: an empty URL with showPlaceholders true gives type 1, an empty URL
		// with showPlaceholders false gives type 0, and any non-empty URL gives type 1.
		if (!StringUtils.isNotEmpty(StringUtils.isNotEmpty(category.getImgUrl()) ? category.getImgUrl() : null) && !showPlaceholders) {
			return ImageViewHolder.DEFAULT_VIEW_TYPE;
		} else {
			return ImageViewHolder.DEFAULT_VIEW_TYPE + 1;
		}
	}

	@Override
	public void onBindViewHolder(CategoryViewHolder holder, int position) {
		// The holder subclass was chosen in onCreateViewHolder from the view type of this same
		// position, so bind fills whichever layout that was.
		holder.bind(categories.get(position));
	}

	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each starts at the id that no branch assigns, so the exception still names that view
		// when it is the one missing. missingId stays tvDescription in the l1 and list branches,
		// and missingSecondId stays tvName in the l2 branch.
		int missingId = R.id.tvDescription;
		int missingSecondId = R.id.tvName;
		// Only the image type depends on layout; type 0 skips the switch and falls through to the
		// plain list layout below.
		if (viewType == (ImageViewHolder.DEFAULT_VIEW_TYPE + 1)) {
			switch (layout) {
				case l1: {
					// Each lookup runs only if the previous one succeeded, and the first view not
					// found sets the id that the exception reports. The root is cast to
					// RelativeLayout, so this layout file must keep that root type.
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_with_image_default, parent, false);
					ShapeableImageView catImg = (ShapeableImageView) ViewFinder.findChildView(R.id.catImg, view);
					if (catImg != null) {
						LinearLayout categoryLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_category, view);
						if (categoryLayout != null) {
							ImageView placeholder = (ImageView) ViewFinder.findChildView(R.id.placeholder, view);
							if (placeholder != null) {
								TextView tvAvailable = (TextView) ViewFinder.findChildView(R.id.tvAvailable, view);
								if (tvAvailable != null) {
									TextView tvDescription = (TextView) ViewFinder.findChildView(R.id.tvDescription, view);
									if (tvDescription != null) {
										TextView tvName = (TextView) ViewFinder.findChildView(R.id.tvName, view);
										if (tvName != null) {
											ItemCardBinding imageBinding = new ItemCardBinding((RelativeLayout) view, catImg, categoryLayout, placeholder, tvAvailable, tvDescription, tvName);
											return new ImageViewHolder(imageBinding);
										}
										missingId = R.id.tvName;
									}
								} else {
									missingId = R.id.tvAvailable;
								}
							} else {
								missingId = R.id.placeholder;
							}
						} else {
							missingId = R.id.layout_category;
						}
					} else {
						missingId = R.id.catImg;
					}
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}
				case l2: {
					// This layout has no description view, so rows built from it never show a
					// category description.
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_with_image_second, parent, false);
					ShapeableImageView catImg = (ShapeableImageView) ViewFinder.findChildView(R.id.catImg, view);
					if (catImg != null) {
						ConstraintLayout imageLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.layout_cat_image, view);
						if (imageLayout != null) {
							ImageView placeholder = (ImageView) ViewFinder.findChildView(R.id.placeholder, view);
							if (placeholder != null) {
								TextView tvAvailable = (TextView) ViewFinder.findChildView(R.id.tvAvailable, view);
								if (tvAvailable != null) {
									TextView tvName = (TextView) ViewFinder.findChildView(R.id.tvName, view);
									if (tvName != null) {
										ProductItemBinding imageSecondBinding = new ProductItemBinding((RelativeLayout) view, catImg, imageLayout, placeholder, tvAvailable, tvName);
										return new SecondImageViewHolder(imageSecondBinding);
									}
								} else {
									missingSecondId = R.id.tvAvailable;
								}
							} else {
								missingSecondId = R.id.placeholder;
							}
						} else {
							missingSecondId = R.id.layout_cat_image;
						}
					} else {
						missingSecondId = R.id.catImg;
					}
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingSecondId)));
				}
				default:
					// Reached for any layout value other than l1 and l2.
					throw new NoWhenBranchMatchedException();
			}
		}
		// Type 0 is a text-only row whose root must be a LinearLayout; that root is passed as both
		// the first and the second binding argument.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_item, parent, false);
		LinearLayout root = (LinearLayout) view;
		TextView tvAvailable = (TextView) ViewFinder.findChildView(R.id.tvAvailable, view);
		if (tvAvailable != null) {
			TextView tvDescription = (TextView) ViewFinder.findChildView(R.id.tvDescription, view);
			if (tvDescription != null) {
				TextView tvName = (TextView) ViewFinder.findChildView(R.id.tvName, view);
				if (tvName != null) {
					ContentSwitchBinding binding = new ContentSwitchBinding(root, root, tvAvailable, tvDescription, tvName, 3);
					return new ListViewHolder(binding);
				}
				missingId = R.id.tvName;
			}
		} else {
			missingId = R.id.tvAvailable;
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	/**
	 * Non-static so that each subclass can reach the adapter's listener when a row is tapped.
	 */
	public abstract class CategoryViewHolder extends RecyclerView.ViewHolder {

		public CategoryViewHolder(ViewGroup itemView) {
			super(itemView);
		}

		public abstract void bind(Category category);
	}

	public final class ImageViewHolder extends CategoryViewHolder {
		public static final int DEFAULT_VIEW_TYPE = 0;
		public final ItemCardBinding binding;

		public ImageViewHolder(ItemCardBinding binding) {
			super(binding.getContainerRelative());
			this.binding = binding;
		}

		@Override
		public void bind(Category category) {
			// An empty URL is normalised to null. The image is then loaded into the
			// ShapeableImageView field only for a non-empty URL; otherwise that view is hidden and
			// the plain ImageView field is shown.
			String url = StringUtils.isNotEmpty(category.getImgUrl()) ? category.getImgUrl() : null;
			if (StringUtils.isNotEmpty(url)) {
				((ImageView) binding.thumbnail).setVisibility(View.GONE);
				UiHelpers.loadImage((ShapeableImageView) binding.actionButton, url, null, true);
			} else {
				((ShapeableImageView) binding.actionButton).setVisibility(View.GONE);
				((ImageView) binding.thumbnail).setVisibility(View.VISIBLE);
			}

			((TextView) binding.detailView).setText(category.getName());
			// The indicator shows only for an unavailable category: isAvailable true gives GONE
			// and false gives VISIBLE.
			int visibility = category.isAvailable() ? View.GONE : View.VISIBLE;
			binding.titleText.setVisibility(visibility);

			String desc = category.getDescription();
			// A null or empty description hides the view, so a reused row does not keep text from
			// the category it showed before.
			if (desc == null || desc.length() == 0) {
				((TextView) binding.subtitleText).setVisibility(View.GONE);
			} else {
				((TextView) binding.subtitleText).setVisibility(View.VISIBLE);
				((TextView) binding.subtitleText).setText(category.getDescription());
			}

			// Set on every bind and replacing the previous handler, so a reused row reports the
			// category it now shows.
			binding.getContainerRelative().setOnClickListener(
					v -> {
						if (listener != null) {
							listener.onCategoryClick(category);
						}
					}
			);

		}
	}

	public final class SecondImageViewHolder extends CategoryViewHolder {
		public static final int DEFAULT_VIEW_TYPE = 0;
		public final ProductItemBinding binding;

		public SecondImageViewHolder(ProductItemBinding binding) {
			super(binding.getRootLayout());
			this.binding = binding;
		}

		@Override
		public void bind(Category category) {
			// Same image rule as ImageViewHolder, applied to this layout's image and placeholder
			// fields.
			String url = StringUtils.isNotEmpty(category.getImgUrl()) ? category.getImgUrl() : null;
			if (StringUtils.isNotEmpty(url)) {
				((ImageView) binding.contentLayout).setVisibility(View.GONE);
				UiHelpers.loadImage((ShapeableImageView) binding.imageView, url, null, true);
			} else {
				((ShapeableImageView) binding.imageView).setVisibility(View.GONE);
				((ImageView) binding.contentLayout).setVisibility(View.VISIBLE);
			}

			((TextView) binding.subtitleText).setText(category.getName());
			int visibility = category.isAvailable() ? View.GONE : View.VISIBLE;
			binding.titleText.setVisibility(visibility);

			binding.getRootLayout().setOnClickListener(
					v -> {
						if (listener != null) {
							listener.onCategoryClick(category);
						}
					}
			);
		}
	}

	public final class ListViewHolder extends CategoryViewHolder {
		public final ContentSwitchBinding binding;

		public ListViewHolder(ContentSwitchBinding binding) {
			super(binding.getRootLinearLayout());
			this.binding = binding;
		}

		@Override
		public void bind(Category category) {
			((TextView) binding.listView).setText(category.getName());
			int visibility = category.isAvailable() ? View.GONE : View.VISIBLE;
			// The at view follows the same availability rule: it is visible only when isAvailable
			// is false.
			binding.at.setVisibility(visibility);

			String desc = category.getDescription();
			if (desc == null || desc.length() == 0) {
				((TextView) binding.subtitleView).setVisibility(View.GONE);
			} else {
				((TextView) binding.subtitleView).setVisibility(View.VISIBLE);
				((TextView) binding.subtitleView).setText(category.getDescription());
			}

			binding.getRootLinearLayout().setOnClickListener(
					v -> {
						if (listener != null) {
							listener.onCategoryClick(category);
						}
					}
			);
		}
	}

	/**
	 * Receives the same Category instance that was bound to the tapped row.
	 */
	public interface OnCategoryClickListener {
		void onCategoryClick(Category category);
	}

}
