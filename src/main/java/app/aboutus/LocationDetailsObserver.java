/*
 * Renders the about-us screen's location details, location row and legal-page sections from live
 * data, one section per instance, chosen by kind at construction. A location fills the name,
 * description, address, phone and e-mail rows and hides the rows whose text is empty. A null
 * location shows an error snackbar and starts MoveBackJob on the shared view model. Legal info
 * toggles the three page rows, their dividers and the enclosing block, and attaches click
 * listeners that capture the current LegalInfo.
 */
package app.aboutus;

import android.view.View;

import androidx.fragment.app.p0;
import androidx.lifecycle.Observer;

import app.base.MoveBackJob;
import app.base.SharedViewModel;
import app.checkout2.CheckoutClickListener;
import app.coroutines.CoroutineLauncher;
import app.format.StringUtils;
import app.model.LegalInfo;

import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;

/**
 * Observer shared by several about-us live data sources; {@code kind} selects
 * location details (0), the multi-location flag (1) or legal pages (other).
 */
public final class LocationDetailsObserver implements Observer<Object> {
	public final int kind;
	public final AboutUsFragment fragment;

	@Override
	public final void onChanged(final Object value) {
		final AboutUsFragment fragment = this.fragment;
		switch (kind) {
			case 0: {
				final ApiLocation location = (Location) value;
				// A null location is treated as a load failure: the user sees the error text, and
				// the lambda runs a MoveBackJob built from the shared view model.
				if (location == null) {
					fragment.showSnackbar(fragment.getString(R.string.error));
					final SharedViewModel sharedViewModel = fragment.getViewModel();
					j5.b_2.t(p0.u(sharedViewModel), null, 0, (scope, continuation) -> new MoveBackJob(sharedViewModel).run((kotlin.coroutines.Continuation) continuation), 3);
				} else {
					fragment.binding.textName.setText(location.getName());
					if (StringUtils.isNotEmpty(location.getDescription())) {
						fragment.binding.layoutDescription.setVisibility(View.VISIBLE);
						fragment.binding.textDescription.setText(location.getDescription());
					} else {
						fragment.binding.layoutDescription.setVisibility(View.GONE);
					}
					final View layoutAddress = fragment.binding.layoutAddress;
					layoutAddress.setVisibility(StringUtils.isNotEmpty(location.getAddress()) ? View.VISIBLE : View.GONE);
					// The address listener is attached even when the row is hidden, and it
					// captures this location.
					layoutAddress.setOnClickListener(new CheckoutClickListener(fragment, location, 3));
					final View layoutPhone = fragment.binding.layoutPhone;
					layoutPhone.setVisibility(StringUtils.isNotEmpty(location.getPhone()) ? View.VISIBLE : View.GONE);
					final View layoutEmail = fragment.binding.layoutEmail;
					layoutEmail.setVisibility(StringUtils.isNotEmpty(location.getContactEmail()) ? View.VISIBLE : View.GONE);
					// Texts are set regardless of visibility, so hidden rows still hold the
					// latest, possibly empty, values.
					fragment.binding.textAddress.setText(location.getAddress());
					fragment.binding.textEmail.setText(location.getContactEmail());
					final AboutUsViewModel viewModel = fragment.viewModel;
					final String phone = location.getPhone();
					// The phone is handed to getFormattedPhone even when null or empty. Its row
					// visibility was already set above.
					viewModel.getFormattedPhone(phone);
				}
				return;
			}
			case 1: {
				// The multi-location flag shows the location row. Unboxing fails on a null value.
				final Boolean isLoading = (Boolean) value;
				fragment.binding.layoutLocation.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
				return;
			}
			default: {
				final LegalInfo legalInfo = (LegalInfo) value;
				if (legalInfo != null) {
					boolean hasPages = true;
					boolean hasEarlierPages;
					// The primary divider shows when any later page exists. For example, primary
					// and tertiary present with secondary empty gives a visible primary divider
					// and a hidden secondary row.
					if (StringUtils.isNotEmpty(legalInfo.getPrimaryPage())) {
						fragment.binding.layoutPrimaryPage.setVisibility(View.VISIBLE);
						// The divider is only needed when another page follows
						final int dividerVisibility = !StringUtils.isNotEmpty(legalInfo.getSecondaryPage())
								&& !StringUtils.isNotEmpty(legalInfo.getTertiaryPage()) ? View.GONE : View.VISIBLE;
						fragment.binding.dividerPrimaryPage.setVisibility(dividerVisibility);
						fragment.binding.layoutPrimaryPage.setOnClickListener(new LegalLinkClickListener(fragment, legalInfo, 0));
						hasEarlierPages = true;
					} else {
						fragment.binding.layoutPrimaryPage.setVisibility(View.GONE);
						fragment.binding.dividerPrimaryPage.setVisibility(View.GONE);
						hasEarlierPages = false;
					}
					if (StringUtils.isNotEmpty(legalInfo.getSecondaryPage())) {
						fragment.binding.layoutSecondaryPage.setVisibility(View.VISIBLE);
						// The secondary divider depends only on the tertiary page, since only that
						// row can follow it.
						final int dividerVisibility = StringUtils.isNotEmpty(legalInfo.getTertiaryPage()) ? View.VISIBLE : View.GONE;
						fragment.binding.dividerSecondaryPage.setVisibility(dividerVisibility);
						fragment.binding.layoutSecondaryPage.setOnClickListener(new CheckoutClickListener(fragment, legalInfo, 4));
						hasEarlierPages = true;
					} else {
						fragment.binding.layoutSecondaryPage.setVisibility(View.GONE);
						fragment.binding.dividerSecondaryPage.setVisibility(View.GONE);
					}
					if (StringUtils.isNotEmpty(legalInfo.getTertiaryPage())) {
						fragment.binding.layoutTertiaryPage.setVisibility(View.VISIBLE);
						fragment.binding.layoutTertiaryPage.setOnClickListener(new LegalLinkClickListener(fragment, legalInfo, 1));
					} else {
						fragment.binding.layoutTertiaryPage.setVisibility(View.GONE);
						// hasPages starts true and falls back to hasEarlierPages only when the
						// tertiary page is empty. For example, primary empty, secondary set and
						// tertiary empty gives hasEarlierPages true and a visible block, while all
						// three empty hides it.
						hasPages = hasEarlierPages;
					}
					final View layoutLegalPages = fragment.binding.layoutLegalPages;
					layoutLegalPages.setVisibility(hasPages ? View.VISIBLE : View.GONE);
				} else {
					// Null legal info hides the whole block without touching the individual rows.
					final View layoutLegalPages = fragment.binding.layoutLegalPages;
					layoutLegalPages.setVisibility(View.GONE);
				}
				return;
			}
		}
	}

	public LocationDetailsObserver(final AboutUsFragment fragment, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
}
