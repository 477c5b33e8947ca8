/*
 * A coroutine body that works out an order's subtotal from its order lines and posts it to
 * mutableAmount as a Long. Each line's price plus its modifiers' prices is multiplied by the line
 * quantity, and a missing price or quantity falls back to a default. Each item subtotal is passed
 * to Logger.log. The sum is posted once, after every line has been added.
 */
package app.orders;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.appcompat.widget.h1_2;

import com.braronia.app.core.models.Elements;
import com.braronia.app.core.models.LineItem;
import com.braronia.app.core.models.LineModifier;
import logging.Logger;

@DebugMetadata(c = "com.braronia.app.orders.OrderAmountsViewModel$getSubtotal$1", f = "OrderAmountsViewModel.kt", l = {}, m = "invokeSuspend")
public final class SubtotalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OrderAmountsViewModel viewModel;
    public SubtotalCoroutine(OrderAmountsViewModel orderAmountsViewModel, Continuation<? super SubtotalCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = orderAmountsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubtotalCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubtotalCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a_2.Z(obj);
        OrderAmountsViewModel viewModel = this.viewModel;
        // If there are no order lines (null), the loop is skipped and a subtotal of 0 is posted.
        Iterable orderLines = viewModel.order.getOrderLines();
        long subtotal = 0L;
        if (orderLines != null) {
            subtotal = 0L;
            for (LineItem lineItem : (Iterable<LineItem>) orderLines) {
                Elements<LineModifier> modifiers = lineItem.getModifiers();
                int quantity = 1;
                Iterable elements;
                long modifiersTotal;
                if (modifiers != null && (elements = modifiers.getElements()) != null) {
                    modifiersTotal = 0L;
                    for (LineModifier lineModifier : (Iterable<LineModifier>) elements) {
                        // A modifier quantity of 0 or less counts as 1, and a null modifier price
                        // counts as 0. For example, modifiers of qty 2 at 50 and qty 0 at 25 give
                        // 2*50 + 1*25 = 125.
                        long max = Math.max(lineModifier.getQty(), 1);
                        Long modifierPrice = lineModifier.getPrice();
                        long price = modifierPrice != null ? modifierPrice.longValue() : 0L;
                        modifiersTotal += max * price;
                    }
                } else {
                    modifiersTotal = 0L;
                }
                // Item subtotal: (item price + modifier prices) times the item quantity.
                Long itemPrice = lineItem.getPrice();
                long longValue = (itemPrice != null ? itemPrice.longValue() : 0L) + modifiersTotal;
                Integer itemQuantity = lineItem.getQuantity();
                // A null quantity means 1. Other values are used as they are, so a quantity of 0
                // makes the item subtotal 0.
                if (itemQuantity != null) {
                    quantity = itemQuantity;
                }
                // With an item price of 500, modifiers of 125 and quantity 3, this is (500 + 125)
                // * 3 = 1875.
                long itemSubtotal = longValue * quantity;
                Logger.log(h1_2.e("itemSubtotal ", itemSubtotal));
                subtotal += itemSubtotal;
            }
        }
        // Posted once after the loop, so observers see only the final sum and never a partial
        // total.
        viewModel.mutableAmount.postValue(new Long(subtotal));
        return Unit.INSTANCE;
    }
}
