/*
 * Mapping function whose behaviour is picked by the type given at construction. Types 0 and 1 pass
 * a new coroutine object built from the input and the owning store view model to a helper. Any
 * other type turns a pair of pairs into a live boolean loading flag.
 */
package app.home;

import androidx.lifecycle.h0_2;

import app.checkout4.CheckoutMessage;
import app.network.response.Resource2;
import kotlin.Pair;

public final class ResultMapper implements m.a_2 {

    public final int TYPE;
    public final StoreViewModel owner;


    public ResultMapper(StoreViewModel owner, int type){
        this.TYPE = type;
        this.owner = owner;
    }
    @Override
    public final Object apply(Object o) {
        switch (TYPE){
            case 0:
                Resource2 result = (Resource2) o;
                return b4.a_2.M(new StoreStatusCoroutine(result, owner, null));
            case 1:
                Pair pair = (Pair) o;
                CheckoutMessage checkoutMessage = (CheckoutMessage) pair.getFirst();
                Resource2 message = (Resource2) pair.getSecond();
                return b4.a_2.M(new StoreFeaturedCollector(checkoutMessage, message, owner, null));
            default:
                Pair pair2 = (Pair) o;
                Pair pair3 = (Pair) pair2.getFirst();
                boolean loadingStatus = false;
                // The flag is true only when the inner pair exists with a true first element, the
                // outer second element is non-null, and hideLocation is not true, with null
                // counting as false. For example, ((true, x), y) with hideLocation unset gives
                // true, while hideLocation true gives false.
                if ((pair3 != null ? ((Boolean) pair3.getFirst()).booleanValue() : false) && pair2.getSecond() != null) {
                    Boolean hideLocation = owner.hideLocation.d();
                    if (!(hideLocation == null ? Boolean.FALSE : hideLocation)) {
                        loadingStatus = true;
                    }
                }

                return new h0_2<>(loadingStatus);
        }

    }
}
