package models

import java.io.Serializable

/** A time zone the picker offers: its zone id (for example "Europe/Paris") and the label shown. */
data class TimeZone(val id: Int, val title: String, val zoneName: String) : Serializable
