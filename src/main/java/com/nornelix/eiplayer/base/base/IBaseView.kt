/*
 * Empty marker interface that the MVP view contract YXBaseMvpView extends.
 */
package com.nornelix.eiplayer.base.base

interface IBaseView
