/*
 * Reacts to three kinds of product-screen data, picked by kind. Kind 0 takes app config, gives its
 * modifier settings to the modifier group adapter, and shows or hides the modifier group
 * container. Kind 1 takes the quantity, mirrors it into the visible and hidden quantity texts and
 * buttons, and recomputes the subtotal. Any other kind takes an ApiResponse and either shows an
 * error dialog or loads the returned item's image. All three write through the fragment's binding,
 * adapter and item view model, which the other listeners and observers here also use.
 */
package app.modifiers;

import android.graphics.Rect;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.model.AppConfig;
import app.model.ItemDetail;
import app.model.ProductData;
import app.binding.FragmentProductBinding;
import app.network.response.ApiResponse;
import app.base.BaseFragment;
import app.format.StringUtils;

import com.braronia.app.core.models.ModifierSettings;

public final class ProductObserver implements Observer {
    // Selects which of the observer bodies below handles the change
    public final int kind;
    public final ProductDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ProductDetailFragment productDetailFragment = this.fragment;
        int i = 0;
        switch (this.kind) {
            case 0:
                ModifierSettings modifierSettings;
                ProductData additionalReqs;
                AppConfig appConfig = (AppConfig) obj;
                int i2 = ProductDetailFragment.NO_FLAGS;
                // If the config, its additional requirements or their modifier settings is null, a
                // new default ModifierSettings is used instead, so the adapter never receives
                // null.
                if (appConfig == null || (additionalReqs = appConfig.getAdditionalReqs()) == null || (modifierSettings = additionalReqs.getModifierSettings()) == null) {
                    modifierSettings = new ModifierSettings();
                }
                ModifierGroupAdapter modifierGroupAdapter = productDetailFragment.modifierGroupAdapter;
                modifierGroupAdapter.modifierSettings = modifierSettings;
                // notifyDataSetChanged rebinds every row so the new settings also apply to rows
                // already on screen.
                modifierGroupAdapter.notifyDataSetChanged();
                FragmentProductBinding fragmentProductBinding = productDetailFragment.binding;
                ItemViewModel viewModel = productDetailFragment.getItemViewModel();
                // Visibility is read from the view model's appSettingsLive value, not from the
                // config passed to this call, so it reflects whatever that live data holds when
                // this runs.
                AppConfig currentConfig = (AppConfig) viewModel.appSettingsLive.getValue();
                // Modifier groups stay visible unless the config explicitly hides them
                boolean z = true;
                if (currentConfig != null) {
                    ProductData additionalReqs2 = currentConfig.getAdditionalReqs();
                    if (additionalReqs2 != null) {
                        Boolean isVisible = additionalReqs2.isVisible();
                        if (isVisible != null) {
                            z = isVisible.booleanValue();
                        }
                    }
                }
                // 8 is View.GONE and the initial 0 is View.VISIBLE: isVisible false hides the
                // container, while null or true leaves it shown.
                if (!z) {
                    i = 8;
                }
                fragmentProductBinding.modifierGroupsContainer.setVisibility(i);
                return;
            case 1:
                Integer quantity = (Integer) obj;
                int i3 = ProductDetailFragment.NO_FLAGS;
                FragmentProductBinding fragmentProductBinding2 = productDetailFragment.binding;
                // The visible and hidden quantity texts get the same value, which keeps the two
                // copies in step.
                fragmentProductBinding2.quantityText.setText(quantity != null ? quantity.toString() : null);
                FragmentProductBinding fragmentProductBinding3 = productDetailFragment.binding;
                fragmentProductBinding3.quantityHiddenText.setText(quantity != null ? quantity.toString() : null);
                boolean maxQuantityReached = productDetailFragment.getItemViewModel().isMaxQuantityReached();
                FragmentProductBinding fragmentProductBinding4 = productDetailFragment.binding;
                // Increment is enabled exactly when isMaxQuantityReached() is false, the same
                // condition the click handlers check before incrementing.
                fragmentProductBinding4.incrementButton.setEnabled(!maxQuantityReached);
                FragmentProductBinding fragmentProductBinding5 = productDetailFragment.binding;
                fragmentProductBinding5.incrementHiddenButton.setEnabled(!maxQuantityReached);
                FragmentProductBinding fragmentProductBinding6 = productDetailFragment.binding;
                // Decrement stays enabled only above 1: quantity 1 disables both decrement
                // buttons, and quantity 2 enables them.
                fragmentProductBinding6.decrementButton.setEnabled(quantity.intValue() > 1);
                FragmentProductBinding fragmentProductBinding7 = productDetailFragment.binding;
                fragmentProductBinding7.decrementHiddenButton.setEnabled(quantity.intValue() > 1);
                ItemViewModel viewModel2 = productDetailFragment.getItemViewModel();
                ModifierGroupAdapter modifierGroupAdapter2 = productDetailFragment.modifierGroupAdapter;
                // The subtotal is recomputed on each quantity change from the adapter's current
                // selections, so both quantity and the selected modifiers feed into it.
                viewModel2.updateSubtotal(modifierGroupAdapter2.collectSelectedGroups());
                return;
            default:
                ApiResponse apiResponse = (ApiResponse) obj;
                int i4 = ProductDetailFragment.NO_FLAGS;
                // An Error shows its error text in a dialog, with the other optional arguments
                // left null.
                if (apiResponse instanceof ApiResponse.Error) {
                    BaseFragment.showDialogWithActions(productDetailFragment, ((ApiResponse.Error) apiResponse).error, null, null, null, null, null, null, null, 254);
                    return;
                } else if (apiResponse instanceof ApiResponse.ErrorId) {
                    ApiResponse.ErrorId errorId = (ApiResponse.ErrorId) apiResponse;
                    // An ErrorId is shown as its string resource only when hasValue accepts the
                    // id; otherwise nothing is shown.
                    if (StringUtils.hasValue(errorId.errorId)) {
                        Integer num = errorId.errorId;
                        BaseFragment.showDialogWithActions(productDetailFragment, productDetailFragment.getString(num.intValue()), null, null, null, null, null, null, null, 254);
                        return;
                    }
                    return;
                } else if (apiResponse instanceof ApiResponse.Success) {
                    Rect rect = new Rect();
                    FragmentProductBinding fragmentProductBinding8 = productDetailFragment.binding;
                    fragmentProductBinding8.addToCartContainer.getHitRect(rect);
                    FragmentProductBinding fragmentProductBinding9 = productDetailFragment.binding;
                    // On success, the returned item's image goes into the hidden button of
                    // whichever add-to-cart layout is visible, with addToCartLayout checked first.
                    // If neither layout is visible, nothing is loaded.
                    if (fragmentProductBinding9.addToCartLayout.getVisibility() == 0) {
                        FragmentProductBinding fragmentProductBinding10 = productDetailFragment.binding;
                        ImageView imageView = fragmentProductBinding10.btnAddToCartHidden;
                        productDetailFragment.loadImage(imageView, (ItemDetail) ((ApiResponse.Success) apiResponse).data);
                        return;
                    }
                    FragmentProductBinding fragmentProductBinding11 = productDetailFragment.binding;
                    if (fragmentProductBinding11.addToCartHiddenLayout.getVisibility() == 0) {
                        FragmentProductBinding fragmentProductBinding12 = productDetailFragment.binding;
                        ImageView imageView2 = fragmentProductBinding12.btnAddToCartHidden2;
                        productDetailFragment.loadImage(imageView2, (ItemDetail) ((ApiResponse.Success) apiResponse).data);
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    public ProductObserver(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }
}
