/*
 * Mapping function whose kind, fixed at construction, picks which ArticlesViewModel loader
 * ViewFinder.liveData wraps for each input. Kind 0 builds a SaveItemsCoroutine, kind 1 builds an
 * ArticlesUserFetcher from the User in the first slot of a pair, and any other kind builds an
 * ArticlesLastOrderFetcher from an input that is itself a User.
 */
package app.home;

import kotlin.Pair;


import com.braronia.app.core.models.User;

import app.network.response.Resource2;
import slider.pager.ViewFinder;

public final class StoreUserMapper implements m.a_2 {
    public final int kind;
    public final ArticlesViewModel owner;

    public StoreUserMapper(ArticlesViewModel articlesViewModel, int i) {
        this.kind = i;
        this.owner = articlesViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        ArticlesViewModel articlesViewModel = this.owner;
        // The input must match the kind, a Pair for 0 and 1 and a User otherwise, or the cast
        // throws ClassCastException.
        switch (i) {
            case 0:
                Pair pair = (Pair) obj;
                z8.j_2.f(articlesViewModel, "this$0");
                return ViewFinder.liveData(new SaveItemsCoroutine(articlesViewModel, null));
            case 1:
                Pair pair2 = (Pair) obj;
                z8.j_2.f(articlesViewModel, "this$0");
                User user2 = (User) pair2.getFirst();
                Resource2 resource = (Resource2) pair2.getSecond();
                return ViewFinder.liveData(new ArticlesUserFetcher(user2, articlesViewModel, null));
            default:
                User user = (User) obj;
                z8.j_2.f(articlesViewModel, "this$0");
                return ViewFinder.liveData(new ArticlesLastOrderFetcher(user, articlesViewModel, null));
        }
    }
}
