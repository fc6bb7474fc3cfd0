package com.valronor.myshatel.account

import androidx.lifecycle.ViewModel

/**
 * The middle generation's account screens' view model. Of those screens only ForgetPasswordActivity
 * builds (its LoginActivity twin stays out), and it declares the view model without reading it.
 */
class AccountViewModel : ViewModel()
