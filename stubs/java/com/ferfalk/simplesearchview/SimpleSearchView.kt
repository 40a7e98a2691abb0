// Stand-in for com.ferfalk.simplesearchview.SimpleSearchView (SimpleSearchView, not served here): a search bar
// laid over the toolbar, hidden until its menu item is tapped. It shows a back button, the query field and a
// clear button, tells its query listener of each change, a submit (the keyboard's search key) and a clear,
// and its search-view listener when it opens and closes. It has no voice search and no reveal animation
// (revealAnimationCenter is kept for the callers).
package com.ferfalk.simplesearchview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText

class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
        fun onQueryTextCleared(): Boolean
    }

    interface SearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
        fun onSearchViewShownAnimation()
        fun onSearchViewClosedAnimation()
    }

    private val searchEditText = AppCompatEditText(context)
    private val backButton = ImageButton(context)
    private val clearButton = ImageButton(context)
    private var onQueryTextListener: OnQueryTextListener? = null
    private var searchViewListener: SearchViewListener? = null

    var revealAnimationCenter: Point? = Point()

    val isSearchOpen: Boolean get() = visibility == View.VISIBLE

    init {
        setBackgroundColor(Color.WHITE)
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        backButton.setBackgroundColor(Color.TRANSPARENT)
        backButton.contentDescription = "Back"
        backButton.setOnClickListener { closeSearch() }
        clearButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material)
        clearButton.setBackgroundColor(Color.TRANSPARENT)
        clearButton.contentDescription = "Clear"
        clearButton.setOnClickListener { clearSearch() }
        searchEditText.setSingleLine()
        searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchEditText.setBackgroundColor(Color.TRANSPARENT)
        searchEditText.setOnEditorActionListener { _, _, _ ->
            onQueryTextListener?.onQueryTextSubmit(searchEditText.text.toString())
            true
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onQueryTextListener?.onQueryTextChange(s?.toString() ?: "")
            }
        })
        val bar = LinearLayout(context)
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.addView(backButton)
        bar.addView(searchEditText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(clearButton)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        visibility = View.INVISIBLE
    }

    fun setHint(hint: CharSequence?) {
        searchEditText.hint = hint
    }

    /** Tapping the item opens the search. */
    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        onQueryTextListener = listener
    }

    fun setOnSearchViewListener(listener: SearchViewListener?) {
        searchViewListener = listener
    }

    @JvmOverloads
    fun showSearch(animate: Boolean = true) {
        if (isSearchOpen) return
        visibility = View.VISIBLE
        searchEditText.requestFocus()
        keyboard()?.showSoftInput(searchEditText, 0)
        searchViewListener?.onSearchViewShown()
        if (animate) searchViewListener?.onSearchViewShownAnimation()
    }

    /** Clears the query and hides the search. */
    @JvmOverloads
    fun closeSearch(animate: Boolean = true) {
        if (!isSearchOpen) return
        searchEditText.text = null
        searchEditText.clearFocus()
        keyboard()?.hideSoftInputFromWindow(searchEditText.windowToken, 0)
        visibility = View.INVISIBLE
        searchViewListener?.onSearchViewClosed()
        if (animate) searchViewListener?.onSearchViewClosedAnimation()
    }

    private fun clearSearch() {
        searchEditText.text = null
        onQueryTextListener?.onQueryTextCleared()
    }

    /**
     * Voice search answers here in the library; there is none, so no result is its own. (Android's View
     * has a hidden method of this name and parameters, returning nothing: this overrides it.)
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private fun keyboard(): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
