package model

/** A message of the notification center: its title, its HTML content and the day it starts (Persian). */
data class NotificationItem(val title: String, val content: String, val date: String)
