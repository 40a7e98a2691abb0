/*
 * Kotlin extension helpers: fragment placement and toolbar setup for AppCompatActivity, plus
 * string conversions for lists and Joda DateTime. Fragment helpers share a private transact
 * wrapper that commits immediately after the block runs.
 */
package de.miverix.android.utils

import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import org.joda.time.DateTime

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, frameId: Int) {
    supportFragmentManager.transact {
        replace(frameId, fragment)
    }
}

fun AppCompatActivity.addFragmentToActivity(fragment: Fragment, tag: String) {
    supportFragmentManager.transact {
        add(fragment, tag)
    }
}

inline fun AppCompatActivity.setupActionBar(toolbarId: Int, action: ActionBar.() -> Unit) {
    setSupportActionBar(findViewById<View>(toolbarId) as? Toolbar)
    supportActionBar?.run {
        action()
    }
}

/**
 * Runs the block on a fresh transaction and then commits it, so callers never forget commit.
 */
private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commit()
}

/**
 * Joins with commas, e.g. ["a","b"] gives "a,b"; an empty list gives "".
 */
fun List<String>.toStringList(): String {
    val builder = StringBuilder()
    this.forEach {
        builder.append(it)
        builder.append(",")
    }
    // drop the trailing separator
    if (builder.isNotEmpty()) {
        builder.deleteCharAt(builder.lastIndex)
    }

    return builder.toString()
}

fun DateTime.toStringMillis(): String {
    return millis.toString()
}

/**
 * Reverses toStringMillis; a non-numeric string makes toLong throw.
 */
fun String.toDateTime(): DateTime {
    return DateTime().withMillis(toLong())
}
