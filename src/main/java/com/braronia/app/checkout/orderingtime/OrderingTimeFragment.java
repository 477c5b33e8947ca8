/*
 * Shows a full-height bottom sheet where the user picks an ordering day and time, then confirms.
 * onCreateView looks up the required child views, builds the binding, gets an
 * OrderingTimeViewModel scoped to this fragment and attaches two OptionsAdapter lists. A tap on a
 * day or time is posted to the view model as an Event. The fragment observes that same stream and
 * writes the choice back into the adapter, so the highlighted row always comes from view-model
 * state. The result of the check started from the action button either closes the sheet or shows
 * an error dialog. The binding lives from onCreateView to onDestroyView, and all observers are
 * tied to the view lifecycle.
 */
package com.braronia.app.checkout.orderingtime;

import decoration.DividerDecoration;
import kotlin.text.StringsKt;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.binding.LoadingStateBinding;
import app.clicks.ClickHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.braronia.elpaisa.R;
import androidx.core.content.ContextCompat;
import app.event.Event;
import app.event.EventObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.listeners.ViewClickListener;
import app.map.ValueHolder;
import app.checkout.orderingtime.OptionsAdapter;
import app.checkout.orderingtime.OrderingDaysObserver;
import app.checkout.orderingtime.OrderingTimeObserver;
import app.checkout.orderingtime.OrderingTimeViewModel;
import slider.pager.ViewFinder;

public final class OrderingTimeFragment extends BaseBottomSheetFragment {
    public static final int defaultInt;
    /**
     * Non-null only between a successful onCreateView and onDestroyView; the observer callbacks
     * and the click setup read it through checkNotNull.
     */
    public LoadingStateBinding binding;
    /**
     * Assigned on each view creation from this fragment's ViewModelStore; read by both adapter
     * click callbacks and by getController.
     */
    public OrderingTimeViewModel viewModel;
    /**
     * Lists the day options; its selected field is set only by SelectedDayAction from the
     * selectedDay stream, not directly by the click callback.
     */
    public OptionsAdapter daysAdapter;
    /**
     * Lists the time options; its selected field is set only by SelectedTimeAction from the
     * selectedTime stream.
     */
    public OptionsAdapter timesAdapter;

    static {
        defaultInt = 0;
    }

    /**
     * Returns the binding's contentRow view; it throws if called when the binding is null.
     */
    @Override
    public final View getContentView() {
        LoadingStateBinding loadingStateBinding = this.binding;
        Intrinsics.checkNotNull(loadingStateBinding);
        LinearLayout linearLayout = loadingStateBinding.contentRow;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        return linearLayout;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog so the sheet can be given a custom theme and size before it
        // is shown.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        // Resources.getSystem() reports the whole display, not this window, so the value includes
        // areas such as system bars; a 1080x2340 display gives 2340.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        bottomSheetDialog.getBehavior().setState(3);
        // A peek height equal to the full display height makes even the collapsed sheet as tall as
        // the screen.
        bottomSheetDialog.getBehavior().setPeekHeight(height);
        return bottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to container here; the root is cast to LinearLayout for the binding.
        View inflate = inflater.inflate(R.layout.fragment_ordering_time, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.btn_close;
        // Same pattern as the other fragments: each lookup runs only if the previous one
        // succeeded, and missingId is advanced first, so the first null leaves it naming the
        // missing view; for example, a layout without recycler_times stops the chain at that
        // lookup.
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.btn_close, inflate);
        if (imageView != null) {
            missingId = R.id.btnNext;
            Button button = (Button) ViewFinder.findChildView(R.id.btnNext, inflate);
            if (button != null) {
                missingId = R.id.layout_ordering_time;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_ordering_time, inflate);
                if (linearLayout != null) {
                    missingId = R.id.layout_time;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findChildView(R.id.layout_time, inflate);
                    if (linearLayoutCompat != null) {
                        missingId = R.id.lbl_days;
                        TextView textView = (TextView) ViewFinder.findChildView(R.id.lbl_days, inflate);
                        if (textView != null) {
                            missingId = R.id.lbl_ordering_time;
                            TextView textView2 = (TextView) ViewFinder.findChildView(R.id.lbl_ordering_time, inflate);
                            if (textView2 != null) {
                                missingId = R.id.lbl_times;
                                TextView textView3 = (TextView) ViewFinder.findChildView(R.id.lbl_times, inflate);
                                if (textView3 != null) {
                                    missingId = R.id.recycler_days;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recycler_days, inflate);
                                    if (recyclerView != null) {
                                        missingId = R.id.recycler_times;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildView(R.id.recycler_times, inflate);
                                        if (recyclerView2 != null) {
                                            missingId = R.id.tv_schedule_available;
                                            TextView textView4 = (TextView) ViewFinder.findChildView(R.id.tv_schedule_available, inflate);
                                            if (textView4 != null) {
                                                missingId = R.id.tv_today_hours;
                                                TextView textView5 = (TextView) ViewFinder.findChildView(R.id.tv_today_hours, inflate);
                                                if (textView5 != null) {
                                                    missingId = R.id.view;
                                                    // Only presence is checked for this separator; it is
                                                    // stored as a plain View with no cast.
                                                    View separator = ViewFinder.findChildView(R.id.view, inflate);
                                                    if (separator != null) {
                                                        // Reached only when all twelve lookups succeed;
                                                        // later code reads the two lists back through the
                                                        // binding fields topGuide for days and animationView
                                                        // for times, casting each to RecyclerView, and uses
                                                        // actionButton and imageView for the buttons.
                                                        this.binding = new LoadingStateBinding((LinearLayout) inflate, imageView, button, linearLayout, linearLayoutCompat, textView, textView2, textView3, recyclerView, recyclerView2, textView4, textView5, separator);
                                                        Application application = requireActivity().getApplication();
                                                        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                                                        OrderingTimeViewModel.Factory factory = new OrderingTimeViewModel.Factory(application);
                                                        // Scoped to this fragment's store, so the view
                                                        // model, with its selections, survives view
                                                        // recreation but not removal of the fragment.
                                                        ViewModel vm = new ViewModelProvider(getViewModelStore(), factory).get(OrderingTimeViewModel.class);
                                                        Intrinsics.checkNotNullExpressionValue(vm, "ViewModelProvider(\n     …imeViewModel::class.java)");
                                                        this.viewModel = (OrderingTimeViewModel) vm;
                                                        // getDrawable may return null; in that case both
                                                        // lists are shown without spacing decorations, and
                                                        // nothing else depends on them.
                                                        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_transparent_5dp);
                                                        if (divider != null) {
                                                            // One decoration instance is shared by both lists.
                                                            DividerDecoration dividerDecoration = new DividerDecoration(divider);
                                                            LoadingStateBinding loadingStateBinding = this.binding;
                                                            Intrinsics.checkNotNull(loadingStateBinding);
                                                            ((RecyclerView) loadingStateBinding.animationView).addItemDecoration(dividerDecoration);
                                                            LoadingStateBinding loadingStateBinding2 = this.binding;
                                                            Intrinsics.checkNotNull(loadingStateBinding2);
                                                            ((RecyclerView) loadingStateBinding2.topGuide).addItemDecoration(dividerDecoration);
                                                        }
                                                        // The click callback only posts the chosen day; the
                                                        // adapter is updated later, when SelectedDayAction
                                                        // sees the value come back through selectedDay.
                                                        this.daysAdapter = new OptionsAdapter(0, new OptionsAdapter.OptionClickListener() {
                                                            @Override
                                                            public final void onOptionSelected(String day) {
                                                                OrderingTimeViewModel orderingTimeViewModel = OrderingTimeFragment.this.viewModel;
                                                                if (orderingTimeViewModel != null) {
                                                                    // postValue delivers on the main thread later, and
                                                                    // if several values are posted before delivery, only
                                                                    // the last reaches observers.
                                                                    orderingTimeViewModel.selectedDay.postValue(new Event<>(day));
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                    throw null;
                                                                }
                                                            }
                                                        });
                                                        LoadingStateBinding loadingStateBinding3 = this.binding;
                                                        Intrinsics.checkNotNull(loadingStateBinding3);
                                                        RecyclerView recyclerView3 = (RecyclerView) loadingStateBinding3.topGuide;
                                                        OptionsAdapter optionsAdapter = this.daysAdapter;
                                                        if (optionsAdapter == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("daysAdapter");
                                                            throw null;
                                                        }
                                                        // The adapter field is checked again only because it
                                                        // is a lateinit-style field; it was assigned just
                                                        // above.
                                                        recyclerView3.setAdapter(optionsAdapter);
                                                        // Same round trip as for days, but through
                                                        // selectedTime and SelectedTimeAction.
                                                        this.timesAdapter = new OptionsAdapter(1, new OptionsAdapter.OptionClickListener() {
                                                            @Override
                                                            public final void onOptionSelected(String time) {
                                                                OrderingTimeViewModel orderingTimeViewModel = OrderingTimeFragment.this.viewModel;
                                                                if (orderingTimeViewModel != null) {
                                                                    // the "select time" placeholder is not a real choice
                                                                    if (StringsKt.equals("select time", time, true)) {
                                                                        // The comparison ignores case, so "Select Time" or
                                                                        // "SELECT TIME" is also dropped, and the adapter
                                                                        // highlight does not change because nothing is
                                                                        // posted.
                                                                        return;
                                                                    }
                                                                    orderingTimeViewModel.selectedTime.postValue(new Event<>(time));
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                throw null;
                                                            }
                                                        });
                                                        LoadingStateBinding loadingStateBinding4 = this.binding;
                                                        Intrinsics.checkNotNull(loadingStateBinding4);
                                                        RecyclerView recyclerView4 = (RecyclerView) loadingStateBinding4.animationView;
                                                        OptionsAdapter optionsAdapter2 = this.timesAdapter;
                                                        if (optionsAdapter2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("timesAdapter");
                                                            throw null;
                                                        }
                                                        recyclerView4.setAdapter(optionsAdapter2);
                                                        // A local copy keeps the following observer
                                                        // registrations from re-reading the field; all of
                                                        // them use the view lifecycle owner.
                                                        OrderingTimeViewModel orderingTimeViewModel = this.viewModel;
                                                        if (orderingTimeViewModel == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                            throw null;
                                                        }
                                                        // Two observer classes handle the plain value
                                                        // streams, each built with this fragment and its own
                                                        // index; their rendering lives in those classes.
                                                        orderingTimeViewModel.storeHours.observe(getViewLifecycleOwner(), new OrderingTimeObserver(this, 0));
                                                        orderingTimeViewModel.dayOptions.observe(getViewLifecycleOwner(), new OrderingDaysObserver(this, 0));
                                                        orderingTimeViewModel.timeOptions.observe(getViewLifecycleOwner(), new OrderingTimeObserver(this, 1));
                                                        orderingTimeViewModel.todayHours.observe(getViewLifecycleOwner(), new OrderingDaysObserver(this, 1));
                                                        // Writes the day received from selectedDay into the
                                                        // days adapter, completing the click-to-highlight
                                                        // loop.
                                                        final class SelectedDayAction extends Lambda implements Function1 {
                                                            @Override
                                                            public final Object invoke(Object obj) {
                                                                String str = (String) obj;
                                                                OptionsAdapter optionsAdapter3 = OrderingTimeFragment.this.daysAdapter;
                                                                if (optionsAdapter3 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("daysAdapter");
                                                                    throw null;
                                                                }
                                                                // notifyDataSetChanged rebinds every row, so the row
                                                                // that was selected before is redrawn unselected as
                                                                // well as the new one being highlighted.
                                                                optionsAdapter3.selected = str;
                                                                optionsAdapter3.notifyDataSetChanged();
                                                                return Unit.INSTANCE;
                                                            }

                                                            public SelectedDayAction() {
                                                                super(1);
                                                            }
                                                        }
                                                        // The action is wrapped in EventObserver because
                                                        // selectedDay carries Event objects, the same type
                                                        // that the click callback posts.
                                                        orderingTimeViewModel.selectedDay.observe(getViewLifecycleOwner(), new EventObserver<>(new SelectedDayAction()));
                                                        // Mirrors SelectedDayAction for the times list.
                                                        final class SelectedTimeAction extends Lambda implements Function1 {
                                                            @Override
                                                            public final Object invoke(Object obj) {
                                                                String str = (String) obj;
                                                                OptionsAdapter optionsAdapter3 = OrderingTimeFragment.this.timesAdapter;
                                                                if (optionsAdapter3 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("timesAdapter");
                                                                    throw null;
                                                                }
                                                                optionsAdapter3.selected = str;
                                                                optionsAdapter3.notifyDataSetChanged();
                                                                return Unit.INSTANCE;
                                                            }

                                                            public SelectedTimeAction() {
                                                                super(1);
                                                            }
                                                        }
                                                        orderingTimeViewModel.selectedTime.observe(getViewLifecycleOwner(), new EventObserver<>(new SelectedTimeAction()));
                                                        // scheduleAvailable gets the same observer class as
                                                        // storeHours and timeOptions, with its own index.
                                                        orderingTimeViewModel.scheduleAvailable.observe(getViewLifecycleOwner(), new OrderingTimeObserver(this, 2));
                                                        // Handles each result from completion. The
                                                        // binding is still set here, because view-lifecycle
                                                        // observers are removed before onDestroyView clears
                                                        // it.
                                                        final class CheckStatesAction extends Lambda implements Function1 {
                                                            @Override
                                                            public final Object invoke(Object obj) {
                                                                ValueHolder it = (ValueHolder) obj;
                                                                Intrinsics.checkNotNullParameter(it, "it");
                                                                OrderingTimeFragment orderingTimeFragment = OrderingTimeFragment.this;
                                                                LoadingStateBinding loadingStateBinding5 = orderingTimeFragment.binding;
                                                                Intrinsics.checkNotNull(loadingStateBinding5);
                                                                // The action button is re-enabled for every result,
                                                                // whether it succeeded or failed, so another attempt
                                                                // is possible after an error.
                                                                loadingStateBinding5.actionButton.setEnabled(true);
                                                                // Only a value equal to Boolean.TRUE closes the
                                                                // sheet; false, null or any non-Boolean value falls
                                                                // through to the error dialog.
                                                                if (Intrinsics.areEqual(it.value, Boolean.TRUE)) {
                                                                    orderingTimeFragment.navigateUp();
                                                                } else {
                                                                    // The label supplies the dialog text; when it is
                                                                    // null, the generic R.string.error text is used
                                                                    // instead.
                                                                    String str = it.label;
                                                                    if (str == null) {
                                                                        str = OrderingTimeFragment.this.getString(R.string.error);
                                                                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.error)");
                                                                    }
                                                                    // Static helper on the base class, given this
                                                                    // fragment, the message and an OK button label; the
                                                                    // other slots are left null.
                                                                    BaseBottomSheetFragment.showDialog(OrderingTimeFragment.this, str, null, null, orderingTimeFragment.getString(R.string.ok), null, null, 110);
                                                                }
                                                                return Unit.INSTANCE;
                                                            }

                                                            public CheckStatesAction() {
                                                                super(1);
                                                            }
                                                        }
                                                        // checkStatesLive also carries Event objects, so it
                                                        // is observed through EventObserver like the
                                                        // selection streams.
                                                        orderingTimeViewModel.checkStatesLive.observe(getViewLifecycleOwner(), new EventObserver<>(new CheckStatesAction()));
                                                        LoadingStateBinding loadingStateBinding5 = this.binding;
                                                        Intrinsics.checkNotNull(loadingStateBinding5);
                                                        // The close and action clicks go to shared listener
                                                        // classes built with this fragment and an integer;
                                                        // their behavior is defined there.
                                                        loadingStateBinding5.imageView.setOnClickListener(new ClickHandler(this, 12));
                                                        LoadingStateBinding loadingStateBinding6 = this.binding;
                                                        Intrinsics.checkNotNull(loadingStateBinding6);
                                                        loadingStateBinding6.actionButton.setOnClickListener(new ViewClickListener(this, 12));
                                                        // The returned view comes from the base class; the
                                                        // binding is already set, so getContentView can
                                                        // supply contentRow.
                                                        return super.onCreateView(inflater, container, savedInstanceState);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the twelve lookups returned null; the message carries the full
        // resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so a fragment kept on the back stack does not hold the old
        // views; the adapters and view model stay until the next onCreateView replaces or reuses
        // them.
        this.binding = null;
    }

    /**
     * Exposes the view model to the base class; it throws if called before onCreateView has
     * assigned it.
     */
    @Override
    public final AppViewModel getController() {
        OrderingTimeViewModel orderingTimeViewModel = this.viewModel;
        if (orderingTimeViewModel != null) {
            return orderingTimeViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
