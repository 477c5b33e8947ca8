/*
 * Fetches a customer code from UserRepository, renders it as a square QR bitmap and publishes the
 * outcome through three LiveData streams: bitmap, code and error events. getCode does its work on
 * the IO dispatcher and posts every result, while renderQrBitmap turns the code text into pixels.
 * On success a QrCountDownTimer is started with the code's lifetime. The timer is the only mutable
 * state besides the LiveData; it is cancelled before each fetch, before a replacement is created,
 * and in onCleared. ViewModelFactory builds the view model with a new UserRepository.
 */
package app.qrcode

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.UserRepository
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.braronia.elpaisa.R
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCodeViewModel(
    app: Application,
    private val repository: UserRepository
) : AppViewModel(app) {

    private val qrBitmapState = MutableLiveData<Resource2<Bitmap?>>()
    val qrBitmap get() = qrBitmapState as LiveData<Resource2<Bitmap?>>

    private val codeState = MutableLiveData<ApiResponse<String>>()
    val code get() = codeState as LiveData<ApiResponse<String>>

    private val codeEventState = MutableLiveData<Event<ApiResponse<String>>>()
    val codeEvents get() = codeEventState as LiveData<Event<ApiResponse<String>>>

    /**
     * Holds the timer for the code currently shown; null until the first successful fetch and
     * again after onCleared.
     */
    private var timer: QrCountDownTimer? = null;

    /**
     * The value is set to loading first. It then becomes either success with a bitmap or an error
     * message, while the code stream receives the matching ApiResponse.
     */
    fun getCode() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                timer?.cancel()
                qrBitmapState.postValue(Resource2.loading(null))
                when (val response = repository.customerCode()) {
                    is ApiResponse.Success -> {
                        val code = response.data?.getCode()
                        if (code != null) {
                            // validity is given in seconds
                            val timeMillis = (response.data?.getExpiresIn() ?: 60) * 1000L

                            val bitmap = withContext(Dispatchers.IO) {
                                renderQrBitmap(code)
                            }
                            codeState.postValue(ApiResponse.Success(code))
                            qrBitmapState.postValue(Resource2.success(bitmap))

                            withContext(Dispatchers.Main) {
                                // Cancelled again because another getCode call may have set a
                                // timer while this one was encoding.
                                timer?.cancel()
                                timer = QrCountDownTimer(this@QrCodeViewModel, timeMillis)
                                timer?.start()
                            }
                        } else {
                            qrBitmapState.postValue(Resource2.error(context.getString(R.string.failed_to_get_code)))
                            codeState.postValue(
                                ApiResponse.Error(
                                    context.getString(
                                        R.string.failed_to_get_code
                                    )
                                )
                            )
                            codeEventState.postValue(Event(ApiResponse.Error("")))
                        }
                    }
                    is ApiResponse.Error -> {
                        qrBitmapState.postValue(Resource2.error(response.error ?: context.getString(R.string.failed_to_get_code)))
                        codeState.postValue(ApiResponse.Error(response.error ?: context.getString(R.string.failed_to_get_code)))
                        codeEventState.postValue(Event(ApiResponse.Error("")))
                    }
                }
            }
        }
    }

    /**
     * Returns null for null or empty data and for any encoding failure, so callers receive success
     * with a null bitmap in those cases.
     */
    private fun renderQrBitmap(data: String?): Bitmap? {
        if (data.isNullOrEmpty()) {
            return null;
        }
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay;
        val size = Point()
        display.getSize(size)

        val screenWidth = size.x
        val screenHeight = size.y
        // The side is 45% of the shorter screen dimension, so a 1080x2340 screen gives 486 px.
        val w = 0.45f * if (screenWidth < screenHeight) screenWidth else screenHeight
        val w0 = w.toInt()

        // Latin-1 is used unless the text needs more
        var encoding: String? = null
        // A single character above 0xFF is enough to request UTF-8. Otherwise no character set
        // hint is passed.
        for (element in data) {
            if (element.code > 0xFF) {
                encoding = "UTF-8"
                break;
            }
        }
        val hints: MutableMap<EncodeHintType, Any> =
            EnumMap(EncodeHintType::class.java)
        if (encoding != null) {
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        // Keeps a one-module quiet zone around the code.
        hints[EncodeHintType.MARGIN] = 1
        var matrix: BitMatrix? = null
        try {
            matrix = MultiFormatWriter().encode(
                data,
                BarcodeFormat.QR_CODE, w0, w0, hints
            )
        } catch (iae: IllegalArgumentException) {
            // Unsupported content yields no bitmap instead of an exception.
            return null;
        } catch (e: WriterException) {
            e.printStackTrace()
            return null;
        }

        if (matrix == null) {
            return null
        }

        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)


        for (y in 0 until height) {
            // Uses row-major order, index y*width + x, which matches the stride of width passed to
            // setPixels below.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        return bitmap
    }

    /**
     * Stops the countdown so it does not keep running after this view model is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    class ViewModelFactory(
        val app: Application,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that QrCodeViewModel can be assigned to gets a new instance;
            // every other class is rejected.
            if (modelClass.isAssignableFrom(QrCodeViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return QrCodeViewModel(
                    app,
                    UserRepository(app),
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
