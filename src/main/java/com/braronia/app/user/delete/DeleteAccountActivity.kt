/*
 * Hosts the delete-account navigation graph under a toolbar and closes itself when the flow ends.
 * onCreate inflates the layout by hand and requires both the fragment container and the toolbar.
 * The toolbar serves as the action bar, and its back arrow finishes the activity. The activity
 * closes with RESULT_OK when sharedViewModel reports true, or shortly after an account-deleted
 * event. onMessage updates the toolbar title and depends on binding already being set.
 */
package com.braronia.app.user.delete

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.binding.ToolbarBinding
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.elpaisa.R
import app.user.delete.DeleteRequestViewModel
import app.event.EventObserver
import app.format.StringUtils
import logging.Logger
import androidx.viewbinding.ViewBindings

class DeleteAccountActivity : BaseActivity() {

    /**
     * Created on first access through a factory bound to the application.
     */
    private val deleteViewModel: DeleteRequestViewModel by viewModels {
        DeleteRequestViewModel.DeleteRequestViewModelFactory(application)
    }
    /**
     * Assigned only when the toolbar is found, so onMessage must not run before onCreate
     * completes.
     */
    private lateinit var binding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_delete_account, null, false)
        val rootView = root as LinearLayout
        // Both views are checked before setContentView; if either is missing, the activity fails
        // with its resource name.
        val fragment = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.delete_account_nav_fragment)
        if (fragment == null) {
            val missingId = root.resources.getResourceName(R.id.delete_account_nav_fragment)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
        if (toolbar != null) {
            binding = ToolbarBinding(rootView, toolbar, 2)
            setContentView(rootView)

            setSupportActionBar(binding.toolbar)
            val backArrow = AppCompatResources.getDrawable(this, R.drawable.ic_back_home)
            binding.toolbar.navigationIcon = backArrow
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Navigation clicks finish the activity without setting a result.
            binding.toolbar.setNavigationOnClickListener { finish() }

            val nav = supportFragmentManager.findFragmentById(R.id.delete_account_nav_fragment) as NavHostFragment?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.fragment.NavHostFragment")
            val navController = nav.navController

            // Only a true value ends the flow with RESULT_OK; false is ignored and the activity
            // stays open.
            sharedViewModel.subscribedLive.observe(this, EventObserver<Boolean> {
                if (it) {
                    setResult(RESULT_OK)
                    finish()
                }
            })
        } else {
            val missingId = root.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    /**
     * The base class handles the event first, and this activity finishes 100 ms later.
     */
    override fun onAccountDeletedEvent(event: AccountDeletedEvent) {
        Logger.log("AccountDeletedEvent called")
        super.onAccountDeletedEvent(event)
        val delayed = Runnable {
            finish()
        }
        postDelayed(delayed, 100)
    }

    override fun onMessage(message: String) {
        Logger.log("setToolbarTitle title: " + message)
        // An empty message clears the title instead of leaving the previous one.
        if (StringUtils.isNotEmpty(message)) binding.toolbar.title = message
        else binding.toolbar.title = ""
    }

}
