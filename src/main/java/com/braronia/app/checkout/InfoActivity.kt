/*
 * Hosts the info navigation graph, mirrors the view model's loading state in the progress
 * indicator, and returns a picked user to the caller. onCreate binds the layout, builds
 * CartSummaryViewModel and the nav controller, and registers the observers. It then forces
 * nav_info as the start destination. When the shared view model emits a non-null user, the
 * activity finishes with RESULT_OK and that user under "extra_user".
 */
package com.braronia.app.checkout

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import com.braronia.elpaisa.databinding.ActivityInfoBinding
import app.event.EventObserver
import status.ResourceStatus
import app.checkout.CartSummaryViewModel

class InfoActivity : BaseActivity() {
    lateinit var binding: ActivityInfoBinding
    lateinit var navController: NavController
    lateinit var viewModel: CartSummaryViewModel

    override fun onMessage(title: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = layoutInflater.inflate(R.layout.activity_info, null, false)
        binding = ActivityInfoBinding.bind(contentView)
        setContentView(binding.root)
        val viewModelFactory = CartSummaryViewModel.Factory(application)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CartSummaryViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.info_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        binding.navIcon.setOnClickListener { onMessage("Image clicked") }
        // The safe call skips registering this observer entirely when loadingState is null.
        viewModel.loadingState?.observe(this, {
            when (it) {
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                }

                ResourceStatus.ERROR -> {
                    hideProgress()
                }

                ResourceStatus.LOADING -> {
                    showProgress()
                }

                else -> {}
            }
        })
        // A null user is ignored, and the activity stays open.
        sharedViewModel.selectedUserLive.observe(this, EventObserver { user: User? ->
            if (user != null) {
                val intent = Intent()
                intent.putExtra("extra_user", user)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        // Setting the start destination on the graph and then passing it back to setGraph makes
        // navigation begin at nav_info, whatever start the graph declares. The null argument means
        // no start arguments are passed.
        val graph = navController.graph
        graph.setStartDestination(R.id.nav_info)
        navController.setGraph(graph, null)
    }
}
