/*
 * Holds a user's profile as a parcelable record and orders users by the abbreviation ContactsUtils
 * derives from usernick, placing abbreviations that start with "#" after all others.
 */
package com.dordaren.moodsmap.domain.entity.user

import android.annotation.SuppressLint
import android.os.Parcelable
import com.dordaren.moodsmap.presentation.widget.contact.Abbreviated
import com.dordaren.moodsmap.presentation.widget.contact.ContactsUtils
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class User(
    var username: String,
    var usernick: String,
    var avatarurl: String,
    var gender: Int,
    var city: String,
    var province: String,
    var country: String,
    var language: String,
    var tel: String,
    var email: String
) : Parcelable, Abbreviated, Comparable<User> {

    override val initial: String
        get() {
            val firstLetter = ContactsUtils.getAbbreviation(usernick)
            // Needs a non-empty abbreviation, because substring(0, 1) throws on an empty string.
            return firstLetter.substring(0, 1)
        }

    override fun compareTo(other: User): Int {
        val lexicographic = ContactsUtils.getAbbreviation(this.usernick)
        val otherLexicographic = ContactsUtils.getAbbreviation(other.usernick)
        if (lexicographic == otherLexicographic) {
            return 0
        } else {
            val thisIsSpecial = lexicographic.startsWith("#")
            val otherIsSpecial = otherLexicographic.startsWith("#")
            // When exactly one side starts with "#", that side sorts after the other.
            return if (thisIsSpecial xor otherIsSpecial) { //不等价
                if (thisIsSpecial) 1 else -1
            } else {
                // Only first letters are compared here, so two different abbreviations that share
                // a first letter still return 0.
                this.initial.compareTo(other.initial)
            }

        }
    }
}
