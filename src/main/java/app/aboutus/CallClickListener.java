package app.aboutus;

import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Click listener that places a call (kind 0) or counts a tap on the version (other).
 */
public final class CallClickListener implements View.OnClickListener {
	public final int kind;
	public final AboutUsFragment fragment;

	@Override
	public final void onClick(final View view) {
		final AboutUsFragment fragment = this.fragment;
		switch (kind) {
			case 0: {
				// Any result other than 0 requests the permission. The result must be matched by
				// request code 13 before the call is placed.
				if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CALL_PHONE") != 0) {
					fragment.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 13);
				} else {
					fragment.callPhone();
				}
				return;
			}
			default: {
				final AboutUsViewModel viewModel = fragment.viewModel;
				// A counted tap on the version line (six of them toggle debug mode).
				viewModel.refreshVersion(true);
				return;
			}
		}
	}

	public CallClickListener(final AboutUsFragment fragment, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
}
