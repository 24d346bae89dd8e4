/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.nornelix.eiplayer.base.utils

object GsonUtil {
}
