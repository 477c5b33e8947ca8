package app.qrcode;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.binding.MainScreenBinding;
import app.user.delete.ActionClickListener;
import app.user.profile.DialogClickListener;
import com.braronia.elpaisa.R;
import kotlin.jvm.internal.Intrinsics;
import slider.pager.ViewFinder;

/**
 * Bottom sheet with the customer's one-time QR code. The view model fetches the code when the sheet
 * opens and again each time its validity runs out; the image, the code text, the error with its
 * retry action and the progress follow the view model's state.
 */
public class QrCodeFragment extends BaseBottomSheetFragment {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_STATE = 0;
    public MainScreenBinding binding;
    public QrCodeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);
        int[] ids = {R.id.btn_close_qr, R.id.tv_qr_retry, R.id.iv_qr_code, R.id.progress_qr, R.id.tv_qr_error,
                R.id.tv_qr_hint, R.id.tv_code_title, R.id.tv_code};
        for (int id : ids) {
            if (ViewFinder.findChildViewById(id, view) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        binding = new MainScreenBinding((LinearLayout) view, (Button) view.findViewById(R.id.btn_close_qr),
                (TextView) view.findViewById(R.id.tv_qr_retry), (ImageView) view.findViewById(R.id.iv_qr_code),
                (ProgressBar) view.findViewById(R.id.progress_qr), (TextView) view.findViewById(R.id.tv_qr_error),
                (TextView) view.findViewById(R.id.tv_qr_hint), (TextView) view.findViewById(R.id.tv_code_title),
                (TextView) view.findViewById(R.id.tv_code));
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        viewModel = new ViewModelProvider(getViewModelStore(), new QrCodeViewModel.ViewModelFactory(application)).get(QrCodeViewModel.class);
        // Kind 28 of ObserverDispatcher and case 29 of ScreenObserver are the QR code branches.
        viewModel.getQrBitmap().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 28));
        viewModel.getCodeLiveData().observe(getViewLifecycleOwner(), new ScreenObserver(this, 29));
        binding.sideBar.setOnClickListener(new DialogClickListener(this, 1));
        binding.titleText.setOnClickListener(new ActionClickListener(this, 3));
        viewModel.getCode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final View getContentView() {
        MainScreenBinding screenBinding = binding;
        Intrinsics.checkNotNull(screenBinding);
        return screenBinding.container;
    }

    @Override
    public final AppViewModel getController() {
        return viewModel;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
