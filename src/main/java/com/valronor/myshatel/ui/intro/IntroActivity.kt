/*
 * Runs the intro screen: a pager of three intro layouts with a row of dot indicators, plus buttons
 * for login, registration and account recovery. onCreate builds the binding and the progress
 * dialog, then initViews sets up the pager, dots and click handlers, and observeViewModel
 * subscribes to the view model's LiveData. Login goes from the button to viewModel.login, then
 * signInIntent, startActivityForResult with code 110, onActivityResult, handleSignInResult, and
 * finally loginSuccess opens HomeActivity. The progress dialog is shared: onActivityResult shows
 * it and the messages observer dismisses it, so it must exist before observeViewModel runs. The
 * appVersion observer compares the server version with the installed one to force or offer an
 * update.
 */
package com.valronor.myshatel.ui.intro

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import animation.PageProgressMapper
import animation.bindToPager
import com.valronor.myshatel.core.base.BaseActivity
import bottomsheet.AppBottomSheet as UpdateBottomSheet
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.home.HomeActivity
import com.valronor.myshatel.ui.home.update.ForceUpdateActivity
import config.AppSettings
import databinding.ActivityIntroBinding
import databinding.BottomSheetUpdateBinding
import events.EventTracker
import events.RegisterClickEvent
import util.displayMessage
import util.openUrl
import util.showMessage
import rf.UiMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ei.PreferenceStore
import viewmodel.IntroViewModel

class IntroActivity : BaseActivity() {
    /**
     * Rebuilt as fresh TextViews on every updateDots call, one slot per entry in layouts.
     */
    private lateinit var dots: Array<TextView?>
    /**
     * Pages are listed in reverse (screen3, screen2, screen1), and the pager starts on the last
     * index.
     */
    private lateinit var layouts: IntArray
    private lateinit var binding: ActivityIntroBinding
    private lateinit var pagerAdapter: IntroPagerAdapter

    /**
     * Created in onCreate before observeViewModel, because the messages observer calls dismiss on
     * it.
     */
    private lateinit var progressDialog: ProgressDialog

    private val viewModel: IntroViewModel by viewModel()

    private val preferences: PreferenceStore by inject()

    //region PageChangeListener
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Keeps the dot row in step with the page the user settles on.
        override fun onPageSelected(position: Int) {
            updateDots(position)
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }
    //endregion

    //region Methods
    fun observeViewModel() {
        viewModel.signInIntent.observe(this, Observer {
            // Request code 110 is the value onActivityResult checks to route the result to
            // handleSignInResult.
            startActivityForResult(it, 110)
        })

        viewModel.loginSuccess.observe(this, {
            // Clearing the task removes this activity from the back stack, so Back from Home does
            // not return to the intro.
            startActivity(Intent(this, HomeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        })

        viewModel.messages.observe(this, {
            showMessage(it, 1)
            progressDialog.dismiss()
        })

        viewModel.loginLoading.observe(this, {
            // While loading, the progress bar replaces the label and the button is disabled to
            // block repeat taps.
            binding.introLoginPB.isVisible = it
            binding.introLoginTV.isVisible = !it
            binding.introLoginBtn.isEnabled = !it
        })

        viewModel.recoverLoading.observe(this, {
            binding.introRecoverPB.isVisible = it
            binding.introRecoverTV.isVisible = !it
            binding.introRecoverBtn.isEnabled = !it
        })

        viewModel.appVersion.observe(this,{
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // For example, "3.5.1" splits into ["3","5","1"]. A name with no dot fails at
                // versionSplit[1] and falls into the catch below.
                val versionSplit = packageInfo.versionName!!.split(".").toTypedArray()
                val versionMajor = versionSplit[0]
                val versionMinor = versionSplit[1]

                // A server build number above 74 turns the flag on, separately from the update
                // decision that follows.
                if(it.buildNumber>74)
                    AppSettings.setFeatureEnabled(true)

                // A newer major version forces the update, a newer minor version only offers it
                if (it.majorVersion>versionMajor.toInt()){
                    startActivity(Intent(this, ForceUpdateActivity::class.java))
                    finish()

                }else if(it.majorVersion==versionMajor.toInt() && it.minorVersion>versionMinor.toInt()) {
                    // The content root is only the parent for inflation. attachToRoot is false,
                    // and the bottom sheet hosts the view.
                    findViewById<ViewGroup>(android.R.id.content).let {
                        val view = BottomSheetUpdateBinding.inflate(layoutInflater, it, false)
                        val bottomSheet = UpdateBottomSheet(view.root)
                        view.updateBtn.setOnClickListener {
                            openUrl("https://play.google.com/store/apps/details?id=com.example.selfcare")
                        }
                        view.laterBtn.setOnClickListener {
                            bottomSheet.dismiss()
                        }
                        bottomSheet.show(
                            supportFragmentManager,
                            "MyValronorBottomSheet")
                    }

                }
            } catch (e: java.lang.Exception) {
                // Non-numeric or too-short version parts are printed, and the update check is
                // skipped for this emission.
                e.printStackTrace()
            }

        })

    }
    //endregion

    //region Inner Classes
    inner class IntroPagerAdapter : PagerAdapter() {
        private var layoutInflater: LayoutInflater? = null

        //region Adapter Methods
        override fun getCount() = layouts.size

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        /**
         * Inflates a fresh view for each page and returns the view itself as the key object, which
         * isViewFromObject compares by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View? = layoutInflater!!.inflate(layouts[position], container, false)
            container.addView(view)
            return view!!
        }

        /**
         * Detaches the page view that instantiateItem added for this position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view: View = `object` as View
            container.removeView(view)
        }
        //endregion
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro)
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        initViews()
        observeViewModel()
        // A stored token without an active subject hides registration and shows the no-subject
        // view instead.
        if (!preferences.getString("userToken").isNullOrEmpty()) {
            if(preferences.getString("activeSubject").isNullOrEmpty()){
                binding.introRegisterBtn.visibility = View.GONE
                binding.introNoSubjectView.visibility = View.VISIBLE
            }
        }

    }

    //region Click Handlers
    private fun onLoginClick(view: View) {
        viewModel.login()
    }

    /**
     * Records the tracking event before opening the registration page in a browser.
     */
    private fun onRegisterClick(view: View) {
        EventTracker.getInstance().track(RegisterClickEvent())
        openUrl("https://my.provider.example/RegisterAdslUser")
    }

    private fun onRecoverClick(view: View) {

        // The callback is empty. The recover button's state comes only from the recoverLoading
        // observer.
        viewModel.recover {

        }

    }
    //endregion

    override fun initViews() {
        super.initViews()
        //region Intro Pager Setup
        layouts = intArrayOf(
            R.layout.content_intro_screen3,
            R.layout.content_intro_screen2,
            R.layout.content_intro_screen1
        )

        // Starts as nulls. updateDots fills every slot.
        dots = arrayOfNulls<TextView>(layouts.size)

        //region Dots Setup
        updateDots(layouts.size - 1)
        //endregion

        pagerAdapter = IntroPagerAdapter()
        binding.introViewPager.setAdapter(pagerAdapter)
        // With three layouts this is index 2, so screen1 is shown first.
        binding.introViewPager.setCurrentItem(layouts.size - 1)
        binding.introViewPager.addOnPageChangeListener(pageChangeListener)
        //endregion
        bindToPager(binding.header, binding.introViewPager, PageProgressMapper)

        //region Click Listener
        binding.introLoginBtn.setOnClickListener { onLoginClick(it) }
        binding.introRegisterBtn.setOnClickListener { onRegisterClick(it) }
        binding.introRecoverBtn.setOnClickListener { onRecoverClick(it) }
        //endregion
    }

    /**
     * Clears and recreates every dot, colours them all with the inactive colour for currentPage,
     * then gives the current dot the active colour. For example, page 2 uses
     * inactiveScreenColors[2] for all dots and activeScreenColors[2] for dots[2]. Both colour
     * arrays need at least layouts.size entries.
     */
    private fun updateDots(currentPage: Int) {
        val activeScreenColors = resources.getIntArray(R.array.array_dot_active)
        val inactiveScreenColors = resources.getIntArray(R.array.array_dot_inactive)

        binding.introDotsLayout.removeAllViews()

        for (i in dots.indices) {
            dots[i] = TextView(this)
            // The flag-taking fromHtml overload exists from API 24 (N). Older devices use the
            // single-argument form.
            dots[i]?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml("&#8226;")

            dots[i]?.setTextSize(35f)
            dots[i]?.setTextColor(inactiveScreenColors[currentPage])
            binding.introDotsLayout.addView(dots[i])
        }

        // Guards the index when no layouts are defined.
        if (dots.isNotEmpty())
            dots[currentPage]?.setTextColor(activeScreenColors[currentPage])
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass call above.
        if (requestCode == 110) {
            // A non-OK result or missing data shows login_failed without opening the progress
            // dialog.
            if (resultCode == Activity.RESULT_OK && data != null) {
                progressDialog.setMessage("در حال ورود به حساب کاربری")
                progressDialog.show()
                viewModel.handleSignInResult(data)
            } else displayMessage(UiMessage.UiMessageRes(R.string.login_failed))
        }
    }

}
