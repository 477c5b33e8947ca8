/*
 * Paged list adapter for promotion articles that uses one of two row layouts, chosen once by the
 * viewType passed to the constructor rather than per item. onCreateViewHolder inflates the layout,
 * looks up each required child by id and wraps them in a binding. onBindViewHolder then hands the
 * article to the holder's bind. Each holder fills the image, title and action label, and attaches
 * a click listener only when the article has a non-empty URL. Diffing treats articles with equal
 * uuids as the same item.
 */
package app.home;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.elpaisa.R;

import app.binding.ContentSwitchBinding;
import app.binding.ImageCardBinding;
import app.checkout.ui.ClickDispatcher;
import app.checkout2.CheckoutClickListener;
import app.model.Promotion;
import app.ui.common.UiHelpers;
import z8.j_2;

public final class ArticleAdapter extends PagingDataAdapter<Promotion, RecyclerView.ViewHolder> {

    /**
     * One instance shared by every adapter and passed to the paging base class in the constructor.
     */
    public static final DiffUtil.ItemCallback<Promotion> DIFF_CALLBACK;



    /**
     * 1 selects the featured layout and any other value the regular article layout; the
     * per-position viewType argument of onCreateViewHolder is not consulted.
     */
    public final int viewType;

    public final OnArticleClickListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArticleViewHolderBase holder = (ArticleViewHolderBase) viewHolder;
        Promotion article = getItem(position);
        // Paging returns null for placeholder positions not yet loaded; those rows are left
        // unbound and keep whatever the recycled holder showed before.
        if (article != null) {
            holder.bind(article);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_featured_article_item, parent, false);

            // missingId always holds the id currently being looked up, so a failed lookup reports
            // exactly that view. For example, if tv_title is absent, the exception names
            // tv_title's resource name.
            int missingId = R.id.btn_action;
            TextView btnAction;
            if ((btnAction = (TextView) b4.a_2.z(missingId, view)) != null) {
                missingId = R.id.img;
                ShapeableImageView img;
                if ((img = (ShapeableImageView) b4.a_2.z(missingId, view)) != null) {
                    missingId = R.id.tv_title;
                    TextView title;
                    if ((title = (TextView) b4.a_2.z(missingId, view)) != null) {
                        ImageCardBinding binding = new ImageCardBinding((ConstraintLayout) view, btnAction, img, title);
                        return new FeaturedArticleViewHolder(binding);
                    }
                }
            }

            // Reached only when one of the three lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            // The regular layout needs four children, with tv_description in addition to the three
            // of the featured layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_article_item, parent, false);

            int missingId = R.id.btn_action;
            TextView btnAction;
            if ((btnAction = (TextView) b4.a_2.z(missingId, view)) != null) {
                missingId = R.id.img;
                ShapeableImageView img;
                if ((img = (ShapeableImageView) b4.a_2.z(missingId, view)) != null) {
                    missingId = R.id.tv_description;
                    TextView description;
                    if ((description = (TextView) b4.a_2.z(missingId, view)) != null) {
                        missingId = R.id.tv_title;
                        TextView title;
                        if ((title = (TextView) b4.a_2.z(missingId, view)) != null) {
                            ContentSwitchBinding binding = new ContentSwitchBinding((ConstraintLayout) view, btnAction, img, description, title);
                            return new ArticleItemViewHolder(binding);
                        }
                    }
                }
            }

            // Reached only when one of the four lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    static {
        DIFF_CALLBACK = new DiffUtil.ItemCallback<Promotion>() {
            @Override
            public final boolean areContentsTheSame(Promotion oldValue, Promotion newValue) {
                Promotion oldItem = (Promotion) oldValue;
                Promotion newItem = (Promotion) newValue;
                return j_2.a(oldItem, newItem);
            }

            @Override
            public final boolean areItemsTheSame(Promotion oldValue, Promotion newValue) {
                Promotion oldItem = (Promotion) oldValue;
                Promotion newItem = (Promotion) newValue;
                return j_2.a(oldItem.getUuid(), newItem.getUuid());
            }
        };

    }

    public ArticleAdapter(int viewType, OnArticleClickListener listener) {
        // The diff callback lets the paging base class compute list changes between submitted
        // pages.
        super(DIFF_CALLBACK);
        this.viewType = viewType;
        this.listener = listener;
    }

    public interface OnArticleClickListener {

        void onArticleClick(Promotion article);
    }

    /**
     * Common base that lets onBindViewHolder cast any holder and call bind. Being inner, each
     * holder can reach the enclosing adapter.
     */
    public abstract class ArticleViewHolderBase extends RecyclerView.ViewHolder {

        public abstract void bind(Promotion article);

        public ArticleViewHolderBase(ConstraintLayout layout) {
            super(layout);
        }
    }

    public final class ArticleItemViewHolder extends ArticleViewHolderBase {
        public static final int TYPE = 0;
        public final ContentSwitchBinding binding;



        @Override
        public final void bind(Promotion article) {
            ContentSwitchBinding binding = this.binding;
            // In this binding, contentLayout is used as the image, listView as the title,
            // subtitleView as the description and at as the action label.
            ShapeableImageView img = (ShapeableImageView) binding.contentLayout;
            UiHelpers.loadImage(img, article.getImage(), null, true);
            ((TextView) binding.listView).setText(article.getTitle());
            TextView descriptionView = (TextView) binding.subtitleView;
            String description = article.getDescription();
            descriptionView.setText(description == null ? "" : description);
            String url = article.getUrl();
            // A URL counts only when it is non-null and non-empty. An empty string, for example,
            // hides the action label and clears the click listener.
            boolean hasUrl = url != null && url.length() != 0;
            TextView btnAction = binding.at;
            if (hasUrl) {
                // 0 is View.VISIBLE and 8 is View.GONE, so without a URL the action label gives up
                // its space.
                btnAction.setVisibility(0);
                String callAction = article.getCallAction();
                btnAction.setText(callAction != null ? callAction : "");
                // The listener is cleared in the else branch because holders are recycled; a
                // reused row would otherwise keep the previous article's click.
                binding.getRootConstraintLayout().setOnClickListener(new CheckoutClickListener(ArticleAdapter.this, article, 5));
            } else {
                btnAction.setVisibility(8);
                binding.getRootConstraintLayout().setOnClickListener(null);
            }
        }

        public ArticleItemViewHolder(ContentSwitchBinding binding) {
            super(binding.getRootConstraintLayout());
            this.binding = binding;
        }
    }

    public final class FeaturedArticleViewHolder extends ArticleViewHolderBase {
        public static final int TYPE = 0;
        public final ImageCardBinding binding;



        @Override
        public final void bind(Promotion article) {
            ImageCardBinding binding = this.binding;
            // Unlike regular rows, this binding uses imageView for the image, descriptionText for
            // the title and titleText for the action label.
            ShapeableImageView img = binding.imageView;
            UiHelpers.loadImage(img, article.getImage(), null, false);
            String title = article.getTitle();
            if (title == null) {
                title = "";
            }

            binding.descriptionText.setText(title);
            String callAction = article.getCallAction();
            // The action label keeps its space in the layout when there is no text
            int visibility = (callAction != null && callAction.length() != 0) ? 0 : 4;
            TextView btnAction = binding.titleText;
            btnAction.setVisibility(visibility);
            String label = article.getCallAction();
            btnAction.setText(label != null ? label : "");
            String url = article.getUrl();
            // Same URL rule as regular rows, and the listener is cleared otherwise so a recycled
            // holder does not keep an old click.
            if (url != null && url.length() != 0) {
                ClickDispatcher clickListener = new ClickDispatcher(ArticleAdapter.this, article, 4);
                binding.root.setOnClickListener(clickListener);
            } else {
                binding.root.setOnClickListener(null);
            }
        }

        public FeaturedArticleViewHolder(ImageCardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
