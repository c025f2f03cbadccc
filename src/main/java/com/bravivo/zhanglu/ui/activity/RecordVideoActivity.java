/*
 * Records video from the device camera into an mp4 file and hands the file path back to the
 * caller. One button toggles the state: while recorder is null a tap starts recording, otherwise
 * it stops. startRecord opens and unlocks the camera, configures MediaRecorder, then prepares and
 * starts it; any exception frees both and shows a toast. stopRecord either deletes a clip that
 * could not be finalized, or returns its path under "filename" with RESULT_OK and finishes.
 * release is shared by both paths and onDestroy, so the camera and recorder are freed however the
 * screen closes.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.io.File;

/**
 * 录制视频：用相机和MediaRecorder录到文件，停止后把文件路径放在"filename"里返回（RESULT_OK）
 */
public class RecordVideoActivity extends BaseActivity {

    private SurfaceView surfaceVideo;
    private Button btnRecord;
    /**
     * Held from Camera.open until release; it stays unlocked for MediaRecorder while recording and
     * is re-locked before being released.
     */
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected String setToolBarTitle() {
        return "录制视频";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        surfaceVideo = findViewById(R.id.surface_video);
        btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recorder doubles as the recording flag: it is non-null only between a successful
                // setup and release, and a failed start nulls it again, so the next tap retries.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    private void startRecord() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, so the file then
        // goes to internal storage; the millisecond timestamp keeps names unique per recording.
        videoFile = new File(dir == null ? getFilesDir() : dir, "VID_" + System.currentTimeMillis() + ".mp4");
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            // The camera must be unlocked before MediaRecorder.setCamera can use it; release
            // re-locks it before releasing.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources before setOutputFormat, encoders and output
            // file after it, then prepare before start; a wrong order throws and lands in the
            // catch below.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Matches the 90-degree display orientation so the saved file plays in the same
            // portrait orientation as the preview.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getPath());
            recorder.setPreviewDisplay(surfaceVideo.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            btnRecord.setText("停止录制");
        } catch (Exception e) {
            e.printStackTrace();
            // Frees whatever was acquired before the failure and resets recorder to null,
            // returning the button logic to the idle state.
            release();
            ToastUtil.showShortToast("无法录像，请检查相机和录音权限");
        }
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录制时间太短时stop会失败，文件不可用
            release();
            videoFile.delete();
            btnRecord.setText("开始录制");
            ToastUtil.showShortToast("录制时间太短");
            return;
        }
        // Reached only after stop succeeded, so the file is complete; the camera is freed before
        // the result is handed back.
        release();
        Intent data = new Intent();
        data.putExtra("filename", videoFile.getPath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Each part is null-checked and nulled afterwards, so calling this twice, for example from
     * stopRecord and then onDestroy, does nothing the second time.
     */
    private void release() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the camera and recorder if the activity is destroyed while a recording is still
        // running.
        release();
        super.onDestroy();
    }
}
