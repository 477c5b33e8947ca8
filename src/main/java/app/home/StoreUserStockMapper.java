package app.home;

import kotlin.Pair;


import com.braronia.app.core.models.User;

import app.network.response.Resource2;
import slider.pager.ViewFinder;

/**
 * Both kinds expect a pair. Kind 0 builds from the Resource2 in the second slot, and any other kind
 * builds from the User in the first.
 */
public final class StoreUserStockMapper implements m.a_2 {
    public final int kind;
    public final ArticlesViewModel owner;

    public StoreUserStockMapper(ArticlesViewModel articlesViewModel, int i) {
        this.kind = i;
        this.owner = articlesViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        ArticlesViewModel articlesViewModel = this.owner;
        switch (i) {
            case 0:
                Pair pair = (Pair) obj;
                z8.j_2.f(articlesViewModel, "this$0");
                User user = (User) pair.getFirst();
                return ViewFinder.liveData(new SharedViewModel((Resource2) pair.getSecond(), articlesViewModel, null));
            default:
                Pair pair2 = (Pair) obj;
                z8.j_2.f(articlesViewModel, "this$0");
                return ViewFinder.liveData(new ArticlesOrderFetcher((User) pair2.getFirst(), articlesViewModel, null));
        }
    }
}
