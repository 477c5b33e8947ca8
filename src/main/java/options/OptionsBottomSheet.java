/*
 * Inflates the sheet's layout into root, which getContentView hands to the base class, and checks
 * the radio button that matches the saved night mode. A change of button saves the new mode,
 * dismisses the sheet and then sets it as AppCompat's default night mode.
 */
package options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.format.AppPreferences;

/**
 * Lets the user pick the app theme (shown when the merchant leaves it to the user): light, dark or
 * the system's. The choice is saved as the night_mode preference and applied at once.
 */
public final class OptionsBottomSheet extends BaseBottomSheetFragment {
    /**
     * Set in onCreateView; null until then.
     */
    public View root;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_options_sheet, container, false);
        RadioGroup group = root.findViewById(R.id.group_theme);
        int mode = AppPreferences.getNightMode(requireContext());
        // Any saved mode other than NO or YES, such as FOLLOW_SYSTEM, checks the system button.
        group.check(mode == AppCompatDelegate.MODE_NIGHT_NO ? R.id.rbt_theme_light
                : mode == AppCompatDelegate.MODE_NIGHT_YES ? R.id.rbt_theme_dark : R.id.rbt_theme_system);
        // The listener is set after check, so the preselection neither saves nor dismisses.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            int nightMode = checkedId == R.id.rbt_theme_light ? AppCompatDelegate.MODE_NIGHT_NO
                    : checkedId == R.id.rbt_theme_dark ? AppCompatDelegate.MODE_NIGHT_YES
                    : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            // Saved before setDefaultNightMode, which can recreate the running activities.
            AppPreferences.saveNightMode(requireContext(), nightMode);
            dismiss();
            AppCompatDelegate.setDefaultNightMode(nightMode);
        });
        // The returned view is the base class's, not root.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final View getContentView() {
        return root;
    }

    @Override
    public final AppViewModel getController() {
        return null;
    }
}
