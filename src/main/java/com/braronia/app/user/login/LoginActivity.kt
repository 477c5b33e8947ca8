/*
 * Hosts the login and sign-up navigation graph under a toolbar. The start screen is chosen from
 * the intent action, and the disable-signup flag is passed to the graph as an argument. onCreate
 * inflates the layout by hand and checks for the nav host and the toolbar before binding them.
 * When either of two shared view-model events fires, completeLogin either returns RESULT_OK to the
 * caller or restarts MainActivity as a fresh task, depending on the extra_request_result extra.
 */
package com.braronia.app.user.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.binding.ToolbarBinding
import app.event.EventObserver
import app.format.StringUtils
import logging.Logger
import androidx.viewbinding.ViewBindings
import com.braronia.app.main.MainActivity
import com.braronia.elpaisa.R

class LoginActivity : BaseActivity() {

    /**
     * Set only in onCreate after both views are found, so onMessage called before that would
     * throw.
     */
    private lateinit var binding: ToolbarBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // Both views are required; the first one missing is reported
        var missingId = R.id.login_nav_host_fragment
        if ((ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.login_nav_host_fragment)) != null) {
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // Casts the inflated root to LinearLayout; any other root type would throw
                // ClassCastException.
                val layout = view as LinearLayout
                binding = ToolbarBinding(layout, toolbar, 2)
                setContentView(layout)
                setSupportActionBar(binding.toolbar)
                binding.toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_back_home)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                binding.toolbar.setNavigationOnClickListener { onBackPressed() }

                // The cast throws if the container does not hold a NavHostFragment.
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment
                navController = navHostFragment.navController

                // This value is only logged; completeLogin reads the extra again.
                val isResult = intent.extras?.getBoolean("extra_request_result") ?: false
                Logger.d("is request result $isResult")

                // Any action other than action_sign_up, including none, starts at nav_login.
                val startDestination = when (intent?.action) {
                    "action_login" -> R.id.nav_login
                    "action_sign_up" -> R.id.nav_sign_up
                    else -> R.id.nav_login
                }
                // The start destination is set on the inflated graph before setGraph, so the first
                // screen shown is the one chosen.
                val graph = navController.navInflater.inflate(R.navigation.login_navigation).apply {
                    setStartDestination(startDestination)
                }

                // A missing extra defaults to false, which keeps sign-up enabled.
                val disableSignUp = intent.extras?.getBoolean("extra_disable_signup") ?: false
                navController.setGraph(graph, Bundle().apply {
                    putBoolean("disable_signup", disableSignUp)
                })

                // Leaving the sign-up phone check ends the flow the same way a successful login does.
                sharedViewModel.locationsShownLive.observe(this, EventObserver<Boolean> {
                    completeLogin()
                })

                // This event ends the flow the same way as the one above.
                sharedViewModel.cartOpenedLive.observe(this, EventObserver<Boolean> {
                    completeLogin()
                })
                return
            }
            missingId = R.id.toolbar
        }
        // Reached only when a view is missing; the exception names the resource of the first
        // absent id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun completeLogin() {
        val isResult = intent.extras?.getBoolean("extra_request_result") ?: false
        // When launched for a result, it reports success and closes. Otherwise it starts
        // MainActivity in a cleared new task, which removes this activity along with the old task.
        if (isResult) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            val i = Intent(this, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
    }

    override fun onMessage(title: String) {
        Logger.d("setToolbarTitle title: $title")
        if (StringUtils.isNotEmpty(title)) {
            binding.toolbar.title = title
        } else {
            binding.toolbar.title = ""
        }
    }

    companion object {

        const val DEFAULT_REQUEST = 0

        /**
         * Always starts at the login screen with sign-up enabled; isResult decides in
         * completeLogin between returning a result and opening MainActivity.
         */
        fun createIntent(context: Context, isResult: Boolean = false): Intent {
            val extras = Bundle()
            extras.putBoolean("extra_request_result", isResult)
            extras.putBoolean("extra_disable_signup", false)
            return Intent(context, LoginActivity::class.java).apply {
                action = "action_login"
                putExtras(extras)
            }
        }

        /**
         * The form the Java callers use: the Int is Kotlin's defaults mask over (isResult,
         * disable sign-up); the callers pass 4, which leaves sign-up enabled as createIntent does.
         */
        fun createIntent(context: Context, isResult: Boolean, defaults: Int): Intent = createIntent(context, isResult)
    }

}
