package app.home;

/**
 * Takes no arguments and only asks the home fragment to show the change-location tutorial.
 */
public final class ReloadStockAction extends z8.k_2 implements y8.a_2 {
    public final HomeFragment fragment;

    public ReloadStockAction(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = HomeFragment.DEFAULT_MODE;
        this.fragment.showChangeLocationTutorial();
        return o8.l_2.a;
    }
}
