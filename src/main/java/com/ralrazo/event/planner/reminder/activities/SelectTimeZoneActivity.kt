/*
 * Builds the sorted list of every zone ID Joda-Time knows, labels each zone with its offset at the
 * moment the screen is created, and shows the labels in a list. Each search edit rebuilds
 * shownTimeZones and a fresh adapter from that same list, so a row's position always indexes the
 * zone it shows. A tap returns that zone and finishes.
 */
package com.ralrazo.event.planner.reminder.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.R
import models.TimeZone
import org.joda.time.DateTimeZone

/**
 * The time-zone picker: every zone with its offset, narrowed by the search text; the zone picked
 * goes back under "time_zone".
 */
class SelectTimeZoneActivity : AppScreen() {
    val allTimeZones: List<TimeZone> = DateTimeZone.getAvailableIDs().sorted().mapIndexed { i, id ->
        val offset = DateTimeZone.forID(id).getOffset(System.currentTimeMillis()) / 60000
        // Offsets are in minutes. America/New_York at -300 in winter gives -300/60 = -5 and 0
        // minutes, so the label is "GMT-05:00 America/New York". Underscores are replaced only in
        // the label; the ID keeps them.
        TimeZone(i, String.format("GMT%+03d:%02d %s", offset / 60, Math.abs(offset % 60), id.replace('_', ' ')), id)
    }
    var shownTimeZones: List<TimeZone> = allTimeZones
    lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_time_zone)
        list = findViewById(R.id.select_time_zone_list)
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("time_zone", shownTimeZones[position]))
            finish()
        }
        findViewById<EditText>(R.id.time_zone_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = searchTimeZones(s.toString())
        })
        searchTimeZones("")
    }

    fun searchTimeZones(text: String) {
        // The match is case-insensitive on the whole label, so offset text such as "gmt+05" finds
        // zones too. Empty or blank text keeps every zone.
        shownTimeZones = allTimeZones.filter { it.title.contains(text.trim(), true) }
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, shownTimeZones.map { it.title })
    }
}
