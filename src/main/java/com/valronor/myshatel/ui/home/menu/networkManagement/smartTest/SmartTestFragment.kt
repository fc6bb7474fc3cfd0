/*
 * Runs a five-step connectivity check and shows each step's progress and result as a row in a
 * RecyclerView. onViewCreated builds the fixed step list, then looks at the active transport and
 * disables the Wi-Fi and modem steps on Ethernet or cellular. It then binds TestStepsAdapter to
 * that same list and launches beginSmartConnectionTest in the view lifecycle scope. The test walks
 * the steps in index order: it marks each one Loading, waits 1000 ms, asks SmartTestViewModel for
 * a yes or no, and stores a Content or Actionable state carrying a Compose lambda of result text.
 * The steps list and the stepsEnabled flag are shared by all of these methods, and adapter.m is
 * called for each index right after its state changes.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.smartTest

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.c1_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import di.IpAddressFormatter
import i0.f_2
import i0.i_2
import i0.k_2
import i0.m2_2
import i0.m_2
import i0.q1_2
import id.AppEventBus
import id.NetworkStateEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.g1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lf.BaseFragment
import m1.y_2
import ne.FragmentSmartTestBinding
import o1.g_2
import og.SmartTestViewModel
import og.StepType
import og.TestStep
import org.koin.androidx.viewmodel.ext.android.viewModel
import pg.StepGuideDialog
import u0.h_2
import com.Valronor.myshatel.R

/**
 * Inflates FragmentSmartTestBinding itself. It overrides setupViews and subscribeViews from
 * BaseFragment and calls both from its own onViewCreated, after the step list exists.
 */
class SmartTestFragment : BaseFragment() {

    /**
     * Resolved through Koin on first access. The test calls its isWifiConnected, isModemConnected,
     * isProviderNetworkReachable, isGlobalDnsReachable and isInternetReachable and branches only
     * on the Boolean each one returns.
     */
    private val viewModel: SmartTestViewModel by viewModel()
    private lateinit var binding: FragmentSmartTestBinding
    private lateinit var adapter: TestStepsAdapter
    /**
     * Set in onCreate, so it exists before any view is created. The Wi-Fi and modem steps pass it
     * to the view model, and their address lines read dhcpInfo from it.
     */
    private lateinit var wifiManager: WifiManager
    /**
     * Also set in onCreate. Only applyNetworkWarnings reads it, to find which transport the active
     * network uses.
     */
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Fixed order set by buildSteps: 0 Network, 1 Modem, 2 Valronor, 3 GlobalDns, 4 Internet. Every
     * index used in this class relies on that order. Reading it before buildSteps runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var steps: List<TestStep>
    /**
     * Becomes true in every failure branch of beginSmartConnectionTest, for any of the five steps.
     * Nothing in this class sets it back to false.
     */
    private var connectionCheckDone = false
    /**
     * Starts true, and applyNetworkWarnings turns it false when the active network is Ethernet or
     * cellular. updateStepWithResult copies its value at that moment into primaryButtonEnabled, so
     * on those networks every failed row shows its guide button disabled.
     */
    private var stepsEnabled = true


    /**
     * Both system services are looked up through applicationContext, not the hosting activity's
     * context, before any view exists. requireContext throws if the fragment is not attached yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Runs the checks strictly one after another: a step starts only after the previous one has
     * written its result, and a failure does not stop the later steps. Steps 0 and 1 run only
     * while their isEnabled is true; steps 2 to 4 always run. Each executed step costs at least
     * 1000 ms of delay, so a full run on Wi-Fi takes 5000 ms plus probe time, and 3000 ms plus
     * probe time when the first two steps are disabled.
     */
    private suspend fun beginSmartConnectionTest() {
        // The probes and delays run in the g1_2.b() context. Every write to steps and every
        // adapter call is moved out of it, because setStepState and updateStepWithResult switch to
        // g1_2.c() before touching them.
        withContext(g1_2.b()) {
            // --- Wireless WiFi Check ---
            if (steps[0].isEnabled) {
                // Loading is published before the pause, so the row shows progress for the full
                // 1000 ms; the result then replaces it at the same index.
                setStepState(0, WidgetConfigureViewModel.Loading)
                delay(1000)
                // On true the row gets two lines, the found-connection text and the device
                // address. On false it gets only the error text, and a failure is recorded.
                if (viewModel.isWifiConnected(wifiManager)) {
                    // The content lambda is not run here. It is stored inside the step's state,
                    // and because it closes over wifiManager, the address line reads dhcpInfo when
                    // the lambda runs, not when the check ran. The integer given to p0.c_2.c is
                    // this lambda's key and is repeated as the first argument of m_2.Z below. All
                    // ten result lambdas in this method use different keys, so a copied block
                    // needs a new key in both places.
                    updateStepWithResult(0, true, p0.c_2.c(-1925543863, true) { composer: k_2, changed: Int ->
                        if ((changed and 11) == 2 && composer.v()) {
                            // Taken only when changed masked with 11 (binary 1011) leaves exactly
                            // 2 and composer.v() returns true. For example, changed = 2 gives 2
                            // and changed = 6 also gives 2, so both may end up here. changed = 3
                            // gives 3 and changed = 0 gives 0, so both go to the else branch and
                            // emit the column.
                            composer.C()
                        } else {
                            // m_2.Z here and m_2.Y at the end of the else branch are both guarded
                            // by m_2.O(), so they are called as a pair. The string argument names
                            // this function's anonymous lambdas.
                            if (m_2.O()) {
                                m_2.Z(
                                    -1925543863,
                                    changed,
                                    -1,
                                    "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:151)"
                                )
                            }

                            // Column holding the result lines
                            composer.e(-483455358)
                            // modifier is passed to y_2.b, and mirrorCenter and vertical go into
                            // v.m_2.a to build measurePolicy. The same four composer.e keys
                            // (-483455358, -1323940314, 2058660585 and -1163856341) appear in all
                            // ten result lambdas of this method.
                            val modifier = h_2.k0
                            val mirrorCenter =
                                v.c_2.a.h()
                            val vertical =
                                u0.b_2.a.k()
                            val measurePolicy =
                                v.m_2.a(mirrorCenter, vertical, composer, 0)
                            composer.e(-1323940314)
                            // density, layoutDirection and viewConfiguration are each read from
                            // the composer with composer.x. They are later written through m2_2.c
                            // next to measurePolicy.
                            val density = composer.x(c1_2.e())
                            val layoutDirection =
                                composer.x(c1_2.j())
                            val viewConfiguration =
                                composer.x(c1_2.n())
                            val composeUiNode = g_2.g0
                            val factory = composeUiNode.a()
                            val skippableContent =
                                y_2.b(modifier)
                            // When composer.y() is not an f_2, i_2.c() is called first. The block
                            // then continues the same way in both cases.
                            if (!(composer.y() is f_2)) {
                                i_2.c()
                            }
                            composer.u()
                            // composer.o() decides the path. True passes the factory from
                            // composeUiNode.a() to composer.E; false calls composer.I(). So
                            // factory is only consumed on the first path.
                            if (composer.o()) {
                                composer.E(factory)
                            } else {
                                composer.I()
                            }
                            composer.w()
                            // Four m2_2.c calls on one updater each pair a value with its own
                            // composeUiNode getter: measurePolicy with d(), density with b(),
                            // layoutDirection with c() and viewConfiguration with f(). When
                            // editing, keep each value beside its own getter.
                            val updater =
                                m2_2.a(composer)
                            m2_2.c(
                                updater,
                                measurePolicy,
                                composeUiNode.d()
                            )
                            m2_2.c(
                                updater,
                                density,
                                composeUiNode.b()
                            )
                            m2_2.c(
                                updater,
                                layoutDirection,
                                composeUiNode.c()
                            )
                            m2_2.c(
                                updater,
                                viewConfiguration,
                                composeUiNode.f()
                            )
                            composer.h()
                            // skippableContent comes from y_2.b(modifier). It is invoked between
                            // composer.h() and the first text line, with a wrapper built by q1_2
                            // from the composer, the composer itself and 0.
                            skippableContent.K(
                                q1_2.a(
                                    q1_2.b(
                                        composer
                                    )
                                ), composer, 0
                            )
                            composer.e(2058660585)
                            composer.e(-1163856341)
                            val columnScope = v.p_2.a
                            // The text lines are emitted in source order through
                            // TicketsAdapter.resultText, each with 0 as the last argument. The
                            // first line is the localized found-connection string.
                            TicketsAdapter.resultText(
                                getString(R.string.wireless_connection_found),
                                composer,
                                0
                            )
                            // The label is a literal written inline, not taken from string
                            // resources. The value is dhcpInfo.ipAddress, an Int, formatted by
                            // IpAddressFormatter.format each time the lambda runs.
                            TicketsAdapter.resultText(
                                "آدرس دستگاه: ${IpAddressFormatter.format((wifiManager.dhcpInfo.ipAddress))}",
                                composer,
                                0
                            )

                            // These four composer.N() calls balance the four composer.e(...) calls
                            // above, with composer.O() between the second and third. The counts
                            // match in all ten lambdas, so keep them equal when adding or removing
                            // a group.
                            composer.N()
                            composer.N()
                            composer.O()
                            composer.N()
                            composer.N()

                            if (m_2.O()) {
                                m_2.Y()
                            }
                        }
                    })

                } else {
                    // The flag is set before the state update, so it is already true when the row
                    // turns Actionable.
                    connectionCheckDone = true
                    // The layout is the same as the success lambda, with its own key. Here
                    // updateStepWithResult wraps it in Actionable, so the row also gets a guide
                    // button whose enabled state comes from stepsEnabled.
                    updateStepWithResult(0, false, p0.c_2.c(1131133842, true) { composer: k_2, changed: Int ->
                        if ((changed and 11) == 2 && composer.v()) {
                            composer.C()
                        } else {
                            if (m_2.O()) {
                                m_2.Z(
                                    1131133842,
                                    changed,
                                    -1,
                                    "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:165)"
                                )
                            }
                            composer.e(-483455358)
                            val modifier = h_2.k0
                            val mirrorCenter =
                                v.c_2.a.h()
                            val vertical =
                                u0.b_2.a.k()
                            val measurePolicy =
                                v.m_2.a(mirrorCenter, vertical, composer, 0)

                            composer.e(-1323940314)
                            val density = composer.x(c1_2.e())
                            val layoutDirection =
                                composer.x(c1_2.j())
                            val viewConfiguration =
                                composer.x(c1_2.n())
                            val composeUiNode = g_2.g0
                            val factory = composeUiNode.a()
                            val skippableContent =
                                y_2.b(modifier)
                            if (!(composer.y() is f_2)) {
                                i_2.c()
                            }
                            composer.u()
                            if (composer.o()) {
                                composer.E(factory)
                            } else {
                                composer.I()
                            }
                            composer.w()
                            val updater =
                                m2_2.a(composer)
                            m2_2.c(
                                updater,
                                measurePolicy,
                                composeUiNode.d()
                            )
                            m2_2.c(
                                updater,
                                density,
                                composeUiNode.b()
                            )
                            m2_2.c(
                                updater,
                                layoutDirection,
                                composeUiNode.c()
                            )
                            m2_2.c(
                                updater,
                                viewConfiguration,
                                composeUiNode.f()
                            )
                            composer.h()
                            skippableContent.K(
                                q1_2.a(
                                    q1_2.b(
                                        composer
                                    )
                                ), composer, 0
                            )
                            composer.e(2058660585)
                            composer.e(-1163856341)
                            val columnScope = v.p_2.a
                            // Writes only the error text. There is no address line, since
                            // isWifiConnected reported no Wi-Fi connection.
                            TicketsAdapter.resultText(
                                getString(R.string.wireless_connection_error),
                                composer,
                                0
                            )

                            composer.N()
                            composer.N()
                            composer.O()
                            composer.N()
                            composer.N()

                            if (m_2.O()) {
                                m_2.Y()
                            }
                        }
                    })
                }
            }


            // --- Wireless Modem Check ---
            if (steps[1].isEnabled) {
                // The modem step also checks its own isEnabled, which applyNetworkWarnings clears
                // together with step 0. Its outcome does not depend on what step 0 returned.
                setStepState(1, WidgetConfigureViewModel.Loading)
                delay(1000)
                // Receives the same wifiManager as step 0. Success shows the established text plus
                // the gateway address; failure shows only the failed text.
                if (viewModel.isModemConnected(wifiManager)) {
                    // Built like the Wi-Fi success lambda; only the key, the resource string and
                    // the address field differ.
                    updateStepWithResult(1, true, p0.c_2.c(-1024723776, true) { composer: k_2, changed: Int ->
                        if ((changed and 11) == 2 && composer.v()) {
                            composer.C()
                        } else {
                            if (m_2.O()) {
                                m_2.Z(
                                    -1024723776,
                                    changed,
                                    -1,
                                    "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:181)"
                                )
                            }

                            // Column holding the result lines
                            composer.e(-483455358)
                            val modifier = h_2.k0
                            val mirrorCenter =
                                v.c_2.a.h()
                            val vertical =
                                u0.b_2.a.k()
                            val measurePolicy =
                                v.m_2.a(mirrorCenter, vertical, composer, 0)
                            composer.e(-1323940314)
                            val density = composer.x(c1_2.e())
                            val layoutDirection =
                                composer.x(c1_2.j())
                            val viewConfiguration =
                                composer.x(c1_2.n())
                            val composeUiNode = g_2.g0
                            val factory = composeUiNode.a()
                            val skippableContent =
                                y_2.b(modifier)
                            if (!(composer.y() is f_2)) {
                                i_2.c()
                            }
                            composer.u()
                            if (composer.o()) {
                                composer.E(factory)
                            } else {
                                composer.I()
                            }
                            composer.w()
                            val updater =
                                m2_2.a(composer)
                            m2_2.c(
                                updater,
                                measurePolicy,
                                composeUiNode.d()
                            )
                            m2_2.c(
                                updater,
                                density,
                                composeUiNode.b()
                            )
                            m2_2.c(
                                updater,
                                layoutDirection,
                                composeUiNode.c()
                            )
                            m2_2.c(
                                updater,
                                viewConfiguration,
                                composeUiNode.f()
                            )
                            composer.h()
                            skippableContent.K(
                                q1_2.a(
                                    q1_2.b(
                                        composer
                                    )
                                ), composer, 0
                            )
                            composer.e(2058660585)
                            composer.e(-1163856341)
                            val columnScope = v.p_2.a
                            TicketsAdapter.resultText(
                                getString(R.string.modem_connection_established),
                                composer,
                                0
                            )
                            // Reads dhcpInfo.gateway instead of ipAddress, inside the lambda, so
                            // the value shown is whatever DHCP reports when the row is drawn.
                            TicketsAdapter.resultText(
                                "آدرس مودم: ${IpAddressFormatter.format((wifiManager.dhcpInfo.gateway))}",
                                composer,
                                0
                            )

                            composer.N()
                            composer.N()
                            composer.O()
                            composer.N()
                            composer.N()

                            if (m_2.O()) {
                                m_2.Y()
                            }
                        }
                    })
                } else {
                    // Modem failure uses the same pattern as step 0's failure: the flag is set,
                    // then one line of failed text goes into an Actionable state.
                    connectionCheckDone = true
                    updateStepWithResult(1, false, p0.c_2.c(-1315079735, true) { composer: k_2, changed: Int ->
                        if ((changed and 11) == 2 && composer.v()) {
                            composer.C()
                        } else {
                            if (m_2.O()) {
                                m_2.Z(
                                    -1315079735,
                                    changed,
                                    -1,
                                    "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:195)"
                                )
                            }
                            composer.e(-483455358)
                            val modifier = h_2.k0
                            val mirrorCenter =
                                v.c_2.a.h()
                            val vertical =
                                u0.b_2.a.k()
                            val measurePolicy =
                                v.m_2.a(mirrorCenter, vertical, composer, 0)

                            composer.e(-1323940314)
                            val density = composer.x(c1_2.e())
                            val layoutDirection =
                                composer.x(c1_2.j())
                            val viewConfiguration =
                                composer.x(c1_2.n())
                            val composeUiNode = g_2.g0
                            val factory = composeUiNode.a()
                            val skippableContent =
                                y_2.b(modifier)
                            if (!(composer.y() is f_2)) {
                                i_2.c()
                            }
                            composer.u()
                            if (composer.o()) {
                                composer.E(factory)
                            } else {
                                composer.I()
                            }
                            composer.w()
                            val updater =
                                m2_2.a(composer)
                            m2_2.c(
                                updater,
                                measurePolicy,
                                composeUiNode.d()
                            )
                            m2_2.c(
                                updater,
                                density,
                                composeUiNode.b()
                            )
                            m2_2.c(
                                updater,
                                layoutDirection,
                                composeUiNode.c()
                            )
                            m2_2.c(
                                updater,
                                viewConfiguration,
                                composeUiNode.f()
                            )
                            composer.h()
                            skippableContent.K(
                                q1_2.a(
                                    q1_2.b(
                                        composer
                                    )
                                ), composer, 0
                            )
                            composer.e(2058660585)
                            composer.e(-1163856341)
                            val columnScope = v.p_2.a
                            TicketsAdapter.resultText(
                                getString(R.string.modem_connection_failed),
                                composer,
                                0
                            )

                            composer.N()
                            composer.N()
                            composer.O()
                            composer.N()
                            composer.N()

                            if (m_2.O()) {
                                m_2.Y()
                            }
                        }
                    })

                }
            }


            // --- Internal provider network check ---
            setStepState(2, WidgetConfigureViewModel.Loading)
            // From here on there is no isEnabled check. Steps 2, 3 and 4 run on every network,
            // even after applyNetworkWarnings has disabled the first two; in that case their
            // failed rows get a disabled guide button.
            delay(1000)
            // Unlike the first two checks it takes no argument, so it does not use wifiManager.
            if (viewModel.isProviderNetworkReachable()) {
                // The provider row's success content has a single line. No address is shown for
                // this step or for the two after it.
                updateStepWithResult(2, true, p0.c_2.c(1561532902, true) { composer: k_2, changed: Int ->
                    if ((changed and 11) == 2 && composer.v()) {
                        composer.C()
                    } else {
                        if (m_2.O()) {
                            m_2.Z(
                                1561532902,
                                changed,
                                -1,
                                "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:210)"
                            )
                        }

                        // Column holding the result lines
                        composer.e(-483455358)
                        val modifier = h_2.k0
                        val mirrorCenter =
                            v.c_2.a.h()
                        val vertical =
                            u0.b_2.a.k()
                        val measurePolicy =
                            v.m_2.a(mirrorCenter, vertical, composer, 0)
                        composer.e(-1323940314)
                        val density = composer.x(c1_2.e())
                        val layoutDirection =
                            composer.x(c1_2.j())
                        val viewConfiguration =
                            composer.x(c1_2.n())
                        val composeUiNode = g_2.g0
                        val factory = composeUiNode.a()
                        val skippableContent =
                            y_2.b(modifier)
                        if (!(composer.y() is f_2)) {
                            i_2.c()
                        }
                        composer.u()
                        if (composer.o()) {
                            composer.E(factory)
                        } else {
                            composer.I()
                        }
                        composer.w()
                        val updater =
                            m2_2.a(composer)
                        m2_2.c(
                            updater,
                            measurePolicy,
                            composeUiNode.d()
                        )
                        m2_2.c(
                            updater,
                            density,
                            composeUiNode.b()
                        )
                        m2_2.c(
                            updater,
                            layoutDirection,
                            composeUiNode.c()
                        )
                        m2_2.c(
                            updater,
                            viewConfiguration,
                            composeUiNode.f()
                        )
                        composer.h()
                        skippableContent.K(
                            q1_2.a(
                                q1_2.b(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.e(2058660585)
                        composer.e(-1163856341)
                        val columnScope = v.p_2.a
                        TicketsAdapter.resultText(
                            getString(R.string.valronor_network_connection_established),
                            composer,
                            0
                        )

                        composer.N()
                        composer.N()
                        composer.O()
                        composer.N()
                        composer.N()

                        if (m_2.O()) {
                            m_2.Y()
                        }
                    }
                })
            } else {
                // On failure the stored Actionable's button opens StepGuideDialog with
                // StepType.Valronor, the type buildSteps gives index 2.
                connectionCheckDone = true
                // A separate key from the success lambda above, even though the two lambdas differ
                // only in the resource string.
                updateStepWithResult(2, false, p0.c_2.c(1745659439, true) { composer: k_2, changed: Int ->
                    if ((changed and 11) == 2 && composer.v()) {
                        composer.C()
                    } else {
                        if (m_2.O()) {
                            m_2.Z(
                                1745659439,
                                changed,
                                -1,
                                "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:217)"
                            )
                        }
                        composer.e(-483455358)
                        val modifier = h_2.k0
                        val mirrorCenter =
                            v.c_2.a.h()
                        val vertical =
                            u0.b_2.a.k()
                        val measurePolicy =
                            v.m_2.a(mirrorCenter, vertical, composer, 0)

                        composer.e(-1323940314)
                        val density = composer.x(c1_2.e())
                        val layoutDirection =
                            composer.x(c1_2.j())
                        val viewConfiguration =
                            composer.x(c1_2.n())
                        val composeUiNode = g_2.g0
                        val factory = composeUiNode.a()
                        val skippableContent =
                            y_2.b(modifier)
                        if (!(composer.y() is f_2)) {
                            i_2.c()
                        }
                        composer.u()
                        if (composer.o()) {
                            composer.E(factory)
                        } else {
                            composer.I()
                        }
                        composer.w()
                        val updater =
                            m2_2.a(composer)
                        m2_2.c(
                            updater,
                            measurePolicy,
                            composeUiNode.d()
                        )
                        m2_2.c(
                            updater,
                            density,
                            composeUiNode.b()
                        )
                        m2_2.c(
                            updater,
                            layoutDirection,
                            composeUiNode.c()
                        )
                        m2_2.c(
                            updater,
                            viewConfiguration,
                            composeUiNode.f()
                        )
                        composer.h()
                        skippableContent.K(
                            q1_2.a(
                                q1_2.b(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.e(2058660585)
                        composer.e(-1163856341)
                        val columnScope = v.p_2.a
                        TicketsAdapter.resultText(
                            getString(R.string.valronor_network_connection_failed),
                            composer,
                            0
                        )

                        composer.N()
                        composer.N()
                        composer.O()
                        composer.N()
                        composer.N()

                        if (m_2.O()) {
                            m_2.Y()
                        }
                    }
                })
            }

            // --- External Major DNS Check ---
            setStepState(3, WidgetConfigureViewModel.Loading)
            // The DNS step starts only after step 2's result has been written, whatever that
            // result was.
            delay(1000)
            // Takes no argument. Success and failure each put one line of DNS text into the row.
            if (viewModel.isGlobalDnsReachable()) {
                updateStepWithResult(3, true, p0.c_2.c(-521018457, true) { composer: k_2, changed: Int ->
                    if ((changed and 11) == 2 && composer.v()) {
                        composer.C()
                    } else {
                        if (m_2.O()) {
                            m_2.Z(
                                -521018457,
                                changed,
                                -1,
                                "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:231)"
                            )
                        }

                        // Column holding the result lines
                        composer.e(-483455358)
                        val modifier = h_2.k0
                        val mirrorCenter =
                            v.c_2.a.h()
                        val vertical =
                            u0.b_2.a.k()
                        val measurePolicy =
                            v.m_2.a(mirrorCenter, vertical, composer, 0)
                        composer.e(-1323940314)
                        val density = composer.x(c1_2.e())
                        val layoutDirection =
                            composer.x(c1_2.j())
                        val viewConfiguration =
                            composer.x(c1_2.n())
                        val composeUiNode = g_2.g0
                        val factory = composeUiNode.a()
                        val skippableContent =
                            y_2.b(modifier)
                        if (!(composer.y() is f_2)) {
                            i_2.c()
                        }
                        composer.u()
                        if (composer.o()) {
                            composer.E(factory)
                        } else {
                            composer.I()
                        }
                        composer.w()
                        val updater =
                            m2_2.a(composer)
                        m2_2.c(
                            updater,
                            measurePolicy,
                            composeUiNode.d()
                        )
                        m2_2.c(
                            updater,
                            density,
                            composeUiNode.b()
                        )
                        m2_2.c(
                            updater,
                            layoutDirection,
                            composeUiNode.c()
                        )
                        m2_2.c(
                            updater,
                            viewConfiguration,
                            composeUiNode.f()
                        )
                        composer.h()
                        skippableContent.K(
                            q1_2.a(
                                q1_2.b(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.e(2058660585)
                        composer.e(-1163856341)
                        val columnScope = v.p_2.a
                        TicketsAdapter.resultText(
                            getString(R.string.global_dns_connection_established),
                            composer,
                            0
                        )

                        composer.N()
                        composer.N()
                        composer.O()
                        composer.N()
                        composer.N()

                        if (m_2.O()) {
                            m_2.Y()
                        }
                    }
                })
            } else {
                // DNS failure follows the same pattern: the flag is set, then an Actionable whose
                // guide button would open StepGuideDialog for StepType.GlobalDns.
                connectionCheckDone = true
                updateStepWithResult(3, false, p0.c_2.c(-336891920, true) { composer: k_2, changed: Int ->
                    if ((changed and 11) == 2 && composer.v()) {
                        composer.C()
                    } else {
                        if (m_2.O()) {
                            m_2.Z(
                                -336891920,
                                changed,
                                -1,
                                "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:238)"
                            )
                        }
                        composer.e(-483455358)
                        val modifier = h_2.k0
                        val mirrorCenter =
                            v.c_2.a.h()
                        val vertical =
                            u0.b_2.a.k()
                        val measurePolicy =
                            v.m_2.a(mirrorCenter, vertical, composer, 0)

                        composer.e(-1323940314)
                        val density = composer.x(c1_2.e())
                        val layoutDirection =
                            composer.x(c1_2.j())
                        val viewConfiguration =
                            composer.x(c1_2.n())
                        val composeUiNode = g_2.g0
                        val factory = composeUiNode.a()
                        val skippableContent =
                            y_2.b(modifier)
                        if (!(composer.y() is f_2)) {
                            i_2.c()
                        }
                        composer.u()
                        if (composer.o()) {
                            composer.E(factory)
                        } else {
                            composer.I()
                        }
                        composer.w()
                        val updater =
                            m2_2.a(composer)
                        m2_2.c(
                            updater,
                            measurePolicy,
                            composeUiNode.d()
                        )
                        m2_2.c(
                            updater,
                            density,
                            composeUiNode.b()
                        )
                        m2_2.c(
                            updater,
                            layoutDirection,
                            composeUiNode.c()
                        )
                        m2_2.c(
                            updater,
                            viewConfiguration,
                            composeUiNode.f()
                        )
                        composer.h()
                        skippableContent.K(
                            q1_2.a(
                                q1_2.b(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.e(2058660585)
                        composer.e(-1163856341)
                        val columnScope = v.p_2.a
                        TicketsAdapter.resultText(
                            getString(R.string.global_dns_connection_failed),
                            composer,
                            0
                        )

                        composer.N()
                        composer.N()
                        composer.O()
                        composer.N()
                        composer.N()

                        if (m_2.O()) {
                            m_2.Y()
                        }
                    }
                })
            }

            // --- General Internet Connectivity Check ---
            setStepState(4, WidgetConfigureViewModel.Loading)
            // The internet check is always last, at index 4, the only step buildSteps marks
            // isLast.
            delay(1000)
            if (viewModel.isInternetReachable()) {
                // Only this success branch posts to AppEventBus, and it posts before the row is
                // updated. A failed internet check posts nothing, so listeners never get a false
                // NetworkStateEvent from this screen.
                AppEventBus.getInstance().post(NetworkStateEvent(true, 4))
                // The last success row has one line of established text and no address.
                updateStepWithResult(4, true, p0.c_2.c(1691397480, true) { composer: k_2, changed: Int ->
                    if ((changed and 11) == 2 && composer.v()) {
                        composer.C()
                    } else {
                        if (m_2.O()) {
                            m_2.Z(
                                1691397480,
                                changed,
                                -1,
                                "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:258)"
                            )
                        }

                        // Column holding the result lines
                        composer.e(-483455358)
                        val modifier = h_2.k0
                        val mirrorCenter =
                            v.c_2.a.h()
                        val vertical =
                            u0.b_2.a.k()
                        val measurePolicy =
                            v.m_2.a(mirrorCenter, vertical, composer, 0)
                        composer.e(-1323940314)
                        val density = composer.x(c1_2.e())
                        val layoutDirection =
                            composer.x(c1_2.j())
                        val viewConfiguration =
                            composer.x(c1_2.n())
                        val composeUiNode = g_2.g0
                        val factory = composeUiNode.a()
                        val skippableContent =
                            y_2.b(modifier)
                        if (!(composer.y() is f_2)) {
                            i_2.c()
                        }
                        composer.u()
                        if (composer.o()) {
                            composer.E(factory)
                        } else {
                            composer.I()
                        }
                        composer.w()
                        val updater =
                            m2_2.a(composer)
                        m2_2.c(
                            updater,
                            measurePolicy,
                            composeUiNode.d()
                        )
                        m2_2.c(
                            updater,
                            density,
                            composeUiNode.b()
                        )
                        m2_2.c(
                            updater,
                            layoutDirection,
                            composeUiNode.c()
                        )
                        m2_2.c(
                            updater,
                            viewConfiguration,
                            composeUiNode.f()
                        )
                        composer.h()
                        skippableContent.K(
                            q1_2.a(
                                q1_2.b(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.e(2058660585)
                        composer.e(-1163856341)
                        val columnScope = v.p_2.a
                        TicketsAdapter.resultText(
                            getString(R.string.internet_connection_established),
                            composer,
                            0
                        )

                        composer.N()
                        composer.N()
                        composer.O()
                        composer.N()
                        composer.N()

                        if (m_2.O()) {
                            m_2.Y()
                        }
                    }
                })
            } else {
                // Last failure branch. Once its updateStepWithResult returns,
                // beginSmartConnectionTest finishes, and nothing in this class starts the test
                // again while the view lives.
                connectionCheckDone = true
                updateStepWithResult(4, false, p0.c_2.c(1875524017, true) { composer: k_2, changed: Int ->
                    if ((changed and 11) == 2 && composer.v()) {
                        composer.C()
                    } else {
                        if (m_2.O()) {
                            m_2.Z(
                                1875524017,
                                changed,
                                -1,
                                "com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.SmartTestFragment.beginSmartConnectionTest.<anonymous>.<anonymous> (SmartTestFragment.kt:265)"
                            )
                        }
                        composer.e(-483455358)
                        val modifier = h_2.k0
                        val mirrorCenter =
                            v.c_2.a.h()
                        val vertical =
                            u0.b_2.a.k()
                        val measurePolicy =
                            v.m_2.a(mirrorCenter, vertical, composer, 0)

                        composer.e(-1323940314)
                        val density = composer.x(c1_2.e())
                        val layoutDirection =
                            composer.x(c1_2.j())
                        val viewConfiguration =
                            composer.x(c1_2.n())
                        val composeUiNode = g_2.g0
                        val factory = composeUiNode.a()
                        val skippableContent =
                            y_2.b(modifier)
                        if (!(composer.y() is f_2)) {
                            i_2.c()
                        }
                        composer.u()
                        if (composer.o()) {
                            composer.E(factory)
                        } else {
                            composer.I()
                        }
                        composer.w()
                        val updater =
                            m2_2.a(composer)
                        m2_2.c(
                            updater,
                            measurePolicy,
                            composeUiNode.d()
                        )
                        m2_2.c(
                            updater,
                            density,
                            composeUiNode.b()
                        )
                        m2_2.c(
                            updater,
                            layoutDirection,
                            composeUiNode.c()
                        )
                        m2_2.c(
                            updater,
                            viewConfiguration,
                            composeUiNode.f()
                        )
                        composer.h()
                        skippableContent.K(
                            q1_2.a(
                                q1_2.b(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.e(2058660585)
                        composer.e(-1163856341)
                        val columnScope = v.p_2.a
                        TicketsAdapter.resultText(
                            getString(R.string.internet_connection_failed),
                            composer,
                            0
                        )

                        composer.N()
                        composer.N()
                        composer.O()
                        composer.N()
                        composer.N()

                        if (m_2.O()) {
                            m_2.Y()
                        }
                    }
                })
            }
        }
    }

    /**
     * Maps the active network to 3 for Ethernet, 0 for cellular or -1 otherwise. For 3 or 0 it
     * shows the matching warning, clears stepsEnabled and disables steps 0 and 1. It must run
     * after buildSteps and after onCreateView has set binding. Example: on API 30 over Ethernet,
     * hasTransport(3) is true, so connectionType is 3 and only steps 2 to 4 run. The suppression
     * covers the network-state permission that the platform requires for these ConnectivityManager
     * reads.
     */
    @SuppressLint("MissingPermission")
    private fun applyNetworkWarnings() {
        // On API 23 and above the transport flags come from NetworkCapabilities. Below that, the
        // legacy type codes are translated onto the same two values, so the when further down
        // handles a single scheme.
        val connectionType: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val net = connectivityManager.activeNetwork
            val caps = connectivityManager.getNetworkCapabilities(net)
            // Ethernet is tested first, so a network that reports both transport 3 and transport 0
            // counts as Ethernet. A null network or null capabilities makes both comparisons false
            // and yields -1.
            when {
                caps?.hasTransport(3) == true -> 3      // Ethernet
                caps?.hasTransport(0) == true -> 0      // Mobile
                else -> -1
            }
        } else {
            @Suppress("DEPRECATION")
            when (connectivityManager.activeNetworkInfo?.type) {
                // Legacy type 9 is mapped to 3 and type 0 to 0, matching the branch above. A null
                // activeNetworkInfo gives a null type and falls through to -1.
                9 -> 3      // Ethernet
                0 -> 0      // Mobile
                else -> -1
            }
        }

        // -1 covers Wi-Fi, no network and any other transport, and returns early: no warning, no
        // disabled steps. Example: a phone on Wi-Fi with API 30 reports only transport 1, both
        // checks fail, and all five steps run.
        when (connectionType) {
            // Ethernet shows the ethernet warning and disables the Wi-Fi step; the modem step is
            // disabled after the when.
            3 -> {
                binding.warningLayout.visibility = View.VISIBLE
                binding.warningText.text = getString(R.string.ethernet_detected_warning)
                stepsEnabled = false
                steps[0].isEnabled = false
            }
            // Cellular shows the cellular warning text. The statements are in a different order
            // than the Ethernet branch, but they leave the same state.
            0 -> {
                stepsEnabled = false
                binding.warningLayout.visibility = View.VISIBLE
                binding.warningText.text = getString(R.string.cellular_detected_warning)
                steps[0].isEnabled = false
            }
            else -> return
        }
        // Reached only from the 3 and 0 branches, so the modem step is always disabled together
        // with step 0. These flags change before setupViews hands the list to the adapter.
        steps[1].isEnabled = false
    }

    /**
     * Creates a new list in the Idle state each time onViewCreated runs, so a recreated view
     * starts clean. Titles come from getString, which needs an attached fragment. Only the
     * Internet step is built with isLast = true.
     */
    private fun buildSteps() {
        steps = listOf(
            TestStep(getString(R.string.network_connection), state = WidgetConfigureViewModel.Idle, type = StepType.Network),
            TestStep(getString(R.string.modem_connection), state = WidgetConfigureViewModel.Idle, type = StepType.Modem),
            TestStep(getString(R.string.valronor_network_connection), state = WidgetConfigureViewModel.Idle, type = StepType.Valronor),
            TestStep(getString(R.string.global_dns_connection), state = WidgetConfigureViewModel.Idle, type = StepType.GlobalDns),
            TestStep(getString(R.string.internet_connection), state = WidgetConfigureViewModel.Idle, isLast = true, type = StepType.Internet),
        )
    }

    /**
     * Handler for the close button. The view argument is ignored, and the call is made on this
     * fragment through s3.d_2.a.
     */
    private fun onCloseClick(view: View) {
        s3.d_2.a(this).c0()
    }

    /**
     * Needs steps from buildSteps. The adapter receives the same list that setStepState and
     * updateStepWithResult later change by index.
     */
    override fun setupViews() {
        binding.closeButton.setOnClickListener(::onCloseClick)
        adapter = TestStepsAdapter(steps)
        binding.stepsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.stepsRecycler.adapter = adapter
        // Called once, after the layout manager and the adapter are attached to the recycler.
        adapter.l()
    }

    /**
     * The test starts from onViewCreated, so it runs once for each created view. It is launched in
     * the view lifecycle's scope, so it is cancelled when the view is destroyed, including during
     * one of the 1000 ms delays.
     */
    override fun subscribeViews() {
        // launchContext() is the context the coroutine starts in; beginSmartConnectionTest then
        // applies its own withContext switches inside it.
        viewLifecycleOwner.lifecycleScope.launch(launchContext()) {
            beginSmartConnectionTest()
        }
    }

    /**
     * Writes the state into the shared step, then calls adapter.m with the same index. The test
     * calls it only to set Loading. An index outside 0..4 throws from steps[position].
     */
    private suspend fun setStepState(position: Int, state: WidgetConfigureViewModel) {
        withContext(g1_2.c()) {
            steps[position].state = state
            adapter.m(position)
        }
    }

    /**
     * Success stores Content wrapping the lambda. Failure stores Actionable with the same lambda,
     * primaryButtonEnabled taken from stepsEnabled at this moment, and an action that opens
     * StepGuideDialog for this step's type. Example: index 3 failing on Ethernet gives a GlobalDns
     * guide whose button is disabled.
     */
    private suspend fun updateStepWithResult(position: Int, success: Boolean, content: (k_2, Int) -> Unit) {
        withContext(g1_2.c()) {
            val step = steps[position]
            step.state = if (success) {
                WidgetConfigureViewModel.Content(content)
            } else {
                // The action closes over step, so a later press opens the guide for that row's
                // StepType. h2 receives K() and the simple class name of StepGuideDialog.
                WidgetConfigureViewModel.Actionable(
                    primaryButtonEnabled = stepsEnabled,
                    primaryButtonAction = { StepGuideDialog(step.type).h2(K(), StepGuideDialog::class.simpleName) },
                    content = content
                )
            }
            // adapter.m is called only after the new state is assigned, so the index it gets
            // always points at the step that just changed.
            adapter.m(position)
        }
    }


    /**
     * Inflates with the fragment's own layoutInflater instead of the inflater parameter, without
     * attaching to container. binding must be set here because applyNetworkWarnings and setupViews
     * read it during onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmartTestBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * The order below matters. buildSteps must come before applyNetworkWarnings and setupViews,
     * which index steps, and setupViews must come before subscribeViews, because the test calls
     * adapter.m. Reordering them throws UninitializedPropertyAccessException on these lateinit
     * fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildSteps()
        applyNetworkWarnings()
        setupViews()
        subscribeViews()
    }

}
