package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A pager over the pages it holds as child views (the home screen's answers and ask pages), that
 * the tabs move and a swipe doesn't.
 */
class StaticViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /** The child pages, in order, and the tab title of each. */
    fun setPages(titles: List<CharSequence>) {
        val pages = (0 until childCount).map { getChildAt(it) }
        adapter = object : PagerAdapter() {
            override fun getCount() = titles.size
            override fun getPageTitle(position: Int) = titles[position]
            override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position]
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {}
            override fun isViewFromObject(view: View, item: Any) = view === item
        }
    }

    override fun onTouchEvent(ev: MotionEvent?) = false

    override fun onInterceptTouchEvent(ev: MotionEvent?) = false
}
