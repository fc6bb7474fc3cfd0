/*
 * On each call, returns the NavController back stack entry for the given id, which is used as the
 * ViewModelStoreOwner producer.
 */
package com.valronor.myshatel.ui.home.menu.changeService.terms

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphEntryProvider(private val fragment :Fragment,private val id :Int): ()->NavBackStackEntry{
     override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(id)
}
