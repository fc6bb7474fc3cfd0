package com.valronor.myshatel.home.menu.networkManagement.configModem

import androidx.appcompat.app.AppCompatActivity
import com.Valronor.myshatel.R

/**
 * Hosts the modem configuration (xml/nav_modem_config: brands, models, the model's actions and
 * their settings), which network management opens; a saved setting finishes it, back to network
 * management.
 */
class ModemConfigActivity : AppCompatActivity(R.layout.activity_modem_config)
