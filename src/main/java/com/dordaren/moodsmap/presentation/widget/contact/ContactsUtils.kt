package com.dordaren.moodsmap.presentation.widget.contact

import java.nio.charset.Charset

/**
 * Abbreviations of contact names, one upper-case letter per character, used to sort contacts and
 * to pick their initial.
 *
 * Rule (no pinyin library): a Latin letter stands for itself; a Chinese character gives the
 * initial of its pinyin when it is in GB2312 level 1 (0xB0A1..0xD7F9), a block ordered by pinyin,
 * found in a table holding the first code of each initial letter; anything else (digits, signs,
 * rarer characters) gives '#'. Spaces are skipped; a name that gives nothing is "#".
 */
object ContactsUtils {

    private const val LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ"

    /** First GB2312 code of each letter in [LETTERS] (no syllable starts with I, U or V). */
    private val LETTER_STARTS = intArrayOf(
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1)

    private const val LEVEL1_END = 0xD7F9

    private val gb2312: Charset? = try {
        Charset.forName("GB2312")
    } catch (e: Exception) {
        null
    }

    fun getAbbreviation(name: String?): String {
        if (name == null) return "#"
        val sb = StringBuilder()
        for (ch in name) {
            if (Character.isWhitespace(ch)) continue
            sb.append(initialOf(ch))
        }
        return if (sb.isEmpty()) "#" else sb.toString()
    }

    private fun initialOf(ch: Char): Char {
        if (ch in 'a'..'z' || ch in 'A'..'Z') return ch.uppercaseChar()
        val charset = gb2312 ?: return '#'
        if (ch.code < 0x80) return '#'
        val bytes = ch.toString().toByteArray(charset)
        if (bytes.size != 2) return '#'
        val code = ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)
        if (code < LETTER_STARTS[0] || code > LEVEL1_END) return '#'
        var i = LETTER_STARTS.size - 1
        while (code < LETTER_STARTS[i]) i--
        return LETTERS[i]
    }
}
