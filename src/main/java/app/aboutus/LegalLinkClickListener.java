/*
 * Opens one legal page of a LegalInfo in a message dialog: kind 0 passes the primary page, any
 * other kind the tertiary page.
 */
package app.aboutus;

import android.view.View;

import app.model.LegalInfo;

/**
 * Opens the primary (kind 0) or tertiary (other) legal page.
 */
public final class LegalLinkClickListener implements View.OnClickListener {
	public final int kind;
	public final AboutUsFragment fragment;
	/**
	 * Captured when the listener is built, so a tap shows the pages of that LegalInfo;
	 * LocationDetailsObserver builds new listeners on each legal info update.
	 */
	public final LegalInfo legalInfo;

	@Override
	public final void onClick(final View view) {
		final LegalInfo legalInfo = this.legalInfo;
		final AboutUsFragment fragment = this.fragment;
		switch (kind) {
			case 0: {
				final String page = legalInfo.getPrimaryPage();
				fragment.showMessageDialog(page);
				return;
			}
			default: {
				final String page = legalInfo.getTertiaryPage();
				fragment.showMessageDialog(page);
				return;
			}
		}
	}

	public LegalLinkClickListener(final AboutUsFragment fragment, final LegalInfo legalInfo, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.legalInfo = legalInfo;
	}
}
