package app.checkout.loyalty

import android.app.Application
import androidx.fragment.app.p0
import androidx.lifecycle.h0_2
import androidx.lifecycle.u0
import androidx.lifecycle.w0_2
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.format.MoneyUtils
import app.map.PointsManager
import app.network.response.ApiResponse
import app.repository.CheckoutRepository
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("LocalVariableName")
class LoyaltyViewModel(
    app: Application,
    private val repository: CheckoutRepository
) : AppViewModel(app), PointsManager.PointsListener {
    private val pointsManager = PointsManager.getInstance(app)
    private val rewardsManager = CheckoutManager.getInstance(app)
    private var pendingRequests = 0

    private val _phoneHint = h0_2<String>()
    val phoneHint: h0_2<String> = _phoneHint

    // Maximum points that can be used by the user
    private val _maxPtsResult = h0_2<Pair<Int, String?>>()
    val maxPtsLiveData: h0_2<Pair<Int, String?>> = _maxPtsResult

    // Minimum points that can be used by the user
    private val _minPtsResult = h0_2<Pair<Int, String?>>()
    val minPtsLiveData: h0_2<Pair<Int, String?>> = _minPtsResult

    // Number of points the user is using
    private val _pointsValue = h0_2<Int>()
    val pointsValueLiveData: h0_2<Int> = _pointsValue
    // Points value in currency format
    private val _pointsText = h0_2<String>()
    val pointsTextLiveData: h0_2<String> = _pointsText

    private val _verifiedPhone = h0_2<String>()
    val verifiedPhoneLiveData: h0_2<String> = _verifiedPhone

    // Points to use, preset to the maximum when the user has points
    private val _ptsToUseValue = h0_2<Int>()
    val ptsToUseValueLiveData: h0_2<Int> = _ptsToUseValue

    private val _errorState = h0_2<ApiResponse<Boolean>>()
    val errorStateLiveData: h0_2<ApiResponse<Boolean>> = _errorState

    init {
        // This view model listens to both managers; any change from either reruns loadPoints.
        pointsManager.addListener(this)
        rewardsManager.addListener(this)
        loadPoints()
    }

    /** Reloads the loyalty points state in the view model scope */
    private fun loadPoints() {
        // Order matters: refreshUserAndPoints updates the points manager before the maximum,
        // minimum and value are read from it.
        p0.u(this).launch {
            refreshUserAndPoints()
            getMaxPtsToUse()
            getMinPtsToUse()
            updatePointsValue()
        }
    }

    /** Calculate the maximum points the user is able to use */
    suspend fun getMaxPtsToUse(): Int {
        val maxAmount = withContext(Dispatchers.IO) { rewardsManager.getMaxPointsAmount() }
        val userPoints = withContext(Dispatchers.IO) { repository.getLoyaltyPoints() }
        val maxPoints = withContext(Dispatchers.IO) { pointsManager.maxPointsToUse(maxAmount, userPoints) }
        // A zero or negative maximum yields no subtext and skips the preset below.
        val subtext = if (maxPoints <= 0) null else {
            val format = app.getString(R.string.max_pts_to_use)
            String.format(format, "$maxPoints ${pointsManager.getPointsLabel()}")
        }
        _maxPtsResult.i(Pair(maxPoints, subtext))
        // If the user has points, pre set the value to maxPoints
        if (maxPoints > 0) {
            val value = maxPoints.toString()
            // This runs in its own coroutine, so getMaxPtsToUse returns without waiting for it.
            p0.u(this).launch { pointsManager.setPointsToUse(value) }
            _ptsToUseValue.i (maxPoints)
        }
        return maxPoints
    }

    /** Fetch the minimum points the user has to use */
    suspend fun getMinPtsToUse(): Int {
        val minPoints = withContext(Dispatchers.IO) { repository.getMinPointsToUse() }
        // A zero or negative minimum yields a null label.
        val minPointsUsage = if (minPoints <= 0) null else {
            val usePercentage = app.getString(R.string.min_pts_to_use)
            String.format(usePercentage, "$minPoints ${pointsManager.getPointsLabel()}")
        }
        _minPtsResult.i(Pair(minPoints, minPointsUsage))
        return minPoints
    }

    /** Calculate the amount of money equivalent with a given number of points */
    suspend fun updatePointsValue() {
        val value = withContext(Dispatchers.IO) { repository.getPointsToUse() }
        val pointsAmount = pointsManager.pointsAmount(value, null)
        val pointsText = MoneyUtils.formatCurrency(pointsAmount)
        _pointsValue.i(value)
        // The amount is prefixed with "= " so it reads as the equivalent of the point count.
        _pointsText.i("= $pointsText")
    }

    // --- Information update ---
    suspend fun refreshUserAndPoints() {
        val settings = withContext(Dispatchers.IO) { repository.getLoyaltySettings() }
        val reward = withContext(Dispatchers.IO) { repository.getPurchaseReward() }
        pointsManager.update(settings, reward, false)
    }

    override fun onChanged() {
        loadPoints()
    }

    override fun onCleared() {
        super.onCleared()
        // Both registrations made in init are undone, so neither manager calls back into a cleared
        // view model.
        pointsManager.removeListener(this)
        rewardsManager.removeListener(this)
    }

    class Factory(private val application: Application) : w0_2.b_2 {
        @Suppress("UNCHECKED_CAST")
        override fun <T : u0> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a requested supertype of LoyaltyViewModel.
            if (modelClass.isAssignableFrom(LoyaltyViewModel::class.java)) {
                return LoyaltyViewModel(
                    app = application,
                    repository = CheckoutRepository(application)
                ) as T
            }
            // Any other class is rejected rather than built.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
