package com.nornelix.eiplayer.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Bottom sheet with three entries. Each one sets the target folder and asks for the system video
 * picker; the picked video is copied into that folder as 4.mp4 and the sheet closes.
 */
public class ZhiboBottomSheetDialog extends BottomSheetDialogFragment {

    private static final int PICK_VIDEO_REQUEST = 1;
    private String currentPath;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_zhibo_plat, container, false);
    }
    /**
     * The picker opens only once storage write permission is held. Otherwise permission is
     * requested with code 100, and onRequestPermissionsResult opens the picker on grant.
     */
    private void startVideoUri(){
        if (ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            // 打开系统视频选择器
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO_REQUEST);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.douyin_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPath = "/DCIM/Camera1";

                startVideoUri();
            }
        });
        view.findViewById(R.id.kuaishou_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPath = "/DCIM/Camera1";

                startVideoUri();
            }
        });
        view.findViewById(R.id.weixin_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPath = "/DCIM/Camera1";
                startVideoUri();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 must match the request code passed to requestPermissions in startVideoUri.
        if (requestCode == 100) {
            // An empty grantResults array counts as a denial, so it shows the toast rather than
            // opening the picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，打开系统视频选择器
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO_REQUEST);
            } else {
                // 权限被拒绝，显示提示信息
                Toast.makeText(requireContext(), "Need Permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private File uriToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The DATA column gives a file-system path. The method returns null for a null uri, a null
        // cursor or a result with no rows.
        String[] projection = { MediaStore.Video.Media.DATA };
        Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            String filePath = cursor.getString(column_index);
            cursor.close();
            return new File(filePath);
        }
        return null;
    }

    private void copyVideoToDirectory(Uri fromUrl) {
        File fromFile = uriToFile(fromUrl);
        // currentPath is appended directly to the external storage root, so it has to start with a
        // slash. For example, the root plus "/DCIM/Camera1" gives the Camera1 folder under DCIM.
        File toFileParent = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + currentPath);
        if (!toFileParent.exists()) {
            toFileParent.mkdirs();
        }
        // The file name is fixed, so every copy replaces the previous 4.mp4 in that folder.
        File toFile = new File(toFileParent, "4.mp4");

        // try-with-resources closes both channels and both streams even when the copy throws.
        // FileOutputStream truncates any existing target first.
        try (FileInputStream inputStream = new FileInputStream(fromFile); FileOutputStream outputStream = new FileOutputStream(toFile); FileChannel inputChannel = inputStream.getChannel(); FileChannel outputChannel = outputStream.getChannel()) {
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            ToastUtils.show(requireContext(), "复制成功");
        } catch (IOException e) {
            ToastUtils.show(requireContext(), "复制失败 " + e.toString());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. Cancelled picks and other request codes are
        // ignored.
        if (requestCode == PICK_VIDEO_REQUEST && resultCode == -1 && data != null) {
            Uri videoUri = data.getData();
            if (videoUri != null) {
                copyVideoToDirectory(videoUri);
            } else {
                Toast.makeText(requireContext(), "复制失败 Failed to retrieve video URI", Toast.LENGTH_SHORT).show();
            }
        }
        // Closed only now: a sheet dismissed while the picker is open gets no result.
        dismissAllowingStateLoss();
    }
}
