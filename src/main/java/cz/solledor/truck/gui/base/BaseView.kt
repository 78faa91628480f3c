/*
 * Contract for screens that can swap fragments by tag.
 */
package cz.solledor.truck.gui.base

import androidx.fragment.app.Fragment

interface BaseView {

    fun replaceFragment(tag: String, fragment: Fragment, alwaysNew: Boolean = false)

}
