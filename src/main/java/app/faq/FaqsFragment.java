/*
 * Screen that lists FAQs inside a scroll view. onCreateView inflates the layout, builds the
 * binding, obtains a FaqsViewModel and a FaqAdapter, and observes the view model's faqs LiveData
 * for the view's lifetime. While the fragment is resumed, it listens on the default EventBus for
 * SyncSettingsEvent and asks the view model to reload, so the list refreshes after a settings
 * sync.
 */
package app.faq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.AppViewModel;
import app.base.ObserverDispatcher;
import app.bridge.CallbackDispatcher2;

import app.binding.FragmentFaqsBinding;

import com.braronia.app.core.eventbus.SyncSettingsEvent;
import com.braronia.elpaisa.R;

import org.greenrobot.eventbus.ThreadMode;

import slider.pager.ViewFinder;

public final class FaqsFragment extends BaseFragment {

    public FaqAdapter adapter;
    /**
     * Assigned in onCreateView and cleared in onDestroyView. getContentView reads it, so it can be
     * used only while the view exists.
     */
    public FragmentFaqsBinding binding;
    public FaqsViewModel viewModel;

    @Override
    public final View getContentView() {
        return (NestedScrollView) binding.root;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_faqs, viewGroup, false);
        // id follows each lookup so that the thrown message names the first missing child.
        int id = R.id.recycler_faqs;
        final RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_faqs, view);
        if (recyclerView != null) {
            final NestedScrollView scrollView = (NestedScrollView) view;
            id = R.id.tv_title;
            final TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
            if (textView != null) {
                binding = new FragmentFaqsBinding(scrollView, recyclerView, scrollView, textView, 2);
                FaqsViewModel.Factory factory = new FaqsViewModel.Factory(this.requireActivity().getApplication());
                // The view model lives in this fragment's ViewModelStore, so the same instance and
                // its loaded list survive a configuration change. A factory is needed because the
                // constructor takes a repository.
                viewModel = new ViewModelProvider(this.getViewModelStore(), factory).get(FaqsViewModel.class);

                final Context context = this.requireContext();
                // Orientation 1 is vertical, which draws a divider between rows. If the divider
                // drawable is missing, the library's default divider is kept.
                final DividerItemDecoration divider = new DividerItemDecoration(context, 1);
                final Drawable drawable = AppCompatResources.getDrawable(this.requireContext(), R.drawable.divider);
                if (drawable != null) {
                    divider.setDrawable(drawable);
                }
                ((RecyclerView) binding.recyclerView).addItemDecoration(divider);
                adapter = new FaqAdapter();
                ((RecyclerView) binding.recyclerView).setAdapter(adapter);

                // Observing with the view lifecycle owner stops updates when the view is
                // destroyed, while the view model may outlive it.
                viewModel.faqs.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 11));
                ((NestedScrollView) binding.scrollView).setOnScrollChangeListener(new CallbackDispatcher2(this, 13));

                return super.onCreateView(layoutInflater, viewGroup, bundle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onContentReady() {}
    
    @Override
    public final AppViewModel getPresenter() {
        return viewModel;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here is paired with registering in onResume, so the subscriber is
        // registered at most once; EventBus rejects a second register of the same object.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * The event is delivered on the main thread, while the reload itself runs on the view model's
     * IO coroutine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSettingsEvent(SyncSettingsEvent e) {
        viewModel.loadFaqs();
    }
}
