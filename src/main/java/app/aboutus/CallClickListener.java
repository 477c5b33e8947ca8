package app.aboutus;

import android.view.View;

import app.permission.PermissionHelper;

/**
 * Click listener that places a call (kind 0) or reloads the data (other).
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
				if (PermissionHelper.checkPermission(fragment.requireContext(), "android.permission.CALL_PHONE") != 0) {
					fragment.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 13);
				} else {
					fragment.callPhone();
				}
				return;
			}
			default: {
				final AboutUsViewModel viewModel = fragment.viewModel;
				// The passed true is forwarded to reload as is.
				viewModel.reload(true);
				return;
			}
		}
	}

	public CallClickListener(final AboutUsFragment fragment, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
}
