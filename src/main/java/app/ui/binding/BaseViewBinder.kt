/*
 * Provides an abstract base for two kinds of use, sharing three untyped fields whose meaning
 * depends on the constructor. Built from a Room database, it hands out one reusable compiled
 * statement guarded by an AtomicBoolean, and compiles a fresh one from createQuery when that one
 * is busy. Built from a LayoutConfig, LayoutInflater and MessageModel, the same fields hold those
 * objects instead. acquireStatement and releaseStatement need the database form, and getState
 * needs the other, because each casts the fields. The companion parses hex colors for containers
 * and buttons, logging parse errors instead of throwing.
 */
package app.ui.binding

import androidx.sqlite.db.SupportSQLiteStatement
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import app.animation.LayoutConfig
import app.animation.Logger
import androidx.room.RoomDatabase as AppDatabase
import app.ui.callbacks.SwitchLambda
import kotlin.Lazy as LazyValue
import androidx.core.graphics.drawable.DrawableCompat
import message.ButtonModel
import message.MessageModel
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseViewBinder {
    /**
     * An AtomicBoolean "statement in use" flag in the database form, a LayoutConfig in the other.
     */
    @JvmField
    val state: Any

    /**
     * A Lazy producing the cached statement in the database form, a LayoutInflater in the other.
     */
    @JvmField
    val lazyStatement: Any

    @JvmField
    val database: Any

    abstract fun getContainer(): ViewGroup?

    abstract fun getImageView(): ImageView

    abstract fun getView(): View?

    abstract fun createLayoutListener(map: HashMap<*, *>?, callback: View.OnClickListener): ViewTreeObserver.OnGlobalLayoutListener?

    abstract fun createQuery(): String

    open val clickListener: View.OnClickListener?
        get() = null

    /**
     * Throws ClassCastException on an instance built from a database.
     */
    fun getState(): LayoutConfig = state as LayoutConfig

    constructor(database: AppDatabase) {
        this.database = database
        this.state = AtomicBoolean(false)
        // The statement is produced by the lazy on first acquire, not here.
        this.lazyStatement = lazy(SwitchLambda(this, 17))
    }

    constructor(dao: LayoutConfig, inflater: LayoutInflater, message: MessageModel) {
        state = dao
        lazyStatement = inflater
        database = message
    }

    /**
     * Enforces a background thread, then lets exactly one holder have the cached statement: if A
     * acquires it and B asks before A releases, compareAndSet fails and B gets a newly compiled
     * statement.
     */
    fun acquireStatement(): SupportSQLiteStatement {
        (database as AppDatabase).assertNotMainThread()
        return if ((state as AtomicBoolean).compareAndSet(false, true)) {
            (lazyStatement as LazyValue<*>).value as SupportSQLiteStatement
        } else {
            (database as AppDatabase).compileStatement(createQuery())
        }
    }

    /**
     * Only returning the cached statement frees it; a freshly compiled one leaves the flag as it
     * is.
     */
    fun releaseStatement(statement: SupportSQLiteStatement) {
        if (statement === (lazyStatement as LazyValue<*>).value as SupportSQLiteStatement) {
            (state as AtomicBoolean).set(false)
        }
    }

    companion object {
        @JvmStatic
        fun setBackgroundColorSafely(container: ViewGroup?, color: String?) {
            if (container != null && !TextUtils.isEmpty(color)) {
                try {
                    container.setBackgroundColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    Logger.debug("Error parsing background color: $e color: $color")
                }
            }
        }

        @JvmStatic
        fun applyButtonStyle(button: Button, buttonModel: ButtonModel) {
            val textColor = buttonModel.text.hexColor
            val backgroundColor = buttonModel.buttonHexColor

            try {
                // The tint is applied to the button's existing background drawable, which is then
                // set back on the button.
                val backgroundDrawable = button.background
                DrawableCompat.setTint(
                    backgroundDrawable, Color.parseColor(backgroundColor)
                )
                button.background = backgroundDrawable
            } catch (e: IllegalArgumentException) {
                Logger.debug("Error parsing background color: $e")
            }

            // The label is set even when a color failed; the text color changes only when one is
            // given and parses.
            button.text = buttonModel.text.text
            if (!TextUtils.isEmpty(textColor)) {
                try {
                    button.setTextColor(Color.parseColor(textColor))
                } catch (e: IllegalArgumentException) {
                    Logger.debug("Error parsing text color: $e color: $textColor")
                }
            }
        }
    }
}
