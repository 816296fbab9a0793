/*
 * A scroll listener shared by three kinds of target, with kind choosing both the cast of target
 * and the callback that does the work. Kind 0 reacts to the first scroll-state change of the
 * events list, and kind 1 positions a RecyclerViewFastScroller as the list scrolls. Kind 2
 * recomputes the sizes and offsets stored on a v_2 object. Each kind acts in only one callback,
 * and a target of the wrong type makes the cast throw.
 */
package app.calendar.events

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollListener(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                val target = this.target as EventsFragment
                // Because of the flag, items and menu are refreshed once; later state changes do
                // nothing while hasScrolled stays true.
                if (!target.hasScrolled) {
                    target.hasScrolled = true
                    (target.activity as? MainActivity)?.refreshItems()
                    (target.activity as? MainActivity)?.refreshMenuItems()
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                val target = this.target as RecyclerViewFastScroller
                // The body runs unless both r and c are true; x adds up dy into a running vertical
                // offset, which replaces computeVerticalScrollOffset when the scroll position is
                // calculated manually.
                if (!target.r || !target.c) {
                    target.x += dy

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val (fullContentSize, itemsVisibleSize, customScrolledUpHeight) =
                        when (layoutManager.orientation) {
                            RecyclerView.HORIZONTAL -> {
                                Triple(
                                    recyclerView.computeHorizontalScrollRange(),
                                    recyclerView.computeHorizontalScrollExtent(),
                                    recyclerView.computeHorizontalScrollOffset()
                                )
                            }

                            RecyclerView.VERTICAL -> {
                                if (target.getCalculateScrollPositionManually()) {
                                    Triple(
                                        target.getFullContentHeight(),
                                        recyclerView.computeVerticalScrollExtent(),
                                        target.x
                                    )
                                } else {
                                    Triple(
                                        recyclerView.computeVerticalScrollRange(),
                                        recyclerView.computeVerticalScrollExtent(),
                                        recyclerView.computeVerticalScrollOffset()
                                    )
                                }
                            }

                            else -> throw IllegalStateException("The orientation of the LinearLayoutManager should be horizontal or vertical")
                        }

                    if (itemsVisibleSize < fullContentSize) {
                        if (dy != 0 && layoutManager.orientation == RecyclerView.VERTICAL) {
                            RecyclerViewFastScroller.d(target.n, true)
                            target.n.isEnabled = true
                            target.o.isEnabled = true
                        }

                        // Offset divided by the hidden length gives the fraction scrolled: with
                        // range 2000, extent 500 and offset 750, hidden is 1500 and the fraction
                        // 0.5, so bubbleY is half of extent minus b(target), or 200 when b(target)
                        // returns 100.
                        val howManyItemsAreHidden = fullContentSize - itemsVisibleSize
                        val inverseScrollPercentage = customScrolledUpHeight.toFloat() / howManyItemsAreHidden.toFloat()
                        val bubbleY = inverseScrollPercentage * (itemsVisibleSize - RecyclerViewFastScroller.b(target))

                        if (dy != 0 && layoutManager.orientation == RecyclerView.VERTICAL ||
                            dx != 0 && layoutManager.orientation == RecyclerView.HORIZONTAL
                        ) {
                            target.e(bubbleY)
                        }
                    } else {
                        if (dx != 0 && layoutManager.orientation == RecyclerView.HORIZONTAL) {
                            RecyclerViewFastScroller.d(target.n, false)
                            target.o.isEnabled = false
                            target.n.isEnabled = false
                        }
                    }
                }
            }

            2 -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val scroller = this.target as v_2
                val verticalScrollRange = scroller.s.computeVerticalScrollRange()
                val height = scroller.r
                val minimumRange = scroller.a
                // t is true only when the vertical range exceeds height and height is at least
                // minimumRange; u applies the same test to width.
                scroller.t = verticalScrollRange - height > 0 && height >= minimumRange
                val horizontalScrollRange = scroller.s.computeHorizontalScrollRange()
                val width = scroller.q
                scroller.u = horizontalScrollRange - width > 0 && width >= minimumRange

                // When neither holds, f(0) is called unless v is already 0.
                if (!scroller.t && !scroller.u) {
                    if (scroller.v != 0) {
                        scroller.f(0)
                    }
                } else {
                    if (scroller.t) {
                        val f = height.toFloat()
                        // With height 400, range 1600 and offset 600, l = (200 + 600) * 400 / 1600
                        // = 200 and k = min(400, 160000 / 1600) = 100; k uses integer division.
                        scroller.l = ((f / 2.0f + verticalOffset) * f / verticalScrollRange).toInt()
                        scroller.k = Math.min(height, height * height / verticalScrollRange)
                    }

                    if (scroller.u) {
                        val f = width.toFloat()
                        // The horizontal values use the same formulas with width and the
                        // horizontal offset and range.
                        scroller.o = ((f / 2.0f + horizontalOffset) * f / horizontalScrollRange).toInt()
                        scroller.n = Math.min(width, width * width / horizontalScrollRange)
                    }

                    // f(1) is called only while v is 0 or 1, so other values of v are left
                    // unchanged.
                    if (scroller.v == 0 || scroller.v == 1) {
                        scroller.f(1)
                    }
                }
            }
        }
    }
}
