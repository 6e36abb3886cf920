package com.dordaren.moodsmap.presentation.widget.contact

/**
 * An entry listed under a one-character initial in the contacts list: an upper-case letter, or "#"
 * for names that give none. The list groups its rows by this value.
 */
interface Abbreviated {
    val initial: String
}
