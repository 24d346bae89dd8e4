/*
 * Passes the floating-window permission result on to LiveSettingFragment, calling showFloat only
 * when permission was granted.
 */
package com.nornelix.eiplayer.ui.fragments

import com.lzf.easyfloat.interfaces.OnPermissionResult

class LiveSettingFragmentPermissionResult(private val fragment: LiveSettingFragment): OnPermissionResult {

    override fun permissionResult(isOpen: Boolean) {
        if(isOpen){
            fragment.showFloat()
        }
    }
}
