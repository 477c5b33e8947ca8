/*
 * Drives a card-entry checkout screen: it checks an optional billing address, builds a card record
 * from the form and submits it through the repository, publishing each outcome as LiveData. At
 * construction it registers with the shared checkout session as a listener and launches coroutines
 * that read whether the user is active (which gates saving a card) and whether the current
 * location requires a billing address. It unregisters from the session in onCleared.
 * getBillAddress reads the billingRequired value set by that startup coroutine, and postCard
 * fetches a certificate password and file before saving, then stores a successful card in the
 * session.
 */
package app.checkout2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.repository.AddressesResource
import app.card.CardResponse
import app.card.CloverCard
import app.card.SavedCard
import app.checkout4.CheckoutManager
import app.data.firebase.FirebaseRepository
import app.event.Event
import app.map.FormState
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.UserRepository
import com.braintreepayments.cardform.view.CardForm
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import logging.Logger
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardInfoViewModel(    application: Application,
                            private val             repository: UserRepository,
                            private val tokenStore: FirebaseRepository
) : AppViewModel(application) {

    // Forces the billing address check even when the location does not require it
    var keepBilling: Boolean = false

    /**
     * Shared session; registering with it in init is what makes onUserChanged fire.
     */
    private var session = CheckoutManager.getInstance(application)

    /**
     * Each postCard call sets loading here first, then exactly one final success or error.
     */
    private val _status         = MutableLiveData<Event<Resource2<Boolean>>>()
    val status: LiveData<Event<Resource2<Boolean>>> = _status

    /**
     * Holds repository.userActive(), refreshed at startup and on every session user change.
     */
    private var _canSaveCard = MutableLiveData<Event<Boolean>>()
    val canSaveCard: LiveData<Event<Boolean>>
        get() = _canSaveCard

    private val _user = MutableLiveData<Event<ApiResponse<User>>>()
    val user: LiveData<Event<ApiResponse<User>>>
        get() = _user

    private var _cardErrors = MutableLiveData<Event<FormState>>()
    val cardErrors: LiveData<Event<FormState>>
        get() = _cardErrors

    private val _billAddress = MutableLiveData< Resource2<Address> >()
    val billAddress : LiveData< Resource2<Address> > = _billAddress

    /**
     * Public and mutable; getFraudTools sets it once during init.
     */
    val billingRequired : MutableLiveData<Event<Boolean>> = MutableLiveData()

    init {
        session.addListener(this)

        viewModelScope.launch {
            getIsLogged()
        }

    }

    // The user's addresses, cached locally; a user without a uuid has none.
    @Suppress("UNCHECKED_CAST")
    val userLabel: LiveData<Resource2<List<Address>>> = repository.observeUser().switchMap { user ->
        val uuid = user?.uuid
        // switchMap swaps sources on every user change; a null user or an empty uuid yields an
        // immediate success with an empty list instead of a load.
        if (uuid.isNullOrEmpty()) MutableLiveData(Resource2.success(emptyList()))
        else AddressesResource(viewModelScope, repository, uuid).resultLiveData as LiveData<Resource2<List<Address>>>
    }

    init {
        viewModelScope.launch {
            getFraudTools()
        }
    }

    /**
     * A null user still triggers a fresh active check.
     */
    override fun onUserChanged(user: User?) {
        Logger.log("userChange name ${user?.fullName} ${user?.email}")
        viewModelScope.launch {
            getIsLogged()
        }
    }

    override fun onCleared() {
        super.onCleared()
        session.removeListener(this)
    }

    private suspend fun getIsLogged() {

        // userActive runs on the IO dispatcher, so the result is handed over with postValue rather
        // than set directly.
        withContext(Dispatchers.IO) {
            _canSaveCard.postValue(Event( repository.userActive() ))
        }

        Logger.log( " can Save card ${_canSaveCard.value}" )

    }

    private suspend fun getFraudTools(){

        // A missing location and a null answer from billingAddressRequired both end up as false.
        val location = repository.getCurrentLocation()
        val fraudTools : Boolean? = location?.billingAddressRequired()
        val required = fraudTools ?: false

        billingRequired.value = Event(required)

    }

    /**
     * When billing is needed neither by location nor by keepBilling, this emits success(null) and
     * no form errors; otherwise it emits loading, then a FormState on cardErrors, then
     * success(address) or errorMessage(null). If getFraudTools has not finished, the missing value
     * counts as false.
     */
    fun getBillAddress(address : Address) = viewModelScope.launch {

        val billRequired = billingRequired.value?.content ?: false


        val required =  billRequired || keepBilling

        if( !required ){

            _billAddress.value = Resource2.success(null)

            return@launch
        }

        _billAddress.value =  Resource2.loading(null)

        val formState : FormState
        // Street is checked before zip, so an address missing both reports only the address error.
        when {
            address.address.isNullOrEmpty() ->
                formState =  FormState(
                    addressError = R.string.invalid_address,
                    explicit = true
                )

            address.zipCode.isNullOrEmpty() ->
                formState =  FormState(
                    zipCodeError =  R.string.invalid_zipcode,
                    explicit = true
                )
            else ->
                formState = FormState(isDataValid = true)
        }


        // Form errors are emitted before the final billAddress value.
        _cardErrors.value = Event(formState)


        when ( formState.isDataValid ) {

            true -> {

                _billAddress.value =
                        Resource2.success(address)

            }

            false -> {

                _billAddress.value =  Resource2.errorMessage(null)

            }
        }

    }


    /**
     * Wraps whatever session.user holds in a Success, without any network call.
     */
    fun user() = viewModelScope.launch {

        val user = session.user

        _user.value = Event( ApiResponse.Success<User>(user) )

    }

    fun postCard(
                            cardForm : CardForm,
                            address : Address?,
                            saveCard : Boolean
    ) = viewModelScope.launch {

        _status.value = Event( Resource2.loading(null ) )

        val card = CloverCard()
        // Spaces are removed before the length checks below.
        card.number =  cardForm.cardNumber.replace(" ", "")
        card.expMonth = cardForm.expirationMonth
        card.expYear =  cardForm.expirationYear
        card.setCvv(cardForm.cvv)
        // The form's postal code is only a default; a given address overwrites it with its own
        // zipCode, even a null one.
        card.addressZip = cardForm.postalCode

        address?.let {
            // The street line is set only when non-empty, otherwise null.
            card.setAddressLine1(address.address?.run {
                if(!this.isNullOrEmpty()){ address.address } else null
            })
            card.addressZip = address.zipCode
        }

        // For a 16-digit number, first6 is indices 0 to 5 and last4 is indices 12 to 15; a 6-digit
        // number gets last4 but no first6, and a 4-digit number gets neither.
        card.number?.run {
            val len = this.length
            if(len > 6) {
                card.first6 = card.number?.substring(0,6)
            }
            if(len > 4) {
                card.last4 = card.number?.substring(len - 4,len)
            }
        }

        val cardResponse = CardResponse()
        cardResponse.card = card
        // Null when there is no current location.
        cardResponse.merchantPubKey = repository.getCurrentLocation()?.merchantPubKey
        cardResponse.isSaveCard = saveCard

        // The certificate fetches and the save call run off the main thread.
        val response = withContext(Dispatchers.IO){ saveCard(cardResponse) }

        // Error keeps its own message, Success stores the saved card in the session, and any other
        // response type maps to the generic unknown-error string.
        val resource = when (response){
            is ApiResponse.Error -> {
                Resource2.errorMessage(response.error)
            }
            is ApiResponse.Success -> {
                val savedCard = response.data
                session.setCard(savedCard)
                Resource2.success(true)
            }
            else -> Resource2.errorMessage( context.getString(R.string.unknown_error))
        }


        _status.value = Event(resource)

    }

    /**
     * Each step stops early with an Error carrying that step's message, so saveTlsCard runs only
     * once both the certificate password and the certificate file are available.
     */
    private suspend fun saveCard(cardResponse: CardResponse) : ApiResponse<SavedCard> {
        val certifPass = tokenStore.syncCertifPass()
        val key = certifPass.data ?: return ApiResponse.Error(certifPass.errorMessage)

        val certifFile = tokenStore.syncCertifFile()
        val cert = certifFile.data ?: return ApiResponse.Error(certifFile.errorMessage)
        val inputStream = FileInputStream(cert)

        return repository.saveTlsCard( cardResponse, key, inputStream )

    }

    /**
     * Builds the ViewModel with a new UserRepository and FirebaseRepository; any other requested
     * class throws.
     */
    class ViewModelFactory( private val application: Application ) : ViewModelProvider.Factory {

        @Suppress("unchecked_cast")

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            if( modelClass.isAssignableFrom( CardInfoViewModel::class.java) ) {
                return CardInfoViewModel (
                    application,
                    UserRepository(application),
                    FirebaseRepository()
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")

        }
    }

}
