/*
 * Handles two about-us taps. Kind 0 asks the shared view model to show the locations, and any
 * other kind composes a plain-text e-mail to the current location.
 */
package app.aboutus;

import android.content.Intent;
import android.view.View;

import app.base.BaseFragment;
import app.location.LocationsViewModel;

import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;

/**
 * Click listener that shows the locations (kind 0) or composes an e-mail to the location (other).
 */
public final class EmailClickListener implements View.OnClickListener {
	public final int kind;
	public final AboutUsFragment fragment;

	@Override
	public final void onClick(final View view) {
		final AboutUsFragment fragment = this.fragment;
		switch (kind) {
			case 0: {
				fragment.getViewModel().showLocations();
				return;
			}
			default: {
				final Intent intent = new Intent("android.intent.action.SEND");
				intent.setType("text/plain");
				final String[] recipients = new String[1];
				final AboutUsViewModel viewModel = fragment.viewModel;
				// Reads the location live data's current value once. With no location the single
				// recipient slot stays null, while the fixed CC address is still added.
				final ApiLocation location = (Location) viewModel.getLocation().getValue();
				recipients[0] = location != null ? location.getContactEmail() : null;
				intent.putExtra("android.intent.extra.EMAIL", recipients);
				intent.putExtra("android.intent.extra.CC", new String[]{"support@helpdesk.example"});
				// resolveActivity guards startActivity, which would throw
				// ActivityNotFoundException when no installed app handles SEND; the error dialog
				// covers that case instead.
				if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
					fragment.startActivity(intent);
				} else {
					BaseFragment.showDialogWithActions(fragment, fragment.getString(R.string.error_no_activity_to_handle_email), null, null, null, null, null, null, null, 254);
				}
				return;
			}
		}
	}

	public EmailClickListener(final AboutUsFragment fragment, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
}
