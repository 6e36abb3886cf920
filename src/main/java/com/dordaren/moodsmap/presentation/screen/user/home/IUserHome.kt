/*
 * Lets a caller push a text string into the user home screen.
 */
package com.dordaren.moodsmap.presentation.screen.user.home

interface IUserHome{
    fun setData(str:String)
}
