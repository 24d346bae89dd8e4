package com.nornelix.eiplayer.ui.activitys

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.core.app.ActivityCompat
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.base.YXBaseActivity
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityVideoSelectBinding
import java.io.File
import java.io.FileOutputStream

/**
 * desc: 视频选择页面。
 * Picks a video from the system video picker and copies it, with progress, to the same place as
 * the upload-video sheet (ZhiboBottomSheetDialog): /DCIM/Camera1/4.mp4 under external storage,
 * replacing the previous one.
 */
class VideoSelectActivity : YXBaseActivity() {

    protected lateinit var binding: ActivityVideoSelectBinding

    /** 复制进行中时不再接受新的选择 */
    @Volatile
    private var copying = false

    override fun getLayoutId(): Int {
        return R.layout.activity_video_select
    }

    override fun initPresenter() {
    }

    override fun init(savedInstanceState: Bundle?) {
        binding = ActivityVideoSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Progress and result stay hidden until a copy starts.
        binding.progressGroup.visibility = View.GONE
        binding.successTv.visibility = View.GONE
        binding.progressBar.max = 100
        binding.progressBar.progress = 0

        binding.backIv.setOnClickListener {
            finish()
        }
        binding.selectTv.setOnClickListener {
            if (copying) {
                CommonUtils.showTextToast(this, "视频复制中，请稍候~")
                return@setOnClickListener
            }
            startVideoUri()
        }
    }

    /**
     * Same rule as the upload-video sheet: the picker opens only once storage write permission is
     * held; otherwise it is requested with code 100 and onRequestPermissionsResult opens the
     * picker on grant.
     */
    private fun startVideoUri() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_PERMISSION
            )
        } else {
            openPicker()
        }
    }

    private fun openPicker() {
        // 打开系统视频选择器
        startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
            PICK_VIDEO_REQUEST
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPicker()
            } else {
                CommonUtils.showTextToast(this, "需要存储权限才能选择视频噢~")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (requestCode == PICK_VIDEO_REQUEST && resultCode == RESULT_OK) {
            val videoUri = data?.data
            if (videoUri == null) {
                CommonUtils.showTextToast(this, "视频未选中噢，请重试~")
                return
            }
            binding.pathTv.text = videoPath(videoUri)
            copyVideo(videoUri)
        }
    }

    /**
     * The file-system path from the DATA column when the provider has one, else the URI itself.
     */
    private fun videoPath(uri: Uri): String {
        try {
            contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                        if (index >= 0) {
                            val path = cursor.getString(index)
                            if (!path.isNullOrEmpty()) {
                                return path
                            }
                        }
                    }
                }
        } catch (e: Exception) {
        }
        return uri.toString()
    }

    /**
     * Size in bytes as the provider reports it, or -1 when unknown.
     */
    private fun videoSize(uri: Uri): Long {
        try {
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (index >= 0 && !cursor.isNull(index)) {
                            return cursor.getLong(index)
                        }
                    }
                }
        } catch (e: Exception) {
        }
        try {
            contentResolver.openAssetFileDescriptor(uri, "r")?.use { afd ->
                return afd.length
            }
        } catch (e: Exception) {
        }
        return -1L
    }

    /**
     * Copies on a worker thread. The progress bar and percentage follow the bytes written; when
     * the size is unknown they jump to 100 at the end.
     */
    private fun copyVideo(uri: Uri) {
        copying = true
        binding.successTv.visibility = View.GONE
        binding.progressGroup.visibility = View.VISIBLE
        showProgress(0)
        Thread {
            var error: String? = null
            try {
                val total = videoSize(uri)
                val toFileParent = File(Environment.getExternalStorageDirectory().absolutePath + TARGET_DIR)
                if (!toFileParent.exists()) {
                    toFileParent.mkdirs()
                }
                // 文件名固定，每次覆盖上一次的 4.mp4
                val toFile = File(toFileParent, TARGET_NAME)
                val input = contentResolver.openInputStream(uri)
                    ?: throw java.io.IOException("无法读取视频")
                input.use { inputStream ->
                    FileOutputStream(toFile).use { outputStream ->
                        val buffer = ByteArray(64 * 1024)
                        var written = 0L
                        var lastPercent = 0
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read < 0) break
                            outputStream.write(buffer, 0, read)
                            written += read
                            if (total > 0) {
                                val percent = (written * 100 / total).toInt().coerceIn(0, 100)
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    runOnUiThread { showProgress(percent) }
                                }
                            }
                        }
                        outputStream.flush()
                    }
                }
            } catch (e: Exception) {
                error = e.toString()
            }
            runOnUiThread {
                copying = false
                if (isFinishing) {
                    return@runOnUiThread
                }
                if (error == null) {
                    showProgress(100)
                    binding.successTv.visibility = View.VISIBLE
                    CommonUtils.showTextToast(this, "复制成功")
                } else {
                    binding.progressGroup.visibility = View.GONE
                    CommonUtils.showTextToast(this, "复制失败 $error")
                }
            }
        }.start()
    }

    private fun showProgress(percent: Int) {
        binding.progressBar.progress = percent
        binding.percentTv.text = "$percent%"
    }

    companion object {
        private const val PICK_VIDEO_REQUEST = 1
        private const val REQUEST_PERMISSION = 100

        /** 与上传视频弹窗相同的目标目录和文件名 */
        private const val TARGET_DIR = "/DCIM/Camera1"
        private const val TARGET_NAME = "4.mp4"
    }
}
