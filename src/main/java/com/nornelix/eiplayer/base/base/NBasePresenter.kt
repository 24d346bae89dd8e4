/*
 * Presenter base that collects RxJava subscriptions in one CompositeDisposable so that onDestroy
 * can dispose them all together. Once it is disposed, a CompositeDisposable disposes any
 * Disposable added later straight away. It also has a helper that starts an animation.
 */
package com.nornelix.eiplayer.base.base

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class NBasePresenter {

    val disposables = CompositeDisposable()
    @JvmName("disposablesOf") fun getDisposables() = disposables

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Starts the given animation resource on the image with a linear interpolator.
     */
    fun animation(dataImage: ImageView, id: Int, context: Context) {
        // id must be an animation resource, and loadAnimation throws if it cannot be found.
        val animation = AnimationUtils.loadAnimation(context, id)
        val lin = LinearInterpolator()
        animation.interpolator = lin
        dataImage.startAnimation(animation)
    }
}
