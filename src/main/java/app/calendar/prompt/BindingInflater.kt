/*
 * Turns an integer selector into a view binding: invoking the object returns a DialogBinding,
 * SettingsBinding or ProgressBinding, or Unit once the activity has been told to finish. Each
 * numbered branch inflates its layout without a parent, then checks a fixed sequence of child IDs
 * and goes deeper into the nested ifs only while every lookup so far has found a view. One mutable
 * ID variable per branch is set just before each lookup, so the exception thrown after the chain
 * names the first missing view. Some found views reach the binding constructor; others are looked
 * up only to prove they exist.
 */
package app.calendar.prompt

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogBinding
import app.binding.ProgressBinding
import app.binding.SettingsBinding
import com.example.base_module.roundCorner.RoundCornerConstraintLayout
import com.example.base_module.views.MyCompatRadioButton
import com.example.base_module.views.MyTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Inflates and binds one of three layouts chosen by [bindingType]; any other type finishes the activity.
 * A missing required view raises a NullPointerException naming its ID.
 */
class BindingInflater constructor(private val activity: Activity, private val bindingType: Int) : () -> Any {

    /**
     * Callers get Any and must cast it to the binding matching the bindingType they passed: 0
     * gives DialogBinding, 1 SettingsBinding, 2 ProgressBinding, and anything else Unit. Each call
     * inflates a fresh view tree, so two calls never share views.
     */
    override fun invoke(): Any {
        // Only 0, 1 and 2 inflate a layout; any other value, negatives included, reaches the else
        // branch, which finishes the activity instead of throwing.
        when (bindingType) {
            // Branch 0 checks six child IDs and keeps all six, so DialogBinding receives the root
            // plus six views.
            0 -> {
                // With a null root and attachToRoot false, inflate returns the layout's own top
                // view, detached, and its layout_ attributes are not applied against any parent
                // until the caller adds the view somewhere.
                val inflate = activity.layoutInflater.inflate(R.layout.dialog, null, false)
                // id always holds the ID of the lookup in progress; if radioLightTheme is found
                // but radioLight is not, the chain exits with id = R.id.radioLight and the message
                // below names radioLight, not radioLightTheme.
                var id = R.id.radioLightTheme
                // findChildViewById returns null when no view with this ID exists below the
                // inflated root, and that null is what each if in the chain tests.
                val radioLightTheme = ViewBindings.findChildViewById<MyCompatRadioButton>(inflate, id)
                // Lookups run strictly in this order, and each view is searched for only after
                // every earlier one was found, so reordering them changes which ID is reported
                // when several are missing.
                if (radioLightTheme != null) {
                    id = R.id.radioLight
                    // radioLight is looked up as a ConstraintLayout, not a radio button; the class
                    // declared here must agree with the class DialogBinding takes in that slot.
                    val radioLight = ViewBindings.findChildViewById<ConstraintLayout>(inflate, id)
                    if (radioLight != null) {
                        id = R.id.settingDialogTxt1
                        val settingDialogTxt1 = ViewBindings.findChildViewById<MyTextView>(inflate, id)
                        if (settingDialogTxt1 != null) {
                            id = R.id.settingDialogTxt2
                            val settingDialogTxt2 = ViewBindings.findChildViewById<MyTextView>(inflate, id)
                            if (settingDialogTxt2 != null) {
                                id = R.id.settingDialogTxt3
                                val settingDialogTxt3 = ViewBindings.findChildViewById<MyTextView>(inflate, id)
                                if (settingDialogTxt3 != null) {
                                    id = R.id.appCompatImageView2
                                    // Declared as ImageView, so any ImageView subclass carrying
                                    // this ID in the layout satisfies the check.
                                    val appCompatImageView2 = ViewBindings.findChildViewById<ImageView>(inflate, id)
                                    if (appCompatImageView2 != null) {
                                        // The root is cast to RelativeLayout only after every
                                        // child was found; a root of another class throws
                                        // ClassCastException here instead of the
                                        // NullPointerException below. The three MyTextViews share
                                        // one type, so passing them to DialogBinding in the wrong
                                        // order would still compile.
                                        return DialogBinding(inflate as RelativeLayout, radioLightTheme, radioLight, settingDialogTxt1, settingDialogTxt2, settingDialogTxt3, appCompatImageView2)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the numeric
                // id into its full resource name, so in the radioLight case above the message
                // shows a readable name rather than a bare integer.
                throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(id)}")
            }

            // Builds the settings tab binding through nineteen lookups; only collapsing_tool_bar
            // is checked without being kept.
            1 -> {
                // inflate2 is the root view; SettingsBinding receives it twice, once as the root
                // and once as appBarLayout.
                val inflate2 = activity.layoutInflater.inflate(R.layout.fragment_settings_tab2, null, false)
                // id6 plays the same role as id in branch 0: it is updated before each lookup so
                // the throw after the chain reports the failing ID.
                var id6 = R.id.arrowImage1
                val arrowImage1 = ViewBindings.findChildViewById<ImageView>(inflate2, id6)
                if (arrowImage1 != null) {
                    id6 = R.id.appCalendarOption
                    // appCalendarOption and appCalendarSubtitle are looked up as RelativeLayouts
                    // while appCalendarTitle is a MyTextView; each declared class must agree with
                    // SettingsBinding's parameter in that slot.
                    val appCalendarOption = ViewBindings.findChildViewById<RelativeLayout>(inflate2, id6)
                    if (appCalendarOption != null) {
                        id6 = R.id.appCalendarTitle
                        val appCalendarTitle = ViewBindings.findChildViewById<MyTextView>(inflate2, id6)
                        if (appCalendarTitle != null) {
                            id6 = R.id.appBarArrowBackBtn
                            val appBarArrowBackBtn = ViewBindings.findChildViewById<ImageView>(inflate2, id6)
                            if (appBarArrowBackBtn != null) {
                                id6 = R.id.appCalendarSubtitle
                                val appCalendarSubtitle = ViewBindings.findChildViewById<RelativeLayout>(inflate2, id6)
                                if (appCalendarSubtitle != null) {
                                    id6 = R.id.appVersion
                                    val appVersion = ViewBindings.findChildViewById<MyTextView>(inflate2, id6)
                                    if (appVersion != null) {
                                        // The root is cast to CoordinatorLayout in the middle of
                                        // the chain, so a root of another class fails with
                                        // ClassCastException here and the IDs after this point are
                                        // never checked.
                                        val appBarLayout = inflate2 as CoordinatorLayout
                                        id6 = R.id.app_bar_relative_layout
                                        // app_bar_relative_layout is looked up after the root
                                        // cast, so it is reached only when the root is a
                                        // CoordinatorLayout.
                                        val appBarRelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(inflate2, id6)
                                        if (appBarRelativeLayout != null) {
                                            id6 = R.id.collapsing_tool_bar
                                            // collapsing_tool_bar must exist as a
                                            // NestedScrollView, but the result is dropped;
                                            // removing that view from the layout still makes
                                            // binding throw even though SettingsBinding never sees
                                            // it.
                                            if (ViewBindings.findChildViewById<NestedScrollView>(inflate2, id6) != null) {
                                                id6 = R.id.deleteHistoryIcon
                                                // The deleteHistory views are checked as icon, main
                                                // container, sub-heading, the literal-ID image and
                                                // title, in that order, and all five are kept.
                                                val deleteHistoryIcon = ViewBindings.findChildViewById<ImageView>(inflate2, id6)
                                                if (deleteHistoryIcon != null) {
                                                    id6 = R.id.deleteHistoryMain
                                                    val deleteHistoryMain = ViewBindings.findChildViewById<RelativeLayout>(inflate2, id6)
                                                    if (deleteHistoryMain != null) {
                                                        id6 = R.id.deleteHistorySubHeading
                                                        val deleteHistorySubHeading = ViewBindings.findChildViewById<MyTextView>(inflate2, id6)
                                                        if (deleteHistorySubHeading != null) {
                                                            // This lookup uses a literal integer ID instead of
                                                            // an R.id constant; it is checked, reported and
                                                            // passed on exactly like the named ones, and
                                                            // getResourceName still resolves it for the error
                                                            // message.
                                                            id6 = 2131362251
                                                            val imageView = ViewBindings.findChildViewById<ImageView>(inflate2, id6)
                                                            if (imageView != null) {
                                                                id6 = R.id.deleteHistoryTitle
                                                                val deleteHistoryTitle = ViewBindings.findChildViewById<RelativeLayout>(inflate2, id6)
                                                                if (deleteHistoryTitle != null) {
                                                                    // The dividerLayout IDs are looked up as four
                                                                    // different classes, MyTextView, RelativeLayout,
                                                                    // MaterialToolbar and FrameLayout, so changing one
                                                                    // of these views in the layout means changing its
                                                                    // type here and in SettingsBinding's matching
                                                                    // parameter.
                                                                    id6 = R.id.dividerLayout1
                                                                    val dividerLayout1 = ViewBindings.findChildViewById<MyTextView>(inflate2, id6)
                                                                    if (dividerLayout1 != null) {
                                                                        id6 = R.id.dividerLayout2
                                                                        val dividerLayout2 = ViewBindings.findChildViewById<MyTextView>(inflate2, id6)
                                                                        if (dividerLayout2 != null) {
                                                                            id6 = R.id.dividerLayout3
                                                                            val dividerLayout3 = ViewBindings.findChildViewById<RelativeLayout>(inflate2, id6)
                                                                            if (dividerLayout3 != null) {
                                                                                id6 = R.id.dividerLayout4
                                                                                val dividerLayout4 = ViewBindings.findChildViewById<MyTextView>(inflate2, id6)
                                                                                if (dividerLayout4 != null) {
                                                                                    id6 = R.id.dividerLayout5
                                                                                    val dividerLayout5 = ViewBindings.findChildViewById<MaterialToolbar>(inflate2, id6)
                                                                                    if (dividerLayout5 != null) {
                                                                                        id6 = R.id.dividerLayout6
                                                                                        val dividerLayout6 = ViewBindings.findChildViewById<FrameLayout>(inflate2, id6)
                                                                                        if (dividerLayout6 != null) {
                                                                                            // Arguments follow SettingsBinding's constructor
                                                                                            // order: the root comes first and again eighth as
                                                                                            // appBarLayout, and the other views appear in the
                                                                                            // order they were found, without
                                                                                            // collapsing_tool_bar.
                                                                                            return SettingsBinding(
                                                                                                inflate2 as CoordinatorLayout,
                                                                                                arrowImage1,
                                                                                                appCalendarOption,
                                                                                                appCalendarTitle,
                                                                                                appBarArrowBackBtn,
                                                                                                appCalendarSubtitle,
                                                                                                appVersion,
                                                                                                appBarLayout,
                                                                                                appBarRelativeLayout,
                                                                                                deleteHistoryIcon,
                                                                                                deleteHistoryMain,
                                                                                                deleteHistorySubHeading,
                                                                                                imageView,
                                                                                                deleteHistoryTitle,
                                                                                                dividerLayout1,
                                                                                                dividerLayout2,
                                                                                                dividerLayout3,
                                                                                                dividerLayout4,
                                                                                                dividerLayout5,
                                                                                                dividerLayout6
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same message construction as branch 0; id6 still holds the first ID whose lookup
                // returned null.
                throw NullPointerException("Missing required view with ID: ${inflate2.getResources().getResourceName(id6)}")
            }

            // Builds the progress item binding through thirty-six lookups; fourteen found views
            // plus the root reach ProgressBinding, and the rest are presence checks only.
            2 -> {
                // inflate3 is the root; unlike branch 1 it is cast only once, at the return, so
                // every child check runs before its class matters.
                val inflate3 = activity.layoutInflater.inflate(R.layout.item_progress, null, false)
                // all, like buttonContainer after it, must exist but is not kept; deleting any
                // presence-only view from the layout makes every bind of this branch fail.
                var id7 = R.id.all
                if (ViewBindings.findChildViewById<RoundCornerConstraintLayout>(inflate3, id7) != null) {
                    id7 = R.id.buttonContainer
                    if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                        id7 = R.id.cancelButton
                        // cancelButton is the first view in this branch that is kept; all and
                        // buttonContainer before it are only checked.
                        val cancelButton = ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7)
                        if (cancelButton != null) {
                            id7 = R.id.circular_progress
                            // circular_progress is kept while circular_progress2, of the same
                            // class, is only checked; only the first reaches ProgressBinding.
                            val circularProgress = ViewBindings.findChildViewById<CircularProgressIndicator>(inflate3, id7)
                            if (circularProgress != null) {
                                id7 = R.id.circular_progress2
                                if (ViewBindings.findChildViewById<CircularProgressIndicator>(inflate3, id7) != null) {
                                    id7 = R.id.confirmButton
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                                        id7 = R.id.counterContainer
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                                            id7 = R.id.counterTextContainer
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                                                id7 = R.id.noButton
                                                if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                                                    // From here several lookups use literal integer IDs;
                                                    // they are handled exactly like R.id constants,
                                                    // including in the error message.
                                                    id7 = 2131362196
                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                                                        id7 = 2131362197
                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                                                            id7 = R.id.noteConstraintLayout
                                                            // noteConstraintLayout is the next view kept after
                                                            // circularProgress; the seven lookups between them
                                                            // only confirm presence.
                                                            val noteConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7)
                                                            if (noteConstraintLayout != null) {
                                                                id7 = R.id.progress_bar_anim_bottom
                                                                if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, id7) != null) {
                                                                    id7 = R.id.progress_bar_frame
                                                                    // The progress_bar image lookups all use
                                                                    // AppCompatImageView; of the bubble images, only the
                                                                    // middle and top ones are kept.
                                                                    if (ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7) != null) {
                                                                        id7 = R.id.progress_bar_image
                                                                        if (ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7) != null) {
                                                                            id7 = R.id.progress_bar_image_bubble
                                                                            if (ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7) != null) {
                                                                                id7 = R.id.progress_bar_image_bubble_bottom
                                                                                if (ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7) != null) {
                                                                                    id7 = R.id.progress_bar_image_bubble_middle
                                                                                    val progressBarImageBubbleMiddle = ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7)
                                                                                    if (progressBarImageBubbleMiddle != null) {
                                                                                        id7 = R.id.progress_bar_image_bubble_top
                                                                                        val progressBarImageBubbleTop = ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7)
                                                                                        if (progressBarImageBubbleTop != null) {
                                                                                            id7 = R.id.progress_bar_image_bubble_top_main
                                                                                            if (ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7) != null) {
                                                                                                id7 = R.id.progress_bar_image_bubble_top_sub
                                                                                                if (ViewBindings.findChildViewById<AppCompatImageView>(inflate3, id7) != null) {
                                                                                                    id7 = 2131362826
                                                                                                    // A ConstraintLayout Group is a helper that acts on
                                                                                                    // other views listed by ID; it is required and kept
                                                                                                    // like any other child.
                                                                                                    val group = ViewBindings.findChildViewById<Group>(inflate3, id7)
                                                                                                    if (group != null) {
                                                                                                        id7 = 2131362973
                                                                                                        // This RoundCornerConstraintLayout is kept, while
                                                                                                        // the one checked first under the all ID is not.
                                                                                                        val roundCornerLayout = ViewBindings.findChildViewById<RoundCornerConstraintLayout>(inflate3, id7)
                                                                                                        if (roundCornerLayout != null) {
                                                                                                            id7 = 2131362983
                                                                                                            // This NestedScrollView is checked but not kept; the
                                                                                                            // RecyclerView after it is kept.
                                                                                                            if (ViewBindings.findChildViewById<NestedScrollView>(inflate3, id7) != null) {
                                                                                                                id7 = 2131363155
                                                                                                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate3, id7)
                                                                                                                if (recyclerView != null) {
                                                                                                                    // Kept text views alternate with presence-only ones:
                                                                                                                    // textView1 to textView3 come from the three IDs
                                                                                                                    // after this one, the next three are only checked,
                                                                                                                    // then textView4 and textView5, one more
                                                                                                                    // checked-only ID, and textView6 last.
                                                                                                                    id7 = 2131363547
                                                                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7) != null) {
                                                                                                                        id7 = 2131363548
                                                                                                                        // textView1 is numbered by its place among the kept
                                                                                                                        // text views, not by its ID.
                                                                                                                        val textView1 = ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7)
                                                                                                                        if (textView1 != null) {
                                                                                                                            id7 = 2131363549
                                                                                                                            val textView2 = ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7)
                                                                                                                            if (textView2 != null) {
                                                                                                                                id7 = 2131363550
                                                                                                                                val textView3 = ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7)
                                                                                                                                if (textView3 != null) {
                                                                                                                                    id7 = 2131363551
                                                                                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7) != null) {
                                                                                                                                        id7 = 2131363552
                                                                                                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7) != null) {
                                                                                                                                            id7 = 2131363553
                                                                                                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7) != null) {
                                                                                                                                                id7 = 2131363556
                                                                                                                                                val textView4 = ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7)
                                                                                                                                                if (textView4 != null) {
                                                                                                                                                    id7 = 2131363557
                                                                                                                                                    val textView5 = ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7)
                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                        id7 = 2131363559
                                                                                                                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7) != null) {
                                                                                                                                                            id7 = 2131363561
                                                                                                                                                            // textView6 is the final lookup; the branch returns
                                                                                                                                                            // only once it is found.
                                                                                                                                                            val textView6 = ViewBindings.findChildViewById<AppCompatTextView>(inflate3, id7)
                                                                                                                                                            if (textView6 != null) {
                                                                                                                                                                // The root is cast to ConstraintLayout; a different
                                                                                                                                                                // root class throws ClassCastException here even
                                                                                                                                                                // after all children were found. The fourteen views
                                                                                                                                                                // follow the order in which they were found, which
                                                                                                                                                                // must match ProgressBinding's constructor.
                                                                                                                                                                return ProgressBinding(
                                                                                                                                                                    inflate3 as ConstraintLayout,
                                                                                                                                                                    cancelButton,
                                                                                                                                                                    circularProgress,
                                                                                                                                                                    noteConstraintLayout,
                                                                                                                                                                    progressBarImageBubbleMiddle,
                                                                                                                                                                    progressBarImageBubbleTop,
                                                                                                                                                                    group,
                                                                                                                                                                    roundCornerLayout,
                                                                                                                                                                    recyclerView,
                                                                                                                                                                    textView1,
                                                                                                                                                                    textView2,
                                                                                                                                                                    textView3,
                                                                                                                                                                    textView4,
                                                                                                                                                                    textView5,
                                                                                                                                                                    textView6
                                                                                                                                                                )
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any of the thirty-six lookups returned null; id7 names that first
                // missing view.
                throw NullPointerException("Missing required view with ID: ${inflate3.getResources().getResourceName(id7)}")
            }

            else -> activity.finish()
        }
        // Every numbered branch either returns a binding or throws, so only the else path gets
        // here: the caller receives Unit, and since finish() only asks the activity to close, code
        // after this call still runs.
        return Unit
    }
}
