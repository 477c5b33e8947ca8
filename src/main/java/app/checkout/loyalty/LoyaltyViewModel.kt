package app.checkout.loyalty

import androidx.lifecycle.viewModelScope
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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
    val repository: CheckoutRepository
) : AppViewModel(app), PointsManager.PointsListener {
    val pointsManager = PointsManager.getInstance(app)
    val rewardsManager = CheckoutManager.getInstance(app)
    var pendingRequests = 0

    private val _phoneHint = MutableLiveData<String>()
    val phoneHint: MutableLiveData<String> = _phoneHint

    // Maximum points that can be used by the user
    private val _maxPtsResult = MutableLiveData<Pair<Int, String?>>()
    val maxPtsLiveData: MutableLiveData<Pair<Int, String?>> = _maxPtsResult

    // Minimum points that can be used by the user
    private val _minPtsResult = MutableLiveData<Pair<Int, String?>>()
    val minPtsLiveData: MutableLiveData<Pair<Int, String?>> = _minPtsResult

    // Number of points the user is using
    private val _pointsValue = MutableLiveData<Int>()
    val pointsValueLiveData: MutableLiveData<Int> = _pointsValue
    // Points value in currency format
    private val _pointsText = MutableLiveData<String>()
    val pointsTextLiveData: MutableLiveData<String> = _pointsText

    private val _verifiedPhone = MutableLiveData<String>()
    val verifiedPhoneLiveData: MutableLiveData<String> = _verifiedPhone

    // Points to use, preset to the maximum when the user has points
    private val _ptsToUseValue = MutableLiveData<Int>()
    val ptsToUseValueLiveData: MutableLiveData<Int> = _ptsToUseValue

    private val _errorState = MutableLiveData<ApiResponse<Boolean>>()
    val errorStateLiveData: MutableLiveData<ApiResponse<Boolean>> = _errorState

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
        viewModelScope.launch {
            refreshUserAndPoints()
            getMaxPtsToUse()
            getMinPtsToUse()
            updatePointsValue()
        }
    }

    /** Calculate the maximum points the user is able to use */
    suspend fun getMaxPtsToUse(): Int {
        val maxAmount = withContext(Dispatchers.IO) { rewardsManager.getSubtotalWithoutDiscount() }
        val userPoints = withContext(Dispatchers.IO) { repository.getLoyaltyPoints() }
        val maxPoints = withContext(Dispatchers.IO) { pointsManager.maxPointsToUse(maxAmount, userPoints) }
        // A zero or negative maximum yields no subtext and skips the preset below.
        val subtext = if (maxPoints <= 0) null else {
            val format = context.getString(R.string.max_pts_to_use)
            String.format(format, "$maxPoints ${pointsManager.getPointsLabel()}")
        }
        _maxPtsResult.postValue(Pair(maxPoints, subtext))
        // If the user has points, pre set the value to maxPoints
        if (maxPoints > 0) {
            val value = maxPoints.toString()
            // getMaxPtsToUse waits for this before returning.
            rewardsManager.setPointsToUse(maxPoints)
            _ptsToUseValue.postValue(maxPoints)
        }
        return maxPoints
    }

    /** Fetch the minimum points the user has to use */
    suspend fun getMinPtsToUse(): Int {
        val minPoints = rewardsManager.getMinPointsToUse()
        // A zero or negative minimum yields a null label.
        val minPointsUsage = if (minPoints <= 0) null else {
            val usePercentage = context.getString(R.string.min_pts_to_use)
            String.format(usePercentage, "$minPoints ${pointsManager.getPointsLabel()}")
        }
        _minPtsResult.postValue(Pair(minPoints, minPointsUsage))
        return minPoints
    }

    /** Calculate the amount of money equivalent with a given number of points */
    suspend fun updatePointsValue() {
        val value = withContext(Dispatchers.IO) { rewardsManager.pointsToUse ?: 0 }
        val pointsAmount = pointsManager.pointsAmount(value, null)
        val pointsText = MoneyUtils.formatCurrency(pointsAmount)
        _pointsValue.postValue(value)
        // The amount is prefixed with "= " so it reads as the equivalent of the point count.
        _pointsText.postValue("= $pointsText")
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

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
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
