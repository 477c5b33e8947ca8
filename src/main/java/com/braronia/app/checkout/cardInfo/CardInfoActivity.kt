/*
 * Runs the card-entry screen: it sets up the layout and a toolbar with a back icon, then starts a
 * navigation graph whose start arguments come from two boolean intent extras. Results arrive
 * through LiveData. The shared view model's stateEvents and this screen's loadingState each go to
 * a CardInfoObserver. cloverCard closes the activity with RESULT_OK. onMessage mirrors text
 * messages into the toolbar title.
 */
package com.braronia.app.checkout.cardInfo

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.checkout2.CardInfoFragmentArgs
import app.checkout2.CardInfoObserver
import app.checkout2.CardInfoViewModel
import app.clicks.ClickHandler
import com.braronia.elpaisa.R
import databinding.ActivityCardInfoBinding
import app.event.EventObserver
import app.format.StringUtils
import logging.Logger

class CardInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityCardInfoBinding
    private lateinit var viewModel: CardInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is built through its own factory, which is given the application.
        viewModel = ViewModelProvider(this,CardInfoViewModel.ViewModelFactory(application)).get(CardInfoViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.show()
        val unwrappedDrawable = AppCompatResources
            .getDrawable(this, R.drawable.ic_back_home)
        binding.toolbar.navigationIcon = unwrappedDrawable
        sharedViewModel.stateEvents.observe(this, CardInfoObserver(this, 0))
        // Only a true value ends the screen, and setResult runs before finish so the caller
        // receives RESULT_OK; false leaves the screen open.
        sharedViewModel.cloverCard.observe(this, EventObserver { goToNextStep: Boolean ->
            if (goToNextStep) {
                setResult(RESULT_OK)
                this@CardInfoActivity.finish()
            }
        })
        binding.toolbar.setNavigationOnClickListener(
            ClickHandler(this, 5))

        // The cast is non-null, so the layout must contain a NavHostFragment with this id or
        // onCreate throws here.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.card_nav_host_fragment) as NavHostFragment


        val zz = navHostFragment.navController


        val navInit:NavInflater
           navInit = zz.navInflater

        // Both extras default to false when absent, so a plain launch neither allows nor forces
        // saving the card.
        val canSave =
            intent.getBooleanExtra("extra_is_save_card", false)
        val forceSave =
            intent.getBooleanExtra("extra_is_force_save", false)
        Logger.d ("forceSave $forceSave")

        // Start arguments for the card info navigation graph
        val args: CardInfoFragmentArgs = CardInfoFragmentArgs.Builder()
            .setCanSaveCard(canSave)
            .setForceSaveCard(forceSave)
            .build();

        val navGraph = navInit.inflate(R.navigation.card_info_navigation)

        // The graph and its start arguments are set together, so the start destination reads
        // canSaveCard and forceSaveCard from its arguments bundle.
        zz.setGraph(navGraph, args.toBundle())

        viewModel.loadingState.observe(this,CardInfoObserver(this, 1) )

    }

    // Shows the message as the toolbar title, or clears the title when it is blank
    override fun onMessage(message: String) {
        // Text with no visible content also counts as blank here.
        if(StringUtils.hasText(message)){
            binding.toolbar.setTitle(message)
        }else{ binding.toolbar.setTitle("") }
    }

    companion object {
        const val RESULT_FLAG = 0
    }
}
