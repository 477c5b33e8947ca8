/*
 * Binds about-us live data to the fragment's view binding. With kind 0 it writes an AppConfig's
 * slogan, falling back to the app name. Any other kind shows or hides the managing-agent block
 * from a NamedLink. The kind is fixed at construction, so each instance serves one source and
 * casts every value to that source's type.
 */
package app.aboutus;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.binding.AboutUsBinding;
import app.format.StringUtils;
import app.model.AppConfig;
import app.model.NamedLink;
import app.ui.common.UiHelpers;

import com.braronia.elpaisa.R;

import kotlin.Unit;

/**
 * Observer for the app slogan (kind 0) or the managing agent block (other).
 */
public final class AgentLogoObserver implements Observer<Object> {
	public final int kind;
	public final AboutUsFragment fragment;

	@Override
	public final void onChanged(final Object value) {
		final AboutUsFragment fragment = this.fragment;
		switch (kind) {
			case 0: {
				final AppConfig appConfig = (AppConfig) value;
				final AboutUsBinding binding = fragment.binding;
				String slogan = null;
				// An empty or missing slogan, or a null config, falls back to the app_name string,
				// so setText gets either the slogan or the app name.
				if (StringUtils.isNotEmpty(appConfig != null ? appConfig.getSlogan() : null)) {
					if (appConfig != null) {
						slogan = appConfig.getSlogan();
					}
				} else {
					slogan = fragment.getString(R.string.app_name);
				}
				binding.textSlogan.setText(slogan);
				return;
			}
			default: {
				final NamedLink namedLink = (NamedLink) value;
				// A null link hides the whole agent layout; the name and logo views inside keep
				// whatever state they had before.
				if (namedLink != null) {
					fragment.binding.layoutAgent.setVisibility(View.VISIBLE);
					final String name = namedLink.getName();
					Unit nameShown;
					// Only null hides the name; an empty string still makes the view visible with
					// empty text.
					if (name != null) {
						fragment.binding.textAgentName.setVisibility(View.VISIBLE);
						fragment.binding.textAgentName.setText(name);
						nameShown = Unit.INSTANCE;
					} else {
						nameShown = null;
					}
					if (nameShown == null) {
						fragment.binding.textAgentName.setVisibility(View.GONE);
					}
					final String imageUrl = namedLink.getImageUrl();
					Unit imageShown = null;
					if (imageUrl != null) {
						fragment.binding.logoAgent.setVisibility(View.VISIBLE);
						final ImageView logoAgent = fragment.binding.logoAgent;
						// Without an agent name the default logo serves as placeholder
						Integer placeholder = null;
						final String currentName = namedLink.getName();
						if (currentName == null || currentName.length() == 0) {
							placeholder = R.drawable.ic_managed_by_logo;
						}
						UiHelpers.loadImage(logoAgent, imageUrl, placeholder, true);
						imageShown = Unit.INSTANCE;
					}
					// With no image URL, the default logo stands in only when the name is null or
					// empty. For example, name null and URL null shows the default logo alone,
					// while a set name and null URL hides the logo and shows just the name.
					if (imageShown == null) {
						final String currentName = namedLink.getName();
						if (currentName == null || currentName.length() == 0) {
							fragment.binding.logoAgent.setImageResource(R.drawable.ic_managed_by_logo);
							fragment.binding.logoAgent.setVisibility(View.VISIBLE);
						} else {
							fragment.binding.logoAgent.setVisibility(View.GONE);
						}
					}
				} else {
					fragment.binding.layoutAgent.setVisibility(View.GONE);
				}
				return;
			}
		}
	}

	public AgentLogoObserver(final AboutUsFragment fragment, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
}
