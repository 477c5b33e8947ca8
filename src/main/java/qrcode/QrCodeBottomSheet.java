package qrcode;

import app.qrcode.QrCodeFragment;

/**
 * The QR code sheet under the name the profile's account options open it by.
 */
public final class QrCodeBottomSheet extends QrCodeFragment {
}
