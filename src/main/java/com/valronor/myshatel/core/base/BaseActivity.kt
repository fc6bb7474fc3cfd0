package com.valronor.myshatel.core.base

import androidx.appcompat.app.AppCompatActivity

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
}
