/*
 * Marker view interface adding no members to YXBaseMvpView; other view contracts extend it.
 */
package com.nornelix.eiplayer.ui.view

import com.nornelix.eiplayer.base.base.YXBaseMvpView

interface CommonView : YXBaseMvpView {

}
