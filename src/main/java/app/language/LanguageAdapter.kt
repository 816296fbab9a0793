/*
 * Shows the language list in a RecyclerView with one row per AppLanguageModel. The row whose
 * languageCode matches selectedLanguage gets a checked radio button. defaultLanguageList and
 * selectedLanguage are public vars, so callers can replace them and then call notifyDataSetChanged
 * to redraw. Each row click goes to an ItemClickListener built from the row's position, the value
 * 1 and this adapter.
 */
package app.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.eventtypes.ItemClickListener
import androidx.viewbinding.ViewBindings
import app.ui.callbacks.MultiActionCallback
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageModel
import com.example.base_module.views.MyCompatRadioButton
import com.example.base_module.views.MyTextView
import com.google.android.gms.internal.ads.Qc
import com.google.android.gms.internal.play_billing.B_2
import theme.ThemeColors

class LanguageAdapter(
    context: AppLanguageActivity,
    var defaultLanguageList: ArrayList<AppLanguageModel>,
    var selectedLanguage: AppLanguageModel?,
    itemClickListener: MultiActionCallback
) : RecyclerView.Adapter<LanguageViewHolder>() {

    val context: Context = context
    val itemClickListener: Function1<*, *> = itemClickListener

    override fun getItemCount(): Int {
        return defaultLanguageList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_item_language, parent, false)

        // Looks up the item's child views by id and fails with the id of the first missing one
        val layout = view as ConstraintLayout
        // missingId is updated before each lookup, so the exception below names the id whose
        // lookup failed.
        var missingId = 2131362749
        val radioButton = ViewBindings.findChildViewById<MyCompatRadioButton>(view, 2131362749)
        if (radioButton != null) {
            missingId = 2131362750
            val textView = ViewBindings.findChildViewById<MyTextView>(view, 2131362750)
            if (textView != null) {
                val b = Qc(layout, layout, radioButton, textView)
                return LanguageViewHolder(b)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // position comes from RecyclerView and must be inside defaultLanguageList, so a list that
        // is swapped without notifying the adapter can throw IndexOutOfBoundsException here.
        val language = defaultLanguageList[position]

        val b = holder.binding
        val nameView = b.f as MyTextView
        nameView.text = language.languageTranslatedName.toString()
        val textColor = ThemeColors.getTextColor(context)
        val accentColor = ThemeColors.getAccentColor(context)
        ThemeColors.getBackgroundColor(context)
        nameView.setColors(textColor, accentColor)
        val languageCode = language.languageCode

        val radioButton = b.d as MyCompatRadioButton
        // A row is checked only when its code equals the selected model's code. When
        // selectedLanguage is null, the right side becomes the string "null", so no row with a
        // real code is checked.
        if (languageCode != null && languageCode == selectedLanguage?.languageCode.toString()) {
            radioButton.isChecked = true
        } else if (language.languageCode != null && language.languageCode != selectedLanguage?.languageCode.toString()) {
            radioButton.isChecked = false
        }

        val itemLayout = b.c as ConstraintLayout
        // The tint is rebuilt from the current accent colour on every bind, so a theme change
        // shows on the next rebind.
        itemLayout.background.setTint(B_2.a(.07f, ThemeColors.getAccentColor(context)))
        // A new listener is created on each bind so that it captures this bind's position.
        itemLayout.setOnClickListener(ItemClickListener(position, 1, this))
    }
}
