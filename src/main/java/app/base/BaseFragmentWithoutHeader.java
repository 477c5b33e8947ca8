/*
 * Fragment base whose content-ready hook is final and empty, so subclasses cannot override it.
 */
package app.base;

public abstract class BaseFragmentWithoutHeader extends BaseFragment {

    @Override
    public final void onContentReady() {
    }
}
