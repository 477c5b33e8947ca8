/*
 * Fully expands the bottom sheet once its dialog is shown and copies the owner's draggable flag
 * onto its behavior; the dialog is cast to BottomSheetDialog, so the listener must be attached to
 * one.
 */
package app.base

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.braronia.elpaisa.R

class BottomSheetShowListener(
    private val owner: BaseBottomSheetFragment
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = owner.draggable
        }
    }
}
