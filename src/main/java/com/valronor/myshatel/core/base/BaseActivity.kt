package com.valronor.myshatel.core.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The activities of the newer generations. Each screen calls its own hooks from onCreate, in its
 * own order; here they do nothing.
 */
open class BaseActivity : AppCompatActivity() {
    open fun onSetup() {}

    open fun initViews() {}

    open fun setupListeners() {}

    open fun setupSplashObservers() {}

    open fun setupViews() {}

    open fun setupBase() {}

    /** The screen's own toolbar as its action bar; the screen writes the title into the toolbar's own view. */
    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun setActionBarToolbar(toolbar: Toolbar) = setToolbar(toolbar)
}
