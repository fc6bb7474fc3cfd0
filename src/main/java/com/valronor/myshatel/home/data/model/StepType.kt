package com.valronor.myshatel.home.data.model

/** The five steps of the smart connection test, in their order. */
enum class StepType { Network, Modem, Valronor, GlobalDns, Internet }
