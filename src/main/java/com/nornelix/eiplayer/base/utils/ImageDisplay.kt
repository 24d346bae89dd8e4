/*
 * Wraps Glide request options and image file helpers. Every option builder starts from getOption,
 * so each variant shares its placeholder, error image and no-animation setting before adding
 * caching or transforms. display feeds the rounded-corner variant into a Glide load. The stream
 * helpers copy an InputStream either into app-private storage or into the external camera folder,
 * replacing any file of the same name. deleteFile walks files and directory trees and passes each
 * deleted file's path to the media scanner.
 */
package com.nornelix.eiplayer.base.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Description: 图片管理工具类
 */
object ImageDisplay {
    /**
     * 设置默认操作
     */
    fun getOption(defaultImg: Int): RequestOptions {
        // The same drawable is shown as the placeholder while loading and as the image on failure.
        return RequestOptions()
            .placeholder(defaultImg)
            .error(defaultImg)
            .dontAnimate()
    }

    /**
     * 设置资源缓存策略
     */
    fun sourceOption(defaultImg: Int): RequestOptions {
        // RESOURCE caches the decoded, transformed image on disk rather than the original data.
        // The memory cache stays enabled.
        return getOption(defaultImg)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    }

    fun skipOption(defaultImg: Int): RequestOptions {
        // AUTOMATIC lets Glide decide, per source, what to keep on disk.
        return getOption(defaultImg)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * 设置圆角
     * @param radius        圆角大小
     * @param defaultImg    默认图片
     */
    fun RoundedCorners(radius: Int, defaultImg: Int): RequestOptions {
        // Here RoundedCorners(radius), with one argument, resolves to Glide's imported
        // transformation, not to this two-argument function. CenterCrop runs first, so the corners
        // are rounded on the already cropped image.
        return getOption(defaultImg).transforms(CenterCrop(), RoundedCorners(radius))
    }


    /**
     * 根据URL加载圆角
     * @param imageView     控件
     * @param url           URL
     * @param radius        圆角大小
     * @param defaultImg    默认图片
     */
    fun display(imageView: ImageView?, url: Any?, radius: Int, defaultImg: Int = 0) {
        // imageView must not be null, since the !! throws otherwise. url goes to Glide's load
        // unchanged, so any model type Glide accepts works here.
        Glide.with(imageView!!.context)
            .load(url)
            .apply(RoundedCorners(radius, defaultImg))
            .into(imageView)
    }


    /**
     * Removes the entry. For a directory it deletes each child, deletes it once empty, and
     * otherwise descends into listFiles()[0], swallowing errors from that last step.
     */
    fun deleteFile(context: Context, file: File, fileDirStr: String) {
        if (!file.exists()) return
        if (file.isFile) {
            file.delete()
            // The scan callback runs later and walks on only when the scanned path is a directory.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { path, uri ->
                val file = File(path)
                if (file.isDirectory) {
                    if (file.listFiles().isNotEmpty()) {
                        deleteFile(context, file.listFiles()[0], fileDirStr)
                    } else {
                        deleteFile(context, file, fileDirStr)
                    }
                }
            }
            return
        } else if (file.isDirectory) {
            // listFiles() can return null, and ?. then skips the loop. Children are handled first
            // so the directory can be empty by the check below.
            file.listFiles()?.forEach { deleteFile(context, it, fileDirStr) }
            if (file.listFiles().isEmpty()) {
                file.delete()
                return
            }
        }
        try {
            deleteFile(context, file.listFiles()[0], fileDirStr)
        } catch (e: Exception) {

        }
    }

    //将输入流的图片保存在手机内部存储
    fun onFile2AppInside(inputStream: InputStream, context: Context, dir: String, name: String): File? {
        // The target is filesDir/Live/<dir>/<name>. dir may hold nested segments, because mkdirs
        // creates every missing level.
        val appDir: String = context.filesDir.absolutePath + "/Live/"
        val parentDir = "${appDir}${dir}"
        val fileName = "${parentDir}/${name}"
        var file: File? = null
        try {
            val appDirFile = File(appDir)
            if (!appDirFile.exists()) {
                appDirFile.mkdirs()
            }
            val parentDirFile = File(parentDir)
            if (!parentDirFile.exists()) {
                parentDirFile.mkdirs()
            }
            file = File(fileName)
            // Deleting and recreating the file means the stream replaces any old content instead
            // of appending to it.
            if (file.exists())
                file.delete()
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            try {
                // Copies in 1 KB chunks until read returns -1 at end of stream. The caller's input
                // stream is closed here on both success and IOException, so it cannot be reused
                // afterwards.
                val data = ByteArray(1024)
                var length = inputStream.read(data)
                while (length > 0) {
                    outputStream.write(data, 0, length)
                    length = inputStream.read(data)
                }
                inputStream.close()
                outputStream.flush()
                outputStream.close()
            } catch (e: IOException) {
                // The partial file is removed and the reference cleared, so a failed copy returns
                // null instead of a truncated file.
                file?.delete()
                file = null
                inputStream.close()
                outputStream.close()
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null if setup failed before the File was created, or if the copy failed and the
        // partial file was removed.
        return file
    }

    //将输入流的图片保存到相册目录
    fun onFile2Gallery(inputStream: InputStream, context: Context, name: String): File? {
        // The target is the external DCIM/Camera folder. Unlike onFile2AppInside, there is no
        // subdirectory argument, only the file name.
        val parentDir = Environment.getExternalStorageDirectory().absoluteFile.absolutePath +
                File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "/"
        var file: File? = null
        try {
            val parentDirFile = File(parentDir)
            if (!parentDirFile.exists()) {
                parentDirFile.mkdirs()
            }
            file = File(parentDir + name)
            if (file.exists())
                file.delete()
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            try {
                // Same replace-and-copy sequence as onFile2AppInside: the caller's input stream is
                // closed on every path, and a failed copy deletes the file and leaves null.
                val data = ByteArray(1024)
                var length = inputStream.read(data)
                while (length > 0) {
                    outputStream.write(data, 0, length)
                    length = inputStream.read(data)
                }
                inputStream.close()
                outputStream.flush()
                outputStream.close()
            } catch (e: IOException) {
                file?.delete()
                file = null
                inputStream.close()
                outputStream.close()
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null if setup threw before the File was assigned, or if the copy failed and the partial
        // file was deleted.
        return file
    }

}
